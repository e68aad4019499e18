/*
 * An immutable description of a type: the classifier descriptor, its list of type arguments, and
 * an enclosing type for a type nested in another.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class KotlinTypeInfo {
    public final List arguments;
    public final ContainerDescriptor classifier;
    /**
     * May be null; unlike the other two fields, it is not checked in the constructor.
     */
    public final KotlinTypeInfo outer;

    public KotlinTypeInfo(ContainerDescriptor classifierDescriptor, List arguments, KotlinTypeInfo kotlinTypeInfo) {
        // classifierDescriptor and arguments must be non-null; each check throws and names the
        // missing parameter.
        Intrinsics.checkNotNullParameter(classifierDescriptor, "classifierDescriptor");
        Intrinsics.checkNotNullParameter(arguments, "arguments");
        this.classifier = classifierDescriptor;
        this.arguments = arguments;
        this.outer = kotlinTypeInfo;
    }

    public final List getArguments() {
        return this.arguments;
    }

    public final ContainerDescriptor getClassifier() {
        return this.classifier;
    }

    public final KotlinTypeInfo getOuter() {
        return this.outer;
    }
}
