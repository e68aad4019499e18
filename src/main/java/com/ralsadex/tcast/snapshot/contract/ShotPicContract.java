/*
 * Pairs the view and presenter interfaces of the screenshot screen. The presenter drives capture,
 * sharing and saving, and reports results through the view's show methods for progress, errors,
 * the captured bitmap and share choices. onInit and onRelease mark the start and end of the
 * presenter's use.
 */
package com.ralsadex.tcast.snapshot.contract;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.ralsadex.tcast.me.BaseView;
import com.ralsadex.tcast.snapshot.ShareAppInfo;

import java.io.File;
import java.util.List;

public class ShotPicContract {
    public interface IShotPicView extends BaseView{
        Context getContext();
        void showToast(String msg);

        void showProgressBar();

        void showDataErrorView();

        void showTimeOutView();

        void showTVStorageFullView();

        void showTVUnsupportView();

        void showScreenShots(Bitmap bitmap);

        void showNetworkUnavailable();

        void showAutoShare();

        void showShareView(List<ShareAppInfo> shareAppList, Uri shareUri);

        void showSocialShareView(File file);

        void showPrepareView();

        /**
         * Progress is given as a count out of total; the activity turns it into a percentage.
         */
        void showProgressUpdate(int progress, int total);

        void screenShotsLoadingStart();
    }

    public interface IShotPicPresenter{
        void startSnap();

        void share();

        void reSnapShot();

        void save();

        void onInit();

        void onRelease();
    }
}
