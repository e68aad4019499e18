/*
 * Turns taps, holds, swipes and voice-key presses from the phone's remote screen into key, voice
 * and launch commands on the remote-control proxy for the connected device. A device observer
 * registered in the constructor keeps mIsConnected current and forwards each change to the
 * listener. Most command methods first pass checkConnect, which opens the connect page when
 * disconnected. Held keys repeat in three ways: a Timer posting to mVolumeRepeatHandler for
 * volume, one background thread for direction keys, and a delayed runnable that starts voice.
 * onDestroy unregisters the observer and stops the timer, the queued repeats and voice, so it ends
 * an instance's use.
 */
package com.ralsadex.tcast.remotecontrol.manager;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.ralsadex.tcast.remotecontrol.KeyboardDialog;
import com.ralsadex.tcast.remotecontrol.VoiceControl;
import com.ralsadex.tcast.remotecontrol.VoiceControlByString;
import com.ralsadex.tcast.remotecontrol.VoiceControlByVoice;
import com.ralsadex.tcast.remotecontrol.entity.VodVideoInfo;
import com.ralsadex.tcast.util.MyVibrator;
import com.ralsadex.tcast.util.SkipHelper;
import com.ralsadex.tcastsdk.mediacontroller.BaseDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.ITCLDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.TCLCommonProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.TCLRemoteControlProxy;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TouchKeyManager {

    private static final String TAG = TouchKeyManager.class.getSimpleName();

    private static final int MSG_VOLUME_UP = 1;
    private static final int MSG_VOLUME_DOWN = 2;
    private static final int MSG_PROGRAM_UP = 3;
    private static final int MSG_PROGRAM_DOWN = 4;

    /**
     * Stop flag read by the long-press direction thread between key sends. longClickEnd sets it,
     * and each longClickStart method clears it before starting a new thread.
     */
    private boolean mExitMoveFocus;

    private Context mContext;
    private VoiceControl mVoiceControl;
    private KeyboardDialog mKeyboardDialog;
    private IConnectStateChange mListener;
    private MyVibrator mVibrator;
    /**
     * Cleared to false by most key presses and by the voice start. setNotUse and getNotUse let
     * other code set and read it, and nothing in this class reads it.
     */
    private boolean mIsNotUse = false;
    private TCLRemoteControlProxy mTclRemoteControlProxy;
    /**
     * Read once in the constructor with true passed as the default, so a later change to the
     * stored switch only takes effect for a new instance.
     */
    private boolean mIsVibrationOn;

    /**
     * Shared by both volume keys. While either key is held, this timer and its task are both
     * non-null, so a press on either volume key does nothing until release.
     */
    private Timer mVolumeTimer;
    private TimerTask mVolumeTimerTask;
    /**
     * At most one long-press direction thread is tracked. A new long press interrupts the previous
     * thread before replacing it.
     */
    private Thread mSendActionThread = null;

    /**
     * Created on the constructing thread, so the delayed voice start and the power-off disconnect
     * run on that thread's looper.
     */
    private Handler mHandler = new Handler();
    /**
     * Set by onDestroy so that a voice start still pending on mHandler returns without starting.
     */
    private boolean mIsDestroyed;
    private View mTouchVoiceView = null;
    /**
     * True from voice start until stop. It is shared by touchVoiceDown/touchVoiceUp and by
     * startVoiceRecord/endVoiceRecord, so neither path starts voice while the other has it
     * running.
     */
    private boolean mVoiceStarted;
    private Dialog mVoiceTips;
    private VodVideoInfo mVodVideoInfo = null;

    private final ExecutorService mExecutorService = Executors.newSingleThreadExecutor();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public TouchKeyManager(Context context) {
        mContext = context;
        mIsDestroyed = false;
        // The observer field's initializer runs before this body even though the field is declared
        // below, so a non-null observer is registered; the current state is read only after
        // registering.
        TCLDeviceManager.getInstance().register(mTCLDeviceObserver);
        mIsConnected = TCLDeviceManager.getInstance().isConnected();
        mTclRemoteControlProxy = TCLRemoteControlProxy.getInstance();
        mVibrator = new MyVibrator(context.getApplicationContext());
        mIsVibrationOn = ShareData.getShareBooleanData("vibration_switch", true);
        // Chooses the voice implementation now. The observer calls this again on each device
        // connection.
        initVoiceControl();
    }

    public void setNotUse(boolean isNotUse) {
        mIsNotUse = isNotUse;
    }

    public boolean getNotUse() {
        return mIsNotUse;
    }

    /**
     * Called from the device observer with the new state. Only one listener is kept, and a later
     * set replaces it.
     */
    public interface IConnectStateChange {
        public void onConnectStateChange(boolean isConnected);
    }

    public void setConnectStateListener(IConnectStateChange listener) {
        mListener = listener;
    }

    private boolean mIsConnected;
    /**
     * Keeps mIsConnected in step with the device manager and notifies the listener if one is set.
     * On connect it also rechecks which voice implementation applies.
     */
    private ITCLDeviceObserver mTCLDeviceObserver = new BaseDeviceObserver() {
        @Override
        public void onDeviceConnected(TCLDeviceInfo info) {
            mIsConnected = true;
            if (mListener != null) {
                mListener.onConnectStateChange(true);
            }
            initVoiceControl();
        }

        @Override
        public void onDeviceDisConnect(TCLDeviceInfo info) {
            mIsConnected = false;
            if (mListener != null) {
                mListener.onConnectStateChange(false);
            }
        }
    };

    /**
     * The proxy is nulled so that running long-press threads, which reread it on each turn, stop
     * sending. The repeat handler's queue is emptied so no volume step runs after destroy.
     */
    public void onDestroy() {
        mIsDestroyed = true;
        mTclRemoteControlProxy = null;
        if (mVoiceControl != null) {
            mVoiceControl.destroy();
        }
        if (mVolumeTimer != null) {
            mVolumeTimer.cancel();
        }
        if (mTCLDeviceObserver != null) {
            TCLDeviceManager.getInstance().unRegister(mTCLDeviceObserver);
        }
        if (mVolumeRepeatHandler != null) {
            mVolumeRepeatHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Single volume steps with no vibration or reporting, and mIsNotUse is left alone. The touch
     * methods below handle the held-key version.
     */
    public void pressVolumeDown() {
        if (!checkConnect()) {
            return;
        }
        mTclRemoteControlProxy.volDownKeyAction();
    }

    public void pressVolumeUp() {
        if (!checkConnect()) {
            return;
        }
        mTclRemoteControlProxy.volUpKeyAction();
    }

    /**
     * On press, sends one step at once; then a Timer repeats it through mVolumeRepeatHandler after
     * 300 ms and every 200 ms after that, until release or cancel. Holding for 1 s sends steps at
     * 0, 300, 500, 700 and 900 ms, five in all. Always returns false, so the event is not
     * consumed.
     */
    public boolean touchVolumeUp(final MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (mVolumeTimer != null && mVolumeTimerTask != null) {//长按一次即可
                return false;
            }
            // Vibration comes before the connection check, so a press while disconnected still
            // vibrates but starts no timer.
            doVibrate(1);
            if (!checkConnect()) {
                return false;
            }
            mIsNotUse = false;
            BIReportFunction("\u97f3\u91cf\u52a0");
            mTclRemoteControlProxy.volUpKeyAction();

            mVolumeTimer = new Timer();
            // The task runs on the Timer's thread and only posts a message, so the key action
            // itself runs on the handler's looper.
            mVolumeTimerTask = new TimerTask() {
                @Override
                public void run() {
                    Message msg = new Message();
                    msg.what = MSG_VOLUME_UP;
                    mVolumeRepeatHandler.sendMessage(msg);
                }
            };
            mVolumeTimer.schedule(mVolumeTimerTask, 300, 200);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // The timer is cancelled but its field is kept. Nulling the task alone is enough to
            // let the next press through the guard above.
            if (mVolumeTimer != null) {
                mVolumeTimer.cancel();
            }
            if (mVolumeTimerTask != null) {
                mVolumeTimerTask = null;
            }
        }
        return false;
    }

    /**
     * Same as touchVolumeUp for volume down, using the same shared timer fields and timing.
     */
    public boolean touchVolumeDown(final MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (mVolumeTimer != null && mVolumeTimerTask != null) {//长按一次即可
                return false;
            }
            doVibrate(1);
            if (!checkConnect()) {
                return false;
            }
            mIsNotUse = false;
            BIReportFunction("\u97f3\u91cf\u51cf");
            mTclRemoteControlProxy.volDownKeyAction();

            mVolumeTimer = new Timer();
            mVolumeTimerTask = new TimerTask() {
                @Override
                public void run() {
                    Message msg = new Message();
                    msg.what = MSG_VOLUME_DOWN;
                    mVolumeRepeatHandler.sendMessage(msg);
                }
            };
            mVolumeTimer.schedule(mVolumeTimerTask, 300, 200);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (mVolumeTimer != null) {
                mVolumeTimer.cancel();
            }
            if (mVolumeTimerTask != null) {
                mVolumeTimerTask = null;
            }
        }
        return false;
    }

    /**
     * The key methods from here to pressMenu follow one order: vibrate, check the connection,
     * clear mIsNotUse, report a label, then send one key to the proxy.
     */
    public void pressBack() {
        doVibrate(1);
        if (!checkConnect()) {
            return;
        }
        mIsNotUse = false;
        BIReportFunction("\u8fd4\u56de");
        mTclRemoteControlProxy.backKeyAction();
    }

    /**
     * number is only the report label; num is the value the proxy sends.
     */
    public void pressNum(String number, int num) {
        doVibrate(1);
        if (!checkConnect()) {
            return;
        }
        mIsNotUse = false;
        BIReportFunction(number);
        mTclRemoteControlProxy.numKeyAction(num);
    }

    public void pressUp() {
        doVibrate(1);
        if (!checkConnect()) {
            return;
        }
        mIsNotUse = false;
        BIReportFunction("\u4e0a");
        mTclRemoteControlProxy.dirUpKeyAction();
    }

    public void pressDown() {
        doVibrate(1);
        if (!checkConnect()) {
            return;
        }
        mIsNotUse = false;
        BIReportFunction("\u4e0b");
        mTclRemoteControlProxy.dirDownKeyAction();
    }

    public void pressLeft() {
        doVibrate(1);
        if (!checkConnect()) {
            return;
        }
        mIsNotUse = false;
        BIReportFunction("\u5de6");
        mTclRemoteControlProxy.dirLeftKeyAction();
    }

    public void pressRight() {
        doVibrate(1);
        if (!checkConnect()) {
            return;
        }
        mIsNotUse = false;
        BIReportFunction("\u53f3");
        mTclRemoteControlProxy.dirRightKeyAction();
    }

    public void pressOk() {
        doVibrate(1);
        if (!checkConnect()) {
            return;
        }
        mIsNotUse = false;
        BIReportFunction("ok");
        mTclRemoteControlProxy.okKeyAction();
    }

    public void pressHome() {
        doVibrate(1);
        if (!checkConnect()) {
            return;
        }
        mIsNotUse = false;

        BIReportFunction("\u4e3b\u9875");
        mTclRemoteControlProxy.homeKeyAction();

    }

    public void pressMenu() {
        doVibrate(1);
        if (!checkConnect()) {
            return;
        }
        mIsNotUse = false;
        BIReportFunction("\u83dc\u5355");
        mTclRemoteControlProxy.menuKeyAction();
    }

    public void pressPower() {
        doVibrate(1);

        if (!checkConnect()) {
            return;
        }
        mIsNotUse = false;
        BIReportFunction("\u7535\u6e90");
        mTclRemoteControlProxy.powerKeyAction();

        // When the proxy reports no smart-speaker support, the connection is dropped 3 s after
        // power: if still connected at that point, the device is disconnected and marked offline.
        if (!mTclRemoteControlProxy.isSupportSmartSpeaker()) {
            mHandler.postDelayed(() -> {
                if (mIsConnected) {
                    // The device info is read before disconnecting, so offlineDevice receives the
                    // device that was current.
                    TCLDeviceInfo deviceInfo = TCLDeviceManager.getInstance().getCurrentDeviceInfo();
                    TCLDeviceManager.getInstance().disConnectDevice();
                    TCLDeviceManager.getInstance().offlineDevice(deviceInfo);
                }
            }, 3000);
        }
    }

    /**
     * The keyboard dialog is created on first use and reused afterwards. Any exception while
     * vibrating, creating or showing it is printed and swallowed.
     */
    public void pressKeyboard() {
        try {
            doVibrate(1);
            if (!checkConnect()) {
                return;
            }
            this.mIsNotUse = false;
            BIReportFunction("\u952e\u76d8");
            if (mKeyboardDialog == null) {
                mKeyboardDialog = new KeyboardDialog(mContext, R.style.tcast_Dialog);
            }
            if (!mKeyboardDialog.isShowing()) {
                mKeyboardDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissKeyboard() {
        if (mKeyboardDialog != null) {
            mKeyboardDialog.dismiss();
        }
    }

    /**
     * Touch-pad gestures: each fling sends the matching direction key, a single tap sends OK and a
     * double tap sends back. Unlike the buttons they do not vibrate, and all of them report the
     * same label.
     */
    public void flingLeft() {

        if (!checkConnect()) {
            return;
        }
        mIsNotUse = false;
        BIReportFunction("\u89e6\u5c4f");
        mTclRemoteControlProxy.dirLeftKeyAction();
    }

    public void flingRight() {

        if (!checkConnect()) {
            return;
        }
        mIsNotUse = false;
        BIReportFunction("\u89e6\u5c4f");
        mTclRemoteControlProxy.dirRightKeyAction();
    }

    public void flingUp() {

        if (!checkConnect()) {
            return;
        }
        mIsNotUse = false;
        BIReportFunction("\u89e6\u5c4f");
        mTclRemoteControlProxy.dirUpKeyAction();
    }

    public void flingDown() {

        if (!checkConnect()) {
            return;
        }
        mIsNotUse = false;
        BIReportFunction("\u89e6\u5c4f");
        mTclRemoteControlProxy.dirDownKeyAction();
    }

    public void singleTap() {

        if (!checkConnect()) {
            return;
        }
        mIsNotUse = false;
        BIReportFunction("\u89e6\u5c4f");
        mTclRemoteControlProxy.okKeyAction();
    }

    public void doubleTap() {

        if (!checkConnect()) {
            return;
        }
        mIsNotUse = false;
        BIReportFunction("\u89e6\u5c4f");
        mTclRemoteControlProxy.backKeyAction();
    }


    /**
     * The mouse keys skip vibration, reporting and mIsNotUse; they only check the connection and
     * send.
     */
    public void mouseRight() {
        Log.v(TAG, "onDoubleTap");
        if (!checkConnect()) {
            return;
        }
        mTclRemoteControlProxy.mouseRightKeyAction();
    }

    public void mouseLeft() {
        Log.v(TAG, "onSingleTapConfirmed");
        if (!checkConnect()) {
            return;
        }
        mTclRemoteControlProxy.mouseLeftKeyAction();
    }


    /**
     * Selects the view at once but starts voice 200 ms later through mStartVoiceRun. A release
     * before then, which makes touchVoiceUp remove the pending runnable, is a tap that never
     * starts voice. Returns false only when disconnected.
     */
    public boolean touchVoiceDown(View view) {
        if (!checkConnect()) {
            return false;
        }
        mTouchVoiceView = view;
        mTouchVoiceView.setSelected(true);
        if (!mVoiceStarted) {
            Log.v(TAG, "startVoice");
            mHandler.postDelayed(mStartVoiceRun, 200);
        }
        return true;
    }

    /**
     * Removes any pending start first, so the runnable can never read the view cleared below.
     * Stops voice and restores the view only if voice had started. Always returns true.
     */
    public boolean touchVoiceUp() {
        mHandler.removeCallbacks(mStartVoiceRun);
        if (mTouchVoiceView != null) {
            mTouchVoiceView.setSelected(false);
        }

        if (mVoiceStarted) {
            mVoiceControl.stopVoice();
            mVoiceStarted = false;
            if (mTouchVoiceView != null) {
                mTouchVoiceView.setClickable(true);
            }
            if (mVoiceTips != null) {
                mVoiceTips.dismiss();
            }
        }
        mTouchVoiceView = null;
        return true;
    }

    //让子线程一直跑，遥控器方向键长按持续走焦点
    public void longClickStartUp() {

        // Sends up keys from a background thread every 300 ms until longClickEnd, a newer long
        // press or an interrupt stops it. Holding for 1 s sends keys at 0, 300, 600 and 900 ms,
        // four in all.
        doVibrate(1);
        if (!checkConnect()) {
            return;
        }
        mIsNotUse = false;
        mExitMoveFocus = false;
        // The earlier thread is stopped by interrupt rather than the flag, since mExitMoveFocus
        // was just cleared. Its current or next sleep throws, and it returns.
        if (mSendActionThread != null) {
            mSendActionThread.interrupt();
            mSendActionThread = null;
        }

        mSendActionThread = new Thread(() -> {
            while (true) {
                if (mExitMoveFocus)
                    return;
                Log.d(TAG, "run: key = upKey");
                // Read into a local on each turn because onDestroy nulls the field. After that the
                // loop keeps running but sends nothing.
                TCLRemoteControlProxy proxy = mTclRemoteControlProxy;
                if (proxy != null) {
                    proxy.dirUpKeyAction();
                }
                try {
                    Thread.sleep(300);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        });
        mSendActionThread.start();
    }

    //让子线程一直跑，遥控器方向键长按持续走焦点
    public void longClickStartDown() {

        // Same loop as longClickStartUp, sending down keys.
        doVibrate(1);
        if (!checkConnect()) {
            return;
        }
        mIsNotUse = false;
        mExitMoveFocus = false;
        if (mSendActionThread != null) {
            mSendActionThread.interrupt();
            mSendActionThread = null;
        }

        mSendActionThread = new Thread(() -> {
            while (true) {
                if (mExitMoveFocus)
                    return;
                Log.d(TAG, "run: key = downKey");
                TCLRemoteControlProxy proxy = mTclRemoteControlProxy;
                if (proxy != null) {
                    proxy.dirDownKeyAction();
                }
                try {
                    Thread.sleep(300);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        });
        mSendActionThread.start();
    }

    //让子线程一直跑，遥控器方向键长按持续走焦点
    public void longClickStartLeft() {

        // Same loop as longClickStartUp, sending left keys.
        doVibrate(1);
        if (!checkConnect()) {
            return;
        }
        mIsNotUse = false;
        mExitMoveFocus = false;
        if (mSendActionThread != null) {
            mSendActionThread.interrupt();
            mSendActionThread = null;
        }

        mSendActionThread = new Thread(() -> {
            while (true) {
                if (mExitMoveFocus)
                    return;
                Log.d(TAG, "run: key = leftKey");
                TCLRemoteControlProxy proxy = mTclRemoteControlProxy;
                if (proxy != null) {
                    proxy.dirLeftKeyAction();
                }
                try {
                    Thread.sleep(300);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        });
        mSendActionThread.start();
    }

    //让子线程一直跑，遥控器方向键长按持续走焦点
    public void longClickStartRight() {

        // Same loop as longClickStartUp, sending right keys.
        doVibrate(1);
        if (!checkConnect()) {
            return;
        }
        mIsNotUse = false;
        mExitMoveFocus = false;
        if (mSendActionThread != null) {
            mSendActionThread.interrupt();
            mSendActionThread = null;
        }

        mSendActionThread = new Thread(() -> {
            while (true) {
                if (mExitMoveFocus)
                    return;
                Log.d(TAG, "run: key = rightKey");
                TCLRemoteControlProxy proxy = mTclRemoteControlProxy;
                if (proxy != null) {
                    proxy.dirRightKeyAction();
                }
                try {
                    Thread.sleep(300);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        });
        mSendActionThread.start();
    }

    //停止线程
    public void longClickEnd() {
        // Only sets the flag, which the thread sees at its next check. If the thread is between
        // its check and its send, one more key goes out.
        mExitMoveFocus = true;
    }

    /**
     * Gate for the command methods. When disconnected, it calls SkipHelper.skipConnectPage with
     * false and returns false.
     */
    public boolean checkConnect() {
        if (!mIsConnected) {
            SkipHelper.skipConnectPage(mContext, false);
            return false;
        }
        return true;
    }

    /**
     * Runs the repeated steps posted by the volume timer on the looper of the thread that built
     * this object. Each step vibrates with pattern 2 and rechecks the connection, so a disconnect
     * mid-hold stops the sending, but the timer keeps posting until release. The channel messages
     * map to channel keys in the same way.
     */
    private Handler mVolumeRepeatHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_VOLUME_UP:
                    doVibrate(2);
                    if (!checkConnect()) {
                        return;
                    }
                    mTclRemoteControlProxy.volUpKeyAction();
                    break;
                case MSG_VOLUME_DOWN:
                    doVibrate(2);
                    if (!checkConnect()) {
                        return;
                    }
                    mTclRemoteControlProxy.volDownKeyAction();
                    break;
                case MSG_PROGRAM_UP:
                    doVibrate(2);
                    if (!checkConnect()) {
                        return;
                    }
                    mTclRemoteControlProxy.channelUpKeyAction();
                    break;
                case MSG_PROGRAM_DOWN:
                    doVibrate(2);
                    if (!checkConnect()) {
                        return;
                    }
                    mTclRemoteControlProxy.channelDownKeyAction();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Posted by touchVoiceDown, and reads mTouchVoiceView, which touchVoiceUp clears only after
     * removing this runnable. The dialog sits full-width at the bottom and cannot be cancelled by
     * back or an outside touch, so the dismiss in touchVoiceUp is what closes it.
     */
    private Runnable mStartVoiceRun = new Runnable() {
        @Override
        public void run() {
            Log.v(TAG, "startVoiceRun");
            if (mIsDestroyed) {
                return;
            }
            mVoiceStarted = true;
            doVibrate(1);
            mIsNotUse = false;

            BIReportFunction("\u8bed\u97f3");
            mVoiceControl.startVoice(mContext);
            mTouchVoiceView.setClickable(false);

            mVoiceTips = new Dialog(mContext, R.style.tcast_connect_dialog);
            mVoiceTips.setContentView(R.layout.tcast_view_voice_new);
            mVoiceTips.getWindow().setGravity(Gravity.BOTTOM);
            mVoiceTips.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            mVoiceTips.setCancelable(false);
            mVoiceTips.setCanceledOnTouchOutside(false);
            mVoiceTips.show();

            // Counts each voice long press as an analytics event.
            MobclickAgent.onEvent(mContext, "voice_longclick_sum");

        }
    };

    /**
     * Keeps one voice implementation of the type the string check selects. With none yet, it
     * creates one; one of the other type is destroyed and replaced; one of the right type is kept.
     */
    private void initVoiceControl() {
        if (VoiceControlByString.supportVoiceByString()) {
            if (mVoiceControl == null) {
                mVoiceControl = new VoiceControlByString(mContext.getApplicationContext());
            } else if (!(mVoiceControl instanceof VoiceControlByString)) {
                mVoiceControl.destroy();
                mVoiceControl = new VoiceControlByString(mContext.getApplicationContext());
            }
        } else {
            if (mVoiceControl == null) {
                mVoiceControl = new VoiceControlByVoice();
            } else if (!(mVoiceControl instanceof VoiceControlByVoice)) {
                mVoiceControl.destroy();
                mVoiceControl = new VoiceControlByVoice();
            }
        }
    }

    /** Whether this phone has an infrared emitter (the remote then offers IR keys). */
    public boolean hasIrEmitter() {
        return TCLConsumerIrManager.getInstance(mContext).hasIrEmitter();
    }

    /** Starts the TV's voice input while the voice key is held. */
    public void startVoiceRecord() {
        // Unlike mStartVoiceRun, this path shows no dialog, does not check mIsDestroyed, and
        // vibrates only after the started check.
        if (!checkConnect() || mVoiceStarted) {
            return;
        }
        mVoiceStarted = true;
        mIsNotUse = false;
        doVibrate(1);
        BIReportFunction("\u8bed\u97f3");
        mVoiceControl.startVoice(mContext);
    }

    /** Ends the voice input that startVoiceRecord began. */
    public void endVoiceRecord() {
        // Stops only a started voice, so a second call does nothing.
        if (mVoiceStarted) {
            mVoiceControl.stopVoice();
            mVoiceStarted = false;
        }
    }

    /**
     * Opens an app on the TV: intentParams maps each package to its launch entries ("0" first), each
     * an intent (action, category, component, extras, flags) with its launchType (1 an activity, 0 a
     * service), which goes to the TV as its intent parameters.
     */
    public void pressLaunchApp(String name, String intentParams) {
        doVibrate(1);
        if (!checkConnect()) {
            return;
        }
        mIsNotUse = false;
        BIReportFunction(name);
        // intentParams must be JSON holding an intentParamsMap object. A missing or empty map ends
        // the call after the vibration and report.
        JSONObject map = JSON.parseObject(intentParams).getJSONObject("intentParamsMap");
        if (map == null || map.isEmpty()) {
            return;
        }
        // Only the first key the map's key set yields is used, and from its entries only the one
        // under "0".
        JSONObject entries = map.getJSONObject(map.keySet().iterator().next());
        JSONObject entry = entries == null ? null : entries.getJSONObject("0");
        if (entry == null) {
            return;
        }
        // fastjson's getIntValue reads a missing launchType as 0. The field is then removed so
        // that the rest of the entry is sent as the intent JSON.
        int launchType = entry.getIntValue("launchType");
        entry.remove("launchType");
        TCLCommonProxy.getInstance().sendIntentParams(launchType, entry.toJSONString());
    }

    /**
     * The brightness keys (2 up, 3 down): the TV's message for them is given nowhere in the code, so
     * nothing is sent.
     */
    public void pressChangeBrightness(int which) {
        doVibrate(1);
        // Only vibrates and, when connected, logs a warning. When disconnected it opens the
        // connect page like the other keys.
        if (checkConnect()) {
            Log.w(TAG, "pressChangeBrightness " + which + ": no TV command for it");
        }
    }

    /** The deep-clean key: the TV's message for it is given nowhere in the code, so nothing is sent. */
    public void pressDeepGuard() {
        doVibrate(1);
        if (checkConnect()) {
            Log.w(TAG, "pressDeepGuard: no TV command for it");
        }
    }

    /**
     * 震动反馈
     */
    public void doVibrate(int supplier) {
        // Vibrates only if the switch was on at construction. 1 selects pattern 1, and any other
        // value selects pattern 2, which the repeat handler uses for held-key steps.
        if (mIsVibrationOn) {
            if (supplier == 1) {
                mVibrator.vibratePattern1();
            } else {
                mVibrator.vibratePattern2();
            }
        }
    }

    /**
     * 上报BI功能点击
     */
    public void BIReportFunction(String essay) {
        // Prefixes the label with a fixed screen label and a dash, then reports it as a button
        // click with an empty second argument.
        CommonUtil.BIReport_Button_Click("\u9065\u63a7\u5668-" + essay, "");
    }

}
