/*
 * Strips request headers named by the EvictHeaders annotation on the Retrofit interface method
 * before the call continues. The method is found through the Invocation tag Retrofit attaches, and
 * requests without that tag or annotation pass through untouched.
 */
package com.ralsadex.networkapi.commoninterceptor;

import com.ralsadex.networkapi.cache.EvictHeaders;

import java.io.IOException;
import java.lang.reflect.Method;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Invocation;

/**
 * @Describe: 从Headers记录删除所有给定名称的值
 */
public class EvictHeaderRequestInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request  request  = chain.request();
        String[] removeArr = getEvictHeaders(request);
        if (removeArr == null || removeArr.length == 0) {
            return chain.proceed(request);
        }
        Request.Builder builder = request.newBuilder();
        // removeHeader drops every value under a name, matching names case-insensitively; a name
        // not present changes nothing, and an empty array skips rebuilding altogether.
        for (String h : removeArr) {
            builder.removeHeader(h);
        }
        Request newRequest = builder.build();
        return chain.proceed(newRequest);
    }

    /**
     * 获取当前要删除的header
     */
    private String[] getEvictHeaders(Request request) {
        Invocation invocation = request.tag(Invocation.class);

        if (invocation == null) {
            return null;
        }

        Method       method      = invocation.method();
        EvictHeaders evictHeader = method.getAnnotation(EvictHeaders.class);
        if (evictHeader == null) {
            return null;
        }
        return evictHeader.value();
    }
}
