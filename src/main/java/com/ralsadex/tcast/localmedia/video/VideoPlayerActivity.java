/*
 * Plays a local video passed in the launching intent and lets the user move playback between this
 * phone and a connected TV. onCreate reads the media, builds the views, registers a device
 * observer that tracks connection state on the connect icon, and starts local playback. It then
 * asks the TV which URL it is playing; the answer comes back through a channel callback, is moved
 * to the main thread, and switches to remote mode only when that URL matches this media. The cast
 * button toggles between modes, volume keys are sent to the TV, and onDestroy clears the callback,
 * releases the player and unregisters the observer.
 */
package com.ralsadex.tcast.localmedia.video;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding4.view.RxView;
import com.ralsadex.tcast.BaseActivity;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.main.view.Connect2Activity;
import com.ralsadex.tcast.localmedia.CastButton;
import com.ralsadex.tcast.middleware.data.preference.CastTypePreference;
import com.ralsadex.tcast.model.TCastLocalMedia;
import com.ralsadex.tcast.util.BIReportUtil;
import com.ralsadex.tcast.util.ToastUtil;
import com.ralsadex.tcastsdk.mediacontroller.BaseDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.ITCLDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.TCLChannelProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.TCLRemoteControlProxy;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class VideoPlayerActivity extends BaseActivity {
    public static final String EXTRA_KEY_MEDIA = "EXTRA_KEY_MEDIA";

    private static final String TAG = VideoPlayerActivity.class.getSimpleName();

    /**
     * Written by the player callback with every state it reports, including the state 1 that also
     * finishes the activity.
     */
    int mPlayState;
    private LinearLayout llConnect;
    private ImageView bt_connect_navigation;
    private TCastLocalMedia mTCastLocalMedia;
    private TCLDeviceManager mTCLDeviceManager;
    private TCastVideoPlayer mTCastVideoPlayer;
    private CastButton castButton;

    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Mirrors the device connection on the connect icon's selected state; it is registered only
     * after initViews, so bt_connect_navigation already exists.
     */
    private ITCLDeviceObserver mTCLDeviceObserver = new BaseDeviceObserver() {

        @Override
        public void onDeviceConnected(TCLDeviceInfo tclDeviceInfo) {
            bt_connect_navigation.setSelected(true);
        }

        @Override
        public void onDeviceDisConnect(final TCLDeviceInfo tclDeviceInfo) {
            bt_connect_navigation.setSelected(false);
        }

    };

    /**
     * Only asks for the TV's current URL when not already casting and the channel reports
     * isSupportPerf; the reply arrives through the callback set in onCreate.
     */
    private void requestCurrentPlayURL() {
        if (!castButton.isCast()) {
            if (TCLChannelProxy
                    .getInstance().isSupportPerf()) {
                TCLChannelProxy
                        .getInstance().requestCurrentPlayURL();
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        mTCLDeviceManager = TCLDeviceManager.getInstance();
        // Null when the extra is missing; then initCastPlayer is skipped and no title is set.
        mTCastLocalMedia = (TCastLocalMedia) getIntent().getSerializableExtra(EXTRA_KEY_MEDIA);
        // Must run before the observer is registered and before initCastPlayer, since both touch
        // views found here.
        initViews();

        mTCLDeviceManager.register(mTCLDeviceObserver);

        if (mTCastLocalMedia != null) {
            initCastPlayer();
        }
        requestCurrentPlayURL();
        TCLChannelProxy
                .getInstance().setOnGetPlayURLCallback(new TCLChannelProxy.OnGetPlayURLCallback() {
            @Override
            public void onGetPlayURL(final String url) {
                // The URL callback may come off the UI thread, so the UI work is moved to the main
                // thread; the disposable is kept so onDestroy can clear it.
                mCompositeDisposable.add(Observable.just(true)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // If the TV reports exactly this media's URL, the screen joins the
                            // remote session; a null, empty or different URL falls back to local
                            // playback with changePlayer(1).
                            if (url != null && !"".equals(url) && mTCastLocalMedia != null
                                    && url.equals(mTCastLocalMedia.getUrl())) {
                                castButton.setCast(true);
                                mTCastVideoPlayer.syncRemotePlayer();
                            } else {
                                castButton.setCast(false);
                                mTCastVideoPlayer.changePlayer(1);
                            }
                        }
                    }));
            }
        });
    }

    private void initViews() {
        castButton = findViewById(R.id.btn_cast);
        // throttleFirst drops further taps for 500 ms after the first, so a quick double tap
        // toggles the cast state once.
        RxView.clicks(castButton).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new DisposableObserver<Unit>() {
            @Override
            public void onNext(Unit aBoolean) {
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

        // One listener serves both the icon and its row, and each opens the connection screen.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Connect2Activity.class);
                startActivity(intent);
            }
        };

        bt_connect_navigation.setOnClickListener(clickListener);
        llConnect.setOnClickListener(clickListener);

        mTCastVideoPlayer = findViewById(R.id.tvp_avp);
        mTCastVideoPlayer.setVideoPlayCallback(new TCastVideoPlayer.VideoPlayCallback() {
            @Override
            public void changeState(int playState) {
                // A reported state of 1 closes the screen.
                if (1 == playState) {
                    finish();
                }
                mPlayState = playState;
            }
        });

        // The media was read before initViews ran, so its title is available here.
        TextView tvTitle = findViewById(R.id.tv_title);
        if (mTCastLocalMedia != null) {
            tvTitle.setText(mTCastLocalMedia.getTitle());
        }
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Volume keys are consumed on both press and release, so the phone's own volume does not
        // change; only ACTION_DOWN sends a step to the TV, and other keys go to the default
        // handling.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    TCLRemoteControlProxy
                            .getInstance().volUpKeyAction();
                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    TCLRemoteControlProxy
                            .getInstance().volDownKeyAction();
                }
                return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Starts the media locally; when a device is already connected it lights the icon and sends a
     * "video" push report, and in every case it ends in local mode.
     */
    private void initCastPlayer() {
        mTCastVideoPlayer.playMedia(mTCastLocalMedia);
        if (mTCLDeviceManager.isConnected()) {
            bt_connect_navigation.setSelected(true);
            BIReportUtil.BIReport_Local_Media_push("video");
        } else {
            bt_connect_navigation.setSelected(false);
        }
        castButton.setCast(false);
        mTCastVideoPlayer.changePlayer(1);
    }

    /**
     * If casting, it returns to the local player. If not casting and a device is connected, it
     * calls changePlayer(2) and stores cast type 2. A player without remote-control support shows
     * the "sent" toast and closes the screen; otherwise the button is marked as casting. With no
     * device connected, the connection screen opens instead.
     */
    private void changeCastState() {
        if (castButton.isCast()) {
            castButton.setCast(false);
            mTCastVideoPlayer.changePlayer(1);
        } else {
            if (mTCLDeviceManager.isConnected()) {
                mTCastVideoPlayer.changePlayer(2);
                if (!mTCastVideoPlayer.isSupportRemoteControl()) {
                    ToastUtil.showMessage(getApplicationContext(), getString(R.string.string_sent));
                    finish();
                } else {
                    castButton.setCast(true);
                }
                CastTypePreference.getInstance().putCastType(2);
            } else {
                Connect2Activity.startConnectActivity(this);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The callback is cleared first, so a late URL reply no longer reaches the player released
        // below.
        TCLChannelProxy
                .getInstance().setOnGetPlayURLCallback(null);
        mTCastVideoPlayer.release();
        mTCLDeviceManager.unRegister(mTCLDeviceObserver);

        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }
}
