/*
 * Toggles screen mirroring to the currently connected TV through the shared MirrorManagerV3
 * instance, and reports how each attempt ends. startMirror stops a session that is already active;
 * otherwise it needs a connected device, can first ask the remote side to connect Bluetooth, and
 * then starts mirroring to the current device's IP. Before starting, the device's protocol version
 * and shake function code sort the TV into known-supported, known-unsupported or unknown, and each
 * case gets its own manager listener. Those listeners report failures to TCastDataReport, persist
 * the last device that mirrored successfully, and show or cancel an ongoing notification.
 * Registered MirrorListener objects receive events on the main thread, from a copy of the listener
 * list taken under a lock.
 */
package com.ralsadex.tcast.middleware.tcast.lingxi.task;

import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ralsadex.component.arch.CA;
import com.ralsadex.ff.component.utils.common.GsonUtils;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.tcast.TCastApi;
import com.ralsadex.tcast.middleware.R;
import com.ralsadex.tcast.middleware.tcast.datareport.TCastDataReport;
import com.ralsadex.tcast.middleware.tcast.lingxi.BluetoothHelper;
import com.ralsadex.tcast.middleware.tcast.lingxi.LingxiConfigHelper;
import com.ralsadex.tcast.middleware.tcast.lingxi.scheduler.RuleTask;
import com.ralsadex.tcast.middleware.tcast.mirror.IMirrorManager;
import com.ralsadex.tcast.middleware.tcast.mirror.MirrorManagerV3;
import com.ralsadex.tcast.middleware.tcast.utils.DialogHelper;
import com.ralsadex.tcast.middleware.tcast.utils.NotificationCompatUtil;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;
import com.ralsadex.tcastsdk.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MirrorTask extends RuleTask {
    /**
     * Notification id shared by showNotification and hideNotification, so that cancel removes the
     * same ongoing notification that was posted.
     */
    public static final int MIRROR_NOTIFY_ID = 1000001;

    private BluetoothHelper mBluetoothHelper;
    private NotificationCompatUtil mNotificationCompatUtil;
    private DialogHelper dialogHelper;

    /**
     * Bit mask tested against the device's shake function code: a code of 0x13 has bit 0x10 set
     * and yields YES, while 0x0F lacks it and yields NO.
     */
    public static final long SHAKE_FUNCTION_CODE_IS_SUPPORT_MIRROR = 0x10;
    public static final int REMOTE_SUPPORT_MIRROR_STATE_NO = 0;
    public static final int REMOTE_SUPPORT_MIRROR_STATE_YES = 1;
    /**
     * Returned when the protocol version is 9 or lower, empty or unparsable, or when the function
     * code parses to -1.
     */
    public static final int REMOTE_SUPPORT_MIRROR_STATE_UNKNOWN = -1;

    private Context mContext;
    /**
     * Bound to the main looper whatever thread builds the task, so every listener callback posted
     * through it runs on the UI thread.
     */
    private Handler mHandler;

    /**
     * Only the Bluetooth helper is built here; the notification util and the dialog helper are
     * created lazily on first use.
     */
    public MirrorTask(Context context) {
        mHandler = new Handler(Looper.getMainLooper());
        mBluetoothHelper = new BluetoothHelper(context);
        mContext = context;
        setRule(1);
    }

    /**
     * Runs the toggle with the configured high-resolution choice, shows the mirror page and asks
     * the remote to connect Bluetooth; the start result is discarded and false is always returned.
     */
    public boolean work() {
        startMirror(false, LingxiConfigHelper.getInstance().shouldOpenHighResolution(), true);
        return false;
    }

    /**
     * @return true if a mirror start is already in progress, otherwise false
     */
    public boolean startMirror(boolean shouldNotShowMirrorPage, boolean shouldOpenHighResolution, boolean shouldSetRemoteEnableBluetooth) {
        // Initializes the shared manager lazily on first use; when the task has no context, init
        // is skipped.
        if (!MirrorManagerV3.getInstance().isInited() && null != mContext) {
            MirrorManagerV3.getInstance().init();
        }

        // A start already in flight returns true without toggling, so a repeated trigger neither
        // stops nor restarts the pending session.
        if (isStarting()) {
            return true;
        }

        // Acts as a toggle: an active mirror session is stopped rather than started again.
        if (isMirrored()) {
            stopMirror();
        } else {
            // With no TV connected, this opens the mirror page route and returns false without
            // trying to mirror.
            if (!isDeviceConnected()) {
                navigateToMirrorAndAlterConnect(mContext);
                return false;
            }

            // The Bluetooth connect request is sent before mirroring starts, and only when the
            // caller asks for it; onMirrorStopped later stops these requests.
            if(shouldSetRemoteEnableBluetooth){
                startRequestRemoteBluetoothConnected();
            }

            tryToMirror(shouldNotShowMirrorPage, shouldOpenHighResolution);
        }

        return false;
    }

    private boolean isStarting() {
        return MirrorManagerV3.getInstance().isStarting();
    }

    private boolean isMirrored() {
        return MirrorManagerV3.getInstance().isMirrored();
    }

    private void stopMirror() {
        MirrorManagerV3.getInstance().stopMirror();
    }

    private boolean isBluetoothMacReady() {
        return null != mBluetoothHelper && mBluetoothHelper.isBluetoothMacReady();
    }

    protected void startRequestRemoteBluetoothConnected() {
        if (null != mBluetoothHelper) {
            mBluetoothHelper.requestRemoteBluetoothConnectIfReady();
        }
    }

    private void tryToMirror(boolean shouldNotShowMirrorPage, boolean shouldOpenHighResolution) {
        tryToMirrorInternal(shouldNotShowMirrorPage, shouldOpenHighResolution);
    }

    /**
     * Checks the connection again, and shows a short toast when none is found; with no current
     * device info, nothing happens.
     */
    private void tryToMirrorInternal(boolean shouldNotShowMirrorPage, boolean shouldOpenHighResolution) {
        boolean isConnected = isDeviceConnected();
        if (!(isConnected)) {
            ToastUtils.showShort("请先连接电视");
            return;
        }

        TCLDeviceInfo deviceInfo = TCLDeviceManager.getInstance().getCurrentDeviceInfo();
        if (null != deviceInfo) {
            startMirror(deviceInfo, shouldNotShowMirrorPage, shouldOpenHighResolution);
        }
    }

    /**
     * Starts only when the manager is neither starting nor mirrored. A NO support state just posts
     * onRemoteUnSupport to listeners and never calls the manager. YES and UNKNOWN differ only in
     * the listener passed, and onStartBrowse is posted before the manager call.
     */
    private void startMirror(TCLDeviceInfo deviceInfo, boolean shouldNotShowMirrorPage, boolean shouldOpenHighResolution) {
        boolean isStarting = MirrorManagerV3.getInstance().isStarting();
        boolean isMirrored = MirrorManagerV3.getInstance().isMirrored();

        if (!(isStarting) && !isMirrored) {
            int remoteSupportMirrorState = getRemoteSupportMirrorState(deviceInfo);
            LogUtils.v("remoteSupportMirrorState:" + remoteSupportMirrorState);

            IMirrorManager.MirrorListener listener;
            if (REMOTE_SUPPORT_MIRROR_STATE_NO == remoteSupportMirrorState) {
                notifyRemoteUnSupport();
            } else {
                if (REMOTE_SUPPORT_MIRROR_STATE_YES == remoteSupportMirrorState) {
                    listener = new RemoteSupportYesListener(deviceInfo);
                } else {
                    listener = new RemoteSupportUnknownListener(deviceInfo);
                }

                String ip = deviceInfo.getIp();
                notifyStartBrowse();
                MirrorManagerV3.getInstance().startMirror(ip, shouldNotShowMirrorPage, listener, shouldOpenHighResolution);
            }
        }
    }

    /**
     * Creates the dialog helper lazily on the main looper and skips showing the dialog while a
     * connect dialog is already up.
     */
    public void showConnectDeviceAlter() {
        if (null == dialogHelper) {
            dialogHelper = new DialogHelper(mContext, new Handler(Looper.getMainLooper()));
        }

        boolean isDeviceConnectAlterShowing = dialogHelper.isConnectAlterDialogShowing();
        if (!(isDeviceConnectAlterShowing)) {
            dialogHelper.showConnectDialog();
        }
    }

    /**
     * Both strings are parsed with a default of -1 for empty or unparsable input. A definite
     * answer needs a version above 9 and a code other than -1: version "10" with code "16" (0x10)
     * gives YES, version "10" with code "8" gives NO, and version "9" gives UNKNOWN whatever the
     * code.
     */
    private int getRemoteSupportMirrorState(TCLDeviceInfo deviceInfo) {
        String protocolVersionStr = deviceInfo.getProtocolVersion();
        int protocolVersion = -1;
        if (!TextUtils.isEmpty(protocolVersionStr)) {
            protocolVersion = StringUtils.string2Int(protocolVersionStr, -1);
        }

        String shakeFunctionCodeStr = deviceInfo.getShakeFunctionCode();
        long shakeFunctionCode = StringUtils.string2Long(shakeFunctionCodeStr, -1);

        if (9 < protocolVersion && -1 != shakeFunctionCode) {
            if (SHAKE_FUNCTION_CODE_IS_SUPPORT_MIRROR == (shakeFunctionCode & SHAKE_FUNCTION_CODE_IS_SUPPORT_MIRROR)) {
                return REMOTE_SUPPORT_MIRROR_STATE_YES;
            } else {
                return REMOTE_SUPPORT_MIRROR_STATE_NO;
            }
        }

        return REMOTE_SUPPORT_MIRROR_STATE_UNKNOWN;
    }

    /**
     * Reports a browse timeout as a mirror failure with fixed detail text, step code and UI flag.
     */
    protected void onBrowseTimeout() {
        String detail = "搜索乐播镜像设备10s超时";
        String step = "31813";
        boolean reportByUI = true;
        TCastDataReport.getInstance().reportLeMirrorFail(detail, step, reportByUI);
    }

    /**
     * Reports the manager's error message under the same step code as a browse timeout.
     */
    protected void onMirrorFail(String errorMessage) {
        String step = "31813";
        boolean reportByUI = true;
        TCastDataReport.getInstance().reportLeMirrorFail(errorMessage, step, reportByUI);
    }

    public void showRemoteUnSupportedTip() {
        ToastUtils.showShort(mContext.getString(R.string.tcast_unsupportfunction));
    }

    /**
     * True only when a last-successful device is stored and its IP equals the given one; the
     * unknown-support listener uses this to decide how to treat a browse timeout.
     */
    private boolean isTargetDeviceSupportMirror(String ip) {
        TCLDeviceInfo deviceInfo = getLastMirrorSuccessDeviceInfo();
        return null != deviceInfo && deviceInfo.getIp().equals(ip);
    }

    /**
     * Persists the device so that later unknown-support timeouts can match its IP, then posts the
     * ongoing notification.
     */
    protected void onMirrorSuccess(TCLDeviceInfo deviceInfo) {
        saveLastMirrorSuccessDeviceInfo(deviceInfo);
        showNotification();
    }

    /**
     * Cancels the ongoing notification and stops the remote Bluetooth connect requests that
     * startMirror may have begun.
     */
    protected void onMirrorStopped() {
        hideNotification();
        stopRequestRemoteBluetoothConnected();
    }

    protected void onRemoteSupportNo() {
        showRemoteUnSupportedTip();
    }

    /**
     * Stored as Gson JSON under a fixed shared-data key, so only the most recent successful device
     * is kept.
     */
    private void saveLastMirrorSuccessDeviceInfo(TCLDeviceInfo deviceInfo) {
        String deviceInfoJson = GsonUtils.toJson(deviceInfo);
        ShareData.setShareStringData("lastMirrorSuccessDeviceInfoJson", deviceInfoJson);

    }

    /**
     * Returns null when nothing is stored or when the stored JSON parses to null.
     */
    private TCLDeviceInfo getLastMirrorSuccessDeviceInfo() {
        String lastMirrorSuccessDeviceInfoJson = ShareData.getShareStringData("lastMirrorSuccessDeviceInfoJson");
        if (!TextUtils.isEmpty(lastMirrorSuccessDeviceInfoJson)) {
            TCLDeviceInfo deviceInfo = GsonUtils.fromJson(lastMirrorSuccessDeviceInfoJson, TCLDeviceInfo.class);
            if (null != deviceInfo) {
                return deviceInfo;
            }
        }

        return null;
    }

    private void hideNotification() {
        if (null != mNotificationCompatUtil) {
            mNotificationCompatUtil.cancel(MIRROR_NOTIFY_ID);
        }
    }

    /**
     * Does nothing without a context. Tapping the notification opens the mirror page intent that
     * TCastApi supplies.
     */
    private void showNotification() {
        if (null != mContext) {
            if (null == mNotificationCompatUtil) {
                mNotificationCompatUtil = new NotificationCompatUtil(mContext);
            }
            Intent intent = CA.of(TCastApi.class).getMirrorPageIntent();

            PendingIntent mainPendingIntent = null;
            // FLAG_IMMUTABLE exists only from API 23, and Android 12 and later reject
            // PendingIntents that lack a mutability flag; FLAG_UPDATE_CURRENT refreshes an
            // existing intent with request code 0.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                mainPendingIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                mainPendingIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            String title = "多屏互动";
            String content = "多屏互动正在投屏，点此退出投屏";
            mNotificationCompatUtil
                    .sendNotification(
                            MIRROR_NOTIFY_ID,
                            title,
                            content,
                            mainPendingIntent,
                            true,
                            false
                    );
        }
    }

    private void stopRequestRemoteBluetoothConnected() {
        if (null != mBluetoothHelper) {
            mBluetoothHelper.stopRequestRemoteBluetoothConnected();
        }
    }

    /**
     * False on devices with no Bluetooth adapter (the default adapter is null) or when Bluetooth
     * is switched off.
     */
    private boolean isBluetoothAvailable() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        return (null != bluetoothAdapter && bluetoothAdapter.isEnabled());
    }

    private boolean isDeviceConnected() {
        return TCLDeviceManager.getInstance().isConnected();
    }

    /**
     * Opens the mirror page route with argument 1 through the TCastApi component; the context
     * parameter is not read.
     */
    private void navigateToMirrorAndAlterConnect(Context context) {
        CA.of(TCastApi.class).getMirrorPageRoute(1).navigation();
    }

    /**
     * Registered listeners; every read and write happens while holding syncLock.
     */
    private List<MirrorListener> mMirrorListenerList = new ArrayList<MirrorListener>();
    /**
     * An empty array used only as the monitor for the listener list.
     */
    private static final byte[] syncLock = new byte[0];

    /**
     * The contains check makes repeated adds of an equal listener a no-op.
     */
    public void addMirrorListener(MirrorListener listener) {
        synchronized (syncLock) {
            if (!mMirrorListenerList.contains(listener)) {
                mMirrorListenerList.add(listener);
            }
        }
    }

    public void removeMirrorListener(MirrorListener listener) {
        synchronized (syncLock) {
            if (mMirrorListenerList.contains(listener)) {
                mMirrorListenerList.remove(listener);
            }
        }
    }

    /**
     * The list is copied under the lock, and each callback is then posted on the main thread
     * outside it, so listeners may add or remove themselves during dispatch without a
     * ConcurrentModificationException. Each listener gets its own Runnable carrying the message
     * and device.
     */
    private void notifyMirrorFail(String errorMessage, final TCLDeviceInfo currentDeviceInfo) {
        int len;
        final MirrorListener[] temps;
        synchronized (syncLock) {
            len = mMirrorListenerList.size();
            temps = new MirrorListener[len];
            mMirrorListenerList.toArray(temps);
        }
        for (int i = 0; i < len; i++) {
            final MirrorListener temp = temps[i];
            if (null != mHandler) {
                final String errorMessageTmp = errorMessage;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        temp.onMirrorFail(errorMessageTmp, currentDeviceInfo);
                    }
                });
            }
        }
    }

    /**
     * Same snapshot-and-post dispatch as notifyMirrorFail, calling onMirrorStopped on each
     * listener.
     */
    private void notifyMirrorStopped() {
        int len;
        final MirrorListener[] temps;
        synchronized (syncLock) {
            len = mMirrorListenerList.size();
            temps = new MirrorListener[len];
            mMirrorListenerList.toArray(temps);
        }
        for (int i = 0; i < len; i++) {
            final MirrorListener temp = temps[i];
            if (null != mHandler) {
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
     * Same snapshot-and-post dispatch, passing the device whose browse timed out.
     */
    private void notifyBrowseTheDeviceTimeout(final TCLDeviceInfo currentDeviceInfo) {
        int len;
        final MirrorListener[] temps;
        synchronized (syncLock) {
            len = mMirrorListenerList.size();
            temps = new MirrorListener[len];
            mMirrorListenerList.toArray(temps);
        }
        for (int i = 0; i < len; i++) {
            final MirrorListener temp = temps[i];
            if (null != mHandler) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        temp.onBrowseTheDeviceTimeout(currentDeviceInfo);
                    }
                });
            }
        }
    }

    /**
     * Same snapshot-and-post dispatch, passing the device that mirrored successfully.
     */
    private void notifyMirrorSuccess(final TCLDeviceInfo currentDeviceInfo) {
        int len;
        final MirrorListener[] temps;
        synchronized (syncLock) {
            len = mMirrorListenerList.size();
            temps = new MirrorListener[len];
            mMirrorListenerList.toArray(temps);
        }
        for (int i = 0; i < len; i++) {
            final MirrorListener temp = temps[i];
            if (null != mHandler) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        temp.onMirrorSuccess(currentDeviceInfo);
                    }
                });
            }
        }
    }

    /**
     * Same snapshot-and-post dispatch; reached both from a known-unsupported device and from an
     * unknown-support timeout.
     */
    private void notifyRemoteUnSupport() {
        int len;
        final MirrorListener[] temps;
        synchronized (syncLock) {
            len = mMirrorListenerList.size();
            temps = new MirrorListener[len];
            mMirrorListenerList.toArray(temps);
        }
        for (int i = 0; i < len; i++) {
            final MirrorListener temp = temps[i];
            if (null != mHandler) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        temp.onRemoteUnSupport();
                    }
                });
            }
        }
    }

    /**
     * Same snapshot-and-post dispatch, calling onNoPermission.
     */
    private void notifyNoPermission() {
        int len;
        final MirrorListener[] temps;
        synchronized (syncLock) {
            len = mMirrorListenerList.size();
            temps = new MirrorListener[len];
            mMirrorListenerList.toArray(temps);
        }
        for (int i = 0; i < len; i++) {
            final MirrorListener temp = temps[i];
            if (null != mHandler) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        temp.onNoPermission();
                    }
                });
            }
        }
    }

    /**
     * Same snapshot-and-post dispatch; posted just before the manager is asked to start mirroring.
     */
    private void notifyStartBrowse() {
        int len;
        final MirrorListener[] temps;
        synchronized (syncLock) {
            len = mMirrorListenerList.size();
            temps = new MirrorListener[len];
            mMirrorListenerList.toArray(temps);
        }
        for (int i = 0; i < len; i++) {
            final MirrorListener temp = temps[i];
            if (null != mHandler) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        temp.onStartBrowse();
                    }
                });
            }
        }
    }

    /**
     * Used when device info cannot settle mirror support. Fail and stop events get only local
     * handling, with no registered listener told. Success also persists the device for later IP
     * matching.
     */
    private class RemoteSupportUnknownListener implements IMirrorManager.MirrorListener {

        private final TCLDeviceInfo currentDeviceInfo;


        public RemoteSupportUnknownListener(TCLDeviceInfo deviceInfo) {
            currentDeviceInfo = deviceInfo;
        }

        @Override
        public void onBrowseTheDeviceTimeout() {
            String ip = currentDeviceInfo.getIp();
            boolean isTargetDeviceSupportMirror = isTargetDeviceSupportMirror(ip);
            LogUtils.v("isTargetDeviceSupportMirror:" + isTargetDeviceSupportMirror);

            String detail = "搜索乐播镜像设备10s超时";
            String step = "31813";
            boolean reportByUI = true;
            TCastDataReport.getInstance().reportLeMirrorFail(detail, step, reportByUI);

            if (!isTargetDeviceSupportMirror) {
                MirrorTask.this.notifyRemoteUnSupport();
            } else {
                onBrowseTimeout();
            }
        }

        @Override
        public void onMirrorFail(String errorMessage) {
            MirrorTask.this.onMirrorFail(errorMessage);
        }

        @Override
        public void onMirrorSuccess() {
            MirrorTask.this.onMirrorSuccess(currentDeviceInfo);
            saveLastMirrorSuccessDeviceInfo(currentDeviceInfo);
        }

        @Override
        public void onMirrorStopped() {
            MirrorTask.this.onMirrorStopped();
        }
    }

    /**
     * Used when the device reports mirror support: each event gets local handling first, then goes
     * to registered listeners together with the device info.
     */
    private class RemoteSupportYesListener implements IMirrorManager.MirrorListener {

        private final TCLDeviceInfo currentDeviceInfo;

        public RemoteSupportYesListener(TCLDeviceInfo deviceInfo) {
            currentDeviceInfo = deviceInfo;
        }

        @Override
        public void onBrowseTheDeviceTimeout() {
            onBrowseTimeout();
            notifyBrowseTheDeviceTimeout(currentDeviceInfo);
        }

        @Override
        public void onMirrorFail(String errorMessage) {
            MirrorTask.this.onMirrorFail(errorMessage);
            notifyMirrorFail(errorMessage, currentDeviceInfo);
        }

        @Override
        public void onMirrorSuccess() {
            MirrorTask.this.onMirrorSuccess(currentDeviceInfo);
            notifyMirrorSuccess(currentDeviceInfo);
        }

        @Override
        public void onMirrorStopped() {
            MirrorTask.this.onMirrorStopped();
            notifyMirrorStopped();
        }
    }

    /**
     * Stops an active session, or cancels a start still in progress; when idle it does nothing,
     * and unlike startMirror it never starts mirroring.
     */
    public void tryToStopMirror() {
        MirrorManagerV3 mirrorManager = MirrorManagerV3.getInstance();
        boolean mirrored = mirrorManager.isMirrored();
        boolean startingMirror = mirrorManager.isStarting();
        if (mirrored) {
            mirrorManager.stopMirror();
        } else if (startingMirror) {
            mirrorManager.cancelMirrorStart();
        }
    }

    /**
     * Callbacks arrive on the main thread through the notify methods, each with the device
     * concerned where one applies.
     */
    public interface MirrorListener {
        void onStartBrowse();
        void onMirrorFail(String errorMessage, TCLDeviceInfo currentDeviceInfo);
        void onMirrorSuccess(TCLDeviceInfo currentDeviceInfo);
        void onBrowseTheDeviceTimeout(TCLDeviceInfo currentDeviceInfo);
        void onNoPermission();
        void onMirrorStopped();
        void onRemoteUnSupport();
    }
}
