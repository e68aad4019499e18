/*
 * Pairs the presenter and view interfaces of the short-video screen: the presenter handles
 * connection, saving, sharing and seek-bar timing, and calls back into the view to render results.
 */
package com.ralsadex.tcast.tvback.videoshare.contract;

import android.content.Context;
import android.net.Uri;

import com.ralsadex.tcast.snapshot.ShareAppInfo;

import java.util.List;

public class ShortVideoContract {
    public interface IShortVideoPresenter {
        void onInit();

        void onRelease();

        void save();

        void reSnapShot();

        void share();

        void updateSeekBar();
    }

    /**
     * The presenter gets its Context from getContext() and calls onPrepare() when it is
     * constructed.
     */
    public interface IShortVideoView {

        void showShareView(List<ShareAppInfo> shareAppsList, Uri videoUri);

        void onError();

        void updateSeekBar();

        void startPlay(String path);

        void showProgressUpdate(long haveDownloaded, long totalSize);

        void showToast(String msg);

        Context getContext();

        void onPrepare();
    }
}
