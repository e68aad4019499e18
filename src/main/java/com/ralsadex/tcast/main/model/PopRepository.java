/*
 * Lazily created singleton that requests pop data through FetchPopApi. It hands the CommonBean or
 * a failure to an AsyncTaskCallback. Each fetchPop call sends a new request; nothing is cached
 * here.
 */
package com.ralsadex.tcast.main.model;

import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.tcast.framework.mode.repository.AsyncTaskCallback;
import com.ralsadex.tcast.main.data.api.FetchPopApi;
import com.ralsadex.tcast.main.video.CommonBean;

public class PopRepository {
    /**
     * volatile is needed for the double-checked locking below, so other threads see a fully built
     * instance.
     */
    private static volatile PopRepository mInstance;

    private PopRepository() {
    }

    public static final PopRepository getInstance() {
        if (mInstance == null) {
            synchronized (PopRepository.class) {
                // The second null check, made inside the lock, stops two threads that both passed
                // the first check from each creating an instance.
                if (mInstance == null) {
                    mInstance = new PopRepository();
                }
            }
        }
        return mInstance;
    }

    /**
     * A null callback is allowed, and the result is then discarded. An ok response passes getData
     * (which may be null) to onSuccess. A non-ok response or a transport error both call onError
     * with no detail.
     */
    public void fetchPop(final AsyncTaskCallback<CommonBean> callback) {
        ApiExecutor.execute(new FetchPopApi().build(), new ApiSubscriber<PopResponse>() {
            @Override
            public void onNext(PopResponse response) {
                if (callback != null) {
                    if (response.resultOk()) {
                        callback.onSuccess(response.getData());
                    } else {
                        callback.onError();
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                if (callback != null) {
                    callback.onError();
                }
            }
        });
    }
}
