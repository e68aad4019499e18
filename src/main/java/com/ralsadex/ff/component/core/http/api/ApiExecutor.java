/*
 * Subscribes API streams built elsewhere and shapes them for the app. The execute overloads accept
 * an Observable, a retrofit Call or a Flowable, substitute a no-op observer or subscriber for
 * null, wrap the source through CallUtils and subscribe. The executeWithLifecycle variants also
 * compose a LifecycleTransformer and return nothing, falling back to execute when the transformer
 * is null. The of overloads pass responses through HttpCore's filter, subscribe on CallUtils'
 * scheduler, observe on the Android main thread and send errors to ApiErrorConsumer.
 */
package com.ralsadex.ff.component.core.http.api;

import com.ralsadex.ff.component.core.http.core.HttpCore;
import com.ralsadex.ff.component.core.http.core.exception.ApiException;
import com.ralsadex.ff.component.core.http.core.utils.CallUtils;
import com.ralsadex.ff.component.rxlifecycle.LifecycleTransformer;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;

import retrofit2.Call;

public class ApiExecutor {

    /**
     * observer 为空时返回一个空实现
     */
    private static <T> ApiObserver<T> nonNullObserver(ApiObserver<T> observer) {
        ApiObserver<T> newObserver = observer;
        if (observer == null) {
            // Both callbacks do nothing, so the results and errors of a call with no observer are
            // discarded.
            newObserver = new ApiObserver<T>() {
                @Override
                public void onNext(T ret) {

                }

                @Override
                public void onError(Throwable throwable) {
                }
            };
        }
        return newObserver;
    }

    /**
     * subscriber 为空时返回一个空实现
     */
    private static <T> ApiSubscriber<T> nonNullSubscriber(ApiSubscriber<T> subscriber) {
        ApiSubscriber<T> newSubscriber = subscriber;
        if (subscriber == null) {
            newSubscriber = new EmptyApiSubscriber();
        }
        return newSubscriber;
    }

    /**
     * 执行服务,支持各种过滤操作
     *
     * @param observable 通过 Build 创建
     * @param observer   解析器
     */
    public static <T> Disposable execute(Observable<T> observable, ApiObserver<T> observer) {
        ApiObserver<T> newObserver = nonNullObserver(observer);
        observable = CallUtils.createObservable(observable, newObserver);
        // subscribeWith returns the observer itself, which is the Disposable the caller uses to
        // cancel.
        return observable.subscribeWith(newObserver);
    }

    /**
     * 执行服务并处理全局生命周期
     *
     * @param observable 通过 Build 创建
     * @param observer   解析器
     */
    public static <T> void executeWithLifecycle(Observable<T> observable, ApiObserver<T> observer, LifecycleTransformer<T> transformer) {
        if (transformer != null) {
            ApiObserver<T> newObserver = nonNullObserver(observer);
            observable = CallUtils.createObservable(observable, newObserver);
            // No Disposable is returned here, so cancellation is left to the transformer.
            observable.compose(transformer).subscribe(newObserver);
        } else {
            // The Disposable returned by execute is discarded in this branch.
            execute(observable, observer);
        }
    }

    /**
     * 执行服务
     *
     * @param call     itf.call()
     * @param observer 解析器
     * @param cacheKey 缓存key
     */
    public static <T> Disposable execute(Call<T> call, ApiObserver<T> observer, Type cacheKey) {
        ApiObserver<T> newObserver = nonNullObserver(observer);
        // Raw Flowable built from the call and cache key; unlike the Observable path, the observer
        // is not passed to CallUtils.
        Flowable flowable = CallUtils.createCall(call, cacheKey);
        return (Disposable) flowable.subscribeWith(newObserver);
    }

    /**
     * 执行服务并处理全局生命周期
     *
     * @param call     itf.call()
     * @param observer 解析器
     * @param cacheKey 缓存key
     */
    public static <T> void executeWithLifecycle(Call<T> call, ApiObserver<T> observer, Type cacheKey, LifecycleTransformer<T> transformer) {
        if (transformer != null) {
            ApiObserver<T> newObserver = nonNullObserver(observer);
            Flowable<T> flowable = CallUtils.createCall(call, cacheKey);
            flowable.compose(transformer).subscribe(newObserver);
        } else {
            execute(call, observer, cacheKey);
        }
    }

    /**
     * 执行服务
     *
     * @param flowable   通过 Build 创建
     * @param subscriber 解析器
     */
    public static <T> Disposable execute(Flowable<T> flowable, ApiSubscriber<T> subscriber) {
        subscriber = nonNullSubscriber(subscriber);
        Flowable<T> newFlowable = CallUtils.createFlowable(flowable, subscriber);
        return newFlowable.subscribeWith(subscriber);
    }

    public static <T> void executeWithLifecycle(Flowable<T> flowable, ApiSubscriber<T> subscriber, LifecycleTransformer<T> transformer) {
        if (transformer != null) {
            subscriber = nonNullSubscriber(subscriber);
            Flowable<T> newFlowable = CallUtils.createFlowable(flowable, subscriber);
            newFlowable.compose(transformer).subscribe(subscriber);
        } else {
            execute(flowable, subscriber);
        }
    }

    /** The response, or the error that a filter of HttpCore makes of it. */
    private static <T> T filtered(T response) {
        // HttpCore decides whether a response counts as an API failure. A non-null ApiException is
        // thrown, which compiles only because it is unchecked, and inside map it becomes the
        // stream's onError.
        ApiException e = HttpCore.getInstance().filter(response);
        if (e != null) {
            throw e;
        }
        return response;
    }

    public static <T> Observable<T> of(Observable<T> observable) {
        observable = observable.map(ApiExecutor::filtered);
        observable = observable.subscribeOn(CallUtils.createScheduler());
        observable = observable.observeOn(AndroidSchedulers.mainThread());
        // doOnError sits after observeOn, so ApiErrorConsumer sees errors, including an
        // ApiException thrown by filtered, on the main thread.
        observable = observable.doOnError(ApiErrorConsumer.sErrorConsumer);
        return observable;
    }

    public static <T> Flowable<T> of(Flowable<T> flowable) {
        // Same chain as the Observable overload, applied to Flowables.
        flowable = flowable.map(ApiExecutor::filtered);
        flowable = flowable.subscribeOn(CallUtils.createScheduler());
        flowable = flowable.observeOn(AndroidSchedulers.mainThread());
        flowable = flowable.doOnError(ApiErrorConsumer.sErrorConsumer);
        return flowable;
    }
}
