package com.ralsadex.tcast.home.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Contract for the home screen. The presenter drives the View and receives lifecycle and UI events
 * through Presenter.
 */
public interface HomeContract {

    interface View {

        Context getContext();

        Activity getActivity();

        Intent getIntent();

        /**
         * Both arguments are tab indices, so the view can leave the old tab and show the new one.
         */
        void switchTabContent(int oldTabIndex, int newTabIndex);

        void showPicturePop(String url);

        void dismissPicturePop();

        void showNoNotificationPermissionAlter(String nickName, String showTime);

        void navigateToSettingNotificationPermission();

        void showDialog();

        void showTextPop(String title, String content);

        void navigationToCheckUpdate();

        void setSelectedTab(int selectedTabIndex);

        void postMirrorNotification();

        void tryDismissMirrorNotification();

        void showMessageNumber(int number);
    }

    interface Presenter {

        void onInit();

        void onResume();

        void onPause();

        void onRelease();

        void onTabClicked(int clickTabIndex);

        void onTabLongClicked(int longClickTabIndex);

        void onTabSelected(int selectedTabIndex);

        void onPicturePopPictureCLick();

        void onPicturePopCancelCLick();

        void onNoNotificationPermissionAlterPositiveButtonCLick();

        void onNoNotificationPermissionAlterNegativeButtonCLick();

        /**
         * These two mirror the Activity's state save and restore, so the presenter can keep its
         * state across recreation.
         */
        void onSaveInstanceState(Bundle outState);

        void onRestoreInstanceState(Bundle bundle);

        void onTextPopPositiveButtonCLick();

        void onTextPopNegativeButtonCLick();

        void onMirrorNotificationIntent();

        /**
         * Called with any intent the screen receives, including later ones.
         */
        void handleIntent(Intent intent);
    }
}
