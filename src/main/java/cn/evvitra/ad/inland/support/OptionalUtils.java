package cn.evvitra.ad.inland.support;

import java.util.Objects;
import java.util.function.Supplier;

public abstract class OptionalUtils {
    /**
     * The supplier is called only when value is null, and a null result from it throws.
     */
    public static Object orElseGet(Object value, Supplier supplier) {
        if (value != null) {
            return value;
        } else {
            Objects.requireNonNull(supplier, "supplier");
            Object supplied = supplier.get();
            Objects.requireNonNull(supplied, "supplier.get()");
            return supplied;
        }
    }
}
