/*
 * Defines the two sides of the TV cleaning screen: the View takes UI updates (TV name, storage
 * texts and percent, dialogs, toast, push-to-pass loading) and the Presenter receives lifecycle
 * and button events.
 */
package com.ralsadex.tcast.tools.contract;

import android.content.Context;

public interface CleanTVContract {

    interface View {
        Context getContext();

        void updateTVName(String tvName);

        void updateTotalStorageSizeText(String text);

        void updateAvailableStorageSizeText(String text);

        void updateTotalStorageSizeTextV2(String text);

        void updateAvailableStorageSizeTextV2(String text);

        void updateStoragePercent(int percent);

        void showToConnectAlterDialog();

        void showRequestSuccessDialog();

        void showToast(String message);

        void showPushToPassLoading();

        void hidePushToPassLoading();

        /**
         * Lets the presenter check on back press whether a loading overlay is open and should be
         * dismissed instead of leaving the screen.
         */
        boolean isPushToPassLoadingShowed();
    }

    interface Presenter {
        void onInit();

        void onPushToPassButtonClick();

        void onDeepCleanButtonClick();

        void onNetworkTestButtonClick();

        boolean onBackPressed();

        void onRelease();
    }
}
