/*
 * Adapts a two-argument Kotlin function into a shared singleton that casts both arguments to my1
 * and returns what a_2.b gives for them, so other argument types throw ClassCastException.
 */
package cn.evvitra.ad.inland.support;

import cn.evvitra.ad.inland.support.my1;

import kotlin.jvm.functions.Function2;

public class DescriptorComparator implements Function2 {
    public static final DescriptorComparator INSTANCE = new DescriptorComparator();

    @Override
    public Object invoke(Object p1, Object p2) {
        return kotlin.reflect.jvm.internal.impl.resolve.a_2.b((my1) p1, (my1) p2);
    }
}
