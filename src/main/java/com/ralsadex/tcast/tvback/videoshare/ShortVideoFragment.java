/*
 * Shows a short video fetched from a connected TV device. On attach it reads the device IP and
 * starts a VideoShareController, whose callbacks report download progress and then the finished
 * file path. When the file arrives, the VideoView loads it and loops it once prepared, and a row
 * of share targets and a save button appear. A main-looper handler polls the player every 50 ms to
 * move the seek bar, and releasing the bar seeks to its position. The host activity may implement
 * ShortVideoCallback to hear of a successful connection, and the controller is released on detach.
 */
package com.ralsadex.tcast.tvback.videoshare;

import android.app.Activity;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;
import android.widget.VideoView;

import com.ralsadex.tcast.TCastConfiguration;
import com.ralsadex.tcast.middleware.tcast.utils.SearchDeviceService;
import com.ralsadex.tcast.snapshot.ShareAppInfo;
import com.ralsadex.tcast.snapshot.ShareAppItem;
import com.ralsadex.tcast.util.FileUtils;
import com.ralsadex.tcast.util.ToastUtil;
import com.ralsadex.tvbacksdk.callback.ControlCallback;
import com.ralsadex.tvbacksdk.control.VideoShareController;
import com.ixralor.main.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;

public class ShortVideoFragment extends Fragment implements ControlCallback {
    private static final String TAG = "ShortVideoFragment";

    private static final int REFRESH_SEEK_BAR = 0;
    private Context mContext;
    private ShortVideoCallback mShortVideoCallback;

    private VideoView mVideoView;
    private ProgressBar mProgressBar;
    /**
     * Absolute path of the last downloaded video, null until downloaded() sets it; the save
     * button, the completion restart and the share views all read it.
     */
    String filepath;
    private SeekBar mSeekBar;
    private VideoShareController mController;
    /**
     * File URI of the latest download; share click listeners read this field when clicked, so
     * items built for an earlier file still send the newest one.
     */
    private Uri videoUri;
    private List<ShareAppInfo> mAppInfos;
    private ViewGroup mShareContainer;
    private ViewGroup mShareLayout;
    private EventHandler mHandler;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.i(TAG, "onAttach: ");
        mContext = activity;
        // If the activity does not implement ShortVideoCallback the cast fails, the field stays
        // null and connectSuccess() is simply not forwarded.
        try {
            mShortVideoCallback = (ShortVideoCallback) activity;
        } catch (ClassCastException e) {
            Log.e(TAG, "activity is not impl ShortVideoCallback");
        }
        String ip = SearchDeviceService.GetDeviceIP();
        // With no known device IP no controller is made, so later getRecentVideo() calls only show
        // the not-connected toast.
        if (TextUtils.isEmpty(ip)) {
            showNotConnectedMessage();
        } else {
            try {
                mController = new VideoShareController(this, ip);
                mController.start();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView: ");
        View view = inflater.inflate(R.layout.shot_video_fragment, container, false);
        findViews(view);
        // The spinner stays visible until downloaded() delivers a non-empty path.
        mProgressBar.setVisibility(View.VISIBLE);
        // The handler is created after findViews(); the prepared listener only uses it once a
        // video is prepared, which happens after this method returns.
        mHandler = new EventHandler(Looper.getMainLooper());
        return view;
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart(TAG);
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd(TAG);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (mHandler != null) {
            // Stops the 50 ms seek-bar loop, which otherwise reschedules itself forever.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    public void getRecentVideo() {
        if (mController == null) {
            showNotConnectedMessage();
            return;
        }
        // Shows the spinner and hides save/share while the controller fetches; downloaded()
        // reverses both.
        mProgressBar.setVisibility(View.VISIBLE);
        mShareLayout.setVisibility(View.GONE);
        mController.getRecentVideo();
    }

    private void findViews(View view) {
        mVideoView = (VideoView) view.findViewById(R.id.short_screen_surfaceview);
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Starts the seek-bar polling loop, then playback, and loops the clip so it
                // repeats without further calls.
                mHandler.sendEmptyMessage(REFRESH_SEEK_BAR);
                mp.start();
                mp.setLooping(true);
            }
        });

        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                // Reloads and restarts the same file when playback completes, as long as a path is
                // known.
                if (!TextUtils.isEmpty(filepath)) {
                    mVideoView.setVideoPath(filepath);
                    mVideoView.start();
                }
            }
        });
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        mSeekBar = (SeekBar) view.findViewById(R.id.skbProgress);
        mShareLayout = (ViewGroup) view.findViewById(R.id.operate_layout);
        mShareContainer = (ViewGroup) view.findViewById(R.id.share_layout);
        view.findViewById(R.id.save_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving only checks that the downloaded file exists and reports its path; nothing
                // is copied here.
                if (FileUtils.isExist(filepath)) {
                    ToastUtil.showMessage(getActivity(), getString(R.string.shortvideo_saved_successful) + ":" + filepath);
                } else {
                    ToastUtil.showMessage(getActivity(), "Save error");
                }
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only while playing; the bar's scale is milliseconds because the handler
                // sets max to the duration and progress to the position.
                if (mVideoView != null && mVideoView.isPlaying()) {
                    mVideoView.seekTo(seekBar.getProgress());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }
        });

        int vw = TCastConfiguration.getInstance().getScreenWidth();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mVideoView.getLayoutParams();
        params.width = vw;
        // Fixes a 16:9 box at full screen width; for a width of 1080, 1080 * 9 / 16 = 607 by
        // integer division.
        params.height = vw * 9 / 16;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Pauses when the fragment is hidden; showing it again does not resume playback.
        if (hidden && mVideoView != null && mVideoView.isPlaying() && mVideoView.canPause()) {
            mVideoView.pause();
        }
    }

    @Override
    public void onDetach() {
        Log.i(TAG, "onDetach: ");
        super.onDetach();
        // Null when the controller was never created in onAttach.
        if (mController != null) {
            mController.release();
        }
    }

    @Override
    public void onError(int i, String s) {

    }

    @Override
    public void onDisconnected(String s) {
        Log.d(TAG, "onDisconnected: " + s);
    }

    @Override
    public void startConnect() {

    }

    @Override
    public void connectSuccess() {
        if (mShortVideoCallback != null) {
            mShortVideoCallback.connectSuccess();
        }
    }

    @Override
    public void receiveUrl(String s) {

    }

    @Override
    public void downloading(long haveDownloaded, long totalSize) {
        Log.d(TAG, "onDownloadingVideo: " + haveDownloaded + ",total:" + totalSize);
    }

    @Override
    public void downloaded(String absolutelyFilePath) {
        Log.d(TAG, "onVideoDownloaded: " + absolutelyFilePath);
        filepath = absolutelyFilePath;
        // An empty path is ignored, leaving the spinner up and the share layout hidden.
        if (!TextUtils.isEmpty(filepath)) {
            mVideoView.setVideoPath(filepath);
            mProgressBar.setVisibility(View.INVISIBLE);
            addShareView(absolutelyFilePath);
            mShareLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onScaleChange(boolean b, int i) {

    }

    private void addShareView(String absolutelyFilePath) {
        videoUri = Uri.fromFile(new File(absolutelyFilePath));
        if (mAppInfos == null) {
            mAppInfos = ShareAppInfo.getShareAppsInfo(mContext,
                    "video/*");
        }
        // Share items are added only while the container is empty, so later downloads do not
        // duplicate them.
        if (mShareContainer.getChildCount() <= 0) {
            for (final ShareAppInfo appInfo : mAppInfos) {
                final ShareAppItem item = new ShareAppItem(mContext, appInfo);
                item.setShareItemOnclickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent("android.intent.action.SEND");
                        ShareAppInfo info = item.getAppInfo();
                        // Targets the chosen app directly by package and launcher class instead of
                        // showing a chooser.
                        intent.setComponent(new ComponentName(info.getPackageName(),
                                info.getLauncherClassName()));
                        intent.setType("video/*");
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Share");
                        intent.putExtra(Intent.EXTRA_STREAM, videoUri);
                        startActivity(intent);
                    }
                });
                mShareContainer.addView(item);
            }
        }
    }

    public void showNotConnectedMessage() {
        Toast.makeText(mContext, R.string.disconnect, Toast.LENGTH_SHORT).show();
    }

    private class EventHandler extends Handler {
        EventHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_SEEK_BAR:
                    // While playing, sets the bar's max to the duration and its progress to the
                    // current position, both in ms; a 10000 ms clip at 2500 ms shows a
                    // quarter-filled bar.
                    if (mVideoView != null && mVideoView.isPlaying()) {
                        int currentPosition = mVideoView.getCurrentPosition();
                        int duration = mVideoView.getDuration();
                        if (mSeekBar != null) {
                            mSeekBar.setMax(duration);
                            mSeekBar.setProgress(currentPosition);
                        }
                    }
                    // Reschedules regardless of playback state, so polling continues until
                    // onDestroyView removes the messages.
                    sendEmptyMessageDelayed(REFRESH_SEEK_BAR, 50);
                    break;
            }
        }
    }

    /**
     * Implemented by the host activity to be told when the controller connects.
     */
    public interface ShortVideoCallback {
        void connectSuccess();
    }
}
