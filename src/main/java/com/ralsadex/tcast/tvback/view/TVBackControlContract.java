/*
 * Declares the two sides of the TV back-control screen: a view that receives result codes, TV
 * video and control parameters, playback start, the on-demand title and screen resume, and a
 * presenter that offers logout and video requests.
 */
package com.ralsadex.tcast.tvback.view;

import com.ralsadex.ff.component.frame.mvp.contract.BasePresenter;
import com.ralsadex.ff.component.frame.mvp.contract.BaseView;
import com.ralsadex.tcastsdk.mediacontroller.av.ServerParams;
import com.ralsadex.tcastsdk.mediacontroller.av.VideoParams;

public interface TVBackControlContract {
    interface View extends BaseView {
        void onResultCode(int resultCode);

        void onGetTvVideoParams(VideoParams params);

        void onGetTvControlParams(ServerParams params);

        void onVideoPlay();

        void onGetVodName(String vodName);

        void resumeScreen();
    }

    interface Presenter extends BasePresenter {
        void logout();

        void reqVideo(boolean needConfirm);
    }
}
