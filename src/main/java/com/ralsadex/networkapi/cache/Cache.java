/*
 * Runtime method annotation whose int, read by CacheControlInterceptor, picks a CacheType strategy
 * for that Retrofit call.
 */
package com.ralsadex.networkapi.cache;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Desc: 设置缓存策略注解，用于接口方法上
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Cache {
    int value();
}
