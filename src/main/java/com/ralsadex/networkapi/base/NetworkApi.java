package com.ralsadex.networkapi.base;

import com.google.gson.Gson;
import com.ralsadex.networkapi.BuildConfig;
import com.ralsadex.networkapi.commoninterceptor.CommonLogInterceptor;
import com.ralsadex.networkapi.environment.IEnvironment;
import com.ralsadex.networkapi.errorhandler.HttpErrorHandler;
import com.ralsadex.networkapi.errorhandler.HttpErrorHandlerForSingle;
import com.ralsadex.networkapi.errorhandler.IHttpErrorObservable;

import io.reactivex.ObservableTransformer;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Base of a server's api family: one OkHttp client and one Retrofit per service on the host of the
 * build's environment (BuildConfig.HOST_TYPE: formal, test, pre-release, develop). The setting
 * networkapi_host (system property) points every family at another server, e.g. a local one.
 */
public abstract class NetworkApi implements IEnvironment, IHttpErrorObservable {

    private final Map<String, Retrofit> mRetrofits = new HashMap<>();
    private OkHttpClient mOkHttpClient;

    public String getBaseUrl() {
        String host = System.getProperty("networkapi_host");
        if (host != null) {
            return host;
        }
        switch (BuildConfig.HOST_TYPE) {
            case HOST_TYPE_TEST:
                return getTest();
            case HOST_TYPE_PRERELEASE:
                return getPreRelease();
            case HOST_TYPE_DEVELOP:
                return getDevelop();
            default:
                return getFormal();
        }
    }

    public Retrofit getRetrofit(Class<?> service) {
        return retrofit(service.getName(), GsonConverterFactory.create());
    }

    public Retrofit getRetrofit(Class<?> service, Gson gson) {
        return retrofit(service.getName() + "#" + System.identityHashCode(gson), GsonConverterFactory.create(gson));
    }

    public Retrofit getRetrofitForScalars(Class<?> service) {
        return retrofit(service.getName() + "#scalars", ScalarsConverterFactory.create());
    }

    private synchronized Retrofit retrofit(String key, retrofit2.Converter.Factory converter) {
        Retrofit retrofit = mRetrofits.get(key);
        if (retrofit == null) {
            String base = getBaseUrl();
            retrofit = new Retrofit.Builder()
                    .baseUrl(base.endsWith("/") ? base : base + "/")
                    .client(getOkHttpClient())
                    .addConverterFactory(converter)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            mRetrofits.put(key, retrofit);
        }
        return retrofit;
    }

    private synchronized OkHttpClient getOkHttpClient() {
        if (mOkHttpClient == null) {
            Dispatcher dispatcher = new Dispatcher();
            dispatcher.setMaxRequests(getMaxRequest());
            dispatcher.setMaxRequestsPerHost(getMaxRequestsPerHost());
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .dispatcher(dispatcher)
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS);
            Cache cache = getCache();
            if (cache != null) {
                builder.cache(cache);
            }
            if (getRequestInterceptor() != null) {
                builder.addInterceptor(getRequestInterceptor());
            }
            for (Interceptor interceptor : getRequestInterceptors()) {
                builder.addInterceptor(interceptor);
            }
            if (BuildConfig.LOG_DEBUG) {
                builder.addInterceptor(new CommonLogInterceptor(logBody()));
            }
            mOkHttpClient = builder.build();
        }
        return mOkHttpClient;
    }

    /** Work on the io threads; the result, its error check and errors on the main thread. */
    public <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(this.<T>getAppErrorHandler())
                .doOnError(this::onError)
                .onErrorResumeNext(new HttpErrorHandler<T>(this));
    }

    public <T> SingleTransformer<T, T> applySchedulersForSingle() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(this.<T>getAppErrorHandler())
                .doOnError(this::onError)
                .onErrorResumeNext(new HttpErrorHandlerForSingle<T>());
    }

    /** Told of each error of a request of this family, before it is mapped for the caller. */
    public void onError(Throwable t) {
    }

    /** Turns a server answer that reports an error into an exception. */
    public abstract <T> Function<T, T> getAppErrorHandler();

    protected Interceptor getRequestInterceptor() {
        return null;
    }

    protected List<Interceptor> getRequestInterceptors() {
        return new ArrayList<>();
    }

    protected Cache getCache() {
        return null;
    }

    protected boolean logBody() {
        return BuildConfig.BODY_DEBUG;
    }

    protected int getMaxRequest() {
        return 64;
    }

    protected int getMaxRequestsPerHost() {
        return 5;
    }
}
