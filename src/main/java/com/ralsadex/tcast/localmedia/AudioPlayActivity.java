/*
 * Plays a playlist of local audio, passed in the launching intent, through a TCastAudioPlayer and
 * mirrors its state on screen: title, album art with a blurred copy, a rotating disc, a seek bar
 * and play, previous and next controls. The activity observes the player only between onResume and
 * onPause, and receives PlaybackStateCompat or TCastLocalMedia updates through update. The
 * CastButton flag records whether playback is sent to a connected device. changeCastState toggles
 * that flag and switches the player between type 1 and type 2, while device callbacks and the
 * remote play-URL callback keep the flag in step. While casting to a connected device, volume keys
 * are forwarded as remote control actions.
 */
package com.ralsadex.tcast.localmedia;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jakewharton.rxbinding4.view.RxView;
import com.ralsadex.component.arch.CA;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.StringUtils;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.TCastApi;
import com.ralsadex.tcast.TCastApplication;
import com.ralsadex.tcast.TCastBarActivity;
import com.ralsadex.tcast.localmedia.presenter.PictureAndAudioPlayPresenter;
import com.ralsadex.tcast.middleware.tcast.mirror.MirrorManagerV3;
import com.ralsadex.tcast.middleware.tcast.utils.SensorUtil;
import com.ralsadex.tcast.middleware.tcast.utils.TcastAppInfos;
import com.ralsadex.tcast.middleware.tracker.ClickData;
import com.ralsadex.tcast.middleware.tracker.TrackTools;
import com.ralsadex.tcast.model.TCastLocalMedia;
import com.ralsadex.tcast.model.TCastLocalMusic;
import com.ralsadex.tcast.model.TCastPlaylist;
import com.ralsadex.tcast.util.DialogUtil;
import com.ralsadex.tcast.util.FastBlur;
import com.ralsadex.tcast.util.ImageUtils;
import com.ralsadex.tcast.util.SkipHelper;
import com.ralsadex.tcastsdk.mediacontroller.BaseDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.ITCLDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.TCLConnectProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.TCLRemoteControlProxy;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.TimeUnit;

public class AudioPlayActivity extends TCastBarActivity implements View.OnClickListener, Observer {

    private static final String TAG = "AudioPlayActivity.class";

    /**
     * Intent extra key whose value is the TCastPlaylist parcelable read in initCastPlayer.
     */
    public static final String KEY_PLAY_LIST = "KEY_PLAY_LIST";
    private TextView mMediaTitleTV;
    private TextView mMediaSubTitleTV;

    private TextView mPositionTime;
    private TextView mDurationTime;

    private SeekBar mSeekBar;
    /**
     * Set when the user releases the seek bar so the next updatePlayPosition skips one progress
     * write and keeps the dragged value; that call clears it again.
     */
    private boolean isSeekBarTouch = false;

    private ImageView mPreIV;
    private ImageView mStateIV;
    private ImageView mNextIV;
    private CastButton castButton;

    private ImageView mAlbumIV;
    //模糊处理的背景
    private ImageView mAlbumBlurIV;

    private ProgressDialog mProgressDialog;

    private Handler mHandler;

    /**
     * Created in onCreate by initCastPlayer and released in onDestroy.
     */
    private TCastAudioPlayer mTCastAudioPlayer;

    private ImageView bt_connect_navigation;
    private TCLDeviceManager mTCLDeviceManager;

    /**
     * Registered in onCreate and unregistered in onDestroy; both handlers go through runOnUiThread
     * because they touch views.
     */
    private ITCLDeviceObserver mTCLDeviceObserver = new BaseDeviceObserver() {
        @Override
        public void onDeviceConnected(TCLDeviceInfo deviceInfo) {
            deviceConnected();
        }

        @Override
        public void onDeviceDisConnect(TCLDeviceInfo deviceInfo) {
            deviceDisConnect();
        }
    };

    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof PlaybackStateCompat) {
            updatePlayState((PlaybackStateCompat) arg, true);
        } else if (arg instanceof TCastLocalMedia) {
            updateMediaInfo((TCastLocalMedia) arg, true);
        }
    }

    /**
     * If the button is still in cast mode, changeCastState sees isCast true and takes its
     * leave-cast branch, so a lost device drops back to the type 1 player.
     */
    private void deviceDisConnect() {
        runOnUiThread(() -> {
            bt_connect_navigation.setSelected(false);
            if (null != castButton && castButton.isCast()) {
                changeCastState();
            }
        });
    }

    private void deviceConnected() {
        runOnUiThread(() -> bt_connect_navigation.setSelected(true));
    }

    @Override
    public boolean onShakeEvent() {
        Log.d(TAG, "AudioPlayActivity收到摇一摇事件");
        long currentTime = System.currentTimeMillis();
        if(currentTime - lastShakeEventTime > 2000L){
            lastShakeEventTime = currentTime;
            changeCastState();
        }
        return true;
    }

    /**
     * Starts at zero, so the first shake is always accepted.
     */
    private long lastShakeEventTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tcast_activity_music_play);
        mHandler = new Handler();
        mTCLDeviceManager = TCLDeviceManager.getInstance();
        initViews();
        mTCLDeviceManager.register(mTCLDeviceObserver);
        initCastPlayer();

        TcastAppInfos tcastAppInfos = TCastApplication.getInstance().getAppInfos();
        if (tcastAppInfos.isFirstEnterMusicCast()) {
            Log.d(TAG, "第一次进入投音乐");
            if (SensorUtil.isSupportShake()) {
                DialogUtil.showShakeCastDialog(this);
            }
            tcastAppInfos.confirmEnterMusicCast();
        }

        requestCurrentPlayURL();
        TCLConnectProxy.getInstance().setOnGetPlayURLCallback(url -> {
            // ownClick turns true on the first cast-button click and is never reset, so from then
            // on remote URLs no longer override the local cast state.
            if (!ownClick) {
                syncPlayStatus(url);
            }
        });
    }

    /**
     * 上一首
     */
    private void clickPre() {
        if (null != mTCastAudioPlayer) {
            mTCastAudioPlayer.playPre();
            requestCurrentPlayURL();
            if (castButton.isCast()) {
                postDelayShowloading();
            }
        }
    }

    /**
     * 下一首
     */
    private void clickNext() {
        if (null != mTCastAudioPlayer) {
            mTCastAudioPlayer.playNext();
            requestCurrentPlayURL();
            if (castButton.isCast()) {
                postDelayShowloading();
            }
        }
    }

    /**
     * The 10 s delayed dismissal keeps the spinner from staying up if no PLAYING state arrives; a
     * PLAYING state dismisses it earlier.
     */
    private void postDelayShowloading() {
        showCircleLoading();
        mHandler.postDelayed(mHiddenShowLoading, 10000);
    }

    /**
     * The dialog is built once and reused. Back while it shows finishes the activity, and
     * returning false leaves the key unconsumed.
     */
    private void showCircleLoading() {
        if (null == mProgressDialog) {
            mProgressDialog = new ProgressDialog(this, R.style.LoadingProgressDialog);
            ProgressBar pb = new ProgressBar(this);
            mProgressDialog.addContentView(pb, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        finish();
                    }
                    return false;
                }
            });
        }
        mProgressDialog.show();
    }

    /**
     * Held as one Runnable instance so changeCastState can cancel the pending dismissal with
     * removeCallbacks.
     */
    private final Runnable mHiddenShowLoading = this::dismissLoading;

    private void dismissLoading() {
        if (null != mProgressDialog)
            mProgressDialog.dismiss();
    }

    /**
     * Only asks while not casting and only if the proxy reports isSupportPerf; the reply comes
     * back asynchronously through the play-URL callback set in onCreate.
     */
    private void requestCurrentPlayURL() {
        if (!castButton.isCast()) {
            boolean supportPerf = TCLConnectProxy.getInstance().isSupportPerf();
            if (supportPerf) {
                TCLConnectProxy.getInstance().requestCurrentPlayURL();
            }
        }
    }

    /**
     * If the remote URL equals the current media URL, the player syncs to the remote player and
     * cast mode is shown. Any other case (empty URL, no current media, different URL) falls back
     * to non-cast with player type 1.
     */
    private void syncPlayStatus(String url) {
        runOnUiThread(() -> {
            if (!StringUtils.isEmpty(url) && null != mTCastAudioPlayer.getCurrentMedia()
                    && url.equals(mTCastAudioPlayer.getCurrentMedia().getUrl())) {
                mTCastAudioPlayer.changeSynRemotePlayer();
                castButton.setCast(true);
            } else {
                castButton.setCast(false);
                mTCastAudioPlayer.changePlayer(1);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.i(TAG, "onResume");
        try {
            updateMediaInfo(mTCastAudioPlayer.getCurrentMedia(), false);
            updatePlayState(mTCastAudioPlayer.getPlaybackState(), true);
            mTCastAudioPlayer.addObserver(this);
        } catch (SecurityException e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseAnimation();
        mHandler.removeCallbacks(mShowProgress);
        mTCastAudioPlayer.deleteObserver(this);
    }

    private void initViews() {
        castButton = findViewById(R.id.btn_cast);
        TrackTools.setTag(castButton, new ClickData("音乐投屏按钮"));
        // Only the first click in any 500 ms window is handled; ownClick stops the remote URL
        // callback from overriding the choice.
        RxView.clicks(castButton).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(v -> {
            ownClick = true;
            changeCastState();
            showFloatView();
        });

        bt_connect_navigation = (ImageView) findViewById(R.id.bt_connect_navigation);
        RxView.clicks(bt_connect_navigation).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(unit -> {
                CA.of(TCastApi.class).getConnectDevicePageRoute().navigation();
        });

        mMediaTitleTV = findViewById(R.id.tv_media_title);
        mMediaSubTitleTV = findViewById(R.id.tv_media_subtitle);
        mPositionTime = findViewById(R.id.tv_position_time);
        mDurationTime = findViewById(R.id.tv_duration_time);
        mAlbumBlurIV = findViewById(R.id.iv_music_album_bg);
        mAlbumIV = findViewById(R.id.iv_music_album);
        mSeekBar = findViewById(R.id.sb_progress);
        mStateIV = findViewById(R.id.iv_play);
        mPreIV = findViewById(R.id.iv_pre);
        mNextIV = findViewById(R.id.iv_next);
        findViewById(R.id.iv_back).setOnClickListener(this);
        mStateIV.setOnClickListener(this);
        mPreIV.setOnClickListener(this);
        mNextIV.setOnClickListener(this);
        initAnimator();
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Any progress change stops polling. During updatePlayPosition's own setProgress
                // this removal happens before mShowProgress re-posts itself, so polling continues.
                mHandler.removeCallbacks(mShowProgress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // The seek is clamped to the buffered (secondary) progress. For example, a drag to
            // 50000 with 30000 buffered seeks to 30000. Polling then restarts at once; with no
            // player the bar returns to 0.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isSeekBarTouch = true;
                if (null != mTCastAudioPlayer) {
                    if (seekBar.getProgress() > seekBar.getSecondaryProgress()) {
                        seekBar.setProgress(seekBar.getSecondaryProgress());
                    }
                    mTCastAudioPlayer.seekTo(seekBar.getProgress());
                    mHandler.post(mShowProgress);
                } else {
                    seekBar.setProgress(0);
                }
            }
        });
    }

    /**
     * Starts in non-cast mode with player type 1, then plays the playlist from the intent.
     */
    private void initCastPlayer() {
        mTCastAudioPlayer = new TCastAudioPlayer(this);
        bt_connect_navigation.setSelected(mTCLDeviceManager.isConnected());
        castButton.setCast(false);
        mTCastAudioPlayer.changePlayer(1);
        TCastPlaylist tCastPlaylist = getIntent().getParcelableExtra(KEY_PLAY_LIST);
        mTCastAudioPlayer.playMediaList(tCastPlaylist);
    }

    @Override
    protected void onDestroy() {
        if (null != mTCastAudioPlayer) {
            mTCastAudioPlayer.release();
        }
        mTCLDeviceManager.unRegister(mTCLDeviceObserver);
        TCLConnectProxy.getInstance().setOnGetPlayURLCallback(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.iv_play) {
            if (mTCastAudioPlayer != null) {
                int playSate = mTCastAudioPlayer.getPlaySate();
                if (playSate == PlaybackStateCompat.STATE_PLAYING) {
                    mTCastAudioPlayer.pause();
                    mStateIV.setImageResource(R.drawable.tcast_icon_play_music);
                } else if (playSate == PlaybackStateCompat.STATE_PAUSED) {
                    mTCastAudioPlayer.play();
                    mStateIV.setImageResource(R.drawable.tcast_icon_pause_music);
                }
            }
        } else if (v.getId() == R.id.iv_pre) {
            if (mTCastAudioPlayer != null) {
                postDelayShowloading();
                mTCastAudioPlayer.playPre();
                requestCurrentPlayURL();
                if (mTCLDeviceManager.isConnected() &&
                        2 == mTCastAudioPlayer.getPlayType()) {
                    MobclickAgent.onEvent(this, "Local_music_cast");
                }
            }
        } else if (v.getId() == R.id.iv_next) {
            if (mTCastAudioPlayer != null) {
                postDelayShowloading();
                mTCastAudioPlayer.playNext();
                requestCurrentPlayURL();
                if (mTCLDeviceManager.isConnected() &&
                        2 == mTCastAudioPlayer.getPlayType()) {
                    MobclickAgent.onEvent(this, "Local_music_cast");
                }
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (castButton.isCast() && TCLDeviceManager.getInstance().isConnected()) {
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                if (event.getAction() == KeyEvent.ACTION_DOWN)
                    TCLRemoteControlProxy.getInstance().volUpKeyAction();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                if (event.getAction() == KeyEvent.ACTION_DOWN)
                    TCLRemoteControlProxy.getInstance().volDownKeyAction();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private boolean ownClick = false;

    /**
     * Any active mirroring is stopped first. Leaving cast resets the flag and uses player type 1.
     * Entering needs a connected device, otherwise the connect page opens. Player type 2 is tried
     * with a spinner; without remote control support a toast is shown, the pending dismissal and
     * spinner are cleared and the activity finishes.
     */
    private void changeCastState() {
        if (MirrorManagerV3.getInstance().isMirrored()) {
            MirrorManagerV3.getInstance().stopMirror();
        }
        if (castButton.isCast()) {
            castButton.setCast(false);
            mTCastAudioPlayer.changePlayer(1);
        } else {
            if (mTCLDeviceManager.isConnected()) {
                postDelayShowloading();
                mTCastAudioPlayer.changePlayer(2);
                if(!mTCastAudioPlayer.isSupportRemoteControl()){
                    ToastUtils.showShort(this.getString(R.string.tcast_string_sent));
                    mHandler.removeCallbacks(mHiddenShowLoading);
                    dismissLoading();
                    this.finish();
                } else {
                    castButton.setCast(true);
                }
            } else {
                SkipHelper.skipConnectPage(this,false);
            }
        }
    }

    /**
     * Last animated disc angle, so rotation resumes from where it was paused.
     */
    float mCurrentRotation = 0f;

    /**
     * Blurring waits for the album view's next pre-draw. The listener removes itself first so it
     * runs once, and returning true lets that draw proceed.
     */
    private void applyBlur(final Bitmap mBitmap) {
        mAlbumIV.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    //这个监听会order全部view的永远执行，因此在获取完模糊的bitmap后要将其移除
                    @Override
                    public boolean onPreDraw() {
                        mAlbumIV.getViewTreeObserver().removeOnPreDrawListener(this);
                        mAlbumIV.buildDrawingCache();
                        FastBlur.blur(mBitmap, mAlbumBlurIV);
                        return true;
                    }
                });

    }

    /**
     * BUFFERING only shows the pause icon. PLAYING dismisses the spinner and starts polling and
     * the disc. Every other state stops them. Previous and next are enabled from the action bits.
     * A STOPPED state while casting leaves cast mode when isReverseResult is set.
     */
    private void updatePlayState(PlaybackStateCompat state, boolean isReverseResult) {
        int stateInt = state.getState();
        if (stateInt == PlaybackStateCompat.STATE_BUFFERING) {
            mStateIV.setImageResource(R.drawable.tcast_icon_pause_music);
        } else if (stateInt == PlaybackStateCompat.STATE_PLAYING) {
            dismissLoading();
            mHandler.post(mShowProgress);
            startAnimator();
            mStateIV.setImageResource(R.drawable.tcast_icon_pause_music);
        } else {
            mHandler.removeCallbacks(mShowProgress);
            pauseAnimation();
            mStateIV.setImageResource(R.drawable.tcast_icon_play_music);
        }

        long action = state.getActions();
        mPreIV.setEnabled((action & PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS) != 0);
        mNextIV.setEnabled((action & PlaybackStateCompat.ACTION_SKIP_TO_NEXT) != 0);
        LogUtils.i(TAG, "updatePlayState:" + state);
        if (isReverseResult && stateInt == PlaybackStateCompat.STATE_STOPPED && castButton.isCast()) {
            changeCastState();
        }
    }

    /**
     * The animator is built once: one turn per 20 s, linear, repeating forever. Its listener
     * stores each angle in mCurrentRotation. A started animator is cancelled.
     */
    private void initAnimator() {
        mCurrentRotation = 0f;
        if (discObjectAnimator == null) {
            discObjectAnimator = new ObjectAnimator();
            discObjectAnimator.setTarget(mAlbumIV);
            discObjectAnimator.setPropertyName("rotation");
            discObjectAnimator.setDuration(20000);
            discObjectAnimator.setInterpolator(new LinearInterpolator());
            discObjectAnimator.setRepeatCount(ValueAnimator.INFINITE);
            discObjectAnimator.setRepeatMode(ValueAnimator.RESTART);
            discObjectAnimator.addUpdateListener(animation -> {
                if (animation == null || animation.getAnimatedValue() == null) {
                    return;
                }
                mCurrentRotation = (float) animation.getAnimatedValue();
            });
        }
        if (discObjectAnimator.isStarted()) {
            discObjectAnimator.cancel();
        }
    }

    /**
     * Animates from the stored angle through one full turn. For example, paused at 90 degrees it
     * runs 90 to 450, so resuming has no jump.
     */
    private void startAnimator() {
        if (discObjectAnimator != null && !discObjectAnimator.isStarted()) {
            discObjectAnimator.setFloatValues(mCurrentRotation,
                    mCurrentRotation + 360);
            discObjectAnimator.start();
        }
    }

    /**
     * cancel leaves mCurrentRotation at the last angle the listener recorded, which startAnimator
     * resumes from.
     */
    public void pauseAnimation() {
        if (discObjectAnimator != null && discObjectAnimator.isStarted()) {
            discObjectAnimator.cancel();
        }
    }

    /**
     * end jumps to the final value, then the stored angle is reset to 0 so the next track's disc
     * starts from zero.
     */
    public void stopAnimation() {
        if (discObjectAnimator != null) {
            if (discObjectAnimator.isStarted() || discObjectAnimator.isRunning()) {
                discObjectAnimator.end();
            }
            mCurrentRotation = 0f;
        }
    }

    private ObjectAnimator discObjectAnimator;

    /**
     * Null media is ignored. Only TCastLocalMusic fills title, album, art (the default album image
     * when none is found), blurred background, and restarts polling. Every non-null media resets
     * the position text and shows its duration.
     */
    private void updateMediaInfo(TCastLocalMedia media, boolean isNeedStopDisc) {
        if (null == media)
            return;
        if (isNeedStopDisc)
            stopAnimation();
        if (media instanceof TCastLocalMusic) {
            mMediaTitleTV.setText(media.getTitle());
            mMediaSubTitleTV.setText(((TCastLocalMusic) media).getAlbum());
            Bitmap mPendingSetAudioAlbum = ImageUtils.getAudioImage(getApplicationContext(),
                    ((TCastLocalMusic) media).getAlbumId(), false);
            if (null == mPendingSetAudioAlbum) {
                mPendingSetAudioAlbum = BitmapFactory.decodeResource(getResources(),
                        R.drawable.tcast_default_musicalbum);
            }
            if (null != mPendingSetAudioAlbum) {
                mAlbumIV.setImageBitmap(mPendingSetAudioAlbum);
                applyBlur(mPendingSetAudioAlbum);
            }
            mHandler.post(mShowProgress);
        }
        mPositionTime.setText("00:00");
        mDurationTime.setText(TCastLocalMedia.millisecondToTimeString((int) media.getDuration()));
    }

    /**
     * Duration, position and buffer are in milliseconds, and the bar's max follows the duration.
     * Returns the position so mShowProgress can align its next tick.
     */
    public int updatePlayPosition() {
        int position = 0;
        if (null != mTCastAudioPlayer) {
            int duration = mTCastAudioPlayer.getDuration();
            position = mTCastAudioPlayer.getCurrentPosition();
            int bufferProgress = mTCastAudioPlayer.getBufferPosition();
            mSeekBar.setMax(duration);
            if (!isSeekBarTouch) {
                mSeekBar.setProgress(position);
            } else {
                isSeekBarTouch = false;
            }
            mSeekBar.setSecondaryProgress(bufferProgress);
            mPositionTime.setText(TCastLocalMedia.millisecondToTimeString(position));
            mDurationTime.setText(TCastLocalMedia.millisecondToTimeString(duration));
        }
        return position;
    }

    /**
     * Re-posts at the next whole-second boundary. For example, position 3250 gives a 750 ms delay,
     * so the label next updates near 4000.
     */
    private final Runnable mShowProgress = new Runnable() {
        @Override
        public void run() {
            int pos = updatePlayPosition();
            mHandler.postDelayed(mShowProgress, (1000 - (pos % 1000)));
        }
    };

    @Override
    protected void createPresenter() {
        // Fills the base class's mPresenter field.
        mPresenter = new PictureAndAudioPlayPresenter();
    }
}
