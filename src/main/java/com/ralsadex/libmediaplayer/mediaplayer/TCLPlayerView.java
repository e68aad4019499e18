/*
 * Plays one video through the platform MediaPlayer inside a FrameLayout, drawing frames on a
 * TextureView and passing state to an attached controller view and an optional listener. Callers
 * set the source with setDataSource, and optionally a controller and caching, then call start.
 * Playback opens only once both a path and a SurfaceTexture exist, so openVideo runs from start
 * and again from onSurfaceTextureAvailable. With caching on, the video is looked up or downloaded
 * through DownloadApi on an io thread and played from the local file, falling back to the url.
 * MediaPlayer callbacks move mCurrentState through the STATE_ constants, and each change is pushed
 * to the controller.
 */
package com.ralsadex.libmediaplayer.mediaplayer;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Environment;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.ralsadex.libmediaplayer.utils.VideoUtils;
import com.ralsadex.networkapi.download.DownloadApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * The TCL Player View.
 * <p>
 * The current implementation depends on the {@link MediaPlayer} in the system , support the base playback controls  , like
 * {@link TCLPlayerView#setController} / {@link TCLPlayerView#setDataSource}  / {@link TCLPlayerView#start}
 * <p>
 * {@link IVideoPlayer} can be adopted to control the playback process.
 *
 * @see IVideoPlayer
 */
public class TCLPlayerView extends FrameLayout
        implements IVideoPlayer, TextureView.SurfaceTextureListener {
    private static final String TAG = "TCLPlayerView";

    /**
     * Values of mCurrentMode, passed to the controller's onPlayModeChanged on each switch into or
     * out of full screen.
     */
    public static final int MODE_NORMAL = 10;
    public static final int MODE_FULL_SCREEN = 11;

    /**
     * Values of mCurrentState, -1 through 6, passed unchanged to the controller's setVideoStatus;
     * STATE_CACHING holds only while a download is in flight.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_COMPLETED = 5;
    public static final int STATE_CACHING = 6;

    protected Context mContext;

    /**
     * Created lazily by start and reused across later starts; this view is its
     * SurfaceTextureListener.
     */
    private TCLVideoTextureView mTextureView;
    /**
     * Black holder for the texture view and the controller; it is the one view moved to the
     * window's decor view in full screen, so both travel with it.
     */
    private FrameLayout mContainer;

    private String mVideoPath;
    private Map<String, String> mVideoHeaders;
    /**
     * Wraps mSurfaceTexture once and is reused by every later preparePlay, since the
     * SurfaceTexture itself is kept.
     */
    private Surface mSurface;

    private MediaPlayer mMediaPlayer;
    private BaseControlView mController;
    private TCLPlayerListener mListener;

    //current played State
    private int mCurrentState = STATE_IDLE;
    //current player mode
    private int mCurrentMode = MODE_NORMAL;

    private AudioManager mAudioManager;
    private SurfaceTexture mSurfaceTexture;

    private ViewGroup.LayoutParams mContainerLayoutParams;//container's LayoutParams before entering full screen
    private int indexOfContainer;                          //the index of the container among this view's children

    private int mStateWhenMediaGoPause;                    // record ui state when media go pause
    /**
     * In milliseconds; applied in onPrepared only when above zero, and it stays set after use, so
     * each later prepare seeks to it too.
     */
    private int mSkipDuration;                             //Skip to specified duration
    private int mBufferPercent;                            //current Video load's percentage

    private Disposable mDownloadDisposable;             //RxJava Download Disposable for cancel download
    /**
     * When true, openVideo goes through downloadVideo instead of playing the path directly; it
     * must be set before start.
     */
    private boolean needCache = false;

    public TCLPlayerView(Context context) {
        this(context, null);
    }

    public TCLPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so the container is added and audio focus requested at
     * construction, before any source is set.
     */
    public TCLPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
        initAudioManager();
    }

    /**
     * Create the container and add it to this view
     */
    private void init() {
        mContainer = new FrameLayout(mContext);
        mContainer.setBackgroundColor(Color.BLACK);
        LayoutParams containerParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        this.addView(mContainer, containerParams);
    }

    /**
     * init Audio Device
     */
    private void initAudioManager() {
        // mAudioManager is never cleared, so after construction this block is skipped and start's
        // call does nothing.
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            // Focus is requested without a listener, so focus loss is not reported to this view.
            mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    private void initTextureView() {
        // Only the first start creates the view; later starts reuse it along with its
        // SurfaceTexture.
        if (mTextureView == null) {
            mTextureView = new TCLVideoTextureView(mContext);
            mTextureView.setSurfaceTextureListener(this);
        }
    }

    private void addTextureView() {
        // Removing first lets start be called repeatedly without adding a view that already has a
        // parent, which ViewGroup rejects; index 0 keeps it beneath the controller.
        mContainer.removeView(mTextureView);
        LayoutParams layoutParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        mContainer.addView(mTextureView, 0, layoutParams);
    }


    /**
     * Set the Player Event Listener
     *
     * @param listener The TCLPlayerListener
     */
    public void setPlayerListener(TCLPlayerListener listener) {
        this.mListener = listener;
    }

    public void configNeedCache(boolean needCache) {
        this.needCache = needCache;
    }

    /**
     * Open Video
     */
    private void openVideo() {
        // Both start and onSurfaceTextureAvailable call this; whichever runs without the other's
        // data returns here, and the second call goes on to open.
        if (mVideoPath == null || mSurfaceTexture == null) {
            //如果视频地址为空或者TextureView实例为空播放失败
            Log.e(TAG, "openVideo: uri or textureView can not be null");
            return;
        }

        if (needCache) {
            // if needCache is true , Video will be downloaded first , otherwise play now
            downloadVideo(mVideoPath);
        } else {
            preparePlay(mVideoPath);
        }
    }

    /**
     * Prepare playing video by uri
     *
     * @param url video's local path or network url
     */
    private void preparePlay(String url) {
        // Checked again because the download callbacks reach here directly, skipping openVideo.
        if (url == null || mSurfaceTexture == null) {
            //如果视频地址为空或者TextureView实例为空播放失败
            Log.e(TAG, "openVideo: uri or textureView can not be null");
            return;
        }

        // Any earlier player is released first so only one MediaPlayer exists; releasePlayer also
        // abandons focus, which is why focus is requested again right after.
        releasePlayer();
        if (mAudioManager != null) {
            mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
        }
        try {
            //实例化MediaPlayer
            mMediaPlayer = new MediaPlayer();
            //设置mediaplayer监听
            mMediaPlayer.setOnPreparedListener(mPreparedListener);
            mMediaPlayer.setOnInfoListener(mInfoListener);
            mMediaPlayer.setOnErrorListener(mErrorListener);
            mMediaPlayer.setOnCompletionListener(mCompletionListener);
            mMediaPlayer.setOnVideoSizeChangedListener(mVideoSizeChangedListener);
            mMediaPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
            // Reset so getBufferPercentage does not report the previous video's value before the
            // first buffering update arrives.
            mBufferPercent = 0;

            // 通过反射设置播放地址和请求头
            final Method setDataSource = MediaPlayer.class.getDeclaredMethod(
                    "setDataSource", String.class, Map.class);
            setDataSource.invoke(mMediaPlayer, url, mVideoHeaders);

            // 将mSurfaceTexture转为Surface, 设置给mediaplayer
            if (mSurface == null)
                mSurface = new Surface(mSurfaceTexture);
            mMediaPlayer.setSurface(mSurface);
            //设置屏幕常亮
            mMediaPlayer.setScreenOnWhilePlaying(true);
            // Also sets the window flag, which only onDetachedFromWindow clears.
            keepWindowScreenOn();
            //进入准备状态
            mMediaPlayer.prepareAsync();

            // Set only after prepareAsync returns; onPrepared later moves it to PREPARED and then
            // PLAYING.
            mCurrentState = STATE_PREPARING;
            changeControllerState(mCurrentState);
        } catch (NoSuchMethodException | IllegalAccessException |
                InvocationTargetException | NullPointerException e) {
            Log.e(TAG, "openVideo: has catch an exception");
            e.printStackTrace();
            // The error listener is called directly to reach STATE_ERROR and inform the listener;
            // the failed player is then released, and mMediaPlayer cleared only if the callback
            // did not replace it, for example by calling restart from onPlayerError, which opens a
            // new player.
            MediaPlayer failed = mMediaPlayer;
            mErrorListener.onError(failed, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            if (failed != null) {
                failed.release();
                if (mMediaPlayer == failed) mMediaPlayer = null;
            }
        }
    }

    /**
     * Set the Controller View To player
     *
     * @param controller The Controller
     */
    public void setController(final BaseControlView controller) {
        // Removing the old controller first lets this be called again to swap controllers;
        // controller must not be null, since setVideoPlayer is called on it.
        mContainer.removeView(mController);
        mController = controller;
        mController.setVideoPlayer(this);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Added after index 0, where addTextureView always puts the texture view, so the
        // controller draws above the video.
        mContainer.addView(mController, layoutParams);
    }

    @Override
    public void setDataSource(String uri) {
        // Only stores the path; nothing opens until start or restart.
        mVideoPath = uri;
    }

    /**
     * Prepare to play an video
     */
    @Override
    public void start() {
        // Order matters: the texture view must be in the container before openVideo, because its
        // surface callback supplies the SurfaceTexture that openVideo needs.
        initAudioManager();
        initTextureView();
        addTextureView();
        openVideo();
    }

    @Override
    public void start(int msec) {
        // For example start(5000) seeks to 5 seconds once onPrepared runs.
        mSkipDuration = msec;
        start();
    }

    /**
     * Resume from pause, or reopen the video after completion or error
     */
    @Override
    public void restart() {
        // Uses the state saved by pause: one pause from PLAYING saves PLAYING, so restart resumes;
        // a second pause while already PAUSED saves PAUSED, so restart keeps it paused.
        if (mCurrentState == STATE_PAUSED) {
            //complex logic for play status before mediaplayer's pause
            if (mStateWhenMediaGoPause == STATE_PAUSED) {
                mMediaPlayer.pause();
                mCurrentState = STATE_PAUSED;
            } else {
                mMediaPlayer.start();
                mCurrentState = STATE_PLAYING;
            }

            // Cleared so a later restart does not reuse this pause's record.
            mStateWhenMediaGoPause = STATE_IDLE;
            changeControllerState(mCurrentState);
            Log.i(TAG, "restart: by paused");
        } else if (mCurrentState == STATE_COMPLETED || mCurrentState == STATE_ERROR) {
            Log.i(TAG, "restart: by completion or error");
            // Reopens along the full path, including the cache check, using the kept
            // SurfaceTexture.
            openVideo();
        } else {
            Log.d(TAG, "VideoPlayer在mCurrentState == " + mCurrentState + "时不能调用restart()方法.");
        }
    }

    @Override
    public void pause() {
        // Saved before any change so restart can tell whether the player was already paused.
        mStateWhenMediaGoPause = mCurrentState;
        if (mCurrentState == STATE_PLAYING) {
            if (mMediaPlayer == null) return;
            mMediaPlayer.pause();
            mCurrentState = STATE_PAUSED;
            changeControllerState(STATE_PAUSED);
        } else if (mCurrentState == STATE_PREPARING) {
            // A preparing player is discarded rather than paused; releasePlayer returns the state
            // to IDLE when a player exists, so playback needs a new start.
            releasePlayer();
            showPosterLayout();
        } else if (mCurrentState == STATE_CACHING) {
            // The download is disposed so its callback cannot start playback after the pause; the
            // state is set here because releasePlayer changes it only when a player exists.
            cancelDownload();
            releasePlayer();
            showPosterLayout();
            mCurrentState = STATE_IDLE;
        }
    }

    @Override
    public void unPause() {
        // Unlike restart, this ignores the saved pause state and always resumes from PAUSED.
        if (mCurrentState == STATE_PAUSED) {
            mMediaPlayer.start();
            mCurrentState = STATE_PLAYING;
            changeControllerState(STATE_PLAYING);
            Log.i(TAG, "restart: by paused");
        }
    }

    @Override
    public void seekTo(int pos) {
        // Ignored while no player exists; the position is in milliseconds.
        if (mMediaPlayer != null) {
            mMediaPlayer.seekTo(pos);
        }
    }

    @Override
    public boolean isIdle() {
        return mCurrentState == STATE_IDLE;
    }

    @Override
    public boolean isPreparing() {
        return mCurrentState == STATE_PREPARING;
    }

    @Override
    public boolean isPrepared() {
        return mCurrentState == STATE_PREPARED;
    }

    @Override
    public boolean isPlaying() {
        return mCurrentState == STATE_PLAYING;
    }

    @Override
    public boolean isPaused() {
        return mCurrentState == STATE_PAUSED;
    }

    @Override
    public boolean isError() {
        return mCurrentState == STATE_ERROR;
    }

    @Override
    public boolean isCompleted() {
        return mCurrentState == STATE_COMPLETED;
    }

    @Override
    public boolean isFullScreen() {
        return mCurrentMode == MODE_FULL_SCREEN;
    }

    @Override
    public boolean isNormal() {
        return mCurrentMode == MODE_NORMAL;
    }

    @Override
    public void enterFullScreen() {
        // Each early return leaves mode and layout unchanged.
        if (mCurrentMode == MODE_FULL_SCREEN) return;
        Window window = VideoUtils.getWindow(mContext);
        if (window == null) {
            return;
        }
        if (mContainer == null) {
            return;
        }
        // Index and params are saved so exitFullScreen can put the container back in the same slot
        // with the same size.
        indexOfContainer = this.indexOfChild(mContainer);
        //记录容器原有的布局属性
        mContainerLayoutParams = mContainer.getLayoutParams();
        VideoUtils.hideStatusBar(mContext);
        VideoUtils.setRequestedOrientation(mContext,
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        VideoUtils.hideSystemUI(mContext);
        // The container moves to the decor view so it covers the whole window rather than only
        // this view's bounds.
        ViewGroup contentView = ((ViewGroup) window.getDecorView());

        //从normal VIDEO 中移除
        this.removeView(mContainer);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        contentView.addView(mContainer, params);

        mCurrentMode = MODE_FULL_SCREEN;
        if (mController != null) {
            mController.onPlayModeChanged(mCurrentMode);
        }
    }

    @Override
    public void exitFullScreen() {
        if (mCurrentMode == MODE_NORMAL) return;

        Window window = VideoUtils.getWindow(mContext);
        if (window == null || mContainer == null) {
            return;
        }
        ViewGroup contentView = ((ViewGroup) window.getDecorView());
        contentView.removeView(mContainer);
        // Restores the index and params recorded by enterFullScreen.
        this.addView(mContainer, indexOfContainer, mContainerLayoutParams);

        mCurrentMode = MODE_NORMAL;
        if (mController != null) {
            mController.onPlayModeChanged(mCurrentMode);
        }
        // Portrait is set on exit regardless of the orientation held before entering.
        VideoUtils.showStatusBar(mContext);
        VideoUtils.setRequestedOrientation(mContext,
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        VideoUtils.showSystemUI(mContext);
    }

    @Override
    public long getDuration() {
        // 0 while no player exists; otherwise milliseconds from MediaPlayer.
        return mMediaPlayer != null ? mMediaPlayer.getDuration() : 0;
    }

    @Override
    public long getCurrentPosition() {
        return mMediaPlayer != null ? mMediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getBufferPercentage() {
        // Last percent from onBufferingUpdate, set back to 0 by each preparePlay until the first
        // update.
        return mBufferPercent;
    }

    @Override
    public int getVolume() {
        return mAudioManager != null ?
                mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) : 0;
    }

    @Override
    public int getMaxVolume() {
        return mAudioManager != null ?
                mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) : 0;
    }

    @Override
    public void setVolume(int volume) {
        if (mAudioManager != null) {
            // Flags 0 means no system volume UI is shown; valid values run from 0 to getMaxVolume
            // on the music stream.
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        }
    }

    @Override
    public void setPosterImg(String imgUrl) {
        if (mController != null) {
            mController.setPosterImg(imgUrl);
        }
    }

    /**
     * 显示封面图层
     */
    @Override
    public void showPosterLayout() {
        if (mController != null) {
            mController.showPosterLayout();
        }
    }

    /**
     * Release mediaPlayer Resource
     */
    @Override
    public void releasePlayer() {
        // Reset and release run only when a player exists, while the controller reset and focus
        // release run on every call.
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = STATE_IDLE;
            changeControllerState(mCurrentState);
        }

        if (mController != null) {
            mController.reset();
        }

        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(null);
        }
    }

    /**
     * @return the current Controller in player
     */
    @Override
    public BaseControlView getControlView() {
        return mController;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Log.i(TAG, "onSurfaceTextureAvailable: ");
        // The first surface is kept and opened; on later calls, such as after the container moves
        // in full screen, the saved texture is reattached so frames keep going to the same
        // Surface.
        if (mSurfaceTexture == null) {
            mSurfaceTexture = surface;
            openVideo();
        } else {
            mTextureView.setSurfaceTexture(mSurfaceTexture);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        Log.i(TAG, "onSurfaceTextureSizeChanged: ");
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Log.i(TAG, "onSurfaceTextureDestroyed: ");
        // Returns false while a SurfaceTexture is saved, telling TextureView not to release it, so
        // onSurfaceTextureAvailable can reattach it later.
        return mSurfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching stops any download and playback and drops the keep-screen-on flag.
        cancelDownload();
        releasePlayer();
        clearWindowScreenOn();
    }

    /**
     * Runs when prepareAsync finishes: reports PREPARED, applies mSkipDuration, then starts at
     * once, so PREPARED is only passed through on the way to PLAYING.
     */
    private final MediaPlayer.OnPreparedListener mPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            mCurrentState = STATE_PREPARED;
            changeControllerState(mCurrentState);

            if (mListener != null) {
                mListener.onPlayerPrepared(mp);
            }

            if (mSkipDuration > 0)
                mp.seekTo(mSkipDuration);
            mp.start();
            if (mListener != null) {
                mListener.onPlayerStart();
            }

            mCurrentState = STATE_PLAYING;
            changeControllerState(mCurrentState);
        }
    };

    /**
     * Forwards each new video size to the texture view.
     */
    private final MediaPlayer.OnVideoSizeChangedListener mVideoSizeChangedListener = new MediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            if (mTextureView != null)
                mTextureView.adaptVideoSize(width, height);
        }
    };

    /**
     * State is set before the hooks run, so isCompleted is already true inside them.
     */
    private final MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            mCurrentState = STATE_COMPLETED;
            changeControllerState(mCurrentState);

            onVideoCompletion();

            if (mListener != null) {
                mListener.onPlayerCompletion(mp);
            }
        }
    };

    /**
     * The return value tells MediaPlayer whether the error was handled; true, the default without
     * a listener, keeps MediaPlayer from also calling the completion listener.
     */
    private final MediaPlayer.OnErrorListener mErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            Log.i(TAG, "onError: what = " + what + " ,  extra = " + extra);
            mCurrentState = STATE_ERROR;
            changeControllerState(mCurrentState);

            // The subclass hook runs before the listener.
            TCLPlayerView.this.onError(what, extra);

            if (mListener != null) {
                return mListener.onPlayerError(mp, what, extra);
            }
            return true;
        }
    };

    /**
     * Buffering start and end toggle the controller's buffering view; true is always returned,
     * marking the info as handled.
     */
    private final MediaPlayer.OnInfoListener mInfoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            if (mListener != null) {
                mListener.onPlayerInfo(mp, what, extra);
            }

            switch (what) {
                case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                    if (mController != null) {
                        mController.showBufferingView(true);
                    }
                    break;
                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                    if (mController != null) {
                        mController.showBufferingView(false);
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    };

    private final MediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            mBufferPercent = percent;
        }
    };

    /**
     * Single point that pushes state to the controller; it does nothing without one.
     */
    private void changeControllerState(int currentState) {
        if (mController != null) {
            mController.setVideoStatus(currentState);
        }
    }

    /**
     * Empty hooks for subclasses, called after the state has been updated.
     */
    protected void onError(int what, int extra) {
    }

    protected void onVideoCompletion() {

    }


    /**
     * Callbacks for MediaPlayer events; onPlayerError's result becomes the return value of
     * onError.
     */
    public interface TCLPlayerListener {
        void onPlayerCompletion(MediaPlayer mp);

        boolean onPlayerError(MediaPlayer mp, int what, int extra);

        void onPlayerInfo(MediaPlayer mp, int what, int extra);

        void onPlayerPrepared(MediaPlayer mp);

        void onPlayerStart();
    }

    /**
     * Uses the same path computation as downloadVideo, so it tells whether a cached open would
     * play locally.
     */
    public boolean hasCached(String uri) {
        String cachePath = VideoUtils.getCacheRootPath(getContext().getApplicationContext());
        File cacheFile = DownloadApi.getDownloadFile(cachePath, Environment.DIRECTORY_MOVIES, uri);
        return cacheFile != null && cacheFile.exists();
    }

    private void downloadVideo(String url) {
        // PREPARING is set before the cache lookup and becomes CACHING only when a download
        // starts.
        mCurrentState = STATE_PREPARING;
        changeControllerState(mCurrentState);

        String cachePath = VideoUtils.getCacheRootPath(getContext().getApplicationContext());
        File cacheFile = DownloadApi.getDownloadFile(cachePath,
                Environment.DIRECTORY_MOVIES, url);

        //if cache exist , play directly without downloading
        if (cacheFile != null && cacheFile.exists()) {
            Log.i(TAG, "downloadVideo: cache exist " + cacheFile.getAbsolutePath());
            preparePlay(cacheFile.getAbsolutePath());
            return;
        }

        Log.i(TAG, "downloadVideo: cache not exist");
        // Any earlier download is disposed so two callbacks cannot both start playback.
        cancelDownload();
        // Set before subscribing so a pause during the download cancels it.
        mCurrentState = STATE_CACHING;
        mDownloadDisposable = DownloadApi.getDownloadObserver(cachePath,
                Environment.DIRECTORY_MOVIES,
                url,
                (readed, total) -> {
                    Log.i(TAG, "onProgress: " + readed + "  ,  " + total);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    if (file != null && file.exists())
                        preparePlay(file.getAbsolutePath());
                    else
                        preparePlay(url);
                }, e -> {
                    Log.i(TAG, "down fail");
                    preparePlay(url);
                });
    }

    private void cancelDownload() {
        Log.i(TAG, "cancelDownload: ");
        if (mDownloadDisposable != null && !mDownloadDisposable.isDisposed())
            mDownloadDisposable.dispose();
    }

    /**
     * Only an Activity context supplies a window here; any other context is skipped.
     */
    private void keepWindowScreenOn() {
        Context context = getContext();
        if (context == null) return;
        if (!(context instanceof Activity)) return;
        Window window = ((Activity) context).getWindow();
        if (window == null) return;
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void clearWindowScreenOn() {
        Context context = getContext();
        if (context == null) return;
        if (!(context instanceof Activity)) return;
        Window window = ((Activity) context).getWindow();
        if (window == null) return;
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
