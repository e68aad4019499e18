/*
 * Sets up the shared network client for the ad service on top of NetworkApi. A lazily created
 * singleton supplies Retrofit service proxies and returns the host for each environment. It also
 * adds AdServiceInterceptor to requests, sets an on-disk HTTP cache, and turns server responses
 * that report failure into errors.
 */
package com.ralsadex.libad.net;

import com.google.gson.Gson;
import com.ralsadex.libad.api.AdBuilder;
import com.ralsadex.libad.model.ServiceData;
import com.ralsadex.networkapi.base.NetworkApi;
import com.ralsadex.networkapi.errorhandler.ExceptionHandle;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.File;

import okhttp3.Cache;
import okhttp3.Interceptor;

public class AdServiceApi extends NetworkApi {
    private static class Holder {
        /**
         * The holder class delays creating the single instance until getInstance first touches it,
         * relying on the JVM's class-initialisation locking.
         */
        private static AdServiceApi HOLDER = new AdServiceApi();
    }

    public static AdServiceApi getInstance() {
        return Holder.HOLDER;
    }

    /**
     * 获取强制指定Service类型的Retrofit
     */
    public static <T> T getService(Class<T> service) {
        // Each call builds a proxy for this service type from the base class's Retrofit;
        // AdRepository calls it once for each request.
        return getInstance().getRetrofit(service).create(service);
    }

    /**
     * 获取强制指定Service类型的Retrofit
     * ScalarsConverterFactory支持转化String类型，使用方法：
     * service必须定义返回类型为
     * Observable<String> post();
     * 或者
     * Call<String> post();
     **/
    public static <T> T getServiceForScalars(Class<T> service) {
        return getInstance().getRetrofitForScalars(service).create(service);
    }

    /**
     * 获取指定Service类型的Retrofit，可通过gson设置GsonConverterFactory的gson
     */
    public static <T> T getService(Class<T> service, Gson gson) {
        return getInstance().getRetrofit(service, gson).create(service);
    }

    @Override
    public String getFormal() {
        return AdServiceConfig.SERVICE_FORMAL_HOST;
    }

    @Override
    public String getTest() {
        return AdServiceConfig.SERVICE_TEST_HOST;
    }

    @Override
    public String getDevelop() {
        return AdServiceConfig.SERVICE_DEV_HOST;
    }

    @Override
    public String getPreRelease() {
        return AdServiceConfig.SERVICE_PRE_HOST;
    }

    @Override
    protected Interceptor getRequestInterceptor() {
        return new AdServiceInterceptor();
    }

    @Override
    protected Cache getCache() {
        //设置缓存路径
        File externalCacheDir = AdBuilder.getInstance().getAppContext().getExternalCacheDir();
        // getExternalCacheDir can return null, for example when shared storage is unavailable, so
        // the internal cache directory is used instead.
        String cachePath = (externalCacheDir != null ? externalCacheDir : AdBuilder.getInstance().getAppContext().getCacheDir())
                .getAbsolutePath() + "/tcl_ad_cache";
        File cacheFile = new File(cachePath);
        // The size limit is 10 × 1024 × 1024 = 10,485,760 bytes.
        return new Cache(cacheFile, 10 * 1024 * 1024);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (e instanceof ExceptionHandle.ResponeThrowable) {
            ExceptionHandle.ResponeThrowable responeThrowable = (ExceptionHandle.ResponeThrowable) e;
        }
    }

    @Override
    public Observable<Object> createHttpErrorObservable(Throwable throwable) {
        return null;
    }

    @Override
    public <T> Function<T, T> getAppErrorHandler() {
        //处理服务器正常返回但逻辑上错误的情况
        return new Function<T, T>() {
            @Override
            public T apply(T response) {
                // Only ServiceData responses are checked; anything else passes through unchanged.
                if (response instanceof ServiceData) {
                    final ServiceData r = (ServiceData) response;
                    if (!r.isSuccess()) {
                        ExceptionHandle.ServerException exception = new ExceptionHandle.ServerException();
                        exception.codeStr = r.getCode();
                        exception.message = r.getMsgZ();
                        exception.code = 1007;
                        // A throw inside an RxJava Function is delivered as onError. A logically
                        // failed response therefore becomes a ServerException carrying the
                        // server's code string, its message and the fixed code 1007.
                        throw exception;
                    }
                }
                return response;
            }
        };
    }
}
