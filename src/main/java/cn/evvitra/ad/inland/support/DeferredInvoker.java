/*
 * Adapts a DeferredSource.Owner to a Kotlin no-argument function, and each invoke forwards to the
 * owner's static invokeDeferred and returns its result.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.functions.Function0;

public class DeferredInvoker implements Function0 {
    public final DeferredSource.Owner owner;

    public DeferredInvoker(DeferredSource.Owner owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return DeferredSource.Owner.invokeDeferred(this.owner);
    }
}
