/*
 * Shared one-argument function that casts its argument to AbstractKotlinType and returns
 * DescriptorRendererImpl.j0 of it; an argument of any other type throws ClassCastException.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererImpl;

public class RendererFunction2 implements Function1 {

    public static final RendererFunction2 INSTANCE = new RendererFunction2();

    @Override
    public Object invoke(Object p1) {
        return DescriptorRendererImpl.j0((AbstractKotlinType) p1);
    }
}
