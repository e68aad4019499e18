/*
 * Declares a Kotlin zero-argument function type that also returns its result as a primitive
 * boolean.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.functions.Function0;

public interface BooleanProvider extends Function0 {
    boolean getAsBoolean();
}
