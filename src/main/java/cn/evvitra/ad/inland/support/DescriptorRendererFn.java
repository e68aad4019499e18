/*
 * Wraps a one-argument Kotlin function as a singleton that casts its argument to
 * RenderableDescriptor and returns what d.q produces, throwing ClassCastException for other types.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.functions.Function1;

public class DescriptorRendererFn implements Function1 {
    public static final DescriptorRendererFn INSTANCE = new DescriptorRendererFn();

    @Override
    public Object invoke(Object annotationDescriptor) {
        return kotlin.reflect.jvm.internal.impl.renderer.d.q((RenderableDescriptor) annotationDescriptor);
    }
}
