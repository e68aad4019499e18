/*
 * Mediates between a short-video view and a VideoShareController. onInit connects to the device
 * IP, and the controller callbacks forward download progress, errors and the finished path to the
 * view. The view's actions (save, re-fetch, share) then work on the stored path. onRelease clears
 * mView, so the controller callbacks check it before use. Seek-bar updates run as a 50 ms handler
 * loop on the main looper that asks the view to refresh itself.
 */
package com.ralsadex.tcast.tvback.videoshare.presenter;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ralsadex.tcast.middleware.tcast.utils.SearchDeviceService;
import com.ralsadex.tcast.snapshot.ShareAppInfo;
import com.ralsadex.tcast.tvback.videoshare.contract.ShortVideoContract;
import com.ralsadex.tcast.util.FileUtils;
import com.ralsadex.tcast.util.MyLogger;
import com.ralsadex.tvbacksdk.callback.ControlCallback;
import com.ralsadex.tvbacksdk.control.VideoShareController;
import com.ixralor.main.R;

import java.io.File;
import java.util.List;

public class ShortVideoPresenter implements ShortVideoContract.IShortVideoPresenter, ControlCallback {
    private static final int REFRESH_SEEK_BAR = 0;
    private EventHandler mHandler;
    private VideoShareController mController;
    private Context mContext;
    private ShortVideoContract.IShortVideoView mView;
    private List<ShareAppInfo> mShareAppsList;
    private String mVideoPath;

    /**
     * The view must already supply a Context here, and it receives onPrepare() before onInit() is
     * called.
     */
    public ShortVideoPresenter(ShortVideoContract.IShortVideoView pShortVideoView) {
        this.mView = pShortVideoView;
        this.mContext = mView.getContext();
        mHandler = new EventHandler(Looper.getMainLooper());
        mView.onPrepare();
    }

    @Override
    public void onInit() {
        String ip = SearchDeviceService.GetDeviceIP();
        // Without a device IP only a disconnect toast is shown and mController stays null, so
        // reSnapShot() later does nothing.
        if (TextUtils.isEmpty(ip)) {
            mView.showToast(mContext.getResources().getString(R.string.disconnect));
        } else {
            try {
                mController = new VideoShareController(this, ip);
                mController.start();
            } catch (IllegalArgumentException e) {
                MyLogger.yLog().i(e.getMessage());
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRelease() {
        if (mController != null) {
            mController.release();
        }
        // Removing pending messages ends the seek-bar loop; nulling mView makes the guarded
        // callbacks no-ops afterwards.
        mHandler.removeCallbacksAndMessages(null);
        mView = null;
    }

    @Override
    public void onError(int i, String s) {
        MyLogger.yLog().i("i-->" + i + " , s-->" + s);
        // Error code 4 is logged but not forwarded to the view.
        if (mView != null && i != 4) {
            mView.onError();
        }
    }

    @Override
    public void onDisconnected(String s) {
        MyLogger.yLog().i("onDisconnected: " + s);
    }

    @Override
    public void startConnect() {
        MyLogger.yLog().i("startConnect");
    }

    @Override
    public void connectSuccess() {
        MyLogger.yLog().i("connectSuccess");
    }

    @Override
    public void receiveUrl(String s) {
        MyLogger.yLog().i("receiveUrl");
    }

    @Override
    public void downloading(long haveDownloaded, long totalSize) {
        if (mView != null) {
            mView.showProgressUpdate(haveDownloaded, totalSize);
        }
    }

    @Override
    public void downloaded(String absolutelyFilePath) {
        MyLogger.yLog().i("downloaded");
        if (!TextUtils.isEmpty(absolutelyFilePath) && mView != null) {
            // The path is kept only when the view is still attached; save() and share() depend on
            // it.
            mVideoPath = absolutelyFilePath;
            mView.startPlay(absolutelyFilePath);
        }
    }

    @Override
    public void onScaleChange(boolean b, int i) {

    }

    @Override
    public void save() {
        // Requires both a known path and an existing file before reporting success.
        if (!TextUtils.isEmpty(mVideoPath) && FileUtils.isExist(mVideoPath)) {
            mView.showToast(mContext.getString(R.string.shortvideo_saved_successful) + ":" + mVideoPath);
        } else {
            mView.showToast("Save error");
        }
    }

    @Override
    public void reSnapShot() {
        // The device's small-video support is checked first; with support but no controller
        // nothing happens.
        if (!SearchDeviceService.isSupportSmallVideo()) {
            mView.showToast(mContext.getString(R.string.unsupportfunction));
        } else if (mController != null) {
            mController.getRecentVideo();
        }
    }

    @Override
    public void share() {
        // The share-app list is queried on first use and reused afterwards.
        if (mShareAppsList == null) {
            mShareAppsList = ShareAppInfo.getShareAppsInfo(mContext, "video/*");
        }
        // Before any download completes, share() shows nothing.
        if (!TextUtils.isEmpty(mVideoPath)) {
            Uri videoUri = Uri.fromFile(new File(mVideoPath));
            mView.showShareView(mShareAppsList, videoUri);
        }
    }

    @Override
    public void updateSeekBar() {
        // Each call starts a loop that calls the view's updateSeekBar() every 50 ms until
        // onRelease() removes pending messages.
        mHandler.sendEmptyMessage(REFRESH_SEEK_BAR);
    }

    private class EventHandler extends Handler {
        EventHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_SEEK_BAR:
                    mView.updateSeekBar();
                    sendEmptyMessageDelayed(REFRESH_SEEK_BAR, 50);
                    break;
            }
        }
    }
}
