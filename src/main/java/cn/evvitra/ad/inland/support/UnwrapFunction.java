/*
 * Singleton Function1 that casts its argument to UnwrappedKotlinType and returns
 * KotlinTypeUnwrapper.unwrap of it.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.functions.Function1;

public class UnwrapFunction implements Function1 {
    public static final UnwrapFunction INSTANCE = new UnwrapFunction();

    @Override
    public Object invoke(Object obj) {
        return KotlinTypeUnwrapper.unwrap((UnwrappedKotlinType) obj);
    }
}
