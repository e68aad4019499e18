/*
 * Builds the function handed to RxJava's retryWhen. Each upstream error becomes either a delayed
 * timer, whose emission makes retryWhen resubscribe to the source, or that same error, which ends
 * the sequence.
 */
package com.ralsadex.libaccount.net;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * 重试机制
 *
 */
public class RetryWithDelay implements
        Function<Observable<? extends Throwable>, Observable<?>> {

    private final int maxRetries;
    private final int retryDelay;
    private final TimeUnit unit;
    /**
     * Counts retries for the whole life of this instance and is never reset, so reusing one
     * instance on a second chain starts with retries already used up.
     */
    private int retryCount;

    public RetryWithDelay(int maxRetries, int retryDelay, TimeUnit unit) {
        this.maxRetries = maxRetries;
        this.retryDelay = retryDelay;
        this.unit = unit;
    }

    @Override
    public Observable<?> apply(Observable<? extends Throwable> sourceObservable) {
        // With maxRetries 2, the first two errors each wait retryDelay units and then resubscribe.
        // The third error raises retryCount to 3 and is passed downstream.
        return sourceObservable
                .flatMap(
                        throwable -> {
                            /**
                             * 最大重试次数小于0时，不限次数地重试
                             */
                            if (maxRetries < 0) {
                                // A negative maxRetries skips the counter entirely, giving
                                // unlimited retries spaced retryDelay units apart.
                                return Observable.timer(retryDelay, unit);
                            }
                            /**
                             * 我判断是否是最大次数
                             */
                            if (++retryCount <= maxRetries) {
                                // When this Observable calls onNext, the original
                                // Observable will be retried (i.e. re-subscribed).
                                return Observable.timer(retryDelay, unit);
                            }
                            // Max retries hit. Just pass the error along.
                            return Observable.error(throwable);
                        });
    }
}
