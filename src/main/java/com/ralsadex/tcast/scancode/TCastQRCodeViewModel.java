/*
 * Classifies a scanned QR string and reports the outcome through three lazily created LiveData
 * fields instead of touching the UI. onScanQRCodeSuccess first tries the TV pairing path in
 * handleTcastTVQRCode. That path checks query parameters and Wi-Fi state and pings the TV before
 * posting a DeviceInfo or a prompt. If that path declines or throws, the string goes to
 * UrlHandler. Once onRelease sets the released flag, later scans and ping results are dropped.
 */
package com.ralsadex.tcast.scancode;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.DeviceInfo;
import com.ralsadex.tcast.main.presenter.UrlHandler;
import com.ralsadex.tcast.qrcode.model.QRInfo;
import com.ralsadex.tcast.middleware.tcast.utils.SystemHelp;

public class TCastQRCodeViewModel extends ViewModel {

    private Activity mContext;
    private MutableLiveData<Integer> mUpdateUILiveData;
    private MutableLiveData<String> mGuideToChangeTVWifi;
    private MutableLiveData<DeviceInfo> mConnectDevice;

    private static final String TAG = "TCastQRCodeViewModel";
    /**
     * Written by onRelease and read both in onScanQRCodeSuccess and in the ping callback.
     */
    private boolean released;

    /**
     * Codes published on isUpdateUILiveData; the activity maps each one to a dialog or to
     * finish().
     */
    public static final int GUIDE_TO_TVN_SCREEN_UPDATE = 0;
    public static final int GUIDE_TO_CONNECT_THE_SAME_WIFI = 1;
    public static final int ALERT_ERROR = 2;
    public static final int FINISH = 3;

    public MutableLiveData<Integer> isUpdateUILiveData() {
        if (mUpdateUILiveData == null) {
            mUpdateUILiveData = new MutableLiveData<>();
        }
        return mUpdateUILiveData;
    }

    public MutableLiveData<DeviceInfo> isConnectDevice() {
        if (mConnectDevice == null) {
            mConnectDevice = new MutableLiveData<>();
        }
        return mConnectDevice;
    }

    public MutableLiveData<String> isGuideToChangeTVWifi() {
        if (mGuideToChangeTVWifi == null) {
            mGuideToChangeTVWifi = new MutableLiveData<>();
        }
        return mGuideToChangeTVWifi;
    }

    public TCastQRCodeViewModel(Activity context) {
        mContext = context;
    }

    /**
     * Lets the url handler process the scan result.
     *
     * @param result scan result
     * @return whether the result was handled
     */
    private boolean handleHttpQRCode(String result) {
        LogUtils.i(TAG, "handleHttpQRCode");
        return UrlHandler.handleTCastUrl(result, mContext);
    }

    private boolean handleTcastTVQRCode(String result) {
        LogUtils.i(TAG, "handleTcastTVQRCode");
        Uri uri = Uri.parse(result);
        // getQueryParameter throws on opaque URIs, so such strings are declined here and passed on
        // to the URL handler.
        if (uri == null || !uri.isHierarchical()) {
            LogUtils.d(TAG, "handleTcastTVQRCode uri=null or not Hierarchical");
            return false;
        }
        if (!tcastTVQRCode(result)) {
            return false;
        }
        // A TV code without the connection fields still returns true, so the URL handler is not
        // tried and the user is prompted instead.
        if (!checkHasConnectFun(result)) {
            isUpdateUILiveData().setValue(GUIDE_TO_TVN_SCREEN_UPDATE);
            return true;
        }

        QRInfo qrInfo = QRInfo.unPack(result);

        final String appSSID = SystemHelp.getWifiInfo(mContext).getSsid();

        DeviceInfo deviceInfo = qrInfo.getDeviceInfo();
        String ip = deviceInfo.getIp();
        // Order of checks: phone not on Wi-Fi first, then a code with no TV address, and only then
        // a network ping.
        if (!SystemHelp.isWifiConnected(mContext)) {
            isUpdateUILiveData().setValue(GUIDE_TO_CONNECT_THE_SAME_WIFI);
        } else if (TextUtils.isEmpty(ip)) {
            isGuideToChangeTVWifi().setValue(appSSID);
        } else {
            // The ping answers through a callback, so results use postValue, which is accepted
            // from any thread, rather than setValue.
            SystemHelp.ping(ip, 1, 3,
                    new SystemHelp.PingCallback() {
                        @Override
                        public void onComplete(boolean isSuccess) {
                            LogUtils.d(TAG,"ping onComplete released = " + released + ", isSuccess = " + isSuccess);
                            if (released) {
                                return;
                            }
                            // On success the device is posted before FINISH. On failure the
                            // phone's SSID is posted so the user can move the TV onto that
                            // network.
                            if (isSuccess) {
                                isConnectDevice().postValue(deviceInfo);
                                isUpdateUILiveData().postValue(FINISH);
                            } else {
                                isGuideToChangeTVWifi().postValue(appSSID);
                            }
                        }
                    });
        }
        // Reached for every code that passed tcastTVQRCode, whatever the Wi-Fi or ping outcome.
        return true;
    }

    /**
     * Determine whether it is tcast qr code
     *
     * @param result scan result
     * @return is or not tcast qr code
     */
    private boolean tcastTVQRCode(String result) {
        Uri uri = Uri.parse(result);
        String tvType = uri.getQueryParameter("tvtype");
        String ip = uri.getQueryParameter("ip");
        // Needs non-empty tvtype and ip query values plus the text ssid anywhere in the string.
        // For example, a code with an ip but no tvtype fails.
        return !(TextUtils.isEmpty(tvType) || TextUtils.isEmpty(ip)) && result.contains("ssid");
    }

    private static boolean checkHasConnectFun(String result) {
        Uri uri = Uri.parse(result);
        String protocalVersion = uri.getQueryParameter("protocalversion");
        String functioncode = uri.getQueryParameter("functioncode");
        // bssid, mac and sendername are substring checks on the whole string, while
        // protocalversion and functioncode must be non-empty query values. Any miss fails.
        if (!result.contains("bssid") || !result.contains("mac") || TextUtils.isEmpty(protocalVersion) || TextUtils.isEmpty(functioncode)
                || !result.contains("sendername")) {
            return false;
        }
        return true;
    }

    public void onRelease() {
        released = true;
    }

    public void onScanQRCodeSuccess(String result) {
        LogUtils.d(TAG, "OnScannerCompletion released:" + released);
        if (released) {
            return;
        }
        LogUtils.d(TAG, "scan result:" + result);
        if (TextUtils.isEmpty(result)) {
            isUpdateUILiveData().setValue(ALERT_ERROR);
        } else {
            // Any exception from the TV path is logged, and the result falls through to the URL
            // handler.
            try {
                if (handleTcastTVQRCode(result)) {
                    return;
                }
            } catch (Exception e) {
                LogUtils.i(TAG, "handleTcastTVQRCode Exception=" + e);
            }

            boolean result2Tcast = handleHttpQRCode(result);
            if (result2Tcast) {
                isUpdateUILiveData().setValue(FINISH);
            } else {
                isUpdateUILiveData().setValue(ALERT_ERROR);
            }
        }
    }

    public static class Factory implements ViewModelProvider.Factory {

        private Activity context;

        public Factory(Activity context) {
            this.context = context;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // Ignores modelClass and always builds a TCastQRCodeViewModel holding the Activity
            // itself.
            return (T) new TCastQRCodeViewModel(context);
        }
    }
}
