/*
 * Screen-mirroring presenter that starts a mirror session to the connected device and reports the
 * outcome to the view. Lifecycle calls drive it: onStart starts shake detection when settings
 * allow and registers a settings listener, onStop and onDestroy undo both, and onResume checks
 * permission on M and later before connecting. A shake opens the connect dialog when the view is
 * idle, a device is connected and no search or playback runs. The device's protocol version and
 * feature code choose between refusing, connecting directly or connecting and judging support
 * afterwards; each MirrorService callback maps to one view message, and the last successful device
 * is saved in preferences as JSON.
 */
package unnamed;

import com.ralsadex.tcast.util.JSONUtils;

import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

public class ScreenMirrorPresenter implements MirrorContract.MirrorPresenter {

    protected MirrorService connectionManager;
    private MirrorContract.MirrorView view;
    /**
     * Static, so one detector is shared by all presenter instances and is created with the context
     * of the first view attached.
     */
    private static ShakeDetector shakeDetector;
    private ShakeDetector.OnShakeListener shakeListener;
    private SettingsManager.SettingsChangeListener settingsListener;

    @Override
    public void attach(MirrorContract.MirrorView view) {
        this.view = view;

        // Initialised with the view's context only when the service is not already bound.
        connectionManager = MirrorManager.getInstance();
        if (!connectionManager.isBound()) {
            connectionManager.init(view.getContext());
        }

        // Listeners are created only when null, so a repeated attach keeps existing ones; detach
        // clears shakeListener, so the next attach makes a new one.
        if (shakeDetector == null) {
            shakeDetector = new ShakeDetector(view.getContext());
        }
        if (shakeListener == null) {
            // Forwards every shake to onShake; the direction flag is not used.
            shakeListener = new ShakeDetector.OnShakeListener() {
                @Override
                public void onShake(boolean isRight) {
                    ScreenMirrorPresenter.this.onShake();
                }
            };
        }
        if (settingsListener == null) {
            settingsListener = new SettingsManager.NoOpSettingsChangeListener() {
                @Override
                public void onShakeToMirrorChange(boolean value) {
                    // Only heard while registered with SettingsManager, which is from onStart
                    // until onStop.
                    if (value) {
                        startShakeDetection();
                    } else {
                        stopShakeDetection();
                    }
                }
            };
        }
    }

    @Override
    public void detach() {
        // Detaching does not stop shake detection or remove the settings listener; onStop and
        // onDestroy do that.
        this.view = null;
        this.shakeListener = null;
    }

    public void onShake() {
        Log.d("dev", "onShake");
        if (view == null || view.isBusy()) {
            return;
        }
        DeviceManager deviceManager = DeviceManager.getInstance();
        if (deviceManager.isConnected()) {
            // With a device connected, the dialog opens only while the service is neither
            // searching nor playing; otherwise the shake does nothing.
            if (!connectionManager.isSearching() && !connectionManager.isPlaying()) {
                if (view != null) {
                    view.showConnectDialog();
                }
            }
        } else {
            if (view != null) {
                view.showNotConnected();
            }
        }
    }

    @Override
    public void onResume() {
        // stopped is set by onStop, including the onStop below when permission is missing, so the
        // next resume reruns onStart and restores shake detection and the settings listener.
        if (stopped) {
            onStart();
        }
        if (view != null) {
            // On M and above permission is checked on every resume. When it is missing, onStop
            // runs and permission is requested. connectMirror runs on a later resume
            // once hasPermission is true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Context context = view.getContext();
                if (context != null) {
                    if (view.hasPermission()) {
                        // 继续初始化
                        connectMirror();
                    } else {
                        onStop();
                        view.requestPermission();
                    }
                }
            } else {
                connectMirror();
            }
        }
    }

    private void connectMirror() {
        DeviceManager deviceManager = DeviceManager.getInstance();
        // Without a connected device the view shows the not-connected message and no connection is
        // tried.
        if (deviceManager.isConnected()) {
            TCLDeviceInfo device = deviceManager.getConnectedDevice();
            if (view != null) {
                connectDevice(device, view.getActivity());
            }
        } else {
            if (view != null) {
                view.showNotConnected();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {
        // Marks the presenter stopped so the next onResume calls onStart again.
        stopped = true;
        stopShakeDetection();
        removeSettingsListener();
    }

    /**
     * Starts false, so a resume not preceded by onStop does not call onStart.
     */
    private boolean stopped;

    @Override
    public void onStart() {
        stopped = false;
        // Detection starts when the setting is on or when the view's simple class name passes
        // SettingsManager.isWhite.
        if (isShakeToMirrorSupported()) {
            startShakeDetection();
        }
        // Added on every onStart and removed in onStop and onDestroy.
        addSettingsListener();
    }

    @Override
    public void onDestroy() {
        stopShakeDetection();
        removeSettingsListener();
    }

    private void startShakeDetection() {
        // Registering twice is harmless because the detector skips listeners it already holds.
        shakeDetector.registerOnShakeListener(shakeListener);
        try {
            shakeDetector.start();
        } catch (UnsupportedOperationException e) {
            e.printStackTrace();
        }
    }

    private boolean isShakeToMirrorSupported() {
        return SettingsManager.getInstance().isSupportShakeToMirror() ||
                (view != null && SettingsManager.getInstance().isWhite(view.getClass().getSimpleName()));
    }

    private void addSettingsListener() {
        SettingsManager.getInstance().addSettingsChangeListener(settingsListener);
    }

    /**
     * The detector's stop acts only after a successful start, so calling this from both onStop and
     * onDestroy is harmless.
     */
    private void stopShakeDetection() {
        shakeDetector.unregisterOnShakeListener(shakeListener);
        shakeDetector.stop();
    }

    private void removeSettingsListener() {
        SettingsManager.getInstance().removeSettingsChangeListener(settingsListener);
    }


    /**
     * remoteSupportMirrorState为1的时候直接连接，为0的时候提示不支持，其他情况连接后再判断。
     */
    private void connectDevice(TCLDeviceInfo device, final Activity activity) {
        int remoteSupportMirrorState = getMirrorMode(device);
        DebugLogger.getLogger().verbose("remoteSupportMirrorState:" + remoteSupportMirrorState);
        final MirrorService.MirrorCallback callback;
        if (remoteSupportMirrorState == 0) {
            onUnsupported();
            return;
        } else if (1 == remoteSupportMirrorState) {
            callback = new DirectConnectCallback(device);
        } else {
            callback = new SupportCheckCallback(device);
        }
        // mirrorTo receives the activity, the device IP and the chosen callback.
        String ip = device.getIp();
        connectionManager.mirrorTo(activity, ip, callback);
    }

    private int getMirrorMode(TCLDeviceInfo device) {
        String protocolVersionString = device.getProtocolVersion();
        // -1 marks a missing version and fails the version-above-9 test below.
        int protocolVersion = -1;
        if (!TextUtils.isEmpty(protocolVersionString)) {
            protocolVersion = FormatUtil.parseIntOrDefault(protocolVersionString, -1);
        }
        //参数再转换一层，每一bit代表一种功能的支持情况
        String codeString = device.getShakeFunctionCode();
        long code = FormatUtil.parseLong(codeString, -1L);
        // Only a protocol version above 9 with a code other than -1 gives a definite answer: code
        // 48 has bit 16 set (48 & 16 = 16), giving 1, while code 32 gives 0; any other case
        // returns -1, leaving the decision to SupportCheckCallback.
        if (9 < protocolVersion && -1 != code) {
            long bit = 16;
            boolean remoteSupportMirrorState = bit == (bit & code);
            return remoteSupportMirrorState ? 1 : 0;
        }
        return -1;
    }

    /**
     * onSearchTimeout reports unsupported or timeout, onMirrorError reports the error text, and
     * onMirrorStarted is handled as a completed connection.
     */
    class SupportCheckCallback implements MirrorService.MirrorCallback {

        /**
         * Device this attempt targets, kept so the outcome can be compared with and saved as the
         * last device.
         */
        private final TCLDeviceInfo device;

        public SupportCheckCallback(TCLDeviceInfo device) {
            this.device = device;
        }

        @Override
        public void onSearchTimeout() {
            String ip = device.getIp();
            // The timeout is read as unsupported unless this IP equals the IP of the last device
            // that mirrored successfully, in which case it is a plain timeout.
            boolean isTargetDeviceSupportMirror = isLastDevice(ip);
            DebugLogger.getLogger().verbose("isTargetDeviceSupportMirror:" + isTargetDeviceSupportMirror);
            ErrorReporter.getInstance().reportMirrorConnectFail("搜索乐播镜像设备10s超时", "31813", true);
            if (!isTargetDeviceSupportMirror) {
                onUnsupported();
            } else {
                onTimeout();
            }
        }

        @Override
        public void onMirrorError(String message) {
            onError(message);
        }

        @Override
        public void onMirrorStarted() {
            //已经连接成功，通知activity
            ScreenMirrorPresenter.this.onMirrorSuccess(device);
            saveLastDevice(device);
        }

        @Override
        public void onMirrorStopped() {
            onCancelled();
        }
    }

    /**
     * Same outcome mapping as SupportCheckCallback, except that onSearchTimeout always reports a timeout.
     */
    class DirectConnectCallback implements MirrorService.MirrorCallback {

        private final TCLDeviceInfo device;

        public DirectConnectCallback(TCLDeviceInfo device) {
            this.device = device;
        }

        @Override
        public void onSearchTimeout() {
            // No support check here, since mode 1 already established that the device supports
            // mirroring.
            onTimeout();
        }

        @Override
        public void onMirrorError(String message) {
            onError(message);
        }

        @Override
        public void onMirrorStarted() {
            //已经连接成功，通知activity
            ScreenMirrorPresenter.this.onMirrorSuccess(device);
            saveLastDevice(device);
        }

        @Override
        public void onMirrorStopped() {
            onCancelled();
        }
    }

    protected void onCancelled() {
        if (view != null) {
            view.showCancelled();
        }
    }

    protected void onMirrorSuccess(TCLDeviceInfo device) {
        // The device is saved before the view is told, so a later timeout to the same IP counts as
        // a timeout rather than unsupported.
        saveLastDevice(device);
        if (view != null) {
            view.showSuccess();
        }
    }

    private void saveLastDevice(TCLDeviceInfo device) {
        // Stored as JSON under the fixed preference key that loadLastDevice reads.
        PreferenceStore.putString("lastMirrorSuccessDeviceInfoJson", JSONUtils.toJson(device));
    }

    private boolean isLastDevice(String ip) {
        TCLDeviceInfo lastDevice = loadLastDevice();
        // False when nothing is saved or the stored JSON did not deserialize.
        return null != lastDevice && lastDevice.getIp().equals(ip);
    }

    /**
     * Returns null for an empty stored string or a null deserialization result.
     */
    private TCLDeviceInfo loadLastDevice() {
        String json = PreferenceStore.getString("lastMirrorSuccessDeviceInfoJson");
        if (!TextUtils.isEmpty(json)) {
            TCLDeviceInfo device = JSONUtils.fromJson(json, TCLDeviceInfo.class);
            if (null != device) {
                return device;
            }
        }
        return null;
    }

    /**
     * Shows the timeout, then reports the failure with a fixed message and code.
     */
    protected void onTimeout() {
        if (view != null) {
            view.showTimeout();
        }
        ErrorReporter.getInstance().reportMirrorConnectFail("搜索乐播镜像设备10s超时", "31813", true);
    }

    protected void onError(String message) {
        // The error text goes only to the reporter; the view shows its generic error message.
        ErrorReporter.getInstance().reportMirrorConnectFail(message, "31813", true);
        if (view != null) {
            view.showError();
        }
    }

    protected void onUnsupported() {
        if (view != null) {
            view.showUnsupported();
        }
    }

}
