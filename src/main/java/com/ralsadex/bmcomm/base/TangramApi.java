/*
 * Singleton NetworkApi configuration for one gateway. It supplies TclServiceInterceptor for
 * requests, a disk cache, per-environment base URLs, and a response check that turns unsuccessful
 * TangramData bodies into a ServerException. The static getService helpers build Retrofit proxies
 * from the shared instance. They go through getRetrofit, getRetrofitForScalars, or getRetrofit
 * with a caller's Gson.
 */
package com.ralsadex.bmcomm.base;

import com.google.gson.Gson;
import com.ralsadex.bmbase.bean.TangramData;
import com.ralsadex.bmbase.frame.BaseApplication;
import com.ralsadex.bmcomm.utils.TclServiceInterceptor;
import com.ralsadex.networkapi.base.NetworkApi;
import com.ralsadex.networkapi.errorhandler.ExceptionHandle;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.File;

import okhttp3.Cache;
import okhttp3.Interceptor;

public class TangramApi extends NetworkApi {

    public static TangramApi getInstance() {
        return Holder.HOLDER;
    }

    /**
     * Holder is initialized only when getInstance first touches it, and class initialization runs
     * once, so every caller shares the same TangramApi.
     */
    private static class Holder {
        private static TangramApi HOLDER = new TangramApi();

    }

    /**
     * 根据Class创建对应服务，RxJava
     */
    public static <T> T getService(Class<T> service) {
        return getInstance().getRetrofit(service).create(service);
    }

    public static <T> T getServiceForScalars(Class<T> service) {
        return getInstance().getRetrofitForScalars(service).create(service);
    }

    public static <T> T getService(Class<T> service, Gson gson) {
        return getInstance().getRetrofit(service, gson).create(service);
    }

    @Override
    protected Interceptor getRequestInterceptor() {
        return new TclServiceInterceptor();
    }

    @Override
    public <T> Function<T, T> getAppErrorHandler() {
        // Values that are not TangramData pass through unchanged. A TangramData whose isSuccess is
        // false becomes a ServerException carrying rspCode as codeStr and rspMsg as message, with
        // the numeric code fixed at 1007, which stops the stream at this step.
        return t -> {
            if (t instanceof TangramData) {
                TangramData se = (TangramData) t;
                if (!se.isSuccess()) {
                    ExceptionHandle.ServerException exception = new ExceptionHandle.ServerException();
                    exception.codeStr = se.getRspCode();
                    exception.message = se.getRspMsg();
                    exception.code = 1007;
                    throw exception;
                }
            }
            return t;
        };
    }

    @Override
    protected Cache getCache() {
        // getExternalCacheDir returns null when external storage is unavailable, so the internal
        // cache directory is used instead.
        File externalCacheDir = BaseApplication.getInstance().getExternalCacheDir();
        if(externalCacheDir == null){
            externalCacheDir = BaseApplication.getInstance().getCacheDir();
        }
        String path = externalCacheDir.getAbsolutePath() + "/tangram_cache";
        File file = new File(path);
        // The cache lives in a tangram_cache subfolder capped at 30 * 1024 * 1024 = 31,457,280
        // bytes.
        return new Cache(file, 30 * 1024 * 1024L);
    }

    @Override
    public Observable<Object> createHttpErrorObservable(Throwable e) {
        return null;
    }

    /**
     * The test and develop environments resolve to the same base URL.
     */
    @Override
    public String getTest() {
        return "https://gateway.dev.example";
    }

    @Override
    public String getDevelop() {
        return "https://gateway.dev.example";
    }

    @Override
    public String getPreRelease() {
        return "https://gateway-pre.dev.example";
    }

    @Override
    public String getFormal() {
        return "https://gateway.example";
    }

}
