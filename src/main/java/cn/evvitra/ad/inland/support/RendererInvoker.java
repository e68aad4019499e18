/*
 * Kotlin one-argument function that casts its argument to RenderInput and returns the result of
 * RendererFunctions.render; INSTANCE is a shared stateless copy.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.functions.Function1;

public class RendererInvoker implements Function1 {
    public static final RendererInvoker INSTANCE = new RendererInvoker();

    @Override
    public Object invoke(Object obj) {
        return kotlin.reflect.jvm.internal.impl.renderer.RendererFunctions.render((kotlin.reflect.jvm.internal.impl.renderer.RenderInput) obj);
    }
}
