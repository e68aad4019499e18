/*
 * Applies a per-call caching strategy to OkHttp requests made through Retrofit. Each request first
 * gets its URL rewritten with a hash of its headers, so the cache keeps separate entries for one
 * URL sent with different headers. The strategy number comes from the Cache annotation on the
 * Retrofit interface method, found through the request's Invocation tag. A switch then hands the
 * request to one helper that sets Cache-Control and calls chain.proceed once or twice, and the
 * fallback helpers close the first response before the second call.
 */
package com.ralsadex.networkapi.cache;

import android.util.Log;

import com.ralsadex.networkapi.BuildConfig;

import java.io.IOException;
import java.lang.reflect.Method;

import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.ByteString;

import retrofit2.Invocation;

/**
 * @Describe: 缓存策略配置
 */
public class CacheControlInterceptor implements Interceptor {
    private static final String TAG = "CacheControlInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // The rewrite happens before the strategy is chosen, so every branch both sends and caches
        // the URL carrying the extra _cacheTag parameter.
        Request request = newCacheUrlRequest(originalRequest);//每次请求在url后添加header值的md5用于区别请求
        Response response = null;
        // Values outside 1 to 6, such as an annotation holding 9, reach the default branch and
        // behave as NO_CACHE_NO_STORE.
        switch (getCacheType(request)) {
            case CacheType.CACHE_FIRST:
                response = cacheFirst(request, chain);
                break;
            case CacheType.NET_FIRST:
                response = netFirst(request, chain);
                break;
            case CacheType.CACHE_ONLY:
                response = cacheOnly(request, chain);
                break;
            case CacheType.NET_ONLY:
                response = netOnly(request, chain);
                break;
            case CacheType.DEFAULT_FIRST:
                response = defaultFirst(request, chain);
                break;
            case CacheType.DEFAULT:
                response = defaultCache(request, chain);
                break;
            case CacheType.NO_CACHE_NO_STORE:
            default:
                response = noCacheNoStore(request, chain);
                break;
        }
        return response;
    }

    /**
     * 优先使用缓存
     */
    private Response cacheFirst(Request request, Chain chain) throws IOException {
        request = request
                .newBuilder()
                .cacheControl(CacheControl.FORCE_CACHE)
                .build();
        // OkHttp answers a FORCE_CACHE request it cannot serve from the cache with an unsuccessful
        // 504 response instead of going to the network, which sends control to the else branch.
        Response response = chain.proceed(request);

        if (response.isSuccessful()) {
            if (BuildConfig.LOG_DEBUG) {
                Log.i(TAG, "cacheFirst -> get data cache:" + request.url().toString());
            }
            return response;
        } else {
            if (BuildConfig.LOG_DEBUG) {
                Log.i(TAG, "cacheFirst -> get data online:" + request.url().toString());
            }
            // The cache-miss response is closed before the second proceed so its resources are
            // released; the network call replaces the Cache-Control with FORCE_NETWORK.
            response.close();
            return chain.proceed(request.newBuilder().cacheControl(CacheControl.FORCE_NETWORK).build());
        }
    }

    /**
     * 优先使用网络
     */
    private Response netFirst(Request request, Chain chain) throws IOException {
        request = request.newBuilder()
                .cacheControl(CacheControl.FORCE_NETWORK)
                .build();
        Response response = null;
        // Any exception from the network call, such as no connectivity, is swallowed and leaves
        // response null, so a failure and a non-2xx code both fall back to the cache.
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            // ignore
        }
        if (response != null && response.isSuccessful()) {
            if (BuildConfig.LOG_DEBUG) {
                Log.i(TAG, "netFirst-> get data online:" + request.url().toString());
            }
            return response;
        } else {
            if (BuildConfig.LOG_DEBUG) {
                Log.i(TAG, "netFirst-> get data cache:" + request.url().toString());
            }
            if (response != null) {
                response.close();
            }
            // If the cache has no entry, this forced-cache call yields OkHttp's 504 response;
            // exceptions thrown here are not caught.
            return chain.proceed(request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build());
        }
    }

    /**
     * 只使用缓存数据
     */
    private Response cacheOnly(Request request, Chain chain) throws IOException {
        if (BuildConfig.LOG_DEBUG) {
            Log.i(TAG, "cacheOnly:" + request.url().toString());
        }
        return chain.proceed(request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build());
    }

    /**
     * 只使用网络数据
     */
    private Response netOnly(Request request, Chain chain) throws IOException {
        if (BuildConfig.LOG_DEBUG) {
            Log.i(TAG, "netOnly:" + request.url().toString());
        }
        return chain.proceed(request.newBuilder().cacheControl(CacheControl.FORCE_NETWORK).build());
    }

    /**
     * 优先使用inCache
     */
    private Response defaultFirst(Request request, Chain chain) throws IOException {
        if (BuildConfig.LOG_DEBUG) {
            Log.i(TAG, "defaultFirst:" + request.url().toString());
        }
        // Unlike netFirst, the first try keeps the request's own Cache-Control, so normal HTTP
        // rules choose between cache and network; only an exception or a non-2xx result triggers
        // the forced-cache retry.
        Response response = null;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
        }
        if (response != null && response.isSuccessful()) {
            return response;
        }
        if (response != null) {
            response.close();
        }
        return chain.proceed(request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build());
    }

    /**
     * 默认策略，缓存数据和服务端协商
     */
    private Response defaultCache(Request request, Chain chain) throws IOException {
        if (BuildConfig.LOG_DEBUG) {
            Log.i(TAG, "default-> get data:" + request.url().toString());
        }
        // Passed on untouched apart from the _cacheTag URL, leaving freshness and revalidation to
        // the HTTP caching headers.
        return chain.proceed(request);
    }

    /**
     * 不使用缓存，并且网络数据不存储
     */
    private Response noCacheNoStore(Request request, Chain chain) throws IOException {
        if (BuildConfig.LOG_DEBUG) {
            Log.i(TAG, "noCacheNoStore:" + request.url().toString());
        }
        // no-cache makes OkHttp validate with the server before using a stored copy, and no-store
        // keeps this response out of the cache.
        CacheControl cacheControl = new CacheControl.Builder().noCache().noStore().build();
        return chain.proceed(request.newBuilder().cacheControl(cacheControl).build());
    }

    /**
     * 获取当前缓存策略
     */
    private int getCacheType(Request request) {
        // Retrofit tags the requests it builds with an Invocation holding the interface method;
        // requests made without Retrofit, or methods lacking Cache, get NO_CACHE_NO_STORE.
        Invocation invocation = request.tag(Invocation.class);

        if (invocation == null) {
            return CacheType.NO_CACHE_NO_STORE;
        }

        Method method = invocation.method();
        Cache cache = method.getAnnotation(Cache.class);
        if (cache == null) {
            return CacheType.NO_CACHE_NO_STORE;
        }
        return cache.value();
    }

    /**
     * 根据header信息重新构建request,添加到请求url上，模拟缓存key
     */
    private Request newCacheUrlRequest(Request request) {
        Headers headers = request.headers();
        HttpUrl.Builder builder = request.url().newBuilder();
        if (headers.size() > 0) {
            //计算headers的MD5
            String headerMD5 = ByteString.encodeUtf8(headers.toString()).md5().hex();
            builder.addQueryParameter("_cacheTag", headerMD5);
            request = request.newBuilder().url(builder.build()).build();
        }
        return request;
    }

}
