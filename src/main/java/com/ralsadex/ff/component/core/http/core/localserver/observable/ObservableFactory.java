/*
 * Wraps a Retrofit Call in RxJava Observables in three modes: network only, disk cache only, and
 * network with a write to the disk cache. Each subscription runs call.execute() synchronously on
 * the subscribing thread. The disk and network modes share the cache that CacheUtils keys on
 * call.request(). Failures thrown inside a subscription are rethrown unwrapped through rethrow,
 * and Observable.create then hands them to the subscriber as onError.
 */
package com.ralsadex.ff.component.core.http.core.localserver.observable;

import com.ralsadex.ff.component.core.http.core.exception.StatusCodeException;
import com.ralsadex.ff.component.core.http.core.localserver.cache.CacheUtils;
import com.ralsadex.ff.component.utils.common.GsonUtils;
import com.ralsadex.ff.component.utils.common.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 可观察对象工厂类
 *
 */
public class ObservableFactory {

    /**
     * 拉取网络数据，对结果不做其它处理，只校验有效性，直接吐出
     *
     * @param call 执行消息
     * @param emitter 事件发射器
     * @param <T> 类型
     */
    private static <T> void emitBody(Call<T> call, ObservableEmitter<T> emitter) {
        // Retrofit lets a Call be executed only once, so subscribing a second time to the same
        // Observable fails with an "already executed" error.
        try {
            Response<T> response = call.execute();
            T body = response.body();
            if (body != null) {
                emitter.onNext(body);
            } else {
                // A response with no body, such as a 204, becomes an error rather than an empty
                // completion.
                emitter.onError(new NullPointerException("body is null"));
            }
            // When onError has already run above, the emitter ignores this onComplete.
            emitter.onComplete();
        } catch (Throwable t) {
            // The original exception type is kept, with no RuntimeException wrapper around it.
            throw rethrow(t);
        }
    }

    /**
     * 只拉取网络数据，不做其它处理
     *
     * @param call 执行消息
     * @param <T> 类型
     * @return 可观察对象
     */
    public static <T> Observable<T> networkObservable(final Call<T> call) {
        return Observable.create(emitter -> emitBody(call, emitter));
    }

    /**
     * 只拉去磁盘数据，不做其它处理，磁盘数据不存在，则不吐出
     *
     * @param call 执行请求，只起来触发用户创建的请求，实际不执行
     * @return 可观察对象
     */
    public static <T> Observable<T> createDiskObservable(final Call<T> call,
            final Type type) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) {
                LogUtils.d("ObservableFactory", "observableDiskCache");
                //读取缓存
                String cacheResult = CacheUtils.readJsonStrFromFile(call.request());

                //吐出缓存给下游
                if (cacheResult != null) {
                    // The Call is never executed, so the caller's Type drives Gson
                    // deserialization. With no cache entry the stream completes empty.
                    emitter.onNext(GsonUtils.fromJson(cacheResult, type));
                }

                //标志发送结束
                emitter.onComplete();
            }
        });
    }

    /**
     * 只拉取网络数据，并保存到磁盘
     *
     * @param call 执行请求
     * @param <T> 类型
     * @return 可观察对象
     */
    public static <T> Observable<T> createNetWorkObservable(final Call<T> call) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) {
                try {
                    LogUtils.d("ObservableFactory", "observableNetWork");
                    //读取缓存
                    String cacheResult = CacheUtils.readJsonStrFromFile(call.request());
                    boolean hasCache = cacheResult != null;

                    //根据缓存与否生成不同的执行体
                    Response<T> response = hasCache ? requestQuietly(call) : call.execute();

                    //拉取网络数据，且写入磁盘
                    if (response != null && response.code() == 200) {
                        CacheUtils.writeJsonStrToFile(response);
                        if (response.body() != null && !hasCache) {
                            emitter.onNext(response.body());
                        }
                    } else if (!hasCache) {
                        int code = response != null ? response.code() : -1;
                        emitter.onError(new StatusCodeException(code, "response code: " + code));
                    }

                    //标志发送结束
                    emitter.onComplete();
                } catch (Throwable t) {
                    throw rethrow(t);
                }
            }
        });
    }

    /**
     * 执行请求，忽略所有异常
     *
     * @param call 发起对象
     * @param <T> 类型
     * @return 执行结果
     */
    public static <T> Response<T> requestQuietly(Call<T> call) {
        // Only Exception is caught, so an Error still propagates. The caller must handle the null
        // result.
        try {
            return call.execute();
        } catch (Exception e) {
            LogUtils.w("ObservableFactory", "ignore exception:" + e.getMessage());
        }
        return null;
    }

    /**
     * 原样抛出异常，不做包装
     */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        // The cast to E is erased, so the compiler accepts a checked Throwable escaping without a
        // throws clause. The RuntimeException return type lets callers write "throw rethrow(t)" so
        // the compiler sees the method ends there.
        throw (E) thrown;
    }
}
