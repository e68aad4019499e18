/*
 * Defines the two-way contract between a shake-to-mirror screen and its presenter. The view
 * forwards lifecycle and mirror-dialog events to the Presenter, and the Presenter calls back into
 * the View for a context and to show mirroring outcome tips.
 */
package com.ralsadex.tcast.middleware.tcast.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public interface ShakeableContract {

    /**
     * As ShakeableActivity drives it, onInit comes first and onRelease comes last; every other
     * method is a forwarded lifecycle or dialog event.
     */
    interface Presenter {
        void onInit(View view);

        void onRelease();

        void onMirrorTipPositiveButtonClick();

        void onMirrorTipNegativeButtonClick();

        void onMirrorTipCancel();

        void onActivityResult(int requestCode, int resultCode, Intent intent);

        void onViewResume();

        void onViewPause();

    }

    interface View {

        Context getContext();

        Activity getActivity();

        boolean onShakeEvent();

        /**
         * 当远端不支持投屏时
         */
        void showRemoteUnSupportedTip();

        /**
         * 投屏超时
         */
        void showMirrorTimeoutTip();

        /**
         * 投屏失败
         */
        void showMirrorFailTip();

        /**
         * 投屏停止
         */
        void showMirrorStoppedTip();

        /**
         * 投屏成功
         */
        void showMirrorSuccessTip();

    }
}
