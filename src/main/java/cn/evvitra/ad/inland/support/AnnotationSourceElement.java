/*
 * Wraps one annotation as a Kotlin reflection source element. A null annotation is rejected, and
 * the containing file is always the shared no-source-file marker.
 */
package cn.evvitra.ad.inland.support;

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceFile;

import kotlin.jvm.internal.Intrinsics;

import java.lang.annotation.Annotation;

public final class AnnotationSourceElement implements SourceElement {
    public final Annotation annotation;

    public AnnotationSourceElement(Annotation annotation) {
        Intrinsics.checkNotNullParameter(annotation, "annotation");
        this.annotation = annotation;
    }

    @Override
    public SourceFile getContainingFile() {
        SourceFile sourceFile = SourceFile.NO_SOURCE_FILE;
        // checkNotNull throws if the static marker is null, so callers never receive null from
        // this method.
        Intrinsics.checkNotNull(sourceFile, "NO_SOURCE_FILE");
        return sourceFile;
    }

    public final Annotation getAnnotation() {
        return this.annotation;
    }
}
