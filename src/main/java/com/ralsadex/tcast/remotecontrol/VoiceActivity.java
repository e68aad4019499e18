/*
 * A push-to-talk screen: holding the voice view starts voice capture after 200 ms, and releasing
 * stops it. The backend is either the string-recognition control or the voice-stream control,
 * chosen by supportVoiceByString at creation and chosen again on each device connect. A device
 * observer registered in onCreate and removed in onDestroy keeps mIsConnected current. On press
 * the code checks the audio permission, then the connection, then schedules the start; on release
 * or cancel it drops a pending start and stops any capture that is running.
 */
package com.ralsadex.tcast.remotecontrol;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;

import androidx.core.content.PermissionChecker;

import com.hjq.permissions.XXPermissions;
import com.ralsadex.ff.component.utils.common.BarUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.TCastBarActivity;
import com.example.shared.platform.PermissionInterceptor;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.ralsadex.tcast.util.MyVibrator;
import com.ralsadex.tcast.util.SkipHelper;
import com.ralsadex.tcastsdk.mediacontroller.BaseDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.ITCLDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

public class VoiceActivity extends TCastBarActivity {
    private final Handler mHandler = new Handler();
    private VoiceControl mVoiceControl;
    private VoiceView mVoiceView;
    private MyVibrator mVibrator;
    private boolean mIsVibratorOn = true;
    /**
     * True from the moment the start runnable runs until release. It prevents a second start from
     * being scheduled and makes sure stop only happens after a start.
     */
    private boolean mIsVoiceStarted = false;
    private boolean mIsConnected;
    private final ITCLDeviceObserver mTCLDeviceObserver = new BaseDeviceObserver() {
        @Override
        public void onDeviceConnected(TCLDeviceInfo deviceInfo) {
            mIsConnected = true;
            if (VoiceControlByString.supportVoiceByString()) {
                // The backend is replaced only when its type no longer matches, and the old one is
                // destroyed first so its resources are released.
                if (!(mVoiceControl instanceof VoiceControlByString)) {
                    mVoiceControl.destroy();
                    mVoiceControl = new VoiceControlByString(getApplicationContext());
                }
            } else {
                if (!(mVoiceControl instanceof VoiceControlByVoice)) {
                    mVoiceControl.destroy();
                    mVoiceControl = new VoiceControlByVoice();
                }
            }
        }

        @Override
        public void onDeviceDisConnect(TCLDeviceInfo deviceInfo) {
            mIsConnected = false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStatusBarLightMode(getActivity(), false);
        BarUtils.setStatusBarColor(getActivity(), Color.TRANSPARENT);
        mVoiceView = new VoiceView(this);
        setContentView(mVoiceView);
        mIsConnected = TCLDeviceManager.getInstance().isConnected();
        if (VoiceControlByString.supportVoiceByString()) {
            mVoiceControl = new VoiceControlByString(getApplicationContext());
        } else {
            mVoiceControl = new VoiceControlByVoice();
        }
        TCLDeviceManager.getInstance().register(mTCLDeviceObserver);
        mVibrator = new MyVibrator(getApplicationContext());
        //先读取震动配置默认开启
        mIsVibratorOn = ShareData.getShareBooleanData("vibration_switch", true);
        mVoiceView.showBarLayout(v -> finish());
        mVoiceView.setVoiceTouch((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Without the audio permission, the press requests it and falls through to
                    // return false, so this press never starts capture.
                    if (PermissionChecker.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        XXPermissions.with(this)
                                .permission(Manifest.permission.RECORD_AUDIO)
                                .interceptor(new PermissionInterceptor(
                                        getString(R.string.tcast_permission_voice_msg)))
                                .request(null);
                    } else if (!mIsConnected) {
                        SkipHelper.skipConnectPage(this, false);
                    } else {
                        if (!mIsVoiceStarted) {
                            // The 200 ms delay makes a press shorter than that a no-op, because
                            // the release removes the pending runnable before it runs.
                            mHandler.postDelayed(mStartVoiceRunnable, 200);
                        }
                        // Consuming the press is what lets the matching release or cancel reach
                        // this listener.
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mHandler.removeCallbacks(mStartVoiceRunnable);
                    if (mIsVoiceStarted) {
                        mVoiceControl.stopVoice();
                        mVoiceView.stopVoiceAnim();
                        mIsVoiceStarted = false;
                    }
                    return true;
            }
            return false;
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTCLDeviceObserver != null) {
            TCLDeviceManager.getInstance().unRegister(mTCLDeviceObserver);
        }
        // Destroys whichever backend is current at this point, which may be one swapped in by the
        // observer.
        mVoiceControl.destroy();
    }

    private final Runnable mStartVoiceRunnable = new Runnable() {
        @Override
        public void run() {
            // Guards against a start that was posted shortly before the activity was destroyed.
            if (!VoiceActivity.this.isDestroyed()) {
                mIsVoiceStarted = true;
                onVibrator(1);
                mVoiceControl.startVoice(VoiceActivity.this);
                mVoiceView.startVoiceAnim();
            }
        }
    };

    /**
     * Vibrates only when the setting is on. Type 1 plays the first pattern, and any other value
     * plays the second.
     */
    private void onVibrator(int type) {
        if (mIsVibratorOn) {
            if (type == 1) {
                mVibrator.vibratePattern1();
            } else {
                mVibrator.vibratePattern2();
            }
        }
    }
}
