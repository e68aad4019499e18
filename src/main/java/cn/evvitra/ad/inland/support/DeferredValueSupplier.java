/*
 * Kotlin Function0 whose invoke returns ValueHolder.computeValue for the owner given at
 * construction, calling it again on every invoke.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.functions.Function0;

public class DeferredValueSupplier implements Function0 {
    public final ValueHolder owner;

    public DeferredValueSupplier(ValueHolder owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return ValueHolder.computeValue(this.owner);
    }
}
