/*
 * A singleton Kotlin function that casts its argument to ParameterizedType and returns the name
 * TypeNameResolver gives it. A non-null argument of any other type throws ClassCastException.
 */
package cn.evvitra.ad.inland.support;

import java.lang.reflect.ParameterizedType;

import kotlin.jvm.functions.Function1;

public class ParameterizedTypeMapper implements Function1 {
    public static final ParameterizedTypeMapper INSTANCE = new ParameterizedTypeMapper();

    @Override
    public Object invoke(Object parameterizedType) {
        return TypeNameResolver.resolveName((ParameterizedType) parameterizedType);
    }
}
