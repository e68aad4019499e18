/*
 * Simple Kotlin type that wraps a delegate and routes the generic nullability and attribute
 * operations to their simple-type versions. Changing nullability is done on the delegate, after
 * which this type's attributes are reapplied.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

public abstract class DelegatingType2 extends DelegatingSimpleKotlinType {
    public final SimpleKotlinType delegate;

    public DelegatingType2(SimpleKotlinType delegate) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
    }

    @Override
    public UnwrappedKotlinType makeNullableAsSpecified(boolean z) {
        return makeSimpleNullableAsSpecified(z);
    }

    @Override
    public UnwrappedKotlinType replaceAttributes(TypeAttributeSet attributes) {
        return replaceSimpleAttributes(attributes);
    }

    @Override
    public SimpleKotlinType makeSimpleNullableAsSpecified(boolean z) {
        // Returns this when the nullability already matches; otherwise it asks the delegate and
        // reapplies this type's attributes so they survive the change.
        if (z == isMarkedNullable()) {
            return this;
        }
        return getDelegate().makeSimpleNullableAsSpecified(z).replaceSimpleAttributes(getAttributes());
    }

    @Override
    public SimpleKotlinType replaceSimpleAttributes(TypeAttributeSet newAttributes) {
        Intrinsics.checkNotNullParameter(newAttributes, "newAttributes");
        // Identity comparison: only a different attribute-set instance wraps this in
        // AttributedSimpleType, while the same instance returns this.
        if (newAttributes != getAttributes()) {
            return new AttributedSimpleType(this, newAttributes);
        }
        return this;
    }

    @Override
    public SimpleKotlinType getDelegate() {
        return this.delegate;
    }
}
