/*
 * Runs a music player screen that plays the playlist passed in the launching intent, either on the
 * phone or on a connected device, and keeps the screen in step with the player. The player reports
 * changes through the java.util.Observer callback, which routes playback states to updatePlayState
 * and new tracks to updateMediaInfo. While a track plays, a Handler runnable polls the player once
 * a second to move the seek bar and time labels. A device observer and a play-URL callback from
 * the channel proxy keep the connect button and the cast button matching the device. Views must
 * exist before the player is built, and player events reach the screen only between onResume and
 * onPause.
 */
package com.ralsadex.tcast.localmedia.audio;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jakewharton.rxbinding4.view.RxView;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.BaseActivity;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.main.view.Connect2Activity;
import com.ralsadex.tcast.localmedia.CastButton;
import com.ralsadex.tcast.middleware.data.preference.CastTypePreference;
import com.ralsadex.tcast.model.TCastLocalMedia;
import com.ralsadex.tcast.model.TCastLocalMusic;
import com.ralsadex.tcast.localmedia.TCastAudioPlayer;
import com.ralsadex.tcast.model.TCastPlaylist;
import com.ralsadex.tcast.util.BIReportUtil;
import com.ralsadex.tcast.util.FastBlur;
import com.ralsadex.tcast.util.ImageUtils;
import com.ralsadex.tcast.util.ToastUtil;
import com.ralsadex.tcastsdk.mediacontroller.BaseDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.ITCLDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.TCLChannelProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.TCLRemoteControlProxy;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class AudioPlayActivity extends BaseActivity implements View.OnClickListener , Observer {
    private static final String TAG = AudioPlayActivity.class.getSimpleName();
    private TextView mMediaTitleTV;
    private TextView mMediaSubTitleTV;
    private TextView mPositionTime;
    private TextView mDurationTime;
    private ImageView mAlbumBlurIV;
    private ImageView mAlbumIV;
    private SeekBar mSeekBar;
    private ImageView mStateIV;
    private ImageView mPreIV;
    private ImageView mNextIV;
    /**
     * Set when the user releases the seek bar so that the next progress tick skips one position
     * write and does not pull the thumb back to the old position before the seek has taken effect.
     */
    private boolean isSeekBarTouch = false;
    private TCastAudioPlayer mTCastAudioPlayer;
    /**
     * Intent extra key under which a parcelable TCastPlaylist is read in initCastPlayer.
     */
    public static final String KEY_PLAY_LIST = "KEY_PLAY_LIST";
    /**
     * Holds the main-thread hops made by the play-URL callback; disposed in onDestroy so none runs
     * after the screen is gone.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable() ;
    private CastButton castButton;
    private ImageView bt_connect_navigation;
    private LinearLayout llConnect;
    private TCLDeviceManager mTCLDeviceManager;
    /**
     * Keeps the connect button's selected state matching the device connection; registered in
     * onCreate and unregistered in onDestroy.
     */
    private ITCLDeviceObserver mTCLDeviceObserver = new BaseDeviceObserver(){
        @Override
        public void onDeviceConnected(TCLDeviceInfo deviceInfo) {
            bt_connect_navigation.setSelected(true);
        }
        @Override
        public void onDeviceDisConnect(TCLDeviceInfo deviceInfo) {
            bt_connect_navigation.setSelected(false);
        }
    };
    private ObjectAnimator discObjectAnimator;
    /**
     * Last angle reported by the disc animator, so that a paused rotation resumes from where it
     * stopped instead of jumping back to zero.
     */
    float mCurrentRotation = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_play);
        // The handler is created before anything can post mShowProgress, which onResume does
        // through updateMediaInfo and updatePlayState.
        mHandler = new Handler();
        mTCLDeviceManager = TCLDeviceManager.getInstance();
        // Views come first because initCastPlayer and requestCurrentPlayURL read the connect and
        // cast buttons.
        initViews();
        mTCLDeviceManager.register(mTCLDeviceObserver);
        initCastPlayer();
        requestCurrentPlayURL();
        syncPlayerState();
    }

    /**
     * Its answer arrives asynchronously through the callback installed by syncPlayerState; it is
     * also sent again after each previous or next tap.
     */
    private void requestCurrentPlayURL() {
        // Only ask the device for its current URL while playing locally
        if (castButton.isCast() || !TCLChannelProxy.getInstance().isSupportPerf())
            return;
        TCLChannelProxy.getInstance().requestCurrentPlayURL();
    }

    private void syncPlayerState() {
        // The proxy's callback is moved to the main thread through a one-item Observable before it
        // touches any view or the player.
        TCLChannelProxy.getInstance().setOnGetPlayURLCallback(new TCLChannelProxy.OnGetPlayURLCallback() {
            @Override
            public void onGetPlayURL(String url) {
                mCompositeDisposable.add(io.reactivex.Observable.just(true)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                // An empty URL, or one that differs from the current track's URL,
                                // means the device is not playing this track, so playback stays
                                // local; a matching URL switches to the remote player and shows
                                // the cast button as active.
                                if ("".equals(url)
                                        || !url.equals(mTCastAudioPlayer.getCurrentMedia().getUrl())){
                                    castButton.setCast(false);
                                    mTCastAudioPlayer.changePlayer(1);
                                }else {
                                    mTCastAudioPlayer.changeSynRemotePlayer();
                                    castButton.setCast(true);
                                }

                            }
                        }));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.i(TAG,"onResume");
        // Passes false so that a stopped state seen on resume refreshes the screen without closing
        // it; only observer events may close it.
        updateMediaInfo(mTCastAudioPlayer.getCurrentMedia(), false);
        updatePlayState(mTCastAudioPlayer.getPlaybackState(), false);
        // The observer is added here and removed in onPause, so player events are handled only
        // while the screen is in the foreground.
        mTCastAudioPlayer.addObserver(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseAnimation();
        // Stops the one-second position loop; it restarts when onResume sees a playing state.
        mHandler.removeCallbacks(mShowProgress);
        mTCastAudioPlayer.deleteObserver(this);
    }


    private void initViews() {
        castButton = findViewById(R.id.btn_cast);
        RxView.clicks(castButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new DisposableObserver<Unit>() {
                    @Override
                    public void onNext(Unit unit) {
                        changeCastState();
                    }
                    @Override
                    public void onError(Throwable e) {
                    }
                    @Override
                    public void onComplete() {
                    }
                });
        llConnect = findViewById(R.id.ll_connect);
        bt_connect_navigation = findViewById(R.id.bt_connect_navigation);
        bt_connect_navigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), Connect2Activity.class));
            }
        });
        llConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), Connect2Activity.class));
            }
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
                // Any progress change, including while dragging, cancels the pending poll so it
                // does not overwrite the thumb; polling resumes after the touch ends.
                mHandler.removeCallbacks(mShowProgress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isSeekBarTouch = true;
                if (mTCastAudioPlayer != null) {
                    // The seek target is clamped to the buffered position. For example, with 40000
                    // ms buffered, a drag to 55000 ms seeks to 40000 ms.
                    if (seekBar.getProgress() > seekBar.getSecondaryProgress()) {
                        seekBar.setProgress(seekBar.getSecondaryProgress());
                    }
                    mTCastAudioPlayer.seekTo(seekBar.getProgress());
                    // Restarts the polling loop at once so the labels reflect the new position.
                    mHandler.post(mShowProgress);
                } else {
                    // With no player the bar snaps back to the start.
                    seekBar.setProgress(0);
                }
            }
        });
    }

    /**
     * Playback always starts locally: the cast button is cleared and the player is switched with
     * the same value used whenever casting is turned off, before the playlist from the intent
     * starts.
     */
    private void initCastPlayer() {
        mTCastAudioPlayer = new TCastAudioPlayer(this);
        if (mTCLDeviceManager.isConnected()) {
            bt_connect_navigation.setSelected(true);
            // A report is sent only when a device is already connected at launch.
            BIReportUtil.BIReport_Local_Media_push("music");
        } else {
            bt_connect_navigation.setSelected(false);
        }
        castButton.setCast(false);
        mTCastAudioPlayer.changePlayer(1);
        TCastPlaylist playlist = getIntent().getParcelableExtra(KEY_PLAY_LIST);
        mTCastAudioPlayer.playMediaList(playlist);
    }


    @Override
    protected void onDestroy() {
        // Clears the proxy callback first so that a late URL reply cannot reach this activity
        // after its disposables and player are released.
        TCLChannelProxy.getInstance().setOnGetPlayURLCallback(null);
        mCompositeDisposable.dispose();
        if (mTCastAudioPlayer != null) {
            mTCastAudioPlayer.release();
        }
        mTCLDeviceManager.unRegister(mTCLDeviceObserver);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_play:
                if(mTCastAudioPlayer != null) {
                    // Only PLAYING and PAUSED toggle; in any other state, such as connecting or
                    // stopped, the tap does nothing.
                    int playstate = mTCastAudioPlayer.getPlaySate();
                    if(playstate==PlaybackStateCompat.STATE_PLAYING){
                        mTCastAudioPlayer.pause();
                        // The icon is set at once rather than waiting for the observer's state
                        // update.
                        mStateIV.setImageResource(R.drawable.icon_play_music);
                    }else if(playstate==PlaybackStateCompat.STATE_PAUSED){
                        mTCastAudioPlayer.play();
                        mStateIV.setImageResource(R.drawable.icon_pause_music);
                    }
                }
                break;
            case R.id.iv_pre:
                if(mTCastAudioPlayer != null) {
                    mTCastAudioPlayer.playPre();
                    requestCurrentPlayURL();
                }
                break;
            case R.id.iv_next:
                if(mTCastAudioPlayer != null) {
                    mTCastAudioPlayer.playNext();
                    requestCurrentPlayURL();
                }
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event){
        // Volume keys are consumed for both down and up events so the phone's own volume does not
        // change; only the down event is sent to the remote control proxy, giving one step per key
        // press.
        int keyCode = event.getKeyCode();
        switch(keyCode){
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    TCLRemoteControlProxy.getInstance().volDownKeyAction();
                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    TCLRemoteControlProxy.getInstance().volUpKeyAction();
                }
                return true;
            default:
                return super.dispatchKeyEvent(event);
        }
    }


    /**
     * Toggles between local and device playback. If no device is connected, the connect screen
     * opens and the player is left unchanged.
     */
    private void changeCastState() {
        if(castButton.isCast()){
            castButton.setCast(false);
            mTCastAudioPlayer.changePlayer(1);
        }else {
            if(mTCLDeviceManager.isConnected()){
                // When the device cannot be controlled remotely, a message is shown and the screen
                // closes after the switch; otherwise the cast button shows the active state.
                mTCastAudioPlayer.changePlayer(2);
                if (!mTCastAudioPlayer.isSupportRemoteControl()) {
                    ToastUtil.showMessage(getApplicationContext(),getString(R.string.string_sent));
                    finish();
                }else{
                    castButton.setCast(true);
                }
                CastTypePreference.getInstance().putCastType(3);
            }else{
                Connect2Activity.startConnectActivity(this);
            }
        }
    }

    /**
     * The pre-draw listener removes itself on its first call, so the blur runs once, just before
     * the next frame, when the album view has been laid out. Returning true lets that frame draw.
     */
    private void applyBlur(final Bitmap mBitmap) {
        mAlbumIV.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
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
     * Turns a player state into the play icon, the progress loop, the disc rotation and the skip
     * buttons. CONNECTING shows the pause icon but starts neither polling nor rotation.
     */
    private void updatePlayState(PlaybackStateCompat playbackStateCompat, boolean isFinishAudioPlayer) {
        int playState = playbackStateCompat.getState();
        if (playState == PlaybackStateCompat.STATE_CONNECTING) {
            mStateIV.setImageResource(R.drawable.icon_pause_music);
        } else if (playState == PlaybackStateCompat.STATE_PLAYING) {
            mHandler.post(mShowProgress);
            startAnimator();
            mStateIV.setImageResource(R.drawable.icon_pause_music);
        } else {
            mHandler.removeCallbacks(mShowProgress);
            pauseAnimation();
            mStateIV.setImageResource(R.drawable.icon_play_music);
        }
        long playbackActions = playbackStateCompat.getActions();
        // The skip buttons follow the actions bitmask, so a first or last track disables the
        // matching button when the player leaves that flag out.
        if ((playbackActions & PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS) != 0) {
            mPreIV.setEnabled(true);
        } else {
            mPreIV.setEnabled(false);
        }
        if ((playbackActions & PlaybackStateCompat.ACTION_SKIP_TO_NEXT) != 0) {
            mNextIV.setEnabled(true);
        } else {
            mNextIV.setEnabled(false);
        }
        LogUtils.i(TAG, "updatePlayState:"+playbackStateCompat);
        // The screen closes on STOPPED only when the state came from the player observer.
        if (isFinishAudioPlayer && playState == PlaybackStateCompat.STATE_STOPPED) {
            finish();
        }

    }

    /**
     * Builds the disc animator once: a linear, endlessly repeating rotation of the album view, one
     * full turn every 20000 ms. If it is already running, it is cancelled so each new start begins
     * from the stored angle.
     */
    private void initAnimator() {
        mCurrentRotation = 0;
        if (discObjectAnimator == null) {
            discObjectAnimator = new ObjectAnimator();
            discObjectAnimator.setTarget(mAlbumIV);
            discObjectAnimator.setPropertyName("rotation");
            discObjectAnimator.setDuration(20000);
            discObjectAnimator.setInterpolator(new LinearInterpolator());
            discObjectAnimator.setRepeatCount(ValueAnimator.INFINITE);
            discObjectAnimator.setRepeatMode(ValueAnimator.RESTART);
            discObjectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Records each frame's angle so pauseAnimation, which cancels rather than
                    // ends, leaves mCurrentRotation at the visible angle.
                    mCurrentRotation = (float) animation.getAnimatedValue();
                }
            });
        }
        if (discObjectAnimator.isStarted())
            discObjectAnimator.cancel();
    }

    private void startAnimator() {
        if (discObjectAnimator != null && !discObjectAnimator.isStarted()) {
            // Each start spins from the saved angle through one more turn. For example, paused at
            // 90 degrees, it runs from 90 to 450, so the disc continues without a jump.
            discObjectAnimator.setFloatValues(mCurrentRotation, mCurrentRotation + 360);
            discObjectAnimator.start();
        }
    }

    /**
     * Cancelling freezes the disc at its current angle, which startAnimator then resumes from.
     */
    public void pauseAnimation(){
        if(discObjectAnimator!=null && discObjectAnimator.isStarted()){
            discObjectAnimator.cancel();
        }

    }

    /**
     * Unlike pauseAnimation, this resets the saved angle to zero so the next track's disc starts
     * upright.
     */
    public void stopAnimation() {
        if(discObjectAnimator!=null){
            if (discObjectAnimator.isStarted() || discObjectAnimator.isRunning())
                discObjectAnimator.end();
            mCurrentRotation = 0;
        }
    }

    /**
     * A null media leaves the screen unchanged. isPlayFinish is true only for observer updates, so
     * the disc resets on a track change but not on resume.
     */
    private void updateMediaInfo(TCastLocalMedia currentMedia, boolean isPlayFinish) {
        if (currentMedia == null)
            return;
        if (isPlayFinish) {
            stopAnimation();
        }
        if (currentMedia instanceof TCastLocalMusic) {
            mMediaTitleTV.setText(currentMedia.getTitle());
            mMediaSubTitleTV.setText(((TCastLocalMusic) currentMedia).getAlbum());
            // When no album art is found, the bundled default image is used, so the album view and
            // blur are normally filled.
            Bitmap mBitmap = ImageUtils.getAudioImage(getApplicationContext(), ((TCastLocalMusic) currentMedia).getAlbumId(), false);
            if (mBitmap == null) {
                mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.default_musicalbum);
            }
            if (mBitmap != null) {
                mAlbumIV.setImageBitmap(mBitmap);
                applyBlur(mBitmap);
            }
            // Restarts polling so the seek bar range and labels follow the new track.
            mHandler.post(mShowProgress);
        }
        // The position label is reset here; the duration label is then filled from the media and
        // refreshed on each poll.
        mPositionTime.setText("00:00");
        mDurationTime.setText(TCastLocalMedia.millisecondToTimeString((int) currentMedia.getDuration()));
    }

    private final Runnable mShowProgress = new Runnable() {
        @Override
        public void run() {
            int pos = updatePlayPosition();
            // The delay lines ticks up with whole seconds of playback. For example, at position
            // 3250 ms the next run comes 750 ms later, near 4000 ms, so the seconds label changes
            // on time.
            mHandler.postDelayed(mShowProgress, 1000 - (pos % 1000));
        }
    };

    private Handler mHandler;

    /**
     * Reads duration, position and buffered position from the player, resets the bar's maximum on
     * every call so a new track's length applies, and returns the position for the tick alignment,
     * or 0 with no player.
     */
    public int updatePlayPosition() {
        if (mTCastAudioPlayer != null) {
            int duration = mTCastAudioPlayer.getDuration();
            int playOffset = mTCastAudioPlayer.getCurrentPosition();
            int playBuffer = mTCastAudioPlayer.getBufferPosition();
            mSeekBar.setMax(duration);
            if (!isSeekBarTouch) {
                mSeekBar.setProgress(playOffset);
            } else {
                isSeekBarTouch = false;

            }
            // The buffered position, kept as secondary progress, is also the upper limit used when
            // a drag ends.
            mSeekBar.setSecondaryProgress(playBuffer);
            mPositionTime.setText(TCastLocalMedia.millisecondToTimeString(playOffset));
            mDurationTime.setText(TCastLocalMedia.millisecondToTimeString(duration));

            return playOffset;
        } else {
            return 0;
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if(arg != null){
            if(arg instanceof PlaybackStateCompat){
                updatePlayState((PlaybackStateCompat) arg, true);
            }else if(arg instanceof TCastLocalMedia){
                updateMediaInfo((TCastLocalMedia) arg,true);
            }
        }
    }
}
