/*
 * Wraps a JvmBuiltInsCustomizer as a Kotlin Function0, so that each invoke hands the stored
 * customizer to the static i method and returns whatever it yields.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer;

public class BuiltInsCustomizerFunction implements Function0 {

    public final JvmBuiltInsCustomizer customizer;

    public BuiltInsCustomizerFunction(JvmBuiltInsCustomizer customizer) {
        this.customizer = customizer;
    }

    @Override
    public Object invoke() {
        return JvmBuiltInsCustomizer.i(this.customizer);
    }
}
