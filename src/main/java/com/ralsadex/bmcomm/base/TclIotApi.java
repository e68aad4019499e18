package com.ralsadex.bmcomm.base;

import android.text.TextUtils;

import com.ralsadex.bmbase.frame.BaseJsonData;
import com.ralsadex.bmcomm.utils.TclIotInterceptor;
import com.ralsadex.networkapi.base.NetworkApi;
import com.ralsadex.networkapi.errorhandler.ExceptionHandle;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import okhttp3.Interceptor;

/**
 * The IoT server's api family for signed-in requests (the user's token is added to each request).
 */
public class TclIotApi extends NetworkApi {

    public static TclIotApi getInstance() {
        return Holder.HOLDER;
    }

    private static class Holder {
        private static final TclIotApi HOLDER = new TclIotApi();
    }

    public static <T> T getService(Class<T> service) {
        return getInstance().getRetrofit(service).create(service);
    }

    @Override
    protected Interceptor getRequestInterceptor() {
        return new TclIotInterceptor();
    }

    @Override
    public <T> Function<T, T> getAppErrorHandler() {
        return t -> {
            if (t instanceof BaseJsonData) {
                BaseJsonData se = (BaseJsonData) t;
                if (!TextUtils.equals("200", se.getCode()) && !TextUtils.equals("0", se.getCode())) {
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
    public Observable<Object> createHttpErrorObservable(Throwable e) {
        return null;
    }

    @Override
    public String getTest() {
        return "https://iot-test.example";
    }

    @Override
    public String getDevelop() {
        return "https://iot.dev.example:8555";
    }

    @Override
    public String getPreRelease() {
        return "https://iot-pre.example";
    }

    @Override
    public String getFormal() {
        return "https://iot.example";
    }
}
