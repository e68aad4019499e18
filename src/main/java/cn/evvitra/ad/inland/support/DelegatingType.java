/*
 * Wraps a delegate type and presents it as definitely non-null. It reports isDefinitelyNotNull as
 * true and isMarkedNullable as false, while keeping the wrapped type as its delegate. Asking for a
 * nullable version drops the wrapper and returns the delegate made nullable. Attribute changes
 * rebuild the wrapper around an updated delegate. refine pushes the same non-null wrapping onto a
 * replacement type and splits flexible types into their lower and upper bounds.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

public final class DelegatingType extends DelegatingBaseType implements NotNullMarker {
    public final TypeParameters delegate;

    public DelegatingType(TypeParameters delegate) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
    }

    @Override
    public TypeParameters getDelegate() {
        return this.delegate;
    }

    @Override
    public DelegatingType replaceDelegate(TypeParameters delegate) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        return new DelegatingType(delegate);
    }

    @Override
    public UnwrappedType withNullability(boolean z) {
        return withSimpleNullability(z);
    }

    /**
     * With false this is returned as is, since the type is already non-null; with true the wrapper
     * is dropped and the delegate's nullable form is returned.
     */
    @Override
    public TypeParameters withSimpleNullability(boolean nullable) {
        if (nullable) {
            return getDelegate().withSimpleNullability(true);
        }
        return this;
    }

    @Override
    public TypeParameters withAttributes(TypeAttributeSet attributes) {
        return replaceAttributes(attributes);
    }

    @Override
    public boolean isDefinitelyNotNull() {
        return true;
    }

    @Override
    public boolean isMarkedNullable() {
        return false;
    }

    /**
     * Replacements that are neither type parameters nor nullable come back unchanged. A simple
     * type goes through wrapDelegate. A flexible type has each bound wrapped and keeps the
     * original's enhancement. Any other kind of type throws NoWhenBranchMatchedException.
     */
    @Override
    public AbstractKotlinType refine(AbstractKotlinType kotlinType) {
        Intrinsics.checkNotNullParameter(kotlinType, "replacement");
        UnwrappedType unwrap = kotlinType.getUnwrapped();
        if (!TypeChecks.isTypeParameter(unwrap) && !NullabilityChecks.isNullable(unwrap)) {
            return unwrap;
        }
        if (unwrap instanceof TypeParameters) {
            return wrapDelegate((TypeParameters) unwrap);
        }

        if (!(unwrap instanceof FlexibleBoundsType)) {
            throw new NoWhenBranchMatchedException();
        }
        // The rebuilt flexible type is rewrapped with the enhancement of the unwrapped
        // replacement, so that information survives rewriting the bounds.
        return EnhancementUtils.wrap(FlexibleTypes.create(wrapDelegate(((FlexibleBoundsType) unwrap).lowerBound()), wrapDelegate(((FlexibleBoundsType) unwrap).upperBound())), EnhancementUtils.enhancementOf(unwrap));

    }

    /**
     * Nullability is always stripped first, but only type parameters get a new wrapper; any other
     * type comes back as the plain form returned by withSimpleNullability(false).
     */
    public final TypeParameters wrapDelegate(TypeParameters type) {
        TypeParameters delegate = type.withSimpleNullability(false);
        if (!TypeChecks.isTypeParameter(type)) {
            return delegate;
        }
        return new DelegatingType(delegate);
    }

    /**
     * Attributes live on the delegate, so a fresh wrapper is built around the re-attributed
     * delegate and this instance is left unchanged.
     */
    @Override
    public DelegatingType replaceAttributes(TypeAttributeSet newAttributes) {
        Intrinsics.checkNotNullParameter(newAttributes, "newAttributes");
        return new DelegatingType(getDelegate().withAttributes(newAttributes));
    }
}
