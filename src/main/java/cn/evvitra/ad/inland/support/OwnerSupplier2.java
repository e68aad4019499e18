/*
 * No-argument Kotlin function that, on each call, returns OwnerContainer.Entry.resolveOwner
 * applied to the entry it was built with.
 */
package cn.evvitra.ad.inland.support;

public class OwnerSupplier2 implements kotlin.jvm.functions.Function0 {
    public final OwnerContainer.Entry self;

    public OwnerSupplier2(OwnerContainer.Entry self) {
        this.self = self;
    }

    @Override
    public Object invoke() {
        return OwnerContainer.Entry.resolveOwner(self);
    }
}
