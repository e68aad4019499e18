package com.ralsadex.ff.component.core.http.core.utils;

import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiObserver;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.ff.component.core.http.core.localserver.observable.ObservableFactory;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;

import retrofit2.Call;

/** Puts the api streams of ApiExecutor on the io scheduler with results on the main thread. */
public final class CallUtils {

    private CallUtils() {
    }

    public static Scheduler createScheduler() {
        return Schedulers.io();
    }

    public static <T> Observable<T> createObservable(Observable<T> observable, ApiObserver<T> observer) {
        return ApiExecutor.of(observable);
    }

    public static <T> Flowable<T> createFlowable(Flowable<T> flowable, ApiSubscriber<T> subscriber) {
        return ApiExecutor.of(flowable);
    }

    /** A cacheKey reads the stored answer first, then the network refreshes it. */
    public static <T> Flowable<T> createCall(Call<T> call, Type cacheKey) {
        Observable<T> observable = cacheKey == null
                ? ObservableFactory.networkObservable(call)
                : Observable.concat(ObservableFactory.createDiskObservable(call, cacheKey),
                ObservableFactory.createNetWorkObservable(call.clone()));
        return ApiExecutor.of(observable.toFlowable(BackpressureStrategy.BUFFER));
    }
}
