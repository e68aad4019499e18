/*
 * Loads a paged media feed for one function id, hands each page to the view, and swaps a block of
 * items for fresh ones on demand. A refresh resets the page counter and timestamp, then keeps the
 * server timestamp from its reply. Load-more requests send that timestamp with the next page
 * number, so a refresh must come first. Each non-empty page goes through an ad helper, whose
 * callback translates the rows for the view and ends the refresh or load. Replace requests carry
 * the current refresh time so the reply can be matched against later refreshes.
 */
package com.ralsadex.tcast.main.view;

import android.app.Activity;

import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.ad.CommonMediaAdHelper;
import com.ralsadex.tcast.main.adapter.Data;
import com.ralsadex.tcast.main.video.CommonBean;
import com.ralsadex.tcast.main.video.CommonConstract;
import com.ralsadex.tcast.main.video.CommonMediaHelper;
import com.ralsadex.tcast.main.video.CommonView;
import com.ralsadex.tcast.main.video.ReplacableChannel;
import com.ralsadex.tcast.main.video.VideoCommonResult;
import com.ralsadex.tcast.main.video.VideoReplaceResult;
import com.ralsadex.tcast.main.video.data.api.VideoListApi;
import com.ralsadex.tcast.main.video.data.api.VideoReplaceApi;
import com.ralsadex.tcast.util.RequestUtil;

import java.util.List;

public class MainMediaNewPresenter extends CommonConstract.BasePresenter {

    /**
     * Handles page 0. On a non-empty list it resets the shared column count, keeps the server
     * timestamp for later pages and rebuilds the whole list, while an empty or null list shows the
     * error state. Each branch ends the refresh unless the presenter is already gone.
     */
    private RequestUtil.RequestDataCallback<VideoCommonResult> refreshCallBack = new RequestUtil.RequestDataCallback<VideoCommonResult>() {
       @Override
       public void onSuccessResponse(VideoCommonResult res) {
           if (isDestroyed() || mView == null) return;
           CommonMediaHelper.getInstance().resetColumnCount();
           timestamp = res.timestamp;
           List data = res.data;
           if (data != null && data.size() > 0) {
               Activity activity = mView.getActivity();
               if (activity != null) {
                   // The lambda can run after the ad step finishes, so the destroyed and view
                   // checks are repeated before the view is touched. Passing null as existing data
                   // makes translate start a new list.
                   CommonMediaAdHelper adHelper = new CommonMediaAdHelper(mView.getContext(), data, list -> {
                       if (isDestroyed() || mView == null) return;
                       mView.refeshData(CommonMediaHelper.getInstance().translate(list, null, 0, BIIndexTitle));
                       refreshComplete();
                   });
                   adHelper.handleAd(activity);
               } else {
                   refreshComplete();
               }
           } else {
               mView.showError();
               refreshComplete();
           }
       }

        @Override
        public void onErrorResponse() {
            if (isDestroyed() || mView == null) return;
            mView.showError();
            refreshComplete();
        }
    };

    /**
     * Handles later pages. Unlike refresh it keeps the column count and timestamp, and an empty
     * page shows the no-more state rather than an error.
     */
    private RequestUtil.RequestDataCallback<VideoCommonResult> loadMoreCallBack = new RequestUtil.RequestDataCallback<VideoCommonResult>() {
        @Override
        public void onSuccessResponse(VideoCommonResult res) {
            if (isDestroyed() || mView == null) return;
            List data = res.data;
            if (data != null && data.size() > 0) {
                Activity activity = mView.getActivity();
                if (activity != null) {
                    CommonMediaAdHelper adHelper = new CommonMediaAdHelper(mView.getContext(), data, list -> {
                        if (isDestroyed() || mView == null) return;
                        // The view's current rows are passed so the translated page continues from
                        // what is already shown.
                        mView.moreData(CommonMediaHelper.getInstance().translate(list, mView.getData(), 0, BIIndexTitle));
                        loadComplete();
                    });
                    adHelper.handleAd(activity);
                } else {
                    loadComplete();
                }
            } else {
                mView.showNoMore();
                loadComplete();
            }
        }

        @Override
        public void onErrorResponse() {
           // The page counter is rolled back before the destroyed check, so the next load asks for
           // the same page again: after a failed page 2, curPage returns to 1 and the retry
           // increments it back to 2.
           curPage--;
            if (isDestroyed() || mView == null) return;
            mView.showLoadError();
            loadComplete();
        }
    };

    /**
     * Writes replacement items into the view's list in place. The channel marks a run of size rows
     * starting at index first, followed by one row that holds the channel item.
     */
    private RequestUtil.RequestCallback<VideoReplaceResult, ReplacableChannel> replaceCallBack = new RequestUtil.RequestCallback<VideoReplaceResult, ReplacableChannel>() {
        @Override
        public void onSuccessResponse(VideoReplaceResult result, ReplacableChannel replacableChannel) {
            if (isDestroyed()) return;
            if (replacableChannel.refreshTime != refreshTime) return;  //刚刚刷新
            replacableChannel.requesting = false;
            // The reply is used only when its list length matches the run exactly. With first 4
            // and size 3, rows 4, 5 and 6 get the new beans with each old bean's position, and row
            // 7 gets the new renewal count.
            if (result.data != null && result.data.list != null && result.data.list.size() == replacableChannel.size) {
                List<Data> list = mView.getData();
                for (int i = 0; i < replacableChannel.size; i++) {
                    Data data = list.get(replacableChannel.first + i);
                    if (data.data != null && data.data instanceof CommonBean) {
                        CommonBean oldBean = (CommonBean) data.data;
                        CommonBean newBean = result.data.list.get(i);
                        newBean.position = oldBean.position;
                        data.data = newBean;
                    }
                }
                //更新count
                Data data = list.get(replacableChannel.first + replacableChannel.size);
                if (data.data instanceof ReplacableChannel) {
                    ((ReplacableChannel) data.data).renewalCount = result.data.renewalCount;
                    ((ReplacableChannel) data.data).requesting = false;
                }

                if (mView instanceof CommonView){
                    ((CommonView) mView).notifyDataReplaced(replacableChannel.first, replacableChannel.size);
                }
            }
        }

        @Override
        public void onErrorResponse(ReplacableChannel replacableChannel) {
            // Clearing the flag lets replace be triggered again for this channel.
            replacableChannel.requesting = false;
            ToastUtils.showShort(R.string.tcast_request_fail);
        }
    };

    private String functionId;
    private String BIIndexTitle;
    private int curPage;

    /**
     * Set at each refresh and copied onto replace requests, so a reply from before a newer refresh
     * no longer matches.
     */
    private long refreshTime;
    /**
     * Server timestamp from the last refresh reply, -1 until one arrives, and sent with each
     * load-more request.
     */
    private long timestamp;

    public MainMediaNewPresenter(CommonView<Data> view, String functionId,String BIIndexTitle) {
        super(view);
        this.functionId = functionId;
        this.BIIndexTitle = BIIndexTitle;
    }


    @Override
    protected void refreshActal() {
        curPage = 0;
        timestamp = -1;
        refreshTime = System.currentTimeMillis();
        ApiExecutor.execute(new VideoListApi(functionId, timestamp, curPage).build(), new ApiSubscriber<VideoCommonResult>() {
            @Override
            public void onNext(VideoCommonResult res) {
                // A null reply or one not marked OK takes the same path as a network error.
                if (res != null && res.resultOk()) {
                    refreshCallBack.onSuccessResponse(res);
                } else {
                    refreshCallBack.onErrorResponse();
                }
            }

            @Override
            public void onError(Throwable t) {
                refreshCallBack.onErrorResponse();
            }
        });
    }

    @Override
    protected void loadActal() {
        // Incremented before the request is sent, and the error path undoes this.
        curPage++;
        ApiExecutor.execute(new VideoListApi(functionId, timestamp, curPage).build(), new ApiSubscriber<VideoCommonResult>() {
            @Override
            public void onNext(VideoCommonResult res) {
                if (res != null && res.resultOk()) {
                    loadMoreCallBack.onSuccessResponse(res);
                } else {
                    loadMoreCallBack.onErrorResponse();
                }
            }

            @Override
            public void onError(Throwable t) {
                loadMoreCallBack.onErrorResponse();
            }
        });
    }



    public void replace(final ReplacableChannel replacableChannel) {
        // Skips the call while a request for this channel is outstanding, so repeated taps send
        // only one request.
        if (replacableChannel.requesting) return;
        replacableChannel.requesting = true;
        replacableChannel.refreshTime = refreshTime;
        ApiExecutor.execute(new VideoReplaceApi(replacableChannel.renewalTemplateId, replacableChannel.renewalCount).build(), new ApiSubscriber<VideoReplaceResult>() {
            @Override
            public void onNext(VideoReplaceResult videoReplaceResult) {
                if (videoReplaceResult.resultOk()) {
                    replaceCallBack.onSuccessResponse(videoReplaceResult, replacableChannel);
                } else {
                    replaceCallBack.onErrorResponse(replacableChannel);
                }
            }

            @Override
            public void onError(Throwable t) {
                replaceCallBack.onErrorResponse(replacableChannel);
            }
        });
    }

}
