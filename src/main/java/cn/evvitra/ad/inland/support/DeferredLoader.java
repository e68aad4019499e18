/*
 * Binds a stored owner and handler into a no-argument Kotlin function. Each invoke passes both to
 * the static h method on the handler's type and returns that result, so the work waits until
 * invoke runs.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.functions.Function0;

public class DeferredLoader implements Function0 {
    public final kotlin.reflect.jvm.internal.k owner;
    public final kotlin.reflect.jvm.internal.k.a_2 handler;

    public DeferredLoader(kotlin.reflect.jvm.internal.k owner, kotlin.reflect.jvm.internal.k.a_2 handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public Object invoke() {
        return kotlin.reflect.jvm.internal.k.a_2.h(this.owner, this.handler);
    }
}
