/*
 * A Function0 that keeps one target and defers the call: each invoke passes the target to d.B and
 * returns what it returns.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.functions.Function0;

public class ReflectCallableThunk implements Function0 {
    public final kotlin.reflect.jvm.internal.d target;

    public ReflectCallableThunk(kotlin.reflect.jvm.internal.d callable) {
        this.target = callable;
    }

    @Override
    public Object invoke() {
        return kotlin.reflect.jvm.internal.d.B(target);
    }
}
