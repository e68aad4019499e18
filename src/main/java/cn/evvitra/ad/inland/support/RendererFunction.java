/*
 * Singleton Function1 that casts its argument to c_2 and returns b_2.G of it. Any other argument
 * type fails the cast.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.functions.Function1;

public class RendererFunction implements Function1 {
    public static final RendererFunction INSTANCE = new RendererFunction();

    @Override
    public Object invoke(Object obj) {
        return kotlin.reflect.jvm.internal.impl.renderer.b_2.G((kotlin.reflect.jvm.internal.impl.renderer.c_2) obj);
    }
}
