/*
 * Singleton NetworkApi configuration that adds TclInvoiceInterceptor to each request and rejects
 * unsuccessful RealInvoiceData responses. The static getService helpers create Retrofit proxies
 * from the one shared instance. All four environment getters return the same base URL, so
 * switching environment does not move this API to another host. Unlike the other APIs with a cache
 * here, this class does not override getCache.
 */
package com.ralsadex.bmcomm.base;

import com.google.gson.Gson;
import com.ralsadex.bmbase.frame.RealInvoiceData;
import com.ralsadex.bmcomm.utils.TclInvoiceInterceptor;
import com.ralsadex.networkapi.base.NetworkApi;
import com.ralsadex.networkapi.errorhandler.ExceptionHandle;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import okhttp3.Interceptor;

public class TclInvoiceApi extends NetworkApi {

    public static TclInvoiceApi getInstance() {
        return Holder.HOLDER;
    }

    private static class Holder {
        /**
         * Lazy holder: the instance is created once, on the first getInstance call.
         */
        private static TclInvoiceApi HOLDER = new TclInvoiceApi();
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
        return new TclInvoiceInterceptor();
    }

    @Override
    public <T> Function<T, T> getAppErrorHandler() {
        // Only RealInvoiceData is checked. When isSuccess is false, statusCode goes into codeStr,
        // the response message into message, and code is fixed at 1007 before the exception is
        // thrown. Other types are returned untouched.
        return t -> {
            if (t instanceof RealInvoiceData) {
                RealInvoiceData se = (RealInvoiceData) t;
                if (!se.isSuccess()) {
                    ExceptionHandle.ServerException exception = new ExceptionHandle.ServerException();
                    exception.codeStr = se.getStatusCode();
                    exception.message = se.getMessage();
                    exception.code = 1007;
                    throw exception;
                }
            }
            return t;
        };
    }

    @Override
    public Observable<Object> createHttpErrorObservable(Throwable e) {
        return null;
    }

    @Override
    public String getTest() {
        return "http://www.chaxunfapiao.com";
    }

    @Override
    public String getDevelop() {
        return "http://www.chaxunfapiao.com";
    }

    @Override
    public String getPreRelease() {
        return "http://www.chaxunfapiao.com";
    }

    @Override
    public String getFormal() {
        return "http://www.chaxunfapiao.com";
    }

}
