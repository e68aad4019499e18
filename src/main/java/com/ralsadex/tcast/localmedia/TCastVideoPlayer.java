/*
 * A FrameLayout that inflates a controller layout (video view, cover image, seek bar, time labels,
 * remote name and IP labels) and drives whichever Playback is current: a LocalVideoPlayback
 * wrapping the VideoView, or the RemoteVideoPlayback singleton. It receives Playback.Callback
 * events, updates the play/pause icon and passes state changes on to a VideoPlayCallback. While
 * the state is 3, a self-rescheduling runnable polls position, duration and buffer to refresh the
 * seek bar and labels. A player switch always goes through stopCallback first. That saves the old
 * position, which is restored once the new player moves from state 6 to state 3.
 */
package com.ralsadex.tcast.localmedia;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.model.TCastLocalMedia;
import com.ralsadex.tcast.util.ImageUtils;

import java.util.Formatter;
import java.util.Locale;

/**
 * 视频播放器
 */
public class TCastVideoPlayer extends FrameLayout implements Playback.Callback {
    private static final String TAG = "TCastVideoPlayer.class";
    //进度刷新的间隔
    private static final int POSITION_GAP = 1000;
    /**
     * True while the user holds the seek bar thumb. It keeps the progress runnable from
     * rescheduling, so polled positions do not fight the drag.
     */
    private boolean mDragging;

    private Context mContext;
    /**
     * The media item currently loaded. It is handed to each new Playback in changePlayer and
     * syncRemotePlayer, and its file path supplies the cover bitmap.
     */
    private TCastLocalMedia mTCastLocalMedia;
    //头部进度条
    private SeekBar mSeekBar;
    //视频播放暂停
    private ImageView mIVPause, mIVCover;
    //开始和总时长时间
    private TextView mTVCurrentTime, mTVDurationTime;
    //机器名称和IP
    private TextView tv_remote_name, tv_remote_ip;
    //视频封面
    private View view_video_cover;
    //播放器状态
    private int mPlayState = 0;
    //当前播放器
    private Playback mPlayback;
    //计时
    private StringBuilder mFormatBuilder;
    /**
     * Writes into mFormatBuilder. stringForTime empties the builder before each call, so results
     * do not pile up.
     */
    private Formatter mFormatter;
    //外部回调
    private VideoPlayCallback mVideoPlayCallback;
    private View mRoot;
    /**
     * The same VideoView instance is wrapped by every LocalVideoPlayback created in
     * setLocalVideoCallback.
     */
    private VideoView mVideoView;

    /**
     * 轮询计时器
     */
    private final Runnable mShowProgress = new Runnable() {
        @Override
        public void run() {
            LogUtils.d(TAG, "mShowProgress run");
            // Aligns the next tick with the next whole second of playback. At pos 2350 ms the
            // delay is 1000 - 2350 % 1000 = 650 ms. Once dragging starts or playback leaves state
            // 3, the chain stops and needs a later post to restart.
            int pos = setProgress();
            if (!mDragging && isPlaying()) {
                postDelayed(mShowProgress, POSITION_GAP - (pos % POSITION_GAP));
            }
        }
    };


    /**
     * Both constructors build the controller through init, so the view's children always come from
     * the inflated layout.
     */
    public TCastVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public TCastVideoPlayer(Context context, AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Clears any existing children so the frame holds only the inflated controller view.
        removeAllViews();
        View v = makeControllerView();
        addView(v, params);
    }

    /**
     * 加载布局文件
     *
     * @return 控制器布局
     */
    protected View makeControllerView() {
        // Inflated without a parent, so the root's XML layout params are not applied. init adds it
        // with MATCH_PARENT params instead.
        mRoot = LayoutInflater.from(mContext).inflate(R.layout.tcast_video_media_controller, null);
        initView(mRoot);
        return mRoot;
    }

    private void initView(View root) {
        mVideoView = root.findViewById(R.id.video_view);
        mIVCover = root.findViewById(R.id.iv_cover);
        view_video_cover = root.findViewById(R.id.view_video_cover);
        tv_remote_name = root.findViewById(R.id.tv_remote_name);
        tv_remote_ip = root.findViewById(R.id.tv_remote_ip);
        mSeekBar = root.findViewById(R.id.sb_avp);
        mTVDurationTime = root.findViewById(R.id.time);
        mTVCurrentTime = root.findViewById(R.id.time_current);
        mIVPause = root.findViewById(R.id.iv_play);
        mFormatBuilder = new StringBuilder();
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        mIVPause.setOnClickListener(mPauseListener);
        mSeekBar.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
    }
    
    /**
     * 播放视频
     * @param tCastLocalMedia 视频播放的数据
     */
    public void playMedia(TCastLocalMedia tCastLocalMedia) {
        // Stops polling, drops any saved position so no stale seek reaches the new item, and
        // resets isLoaded so the cover reloads. With no player yet, the media is only stored, and
        // a later changePlayer starts it.
        removeCallbacks(mShowProgress);
        mBeforePosition=0;
        isLoaded = false;
        mTCastLocalMedia = tCastLocalMedia;
        requestCoverImage();
        if (null != mPlayback) {
            mPlayback.playMedia(mTCastLocalMedia);
        }
    }

    /**
     * 同步远端播放
     */
    public void syncRemotePlayer() {
        // Attaches to the remote player without the restart that changePlayer does. stopCallback
        // nulls mPlayback, then setRemoteVideoCallback assigns the singleton, so the cast holds.
        // synPlayMedia is used instead of playMedia. Empty IP or name values leave the previous
        // label text.
        stopCallback();
        setRemoteVideoCallback();
        if (null != mPlayback && null != mTCastLocalMedia) {
            ((RemoteVideoPlayback) mPlayback).synPlayMedia(mTCastLocalMedia);
        }
        showViewByType(2);
        String ip = RemoteVideoPlayback.getInstance().getRemoteIp();
        String name = RemoteVideoPlayback.getInstance().getRemoteName();
        if (!TextUtils.isEmpty(ip)) {
            tv_remote_ip.setText(ip);
        }
        if (!TextUtils.isEmpty(name)) {
            tv_remote_name.setText(name);
        }
    }

    /**
     * 切换播放器(1 本地, 2 远端)
     */
    public void changePlayer(int playerType) {
        // Saves the old player's position through stopCallback, creates the requested player, and
        // plays the current media on it. The saved position is applied later in
        // onPlaybackStateChanged. A type other than 1 or 2 leaves mPlayback null, so nothing plays
        // while the covers are shown.
        stopCallback();
        if (1 == playerType) {
            LogUtils.i(TAG, "changePlayer:TYPE_LOCAL");
            setLocalVideoCallback();
        } else if (2 == playerType) {
            LogUtils.i(TAG, "changePlayer:TYPE_REMOTE");
            setRemoteVideoCallback();
            String ip = RemoteVideoPlayback.getInstance().getRemoteIp();
            String name = RemoteVideoPlayback.getInstance().getRemoteName();
            if (!TextUtils.isEmpty(ip)) {
                tv_remote_ip.setText(ip);
            }
            if (!TextUtils.isEmpty(name)) {
                tv_remote_name.setText(name);
            }
        }
        if (null != mPlayback && null != mTCastLocalMedia) {
            mPlayback.playMedia(mTCastLocalMedia);
        }
        showViewByType(playerType);
    }

    /**
     * 停止当前视频播放
     */
    public void stopCallback() {
        if (null != mPlayback) {
            // Milliseconds position of the outgoing player, consumed once by
            // onPlaybackStateChanged.
            mBeforePosition = mPlayback.getCurrentPosition();
            LogUtils.i(TAG, "changePlayer mBeforePosition:" + mBeforePosition);
            mPlayback.stop(true);
            // The callback is detached before the reference is dropped, so the outgoing player,
            // including the shared remote instance, no longer reports into this view.
            mPlayback.setCallback(null);
            mPlayback = null;
        }
    }

    /**
     * 设置为本地播放器
     */
    public void setLocalVideoCallback() {
        // stopCallback normally runs first and leaves mPlayback null, so each local switch creates
        // a fresh LocalVideoPlayback over the same VideoView.
        if (!(mPlayback instanceof LocalVideoPlayback)) {
            mPlayback = new LocalVideoPlayback(mVideoView);
            mPlayback.setCallback(this);
        }
    }

    /**
     * 设置为远端播放器
     */
    public void setRemoteVideoCallback() {
        if (!(mPlayback instanceof RemoteVideoPlayback)) {
            mPlayback = RemoteVideoPlayback.getInstance();
            mPlayback.setCallback(this);
        }
    }

    /**
     * 根据播放器类型进行一下view的切换
     *
     * @param playerType 播放器类型
     */
    public void showViewByType(int playerType) {
        // Type 1 shows the VideoView. Every other value hides it and shows the cover image and its
        // overlay.
        mIVCover.setVisibility(playerType == 1 ? GONE : VISIBLE);
        view_video_cover.setVisibility(playerType == 1 ? GONE : VISIBLE);
        mVideoView.setVisibility(playerType == 1 ? VISIBLE : GONE);
    }

    /**
     * 播放器释放
     */
    public void release() {
        LogUtils.d(TAG, "release");
        // Resetting the recorded state means the next reported state counts as a change. Only the
        // remote player has its callback detached here, since getInstance hands out a shared
        // object. mPlayback itself is kept.
        mPlayState = 0;
        if (null != mPlayback) {
            mPlayback.stop(false);
            if (mPlayback instanceof RemoteVideoPlayback) {
                mPlayback.setCallback(null);
            }
        }
    }

    /**
     * Receives the raw state integers from onPlaybackStateChanged, and only when they differ from
     * the last recorded state.
     */
    public interface VideoPlayCallback{
        void changeState(int state);
    }
    /**
     * 设置播放状态回调
     *
     * @param callback callback
     */
    public void setVideoPlayCallback(VideoPlayCallback callback){
        this.mVideoPlayCallback=callback;

    }


    /**
     * 暂停和播放
     */
    private final OnClickListener mPauseListener = view -> doPauseResume();

    /**
     * 暂停和播放状态更新
     */
    private void updatePausePlay() {
        if (mRoot == null || mIVPause == null) {
            return;
        }

        // State 3 starts the polling chain and shows the pause icon. Any other state cancels it
        // and shows the play icon.
        if (isPlaying()) {
            LogUtils.i(TAG, "updatePausePlay playing");
            post(mShowProgress);
            mIVPause.setImageResource(R.drawable.tcast_icon_pause);
        } else {
            LogUtils.i(TAG, "updatePausePlay pause");
            removeCallbacks(mShowProgress);
            mIVPause.setImageResource(R.drawable.tcast_icon_play);
        }
    }

    /**
     * True once a cover bitmap has been set for the current media. playMedia clears it.
     */
    private boolean isLoaded;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Retries the cover on every layout until it succeeds, because the image view has no width
        // before its first layout.
        if (!isLoaded) {
            requestCoverImage();
        }
    }

    /**
     * 加载视频封面
     */
    private void requestCoverImage() {
        // With zero width or no media, the method returns without setting isLoaded, which leaves
        // the retry in onLayout active.
        if (null != mIVCover && mIVCover.getWidth() > 0) {
            if (null != mTCastLocalMedia) {
                LogUtils.i(TAG, "mIVCover start load");
                Bitmap bitmap = ImageUtils.getVideoCoverImage(mTCastLocalMedia.getFilePath());
                isLoaded = true;
                mIVCover.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * 播放结束
     */
    @Override
    public void onCompletion() {
        LogUtils.i(TAG, "onCompletion");
        // Pins the bar to its maximum. If the state is no longer 3, updatePausePlay stops polling
        // and shows the play icon.
        mSeekBar.setProgress(mSeekBar.getMax());
        updatePausePlay();
    }

    /**
     * Position in ms to restore on the next player. 0 means nothing to restore.
     */
    int mBeforePosition = 0;

    /**
     * 播放器状态回调
     *
     * @param state 播放器状态枚举
     */
    @Override
    public void onPlaybackStateChanged(int state) {
        //由状态6进入播放状态(3)时，恢复切换播放器前的进度
        if(null!=mPlayback&&mPlayState== 6&&state== 3 && mBeforePosition > 0) {
            LogUtils.i(TAG, "seekTo:" + mBeforePosition);
            // Seeks only when the new player is more than a second away. With a saved 45000 and
            // the new player at 0, it seeks; at 44500, it does not. The value is cleared either
            // way, so the restore happens at most once.
            if(Math.abs(mPlayback.getCurrentPosition() - mBeforePosition)>1000){
                mPlayback.seekTo(mBeforePosition);
            }
            mBeforePosition = 0;
        }
        // Repeated states are ignored. A new state refreshes the icon, notifies the outside
        // callback, and is recorded only after that callback returns.
        if (mPlayState != state) {
            updatePausePlay();
            if (null != mVideoPlayCallback) {
                mVideoPlayCallback.changeState(state);
            }
            mPlayState = state;
        }
    }

    /**
     * 播放器其他信息改变回调
     *
     * @param metadata 其他数据
     */
    @Override
    public void onMediaMetadataChanged(TCastLocalMedia metadata) {
        // New metadata refreshes the icon and restarts polling even if the state did not change.
        updatePausePlay();
        post(mShowProgress);
    }

    /**
     * 播放器错误回调
     *
     * @param error 错误信息
     */
    @Override
    public void onError(String error) {

    }

    /**
     * 设置播放进度
     *
     * @return position the current offset
     */
    private int setProgress() {
        // With no player, 0 is returned. isPlaying is then false, so the runnable does not
        // reschedule.
        if (mPlayback == null) {
            return 0;
        }

        int position = mPlayback.getCurrentPosition();
        int duration = mPlayback.getDuration();
        if (mSeekBar != null) {
            // The bar works in per-mille: position 30000 of duration 120000 gives 250. A duration
            // of 0 or less leaves the primary progress untouched, while the labels still update.
            if (duration > 0) {
                // use long to avoid overflow
                long pos = 1000L * position / duration;
                mSeekBar.setProgress((int) pos);
            }
            int percent = mPlayback.getBufferPosition();
            // The buffer value is scaled by 10 onto the same per-mille range, so 50 becomes 500.
            mSeekBar.setSecondaryProgress(percent * 10);
        }

        if (mTVDurationTime != null) {
            mTVDurationTime.setText(stringForTime(duration));
        }
        if (mTVCurrentTime != null)
            mTVCurrentTime.setText(stringForTime(position));
        return position;
    }


    /**
     * 暂停或继续播放
     */
    public void doPauseResume() {
        // Does nothing without a player. The post below runs even after a pause, so one refresh
        // happens, and the runnable then stops because the state is no longer 3.
        if (null != mPlayback) {
            if (isPlaying()) {
                mPlayback.pause();
            } else {
                mPlayback.play();
            }
            updatePausePlay();
            post(mShowProgress);
        }
    }

    /**
     * 时间格式化
     *
     * @param timeMs 毫秒
     * @return 格式化后的字符
     */
    private String stringForTime(int timeMs) {
        // Whole seconds only. 3725000 ms gives 3725 s, shown as "1:02:05". 65000 ms shows as
        // "01:05", because hours appear only when nonzero.
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        // The Formatter appends to the shared builder, so it must be emptied before each format.
        mFormatBuilder.setLength(0);
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * 进度条滑动
     */
    private final SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener =
            new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onStartTrackingTouch(SeekBar bar) {
                    // Cancels the pending tick so the thumb is not moved under the user's finger.
                    mDragging = true;
                    removeCallbacks(mShowProgress);
                }

                @Override
                public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                    if (!fromUser) {
                        // We're not interested in programmatically generated changes to
                        // the progress bar's position.
                        return;
                    }
                    if (mPlayback == null) {
                        return;
                    }
                    // Maps per-mille progress back to milliseconds and seeks live during the drag.
                    // Duration 120000 at progress 250 gives 30000. A result of 0 (progress 0 or an
                    // unknown duration) is not sought, but the label still shows it.
                    long duration = mPlayback.getDuration();
                    long newPosition = (duration * progress) / 1000L;
                    if (newPosition > 0) {
                        mPlayback.seekTo((int) newPosition);
                    }
                    if (mTVCurrentTime != null)
                        mTVCurrentTime.setText(stringForTime((int) newPosition));
                }

                @Override
                public void onStopTrackingTouch(SeekBar bar) {
                    // After release, the bar and labels are resynced from the player, and polling
                    // resumes if the state is 3.
                    mDragging = false;
                    setProgress();
                    updatePausePlay();
                    post(mShowProgress);
                }
            };

    /**
     * 是否播放中
     *
     * @return true and false
     */
    private boolean isPlaying() {
        // State 3 is the value treated as playing everywhere in this view, including the position
        // restore.
        return mPlayback != null && mPlayback.getState() == 3;
    }


    /**
     * True only when the remote player is current and reports control support.
     */
    public boolean isSupportRemoteControl() {
        if (mPlayback instanceof RemoteVideoPlayback) {
            return ((RemoteVideoPlayback)mPlayback).isSupportControl();
        }
        return false;
    }
}
