/*
 * Runtime method annotation listing header names that EvictHeaderRequestInterceptor removes from
 * requests of the annotated Retrofit call.
 */
package com.ralsadex.networkapi.cache;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @Describe: 删除Headers中自定义请求头
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface EvictHeaders {
    String[] value();
}
