/*
 * Wraps the two network calls behind the stream filter screen: fetching the filter categories for
 * a channel, and searching that channel's videos by the selected conditions and page. Each call
 * builds a request object, hands it to ApiExecutor, and maps the outcome onto the callback. A
 * response that passes resultOk becomes onSuccess with its list. A failed status or a transport
 * error becomes onFail with no detail.
 */
package com.ralsadex.tcast.onlinevideo.stream.model;

import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.tcast.databean.TempSearchBean;
import com.ralsadex.tcast.onlinevideo.stream.model.data.api.TermsApi;
import com.ralsadex.tcast.onlinevideo.stream.model.data.api.VideoSearchApi;

import java.util.HashMap;
import java.util.List;

public class StreamFilterRepository {

    /**
     * Results arrive only through this interface: onSuccess carries the list from the response,
     * which may be null, and onFail is given no cause.
     */
    public interface OnGetListDataCallback<T> {

        void onSuccess(List<T> list);

        void onFail();
    }

    /**
     * volatile so that the double-checked lazy initialization in getInstance publishes a fully
     * constructed instance to other threads.
     */
    private static volatile StreamFilterRepository mInstance;

    private StreamFilterRepository() {
        // Hide constructor
    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static final StreamFilterRepository getInstance() {
        if (null == mInstance) {
            synchronized (StreamFilterRepository.class) {
                if (null == mInstance) {
                    mInstance = new StreamFilterRepository();
                }
            }
        }
        return mInstance;
    }

    /**
     * A null callback is allowed; the request still runs and its result is dropped.
     */
    public void getFilterCondition(String channelId, OnGetListDataCallback callback) {
        ApiExecutor.execute(new TermsApi(channelId).build(),
                new ApiSubscriber<StreamFilterConditionResponse>() {
                    @Override
                    public void onNext(StreamFilterConditionResponse response) {
                        if (response.resultOk()) {
                            if (null != callback) {
                                // getData() may be null; the presenter treats a null or empty list
                                // as the empty-conditions case.
                                callback.onSuccess(response.getData());
                            }

                        } else {
                            if (null != callback) {
                                callback.onFail();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (null != callback) {
                            callback.onFail();
                        }
                    }
                });
    }

    /**
     * filterCondition holds one category key mapped to the selected item value per category;
     * VideoSearchApi merges it into the query.
     */
    public void searchVideoListByFilterConditions(String channelId,
                                                  HashMap filterCondition,
                                                  int pageNo,
                                                  int pageSize,
                                                  OnGetListDataCallback callback) {
        ApiExecutor.execute(new VideoSearchApi(channelId, filterCondition, pageNo, pageSize).build(),
                new ApiSubscriber<TempSearchBean>() {
                    @Override
                    public void onNext(TempSearchBean searchBean) {
                        // Unlike getFilterCondition, the callback is checked first, so a null
                        // callback means the response is never inspected.
                        if (null != callback) {
                            if (searchBean.resultOk()) {
                                callback.onSuccess(searchBean.getData().list);
                            } else {
                                callback.onFail();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (null != callback) {
                            callback.onFail();
                        }
                    }
                });
    }
}
