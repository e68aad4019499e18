/*
 * Decides what a scanned QR string means and drives the view from that. onScanQRCodeSuccess tries
 * three handlers in order: code-cast, then TCast URL, then TV connect code. It stops at the first
 * one that claims the string and shows the error alert if none does. mView is set by onInit and
 * cleared by onRelease. The asynchronous ping result re-checks mView, so results that arrive after
 * release are dropped.
 */
package com.ralsadex.tcast.qrcode.presenter;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.main.presenter.UrlHandler;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.middleware.tcast.utils.Ivideoresource;
import com.ralsadex.tcast.middleware.tcast.utils.SystemHelp;
import com.ralsadex.tcast.qrcode.contract.TCastQRCodeContract;
import com.ralsadex.tcast.DeviceInfo;
import com.ralsadex.tcast.qrcode.model.QRInfo;
import com.ralsadex.tcast.qrcodecast.CodeCastHandler;

public class TCastQRCodePresenter implements TCastQRCodeContract.Presenter {
    private static final String TAG = "TCastQRCodePresenter";

    private TCastQRCodeContract.View mView;
    /**
     * Bound to the main looper so that the ping result updates the view on the UI thread, whatever
     * thread reports it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onRelease() {
        mView = null;
    }

    @Override
    public void onInit(TCastQRCodeContract.View view) {
        mView = view;

    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        boolean succeed = tCastHandWithResult(result);
        if (!succeed && mView != null) {
            mView.alertError();
        }
    }

    /**
     * Returns true when the string was dealt with. That includes the empty case, where the error
     * alert has already been shown here. Returning false makes onScanQRCodeSuccess show the error
     * alert. The TV-code step is wrapped because its Uri and system calls may throw, and a throw
     * counts as not handled.
     */
    private boolean tCastHandWithResult(String result) {
        if (mView == null) {
            return false;
        }
        Log.d(TAG, "scan result:" + result);
        if (TextUtils.isEmpty(result)) {
            mView.alertError();
            return true;
        }

        // Order matters. A string that the code-cast handler accepts never reaches the URL
        // handler, and the TV check runs only after both decline. Only these first two handlers
        // finish the screen here.
        if (handleTCastCastQRCode(result)) {
            mView.finish();
            return true;
        }
        if (handleTCastQRCode(result)) {
            mView.finish();
            return true;
        }
        try {
            if (handleTcastTVQRCode(result)) {
                return true;
            }
        } catch (Exception e) {
            Log.i(TAG, "handleTcastTVQRCode Exception=" + e);
        }
        return false;
    }

    private boolean handleTCastCastQRCode(String result) {
        Log.i(TAG, "handleTCastCastQRCode");
        try {
            // Any exception from the code-cast handler is treated as the handler declining the
            // string.
            return CodeCastHandler.getInstance().handleCodeCast(result, mView.getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    private boolean handleTCastQRCode(String result) {
        Log.i(TAG, "handleTCastQRCode");
        Uri uri = Uri.parse(result);
        if (uri == null || !uri.isHierarchical()) {
            Log.d(TAG, "handleTCastQRCode error with uri");
            return false;
        }

        // The check is a substring test on the whole string. The event name is the tcast_bi_scan
        // string followed by "1" and the qrtype value, so qrtype=2 ends the name in "12".
        if (result.contains("qrtype")) {
            String qrtype = uri.getQueryParameter("qrtype");
            String biName = mView.getContext().getResources().getString(R.string.tcast_bi_scan) + "1" + qrtype;
            CommonUtil.BIReport_Button_Click(biName, null);
        }

        // The member page address with channel=08 is appended as the targetUrl parameter, so
        // UrlHandler receives the scanned URI plus that parameter. UrlHandler's return value
        // decides whether this handler claims the scan.
        String targetUrl = Ivideoresource.htmlDomain + Ivideoresource.TV_MEMBER + "?" + "channel" + "=" + "08";
        try {
            Uri.Builder uriBuilder = uri.buildUpon();
            uriBuilder.appendQueryParameter("targetUrl", targetUrl);
            uri = uriBuilder.build();
            result = uri.toString();
            return UrlHandler.handleTCastUrl(result, mView.getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns true for every outcome that has already shown something: the update guide, the
     * hotspot alert, the Wi-Fi guide, or a started connect attempt. It returns false when the
     * string is not a TV code or no context is available.
     */
    private boolean handleTcastTVQRCode(String result) {
        Log.i(TAG, "handleTcastTVQRCode");
        Uri uri = Uri.parse(result);
        if (uri == null || !uri.isHierarchical()) {
            Log.d(TAG, "handleTcastTVQRCode uri=null or not Hierarchical");
            return false;
        } else {
            if (!tcastTVQRCode(result)) {
                return false;
            }

            QRInfo qrInfo = null;
            boolean hasConnectFun = checkHasConnectFun(result);
            if (!hasConnectFun) {
                mView.guideToTVNScreenUpdate();
                return true;
            }

            Context context = mView.getContext();
            if (context == null) {
                return false;
            }

            // When the hotspot is on, scan-to-connect is refused before any parsing or Wi-Fi
            // check.
            boolean apOpen = SystemHelp.isWifiApOpen(context);
            if (apOpen) {
                mView.showUnSupportScanToConnectAlter();
                return true;
            }

            qrInfo = QRInfo.unPack(result);
            // Without Wi-Fi, the user is guided to join the same network. With Wi-Fi, the parsed
            // device is pinged.
            boolean isWifiConnected = SystemHelp.isWifiConnected(context);
            if (!isWifiConnected) {
                mView.guideToConnectTheSameWifi();
            } else {
                tryToConnectV2(qrInfo.getDeviceInfo());
            }
            return true;
        }
    }

    /**
     * These are plain substring tests on the whole string, not parameter lookups: it only has to
     * contain "tvtype", "ip" and "ssid" somewhere.
     */
    private boolean tcastTVQRCode(String result) {
        if (result.contains("tvtype")) {
            if (result.contains("ip") && result.contains("ssid")) {
                return true;
            }
        }
        return false;
    }

    private static boolean checkHasConnectFun(String result) {
        // The TV code supports connecting only if it carries mac, protocol version, function code and sender name
        Uri uri = null;
        uri = Uri.parse(result);
        String protocalVersion = null;
        String functioncode = null;
        boolean hasMAC = result.contains("mac");
        boolean hasProtocalVersion = result.contains("protocalversion");
        boolean hasFunctionCode = result.contains("functioncode");
        boolean hasSenderName = result.contains("sendername");
        // Only the protocalversion and functioncode values must be non-empty. mac and sendername
        // only have to appear as substrings.
        if (hasMAC) {
            if (hasProtocalVersion && hasFunctionCode && hasSenderName) {
                protocalVersion = uri.getQueryParameter("protocalversion");
                functioncode = uri.getQueryParameter("functioncode");
                if (TextUtils.isEmpty(protocalVersion) || TextUtils.isEmpty(functioncode)) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * An empty or missing IP gets the V2 guide instead of a ping.
     */
    private void tryToConnectV2(DeviceInfo deviceInfo) {
        if (TextUtils.isEmpty(deviceInfo.getIp())) {
            mView.guideToConnectTheSameWifiV2();
        } else {
            mView.showRecognizing(true);
            SystemHelp.ping(deviceInfo.getIp(), 1, 3, new SystemHelp.PingCallback() {
                @Override
                public void onComplete(final boolean isSuccess) {
                    Log.d(TAG, "ping onComplete mView = " + mView + ", isSuccess = " + isSuccess);
                    // mView is checked here and again inside the Runnable because onRelease can
                    // clear it either before the task is posted or before the posted task runs.
                    if (mView == null) {
                        return;
                    }
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mView == null) {
                                return;
                            }
                            mView.showRecognizing(false);
                            // A reachable IP opens the connect page and closes the scanner. An
                            // unreachable IP shows the same-Wi-Fi guide, and dismissing that guide
                            // restarts scanning in the activity.
                            if (isSuccess) {
                                mView.tvConnect(deviceInfo);
                                mView.finish();
                            } else {
                                mView.guideToConnectTheSameWifi();
                            }
                        }
                    });

                }
            });
        }
    }
}
