/*
 * Adapts ClassDescriptors.describe to a Kotlin one-argument function, so a Class maps to its
 * description.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.functions.Function1;

public class ClassDescriptorMapper implements Function1 {
    public static final ClassDescriptorMapper INSTANCE = new ClassDescriptorMapper();

    @Override
    public Object invoke(Object target) {
        // Any argument that is not a Class fails the cast with ClassCastException.
        return ClassDescriptors.describe((Class) target);
    }
}
