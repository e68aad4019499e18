/*
 * Plays one TCastLocalMedia, taken from the intent extra, in a TCastVideoPlayer and toggles
 * between local playback and casting to the connected device. On create it starts local playback,
 * registers a device observer, and asks the connection proxy for the URL the device is playing. If
 * that URL matches this media, the view attaches to the remote player. ownClick, set on the user's
 * first cast press, stops a late URL reply from overriding that choice. While casting to a
 * connected device, volume keys are redirected to remote control.
 */
package com.ralsadex.tcast.localmedia;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding4.view.RxView;
import com.ralsadex.component.arch.CA;
import com.ralsadex.ff.component.utils.common.StringUtils;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.TCastApi;
import com.ralsadex.tcast.TCastBarActivity;
import com.ralsadex.tcast.middleware.tcast.mirror.MirrorManagerV3;
import com.ralsadex.tcast.middleware.tracker.ClickData;
import com.ralsadex.tcast.middleware.tracker.TrackTools;
import com.ralsadex.tcast.model.TCastLocalMedia;
import com.ralsadex.tcast.util.SkipHelper;
import com.ralsadex.tcastsdk.mediacontroller.BaseDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.ITCLDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.TCLConnectProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.TCLRemoteControlProxy;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

public class VideoPlayerActivity extends TCastBarActivity {

    public static final String EXTRA_KEY_MEDIA = "EXTRA_KEY_MEDIA";
    //投屏按钮
    private CastButton castButton;
    //是否由用户手动点击切换投屏状态
    private boolean ownClick = false;
    //投屏列表入口按钮
    private ImageView bt_connect_navigation;
    //视频播放器自定义view
    private TCastVideoPlayer mTCastVideoPlayer;
    //数据展示需要
    private TCastLocalMedia mTCastLocalMedia;
    //播放器状态
    int mPlayState;
    //设备连接对象
    private TCLDeviceManager mTCLDeviceManager;

    /**
     * Holds the subscriptions created in changeToNormal and is cleared in onDestroy.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private ITCLDeviceObserver mTCLDeviceObserver = new BaseDeviceObserver() {
        /**
         * 设备连接
         */
        @Override
        public void onDeviceConnected(TCLDeviceInfo deviceInfo) {
            deviceConnected();
        }

        /**
         * 设备断开
         */
        @Override
        public void onDeviceDisConnect(TCLDeviceInfo deviceInfo) {
            deviceDisConnect();
        }
    };

    /**
     * 断开连接
     */
    private void deviceDisConnect() {
        // On disconnect the navigation button is deselected. If casting, changeCastState moves
        // back to the local player and unsets the cast button.
        runOnUiThread(() -> {
            bt_connect_navigation.setSelected(false);
            if (null != castButton && castButton.isCast()) {
                changeCastState();
            }
        });
    }

    /**
     * 连接
     */
    private void deviceConnected() {
        runOnUiThread(() -> {
            bt_connect_navigation.setSelected(true);
        });
    }


    /**
     * 判断是否处于播放状态同步
     */
    private void syncPlayStatus(String playUrl) {
        runOnUiThread(() -> {
            // Only an exact match with this media's URL attaches to the remote player. An empty or
            // different URL resets to local, and changePlayer(1) plays the media again on a fresh
            // local player.
            if (!StringUtils.isEmpty(playUrl) && null != mTCastLocalMedia && playUrl.equals(mTCastLocalMedia.getUrl())) {
                //需要同步远端播放的状态
                castButton.setCast(true);
                mTCastVideoPlayer.syncRemotePlayer();
            } else {
                //重新设置为非投屏状态
                castButton.setCast(false);
                mTCastVideoPlayer.changePlayer(1);
            }
        });

    }

    /**
     * 视频播放同步远端视频需要
     */
    private void syncPlaybackStatus() {
        // The URL is requested only when not casting and the proxy reports support. The reply
        // callback is registered in every case, replacing any earlier one on the shared proxy.
        if (!castButton.isCast() && TCLConnectProxy.getInstance().isSupportPerf())
            TCLConnectProxy.getInstance().requestCurrentPlayURL();

        TCLConnectProxy.getInstance().setOnGetPlayURLCallback((playUrl) -> {
            // Once the user has pressed the cast button, URL replies are ignored.
            if (ownClick) {
                return;
            }
            syncPlayStatus(playUrl);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must exist before the player starts. If the extra is missing, the media is null,
        // the title stays unset, and no media reaches the player.
        setContentView(R.layout.tcast_activity_video_player);
        mTCLDeviceManager = TCLDeviceManager.getInstance();
        mTCastLocalMedia = getIntent().getParcelableExtra(EXTRA_KEY_MEDIA);
        initViews();
        mTCLDeviceManager.register(mTCLDeviceObserver);
        //初始化播放器，播放当前选择的视频
        initCastPlayer();
        syncPlaybackStatus();
    }

    private void initViews() {
        TextView tv_video_title = findViewById(R.id.tv_title);
        castButton = findViewById(R.id.btn_cast);
        TrackTools.setTag(castButton, new ClickData("视频投屏按钮"));
        // throttleFirst drops repeat taps within 500 ms, so a double tap cannot toggle casting
        // twice.
        RxView.clicks(castButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    ownClick = true;
                    changeCastState();
                    showFloatView();
                });
        //连接列表入口
        bt_connect_navigation = findViewById(R.id.bt_connect_navigation);
        RxView.clicks(bt_connect_navigation)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    CA.of(TCastApi.class).getConnectDevicePageRoute().navigation();
                });
        //视频播放view
        mTCastVideoPlayer = findViewById(R.id.tvp_avp);
        // When the player reports state 1, changeToNormal runs. Every state is also kept in
        // mPlayState.
        mTCastVideoPlayer.setVideoPlayCallback(playState -> {
            if (1 == playState) {
                changeToNormal();
            }
            mPlayState = playState;
        });
        if (null != mTCastLocalMedia) {
            tv_video_title.setText(mTCastLocalMedia.getTitle());
        }
        //返回键
        RxView.clicks(findViewById(R.id.iv_back))
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> finish());
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While casting to a connected device, both volume keys are consumed on down and up. The
        // remote command goes out only on ACTION_DOWN, so one press moves the volume one step.
        // Every other key, or any key when not casting, goes to the default handling.
        if (castButton.isCast() && TCLDeviceManager.getInstance().isConnected()) {
            int keycode = event.getKeyCode();
            switch (keycode) {
                case KeyEvent.KEYCODE_VOLUME_UP:
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        TCLRemoteControlProxy.getInstance().volUpKeyAction();
                    }
                    return true;
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        TCLRemoteControlProxy.getInstance().volDownKeyAction();
                    }
                    return true;
                default:
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 初始化播放器，播放当前选择的视频
     */
    private void initCastPlayer() {
        // playMedia runs before any player exists, so it only stores the media and loads the
        // cover. changePlayer(1) then creates the local player and starts it.
        mTCastVideoPlayer.playMedia(mTCastLocalMedia);
        bt_connect_navigation.setSelected(mTCLDeviceManager.isConnected());
        castButton.setCast(false);
        mTCastVideoPlayer.changePlayer(1);
    }

    /**
     * 切换播放器类型
     *
     */
    private void changeCastState() {
        // An active mirror session is stopped before casting is toggled.
        if (MirrorManagerV3.getInstance().isMirrored()) {
            MirrorManagerV3.getInstance().stopMirror();
        }
        if (castButton.isCast()) {
            castButton.setCast(false);
            mTCastVideoPlayer.changePlayer(1);
        } else {
            if (mTCLDeviceManager.isConnected()) {
                // changePlayer(2) has already sent the media to the device by this point. Without
                // remote control support, the activity shows a toast and closes instead of marking
                // the button as casting.
                mTCastVideoPlayer.changePlayer(2);
                if (!mTCastVideoPlayer.isSupportRemoteControl()) {
                    ToastUtils.showShort(getString(R.string.tcast_string_sent));
                    finish();
                    return;
                }
                castButton.setCast(true);
            } else {
                // Not connected: opens the connect page and leaves the cast state unchanged.
                SkipHelper.skipConnectPage(this, false);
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
        // Clears this activity's callback from the shared proxy so URL replies after destruction
        // do not reach it.
        TCLConnectProxy.getInstance().setOnGetPlayURLCallback(null);
        mTCastVideoPlayer.release();
        mTCLDeviceManager.unRegister(mTCLDeviceObserver);
        if (null != mCompositeDisposable) {
            mCompositeDisposable.clear();
        }
    }


    /**
     * 回到非投屏状态，并开始播放本地视频
     */
    private void changeToNormal() {
        // After 500 ms, toggles play or pause on the local player if not casting. When casting,
        // the immediate stream below switches back to local first, so by the time the timer fires
        // isCast is false and local playback is toggled.
        mCompositeDisposable.add(Observable.timer(500, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(l -> {
                    if (null != mTCastVideoPlayer && !castButton.isCast()) {
                        mTCastVideoPlayer.doPauseResume();
                    }
                }));
        if (castButton.isCast()) {
            mCompositeDisposable.add(Observable.just(true)
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((o) -> {
                        changeCastState();
                    }));
        }
    }


}
