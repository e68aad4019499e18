/*
 * A Function0 that keeps one target and defers the call: each invoke passes the target to e.b_2.s
 * and returns the result.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.functions.Function0;

public class ReflectSupplierThunk implements Function0 {
    public final kotlin.reflect.jvm.internal.e target;

    public ReflectSupplierThunk(kotlin.reflect.jvm.internal.e supplier) {
        this.target = supplier;
    }

    @Override
    public Object invoke() {
        return kotlin.reflect.jvm.internal.e.b_2.s(target);
    }
}
