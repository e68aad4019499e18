/*
 * Deferred call that runs TypeRefinement.refine with the stored owner and refiner each time invoke
 * is called. Nothing is cached here, so every invoke refines again.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.functions.Function0;

public class LazyBinding implements Function0 {
    public final TypeRefinement owner;
    public final kotlin.reflect.jvm.internal.impl.types.checker.c_2 refiner;

    public LazyBinding(TypeRefinement owner, kotlin.reflect.jvm.internal.impl.types.checker.c_2 refiner) {
        this.owner = owner;
        this.refiner = refiner;
    }

    @Override
    public Object invoke() {
        return TypeRefinement.refine(owner, refiner);
    }
}
