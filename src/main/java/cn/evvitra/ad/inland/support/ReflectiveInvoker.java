/*
 * Defers a call to the static b_2.x until invoke, holding its two arguments.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.functions.Function0;

public class ReflectiveInvoker implements Function0 {
    public final kotlin.reflect.jvm.internal.e.b_2 receiver;
    public final kotlin.reflect.jvm.internal.e owner;

    public ReflectiveInvoker(kotlin.reflect.jvm.internal.e.b_2 receiver,
                              kotlin.reflect.jvm.internal.e owner) {
        this.receiver = receiver;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        // Evaluated on every invoke; nothing is cached, so repeated calls repeat the work of x.
        return kotlin.reflect.jvm.internal.e.b_2.x(receiver, owner);
    }
}
