/*
 * Singleton NetworkApi configuration for the mall gateway. It pairs TclMainInterceptor with a 10
 * MB disk cache and per-environment base URLs. Its response check rejects any BaseJsonData whose
 * isSuccess is false by throwing a ServerException. The static getService helpers create Retrofit
 * proxies from the shared instance.
 */
package com.ralsadex.bmcomm.base;

import com.google.gson.Gson;
import com.ralsadex.bmbase.frame.BaseApplication;
import com.ralsadex.bmbase.frame.BaseJsonData;
import com.ralsadex.bmcomm.utils.TclMainInterceptor;
import com.ralsadex.networkapi.base.NetworkApi;
import com.ralsadex.networkapi.errorhandler.ExceptionHandle;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.File;

import okhttp3.Cache;
import okhttp3.Interceptor;

public class TclMainApi extends NetworkApi {

    public static TclMainApi getInstance() {
        return Holder.HOLDER;
    }

    private static class Holder {
        /**
         * Created lazily and exactly once, when getInstance first loads Holder.
         */
        private static TclMainApi HOLDER = new TclMainApi();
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
        return new TclMainInterceptor();
    }

    @Override
    public <T> Function<T, T> getAppErrorHandler() {
        // This check relies on BaseJsonData.isSuccess, whereas TclIotNoTokenApi and TclSceneApi
        // compare codes themselves. On failure the string code and message are copied over and
        // code is fixed at 1007.
        return t -> {
            if (t instanceof BaseJsonData) {
                BaseJsonData se = (BaseJsonData) t;
                if (!se.isSuccess()) {
                    ExceptionHandle.ServerException exception = new ExceptionHandle.ServerException();
                    exception.codeStr = se.getCode();
                    exception.message = se.getMessage();
                    exception.code = 1007;
                    throw exception;
                }
            }
            return t;
        };
    }

    @Override
    public void onError(Throwable t) {
        // The base NetworkApi error handling runs first.
        super.onError(t);
        if (t instanceof ExceptionHandle.ResponeThrowable) {
            ExceptionHandle.ResponeThrowable throwable = (ExceptionHandle.ResponeThrowable) t;
        }
    }

    @Override
    protected Cache getCache() {
        // When external storage is unavailable and getExternalCacheDir returns null, the internal
        // cache directory is used instead.
        File externalCacheDir = BaseApplication.getInstance().getExternalCacheDir();
        if (externalCacheDir == null) {
            externalCacheDir = BaseApplication.getInstance().getCacheDir();
        }
        String path = externalCacheDir.getAbsolutePath() + "/tcl_main_cache";
        File file = new File(path);
        // The cache lives in tcl_main_cache with a size limit of 10 * 1024 * 1024 = 10,485,760
        // bytes.
        return new Cache(file, 10 * 1024 * 1024L);
    }

    @Override
    public Observable<Object> createHttpErrorObservable(Throwable e) {
        return null;
    }

    /**
     * The test and develop environments share one base URL; pre-release and formal each have their
     * own.
     */
    @Override
    public String getTest() {
        return "http://mall-test.example";
    }

    @Override
    public String getDevelop() {
        return "http://mall-test.example";
    }

    @Override
    public String getPreRelease() {
        return "https://mall-pre.example";
    }

    @Override
    public String getFormal() {
        return "https://api.example";
    }

}
