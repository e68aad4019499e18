/*
 * Network client for the account service, kept as one lazily created shared instance on top of
 * NetworkApi. The static getService methods build Retrofit proxies from it, and each environment's
 * base URL comes from the config held by AccountBuilder, so AccountBuilder.init must run before
 * any request. Response streams move to IO threads, where a failed BaseCodeResult is turned into a
 * ServerException.
 */
package com.ralsadex.libaccount.openapi;

import com.google.gson.Gson;
import com.ralsadex.libaccount.bean.BaseCodeResult;
import com.ralsadex.libaccount.encrypt.ACEncrpyInterceptor;
import com.ralsadex.libaccount.net.NetInterceptor;
import com.ralsadex.libaccount.net.NetLogInterceptor;
import com.ralsadex.libaccount.net.SenInterceptor;
import com.ralsadex.networkapi.base.NetworkApi;
import com.ralsadex.networkapi.errorhandler.ExceptionHandle;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

public class AccountApi extends NetworkApi {
    public static volatile AccountApi instance;

    private AccountApi() {
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked read see a fully built
     * instance, and the second check inside the lock stops two threads from each creating one.
     */
    public static AccountApi getInstance() {
        if (instance == null) {
            synchronized (AccountApi.class) {
                if (instance == null) {
                    instance = new AccountApi();
                }
            }
        }
        return instance;
    }

    public static <T> T getService(Class<T> clazz) {
        // Asks the base class for a Retrofit on every call and creates a new proxy from it.
        return getInstance().getRetrofit(clazz).create(clazz);
    }

    public static <T> T getServiceForScalars(Class<T> clazz) {
        return getInstance().getRetrofitForScalars(clazz).create(clazz);
    }

    public static <T> T getService(Class<T> clazz, Gson gson) {
        // The caller's Gson is handed to getRetrofit, for services that need their own JSON
        // settings.
        return getInstance().getRetrofit(clazz, gson).create(clazz);
    }


    @Override
    protected Interceptor getRequestInterceptor() {
        return new NetInterceptor();
    }

    @Override
    protected List<Interceptor> getRequestInterceptors() {
        // A new list is built on each call, in a fixed order: NetInterceptor, SenInterceptor,
        // ACEncrpyInterceptor, then NetLogInterceptor last.
        return new ArrayList<Interceptor>() {
            {
                add(new NetInterceptor());
                add(new SenInterceptor());
                add(new ACEncrpyInterceptor());
                add(new NetLogInterceptor());
            }
        };
    }

    @Override
    public <T> ObservableTransformer<T, T> applySchedulers() {
        // Both subscription and the error check run on IO threads, and results are delivered there
        // too, so subscribers that update views need applySchedulersOnUI.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(getAppErrorHandler());
    }

    public <T> ObservableTransformer<T, T> applySchedulersOnUI() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(getAppErrorHandler())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public <T> SingleTransformer<T, T> applySchedulersForSingle() {
        return singleUpeStream ->
                singleUpeStream.subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .map(getAppErrorHandler());
    }

    @Override
    public <T> Function<T, T> getAppErrorHandler() {
        // A throw inside map ends the stream with onError. Values that are not a BaseCodeResult,
        // or that report success, pass through unchanged.
        return t -> {
            if (t instanceof BaseCodeResult) {
                BaseCodeResult result = (BaseCodeResult) t;
                if (!result.success()) {
                    // Example: a failed result has its code copied to codeStr and its msg to
                    // message, and the numeric code is always set to 1007.
                    ExceptionHandle.ServerException exception = new ExceptionHandle.ServerException();
                    exception.codeStr = result.code;
                    exception.message = result.msg;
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
    public String getFormal() {
        // Host type 0 is the formal environment; the three getters below read types 1, 2 and 3 the
        // same way. getConfig stays null until AccountBuilder.init has run.
        return AccountBuilder.getInstance().getConfig().getAccountEnvByHostType(0).getBaseUrl();
    }

    @Override
    public String getTest() {
        return AccountBuilder.getInstance().getConfig().getAccountEnvByHostType(1).getBaseUrl();
    }

    @Override
    public String getPreRelease() {
        return AccountBuilder.getInstance().getConfig().getAccountEnvByHostType(2).getBaseUrl();
    }

    @Override
    public String getDevelop() {
        return AccountBuilder.getInstance().getConfig().getAccountEnvByHostType(3).getBaseUrl();
    }
}
