/*
 * Lazily created singleton that fetches the activity list from the server. getActivityList builds
 * a GetActivityApi request, runs it through ApiExecutor, and reports the response's data list
 * through onSuccess, or reports onError.
 */
package com.ralsadex.tcast.me.data;

import android.content.Context;

import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.tcast.me.data.api.GetActivityApi;

import io.reactivex.Flowable;

import java.util.List;

public class ActivitiesRepository {
    /**
     * volatile so the unlocked first null check in getInstance sees a fully built instance
     * published by another thread.
     */
    private volatile static ActivitiesRepository mInstance = null;

    private ActivitiesRepository() {
    }

    private static final byte[] LOCK = new byte[0];

    /**
     * Double-checked locking: the outer check skips the lock once an instance exists, and the
     * inner check stops two racing threads from both creating one.
     */
    public static final ActivitiesRepository getInstance() {
        if (mInstance == null) {
            synchronized (LOCK) {
                if (mInstance == null) {
                    mInstance = new ActivitiesRepository();
                }
            }
        }

        return mInstance;
    }

    public interface GetDataCallback<T> {
        void onSuccess(T data);

        void onError();
    }

    /**
     * A null callback drops the result; a response that is not resultOk() and a transport error
     * both end in the same argument-less onError.
     */
    public void getActivityList(Context context, GetDataCallback<List<ActivityInfo>> callback) {
        GetActivityApi getActivityApi = new GetActivityApi();
        Flowable<ActivityInfoResponse> flowable = getActivityApi.build();
        ApiExecutor.execute(flowable, new ApiSubscriber<ActivityInfoResponse>() {
            @Override
            public void onNext(ActivityInfoResponse response) {
                if (response.resultOk()) {
                    List<ActivityInfo> activityInfoList = response.getData();

                    if (callback != null) {
                        callback.onSuccess(activityInfoList);
                    }
                } else {
                    if (callback != null) {
                        callback.onError();
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (callback != null) {
                    callback.onError();
                }
            }
        });
    }
}
