/*
 * Singleton NetworkApi configuration for the service gateway. It uses the same
 * TclServiceInterceptor as TangramApi, but checks BaseServiceData responses and caches in its own
 * folder. Unsuccessful bodies become a ServerException. The static getService helpers create
 * Retrofit proxies from the shared instance.
 */
package com.ralsadex.bmcomm.base;

import com.google.gson.Gson;
import com.ralsadex.bmbase.frame.BaseApplication;
import com.ralsadex.bmbase.frame.BaseServiceData;
import com.ralsadex.bmcomm.utils.TclServiceInterceptor;
import com.ralsadex.networkapi.base.NetworkApi;
import com.ralsadex.networkapi.errorhandler.ExceptionHandle;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.File;

import okhttp3.Cache;
import okhttp3.Interceptor;

public class TclServiceApi extends NetworkApi {

    public static TclServiceApi getInstance() {
        return Holder.HOLDER;
    }

    private static class Holder {
        /**
         * The instance is created on the first getInstance call and shared by all callers.
         */
        private static TclServiceApi HOLDER = new TclServiceApi();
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
        // A BaseServiceData whose isSuccess is false is turned into a ServerException with the
        // server code as codeStr, the getMsgZ text as message, and a fixed code of 1007. All other
        // values are returned as is.
        return t -> {
            if (t instanceof BaseServiceData) {
                BaseServiceData se = (BaseServiceData) t;
                if (!se.isSuccess()) {
                    ExceptionHandle.ServerException exception = new ExceptionHandle.ServerException();
                    exception.codeStr = se.getCode();
                    exception.message = se.getMsgZ();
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
        // getExternalCacheDir returns null when external storage is unavailable, so the internal
        // cache directory is used as a fallback.
        File externalCacheDir = BaseApplication.getInstance().getExternalCacheDir();
        if(externalCacheDir == null){
            externalCacheDir = BaseApplication.getInstance().getCacheDir();
        }
        String path = externalCacheDir.getAbsolutePath() + "/tcl_service_cache";
        File file = new File(path);
        // The tcl_service_cache subfolder keeps this cache apart from the other APIs, with a limit
        // of 10 * 1024 * 1024 = 10,485,760 bytes.
        return new Cache(file, 10 * 1024 * 1024L);
    }

    @Override
    public Observable<Object> createHttpErrorObservable(Throwable e) {
        return null;
    }

    /**
     * Test and develop share one base URL, while pre-release and formal each have their own host.
     */
    @Override
    public String getTest() {
        return "https://service.dev.example";
    }

    @Override
    public String getDevelop() {
        return "https://service.dev.example";
    }

    @Override
    public String getPreRelease() {
        return "https://service-pre.dev.example";
    }

    @Override
    public String getFormal() {
        return "https://service.example";
    }

}
