/*
 * Pairs a CommonBean list view that also exposes local playback state, seeking, orientation and
 * pausing with a presenter driven by init, resume, pause, refresh and release.
 */
package com.ralsadex.tcast.main.shortvideo.contract;

import android.content.Context;

import com.ralsadex.tcast.main.video.CommonBean;
import com.ralsadex.tcast.main.video.CommonConstract;

public interface ShakeableVideoListContract {

    interface View extends CommonConstract.BaseView<CommonBean> {
        @Override
        Context getContext();

        boolean isLocalPlaying();

        long getCurrentPlayPosition();

        String getTitle();

        void seekTo(long position);

        boolean isLandScape();

        void pauseLocalPlayer();
    }

    interface Presenter {
        void onInit(View view);

        void onViewResume();

        void onViewPause();

        void onRefresh();

        void onRelease();
    }
}
