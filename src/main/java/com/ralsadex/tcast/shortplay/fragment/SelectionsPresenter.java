/*
 * Fetches one page of episodes for an album and hands the response data to the view through
 * notifySelection. Each call makes its own request. A null response, null data or an error leaves
 * the view unchanged, and errors are only logged.
 */
package com.ralsadex.tcast.shortplay.fragment;

import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.shortplay.data.api.VideoPageApi;
import com.ralsadex.tcast.shortplay.data.resp.VideoPageResp;

/**
 * 选集
 */
public class SelectionsPresenter implements SelectionsContract.Presenter {
    private static final String TAG = UnlockPresenter.class.getSimpleName();
    private final SelectionsContract.View mView;

    public SelectionsPresenter(SelectionsContract.View view) {
        mView = view;
    }


    @Override
    public void loadSelectionData( int pageIndex, String aid) {
        ApiSubscriber<VideoPageResp> subscriber = new ApiSubscriber<VideoPageResp>() {
            @Override
            public void onNext(VideoPageResp VideoPageResp) {
                if (VideoPageResp != null && VideoPageResp.getData() != null) {
                    mView.notifySelection(VideoPageResp.getData());
                }
            }

            @Override
            public void onError(Throwable t) {
                LogUtils.e(TAG, "onError = " + t.getMessage());
            }
        };

        // The request gets pageIndex + 1, so position 0 is sent as page 1 and position 2 as page
        // 3.
        ApiExecutor.execute(new VideoPageApi( pageIndex + 1 , aid).build(), subscriber);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void init() {

    }

}
