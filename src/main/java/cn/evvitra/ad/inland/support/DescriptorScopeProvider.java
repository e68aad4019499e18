/*
 * Wraps one a_2 value as a Function0; each invoke passes that stored value to the static a_2.o and
 * returns whatever it gives back.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.functions.Function0;

public class DescriptorScopeProvider implements Function0 {
    public final kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.a_2 scope;

    public DescriptorScopeProvider(kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.a_2 scope) {
        this.scope = scope;
    }

    @Override
    public Object invoke() {
        return kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.a_2.o(scope);
    }
}
