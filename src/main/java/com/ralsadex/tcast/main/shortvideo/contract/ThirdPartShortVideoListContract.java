/*
 * Extends the shakeable list view with a TV-connection dialog, indexed video lookup and toasts,
 * and gives its presenter only init and release.
 */
package com.ralsadex.tcast.main.shortvideo.contract;

import com.ralsadex.tcast.main.video.CommonBean;

public interface ThirdPartShortVideoListContract {
    interface Presenter {
        void onInit(View view);

        void onRelease();
    }

    interface View extends ShakeableVideoListContract.View {
        void showConnectTvDialog(boolean fromSdk);
        CommonBean getVideoData(int index);
        int getVideoDataListIndex(int index);
        void showToast(String message);
    }
}
