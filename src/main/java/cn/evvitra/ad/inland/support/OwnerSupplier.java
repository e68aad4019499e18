/*
 * Deferred call that runs OwnerSource.compute on the captured owner each time invoke is called.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.functions.Function0;

public class OwnerSupplier implements Function0 {
    public final OwnerSource owner;

    public OwnerSupplier(OwnerSource owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return OwnerSource.compute(owner);
    }
}
