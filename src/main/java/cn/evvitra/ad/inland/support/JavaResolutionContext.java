/*
 * Bundles the inputs for Java type resolution: shared ResolverComponents, a TypeParameterResolver,
 * lazily computed default type qualifiers and a TypeResolver built over this context. The module
 * descriptor and storage manager are read from the components on each call rather than being
 * stored here.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;

public final class JavaResolutionContext {
    public final ResolverComponents components;
    public final TypeParameterResolver typeParameterResolver;
    public final Lazy delegateForDefaultTypeQualifiers;
    public final TypeResolver typeQualifierResolver;

    public JavaResolutionContext(ResolverComponents components, TypeParameterResolver typeParameterResolver, Lazy delegateForDefaultTypeQualifiers) {
        Intrinsics.checkNotNull(components, "components");
        Intrinsics.checkNotNull(typeParameterResolver, "typeParameterResolver");
        Intrinsics.checkNotNull(delegateForDefaultTypeQualifiers, "delegateForDefaultTypeQualifiers");
        this.components = components;
        this.typeParameterResolver = typeParameterResolver;
        this.delegateForDefaultTypeQualifiers = delegateForDefaultTypeQualifiers;
        // Built last, after the other fields are assigned. It receives this context before the
        // constructor returns, so anything it reads from the context during its own construction
        // must already be set.
        this.typeQualifierResolver = new TypeResolver(this, this.typeParameterResolver);
    }

    public final ResolverComponents getComponents() {
        return this.components;
    }

    public final DefaultTypeQualifiers getDefaultTypeQualifiers() {
        // getValue computes the qualifiers on the first call and reuses them afterwards; the cast
        // assumes the Lazy yields DefaultTypeQualifiers.
        return (DefaultTypeQualifiers) this.delegateForDefaultTypeQualifiers.getValue();
    }

    public final Lazy getDelegateForDefaultTypeQualifiers() {
        return this.delegateForDefaultTypeQualifiers;
    }

    public final ModuleDescriptor getModuleDescriptor() {
        return this.components.getModuleDescriptor();
    }

    public final StorageManager getTypeCache() {
        return this.components.getStorageManager();
    }

    public final TypeParameterResolver getTypeParameterResolver() {
        return this.typeParameterResolver;
    }

    public final TypeResolver getTypeQualifierResolver() {
        return this.typeQualifierResolver;
    }
}
