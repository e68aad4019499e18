/*
 * Holds three values for subclasses: a TypeUsage that must be non-null, a Set of visited type
 * parameters and a default TypeParameters. The getters, hashCode and refine with a TypeRefiner
 * stay abstract, so each subclass decides how these values are exposed, compared and refined.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

import kotlin.reflect.jvm.internal.impl.types.TypeUsage;

public abstract class TypeErasureAttributes {
    public final TypeUsage typeUsage;

    public final Set visitedTypeParams;

    public final TypeParameters defaultType;

    public TypeErasureAttributes(TypeUsage howThisTypeIsUsed, Set visitedTypeParameters, TypeParameters defaultType) {
        Intrinsics.checkNotNullParameter(howThisTypeIsUsed, "howThisTypeIsUsed");
        this.typeUsage = howThisTypeIsUsed;
        this.visitedTypeParams = visitedTypeParameters;
        this.defaultType = defaultType;
    }

    public abstract TypeParameters getDefaultType();

    public abstract TypeUsage getTypeUsage();

    public abstract Set getVisitedTypeParams();

    @Override
    public abstract int hashCode();

    public abstract TypeErasureAttributes refine(TypeRefiner typeRefiner);
}
