/*
 * Drives screen mirroring to a device at a given IP through the Lelink source SDK singleton. init
 * binds the SDK. startMirror then browses for devices under a 10-second timeout. When a
 * Lelink-type service with the target IP turns up, browsing stops and connectInternal connects;
 * its connect callback calls startMirrorInternal, which configures and starts the mirror. Each
 * outcome goes to the listener passed into startMirror and also to every listener registered
 * through addMirrorListener, with deliveries posted to the main-thread handler. The flags
 * isCancel, isBrowseCanceled, isStarting and isMirror are shared by SDK callbacks, the timeout and
 * cancelMirrorStart, and decide whether a late callback may still proceed.
 */
package com.ralsadex.tcast.middleware.tcast.mirror;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.hpplay.sdk.source.api.IBindSdkListener;
import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.api.INewPlayerListener;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.bean.CastBean;
import com.hpplay.sdk.source.browse.api.AuthListener;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.ralsadex.ff.component.utils.common.GsonUtils;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.Utils;
import com.ralsadex.tcast.middleware.tcast.datareport.TCastDataReport;
import com.ralsadex.tcast.middleware.tcast.utils.DeviceUtil;
import com.ralsadex.tcast.middleware.tcast.utils.LocalData;
import com.ralsadex.tcast.middleware.tcast.utils.SystemHelp;

import java.util.ArrayList;
import java.util.List;

/**
 * 乐播镜像管理类
 */
public class MirrorManagerV3 implements IMirrorManager {

    private static final String TAG = "MirrorManagerV3";

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile MirrorManagerV3 mInstance;
    /**
     * Guards both singleton creation and every read or write of mMirrorListenerList.
     */
    private static final Object syncLock = new Object();

    /**
     * Bound to the main looper, so listener callbacks and the flag resets in posted runnables run
     * on the main thread whatever thread the SDK calls back on.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean isInited;
    /**
     * Set by cancelMirrorStart and reset by startMirror; the browse and connect callbacks check it
     * to stop browsing or disconnect instead of continuing.
     */
    private boolean isCancel;
    /**
     * Set once browsing has been stopped by a match, the timeout or a cancel, so later onBrowse
     * results are ignored and the cancel branch issues stopBrowse only once.
     */
    private boolean isBrowseCanceled;
    /**
     * True from startMirror until success, stop, failure, timeout or cancel; onDisconnect reads it
     * to tell a failed start from an ordinary disconnect.
     */
    private boolean isStarting;
    /**
     * True between onStart and onStop, stopMirror, a forced stop or a failure; isMirrored returns
     * it.
     */
    private boolean isMirror;

    /**
     * The pending browse timeout; startMirror replaces it, and it is removed when a device
     * matches, browsing fails or the start is cancelled.
     */
    private TimeoutRunnable mTimeoutRunnable;

    /**
     * Registered listeners, read and written only under syncLock; the notify methods copy it to an
     * array before posting.
     */
    private List<MirrorListener> mMirrorListenerList = new ArrayList<>();

    /**
     * Extra codes that onError reports as a stop rather than as a failure.
     */
    private int MIRROR_ERROR_PREEMPT_STOP = 211030;// 抢占停止
    private int MIRROR_ERROR_FORCE_STOP = 211031;// 强制停止

    public static final MirrorManagerV3 getInstance() {
        if (mInstance == null) {
            synchronized (syncLock) {
                if (mInstance == null) {
                    mInstance = new MirrorManagerV3();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void init() {
        Application context = Utils.getApp();
        try {
            LelinkSourceSDK.getInstance()
                    .setBindSdkListener(new IBindSdkListener() {
                        @Override
                        public void onBindCallback(boolean b) {
                            // sdk绑定结果回调
                            Log.e(TAG, " sdk bind state " + b);
                            // Debug mode and permission mode are applied only after the bind
                            // callback fires, whatever its result.
                            LelinkSourceSDK.getInstance().setDebugMode(true);
                            LelinkSourceSDK.getInstance().setPermissionMode(1, DeviceUtil.getAndroidID());
                        }
                    })
                    // 设置初始化数据后绑定sdk
                    .setSdkInitInfo(context, APPKEY, APPSECRET)
                    .bindSdk();

            //设置拓展的auth回调
            LelinkSourceSDK.getInstance().setOption(65540, new AuthListener() {
                @Override
                public void onAuthSuccess(String s, String s1) {
                    // Auth results are only logged; they change no flag and do not affect
                    // isInited.
                    Log.e(TAG, " onAuthSuccess " + s + "," + s1);
                }

                @Override
                public void onAuthFailed(int i) {
                    Log.e(TAG, " onAuthFailed " + i);
                }
            });
            isInited = true;
        } catch (Exception e) {
            handleException(e);
        }
    }

    @Override
    public void startMirror(String mTargetDeviceIP, boolean mIsMirrorInner, MirrorListener mirrorListener, boolean isolongmirror) {
        Log.d(TAG, "startMirror");
        // Resetting these keeps a cancel or match from an earlier start from aborting this one.
        isCancel = false;
        isBrowseCanceled = false;
        isStarting = true;
        try {
            LelinkSourceSDK.getInstance().setBrowseResultListener(new IBrowseListener() {
                @Override
                public void onBrowse(int resultCode, List<LelinkServiceInfo> list) {
                    LogUtils.d(TAG, "resultCode = " + resultCode + ", list.size(): " + list.size());
                    for (int i = 0; i < list.size(); i++) {
                        LogUtils.d(TAG, "ip = " + list.get(i).getIp() + ", types = " + list.get(i).getTypes());
                    }
                    // The first browse result after a cancel stops browsing, and isBrowseCanceled
                    // keeps later results from calling stopBrowse again.
                    if (isCancel && !isBrowseCanceled) {
                        isBrowseCanceled = true;
                        try {
                            LelinkSourceSDK.getInstance().stopBrowse();
                        } catch (Exception e) {
                            handleException(e);
                        }
                    } else if (resultCode == 1) {
                        // Drops results that arrive after the timeout or an earlier match has
                        // already stopped browsing.
                        if (isBrowseCanceled) {
                            return;
                        }
                        LelinkServiceInfo selectedInfo = null;
                        for (LelinkServiceInfo info : list) {
                            if(info != null && info.getTypes() != null && info.getTypes().contains("Lelink") && mTargetDeviceIP.equals(info.getIp())){
                                selectedInfo = info;
                                break;
                            }
                        }
                        if(selectedInfo != null){
                            // The timeout is removed before connecting so a slow connect is not
                            // reported as a browse timeout.
                            mHandler.removeCallbacks(mTimeoutRunnable);
                            isBrowseCanceled = true;
                            try {
                                LelinkSourceSDK.getInstance().stopBrowse();
                            } catch (Exception e) {
                                handleException(e);
                            }
                            // Mirroring always uses resolution level 1, bit rate level 4 and audio
                            // off here.
                            connectInternal(selectedInfo, 1, 4, false, mIsMirrorInner, mirrorListener, isolongmirror);
                        }
                    } else if (2 != resultCode) {
                        if (mTimeoutRunnable != null) {
                            mHandler.removeCallbacks(mTimeoutRunnable);
                        }
                        onMirrorFail("身份验证失败，不能搜索设备", mirrorListener);
                    }
                }
            });
            LelinkSourceSDK.getInstance().startBrowse(true, true);
            // Removes any timeout left from an earlier start before replacing it, so only one is
            // ever pending.
            mHandler.removeCallbacks(mTimeoutRunnable);
            mTimeoutRunnable = new TimeoutRunnable(mirrorListener);
            // 10 * 1000 ms gives the browse 10 seconds to find the target.
            mHandler.postDelayed(mTimeoutRunnable, 10 * 1000);
        } catch (Exception e) {
            handleException(e);
            // A thrown exception still goes through onMirrorFail so isStarting and isMirror are
            // reset and both kinds of listener hear about it.
            onMirrorFail(e.toString(), mirrorListener);
        }
    }

    /**
     * Installs the connect listener before calling connect, so the first callback is not missed. A
     * successful connect continues into startMirrorInternal on the main thread.
     */
    private void connectInternal(final LelinkServiceInfo lelinkServiceInfo, final int resolutionLevel, final int bitRateLevel, final boolean audioEnable, final boolean mIsMirrorInner, final MirrorListener mirrorListener, final boolean isolongmirror) {
        Log.d(TAG, "connectInternal");
        try {
            // 连接回调处理
            LelinkSourceSDK.getInstance()
                    .setConnectListener(new IConnectListener() {
                        @Override
                        public void onConnect(LelinkServiceInfo lelinkServiceInfo, int state) {
                            LogUtils.d(TAG, "onConnect,lelinkServiceInfo.getIp() = " + lelinkServiceInfo.getIp() + ", types = " + lelinkServiceInfo.getTypes());
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Checked inside the posted runnable, so a cancelMirrorStart
                                    // that runs before this post still disconnects the device
                                    // instead of starting the mirror.
                                    if (isCancel) {
                                        try {
                                            LelinkSourceSDK.getInstance().disConnect(lelinkServiceInfo);
                                        } catch (Exception e) {
                                            handleException(e);
                                        }
                                    } else {
                                        startMirrorInternal(lelinkServiceInfo, resolutionLevel, bitRateLevel, audioEnable, mirrorListener, mIsMirrorInner, isolongmirror);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onDisconnect(LelinkServiceInfo lelinkServiceInfo, int what, int extra) {
                            LogUtils.d(TAG, "onDisconnect,lelinkServiceInfo.getIp() = " + lelinkServiceInfo.getIp() + "what = " + what + ", extra + " + extra);
                            // A disconnect counts as failure only while a start is in progress and
                            // onStart has not fired; after a cancel, timeout or running mirror it
                            // is only logged.
                            if (isStarting && !isMirror) {
                                onMirrorFail("连接失败", mirrorListener);
                            }
                        }
                    });
            // 创建connect通道
            LelinkSourceSDK.getInstance().connect(lelinkServiceInfo);
        } catch (Exception e) {
            handleException(e);
            onMirrorFail(e.toString(), mirrorListener);
        }
    }

    /**
     * Every caught SDK exception is both logged and sent as an error report.
     */
    private void handleException(Exception e) {
        Log.e(TAG, e.toString());
        reportError(e);
    }

    /**
     * A null exception is reported as "unknown error". Each report carries
     * LELINK_SDK_VERSION_CODE.
     */
    private void reportError(Exception e) {
        String errorMsg;
        if (e != null) {
            errorMsg = e.toString();
        } else {
            errorMsg = "unknown error";
        }
        TCastDataReport.getInstance().reportLeMirrorError(errorMsg, LELINK_SDK_VERSION_CODE, true);
    }

    /**
     * Installs the player listener, then builds the player info and calls the SDK's startMirror;
     * success, stop and errors come back only through that listener.
     */
    private void startMirrorInternal(final LelinkServiceInfo info, final int resolutionLevel, final int bitRateLevel, final boolean audioEnable, final MirrorListener mirrorListener, final boolean isMirrorInner, final boolean isolongmirror) {
        Log.d(TAG, "startMirrorInternal");
        try {
            LelinkSourceSDK.getInstance()
                    .setNewPlayListener(new INewPlayerListener() {
                        @Override
                        public void onStart(CastBean castBean) {
                            LogUtils.d(TAG, "onStart");
                            // isMirror is set at once on the callback thread, while isStarting is
                            // cleared later on the main thread.
                            isMirror = true;
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    isStarting = false;
                                    if (mirrorListener != null) {
                                        mirrorListener.onMirrorSuccess();
                                    }
                                }
                            });
                            // Registered listeners are notified on top of the direct listener, so
                            // a listener that is both passed in and registered gets
                            // onMirrorSuccess twice.
                            notifyMirrorSuccess();
                            // Phone info is sent on its own thread, after success is reported.
                            new Thread() {
                                @Override
                                public void run() {
                                    sendPhoneInfo();
                                }
                            }.start();

                        }

                        @Override
                        public void onPause(CastBean castBean) {
                            LogUtils.d(TAG, "onPause");
                        }

                        @Override
                        public void onCompletion(CastBean castBean, int i) {
                            LogUtils.d(TAG, "onCompletion");
                        }

                        @Override
                        public void onStop(CastBean castBean) {
                            // Cleared before the posts, so isMirrored already returns false when
                            // listeners hear of the stop.
                            isMirror = false;
                            LogUtils.d(TAG, "onStop");
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    isStarting = false;
                                    if (mirrorListener != null) {
                                        mirrorListener.onMirrorStopped();
                                    }
                                }
                            });
                            notifyMirrorStoppped();
                        }

                        @Override
                        public void onSeekComplete(CastBean castBean, int position) {
                            LogUtils.d(TAG, "onSeekComplete");
                        }

                        @Override
                        public void onInfo(CastBean castBean, int what, int extra) {
                            LogUtils.d(TAG, "onInfo");
                        }

                        @Override
                        public void onInfo(CastBean castBean, int what, String data) {
                            LogUtils.d(TAG, "onInfo: " + data);
                        }

                        @Override
                        public void onError(CastBean castBean, int what, int extra) {
                            // Only what 211000 with one of three known extras gets a specific
                            // message; every other pair keeps the default text.
                            String errorinfo = "未知异常";
                            if (what == 211000) {
                                if (extra == 211001) {
                                    errorinfo = "不支持镜像";
                                } else if (extra == 211002) {
                                    errorinfo = "镜像权限拒绝";
                                } else if (extra == 211004) {
                                    errorinfo = "设备不支持镜像";
                                }
                            }
                            LogUtils.d(TAG, "onError what:" + what + " extra:" + extra + "text: " + errorinfo);
                            // Preempt and force-stop extras are treated as a normal stop:
                            // registered listeners are notified first, then the flags are reset
                            // and the direct listener is told on the main thread.
                            if (MIRROR_ERROR_PREEMPT_STOP == extra || MIRROR_ERROR_FORCE_STOP == extra) {
                                notifyMirrorStoppped();
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        isStarting = false;
                                        isMirror = false;
                                        if (mirrorListener != null) {
                                            mirrorListener.onMirrorStopped();
                                        }
                                    }
                                });
                            } else {
                                onMirrorFail(errorinfo, mirrorListener);
                            }
                        }

                        @Override
                        public void onVolumeChanged(CastBean castBean, float percent) {
                            LogUtils.d(TAG, "onVolumeChanged");
                        }

                        @Override
                        public void onPositionUpdate(CastBean castBean, long duration, long position) {
                            LogUtils.d(TAG, "onPositionUpdate");
                        }

                        @Override
                        public void onLoading(CastBean castBean) {

                        }
                    });
            // All of the player settings come from the parameters, and connectInternal always
            // passes fixed levels.
            final LelinkPlayerInfo lelinkPlayerInfo = new LelinkPlayerInfo();
            //设置是否开启镜像声音
            lelinkPlayerInfo.setMirrorAudioEnable(audioEnable);
            //设置镜像服务信息
            lelinkPlayerInfo.setLelinkServiceInfo(info);
            //设置播放分辨率
            lelinkPlayerInfo.setResolutionLevel(resolutionLevel);
            // 设置比特级
            lelinkPlayerInfo.setBitRateLevel(bitRateLevel);
            lelinkPlayerInfo.setOption(1048625, false);
            //设置是否为内录模式
            lelinkPlayerInfo.setOption(1048632, isMirrorInner);
            // isMirrorInner and isolongmirror are passed straight through as player options.
            lelinkPlayerInfo.setOption(1048658, isolongmirror);
            // Returns before the mirror runs; the result arrives through the player listener set
            // above.
            LelinkSourceSDK.getInstance().startMirror(lelinkPlayerInfo);
        } catch (Exception e) {
            handleException(e);
            onMirrorFail(e.toString(), mirrorListener);
        }
    }

    /**
     * Shared failure path for browse, connect, player errors and exceptions. Registered listeners
     * are notified first; then, on the main thread, both flags are reset and the direct listener
     * is called.
     */
    private void onMirrorFail(final String errorMessage, final MirrorListener mirrorListener) {
        notifyMirrorFail(errorMessage);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                isStarting = false;
                isMirror = false;
                if (mirrorListener != null) {
                    mirrorListener.onMirrorFail(errorMessage);
                }
            }
        });
    }

    /**
     * Gathers model, system version and app version code, serializes them to JSON with Gson and
     * pushes them through the SDK with REMOTE_APPKEY. A failure here is reported but does not
     * affect the running mirror.
     */
    private void sendPhoneInfo() {
        try {
            LocalData localData = SystemHelp.getLocalData(Utils.getApp());
            String phoneModel = localData.getPhoneModel();
            String phoneTCastVersionCode = localData.getPhoneTCastVersionCode();
            String phoneSystemVersion = localData.getPhoneSystemVersion();

            MirrorMSG msg = new MirrorMSG();
            msg.setPhoneModel(phoneModel);
            msg.setPhoneSystemVersion(phoneSystemVersion);
            msg.setPhoneTCastVersionCode(phoneTCastVersionCode);

            String msg2Push = GsonUtils.toJson(msg);
            LelinkSourceSDK.getInstance().setOption(
                    10000, msg2Push, REMOTE_APPKEY, false);

        } catch (Exception e) {
            handleException(e);
        }
    }

    @Override
    public void stopMirror() {
        // Cleared before stopPlay, so isMirrored returns false even if stopPlay throws; listeners
        // hear of the stop only when the SDK calls onStop.
        isMirror = false;
        try {
            LelinkSourceSDK.getInstance().stopPlay();
        } catch (Exception e) {
            handleException(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public boolean isMirrored() {
        return isMirror;
    }

    @Override
    public void cancelMirrorStart() {
        isCancel = true;
        isStarting = false;
        if (mTimeoutRunnable != null) {
            mHandler.removeCallbacks(mTimeoutRunnable);
        }
    }

    @Override
    public boolean isInited() {
        return isInited;
    }

    @Override
    public boolean isStarting() {
        return isStarting;
    }

    @Override
    public void setStarting(boolean starting) {
        isStarting = starting;
    }

    @Override
    public void release() {
        /**解绑SDK*/
        try {
            LelinkSourceSDK.getInstance().unBindSdk();
            isInited = false;
        } catch (Exception e) {
            handleException(e);
        }
    }

    /**
     * Duplicates are dropped by an equals check, so adding the same listener twice still gives one
     * notification per event.
     */
    public void addMirrorListener(MirrorListener mirrorListener) {
        synchronized (syncLock) {
            if (!mMirrorListenerList.contains(mirrorListener)) {
                mMirrorListenerList.add(mirrorListener);
            }
        }
    }

    public void removeMirrorListener(MirrorListener mirrorListener) {
        synchronized (syncLock) {
            if (mMirrorListenerList.contains(mirrorListener)) {
                mMirrorListenerList.remove(mirrorListener);
            }
        }
    }

    /**
     * Copies the list under the lock and posts outside it, so listeners may add or remove
     * themselves during delivery. A listener removed after the copy may still get this message.
     */
    private void notifyMirrorFail(final String errorMessage) {
        MirrorListener[] tempList;
        synchronized (syncLock) {
            int size = mMirrorListenerList.size();
            tempList = new MirrorListener[size];
            mMirrorListenerList.toArray(tempList);
        }
        for (final MirrorListener temp : tempList) {
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        temp.onMirrorFail(errorMessage);
                    }
                });
            }
        }
    }

    /**
     * Same copy-then-post pattern as notifyMirrorFail, delivering onMirrorStopped.
     */
    private void notifyMirrorStoppped() {
        MirrorListener[] tempList;
        synchronized (syncLock) {
            int size = mMirrorListenerList.size();
            tempList = new MirrorListener[size];
            mMirrorListenerList.toArray(tempList);
        }
        for (final MirrorListener temp : tempList) {
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        temp.onMirrorStopped();
                    }
                });
            }
        }
    }

    /**
     * Same copy-then-post pattern, delivering onBrowseTheDeviceTimeout to registered listeners.
     */
    private void notifyBrowseTheDeviceTimeout() {
        MirrorListener[] tempList;
        synchronized (syncLock) {
            int size = mMirrorListenerList.size();
            tempList = new MirrorListener[size];
            mMirrorListenerList.toArray(tempList);
        }
        for (final MirrorListener temp : tempList) {
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        temp.onBrowseTheDeviceTimeout();
                    }
                });
            }
        }
    }

    /**
     * Same copy-then-post pattern, delivering onMirrorSuccess.
     */
    private void notifyMirrorSuccess() {
        MirrorListener[] tempList;
        synchronized (syncLock) {
            int size = mMirrorListenerList.size();
            tempList = new MirrorListener[size];
            mMirrorListenerList.toArray(tempList);
        }
        for (final MirrorListener temp : tempList) {
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        temp.onMirrorSuccess();
                    }
                });
            }
        }
    }

    /**
     * Holds the direct listener of the start that scheduled it, so the timeout is reported to that
     * start's caller.
     */
    class TimeoutRunnable implements Runnable {

        private MirrorListener mMirrorListener;

        TimeoutRunnable(MirrorListener mirrorListener) {
            mMirrorListener = mirrorListener;
        }

        @Override
        public void run() {
            // Set before stopBrowse so a result already in flight cannot trigger a connect.
            isBrowseCanceled = true;
            try {
                LelinkSourceSDK.getInstance().stopBrowse();
            } catch (Exception e) {
                handleException(e);
            }
            // Only isStarting is cleared; isMirror is left as it was. The direct listener is
            // called in place because this runnable already runs on the main handler, while
            // registered listeners get posts.
            isStarting = false;
            if (mMirrorListener != null) {
                mMirrorListener.onBrowseTheDeviceTimeout();
            }
            notifyBrowseTheDeviceTimeout();
        }
    }

    /**
     * APPKEY and APPSECRET are passed to setSdkInitInfo in init.
     */
    private static final String APPKEY = "YOUR_APP_KEY";

    private static final String APPSECRET = "YOUR_APP_SECRET";


    /**
     * 远程批控appKEY，用于乐播sdk发送手机信息到大屏端。
     */
    private static final String REMOTE_APPKEY = "YOUR_REMOTE_APP_KEY";

    /**
     * Sent with every error report from reportError.
     */
    public static final String LELINK_SDK_VERSION_CODE = "31813";

}
