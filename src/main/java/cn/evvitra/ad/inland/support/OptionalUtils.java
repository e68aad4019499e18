package cn.evvitra.ad.inland.support;

import java.util.Objects;
import java.util.function.Supplier;

public abstract class OptionalUtils {
    /**
     * The supplier is called only when obj is null, and a null result from it throws.
     */
    public static Object orElseGet(Object obj, Supplier supplier) {
        if (obj != null) {
            return obj;
        } else {
            Objects.requireNonNull(supplier, "supplier");
            Object value = supplier.get();
            Objects.requireNonNull(value, "supplier.get()");
            return value;
        }
    }
}
