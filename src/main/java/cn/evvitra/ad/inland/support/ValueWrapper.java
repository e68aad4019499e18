/*
 * A base for wrappers around one value. Equality, hash code and string form all come from
 * getValue, while each subclass supplies getType for a module.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

public abstract class ValueWrapper {
    public final Object value;

    public ValueWrapper(Object obj) {
        this.value = obj;
    }

    public abstract AbstractKotlinType getType(ModuleContext module);

    public Object getValue() {
        return this.value;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        Object value = getValue();
        ValueWrapper valueWrapper = obj instanceof ValueWrapper ? (ValueWrapper) obj : null;
        // Two wrappers are equal when their getValue results are equal, whatever their concrete
        // subclasses are.
        return Intrinsics.areEqual(value, valueWrapper != null ? valueWrapper.getValue() : null);
    }

    public int hashCode() {
        Object value = getValue();
        // A null value hashes to 0, which keeps hashing consistent with equals for two wrappers
        // holding null.
        if (value != null) {
            return value.hashCode();
        }
        return 0;
    }

    public String toString() {
        // String.valueOf turns a null value into the text null instead of throwing.
        return String.valueOf(getValue());
    }
}
