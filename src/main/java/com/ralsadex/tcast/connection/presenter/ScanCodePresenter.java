/*
 * Turns a scanned QR code into either a connected TV or a prompt that tells the user what to fix.
 * The scanner reports its result through the listener built in the constructor. The listener
 * checks which keys the text contains, compares the phone's Wi-Fi with the TV's Wi-Fi from the
 * code, and may ping the TV's IP before choosing a view call. The released flag, set by onRelease,
 * stops late scan and ping results from reaching the view. Results from the ping are posted to the
 * main looper before the view is touched.
 */
package com.ralsadex.tcast.connection.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.mylhyl.zxing.scanner.OnScannerCompletionListener;
import com.ralsadex.tcast.connection.contract.ScanCodeContract;
import com.ralsadex.tcast.DeviceInfo;
import com.ralsadex.tcast.connection.model.QRInfo;
import com.ralsadex.tcast.middleware.tcast.utils.SystemHelp.WifiInfo;
import com.ralsadex.tcast.middleware.tcast.utils.SystemHelp;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;

public class ScanCodePresenter implements ScanCodeContract.Presenter {

    public static final String TAG = "ScanCodePresenter";
    private ScanCodeContract.View mView;
    private Context mContext;
    private OnScannerCompletionListener onScannerCompletionListener;
    private TCLDeviceManager mDeviceManager;
    /**
     * The handler is bound to the main looper, so view calls made after the ping callback run on
     * the UI thread, whatever thread the callback arrives on.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * This flag is checked when a scan completes, when the ping reports back, and again inside
     * each posted runnable. A release that happens between those points still keeps the view
     * untouched.
     */
    private boolean released = false;

    public ScanCodePresenter(ScanCodeContract.View view) {
        this.mView = view;
        this.mContext = view.getContext();
        mDeviceManager = TCLDeviceManager.getInstance();
        // The listener is built once here and handed out by getOnScannerCompletionListener, so
        // every scan goes through this same chain of checks.
        onScannerCompletionListener = new OnScannerCompletionListener() {

            @Override
            public void OnScannerCompletion(final Result rawResult, final ParsedResult parsedResult, final Bitmap barcode) {
                Log.d(TAG, "OnScannerCompletion released:" + released);
                if(!released) {
                    final String resultText = rawResult.getText();
                    Log.d(TAG, "scan result:" + resultText);
                    // There are two levels of check. If the basic keys are missing, the code is
                    // not a connection code at all. If only the newer keys are missing, the TV
                    // side is guided to update.
                    if (!checkNScreenConnectQR(resultText)) {
                        mView.alertError();
                    } else {
                        if (!checkHasScanQRFun(resultText)) {
                            mView.guideToTVNScreenUpdate();
                        } else {
                            // The phone's own SSID and BSSID are read here. They are compared with
                            // the TV's values from the code further down.
                            WifiInfo appWifiInfo = SystemHelp.getWifiInfo(mContext);
                            final String appBSSID = appWifiInfo.getBssid();
                            final String appSSID = appWifiInfo.getSsid();
                            QRInfo info = QRInfo.unPack(resultText);
                            WifiInfo tmpWifiInfo = info.getWifiInfo();

                            String bssid = tmpWifiInfo.getBssid();
                            String ssid = tmpWifiInfo.getSsid();
                            final DeviceInfo deviceInfo = info.getDeviceInfo();
                            String ip = deviceInfo.getIp();
                            boolean isAppWifiConnected = SystemHelp.isWifiConnected(mContext);
                            // If the phone is not on Wi-Fi, both branches ask the user to join the
                            // same network, whether or not the code carries an IP.
                            if (!isAppWifiConnected) {
                                if ((ip == null || ("").equals(ip))) {
                                    mView.guideToConnectTheSameWifi();
                                } else {
                                    mView.guideToConnectTheSameWifi();
                                }
                            } else {
                                // The phone is on Wi-Fi but the TV gave no IP. The prompt passes
                                // the phone's SSID, so the TV can be moved onto it.
                                if (ip == null || "".equals(ip)) {
                                    mView.guideToChangeTVWifi(appSSID);
                                } else {
                                    // Without a TV BSSID there is no network to compare, so
                                    // reaching the IP by ping decides the outcome. Success
                                    // delivers the device info and closes the view, and failure
                                    // guides the TV onto the phone's SSID.
                                    if (bssid == null || "".equals(bssid)) {
                                        SystemHelp.ping(ip, 1, 3, new SystemHelp.PingCallback() {
                                            @Override
                                            public void onComplete(final boolean isSuccess) {
                                                Log.d(TAG, "ping onComplete released = " + released + ", isSuccess = " + isSuccess);
                                                if (!released) {
                                                    if (isSuccess) {
                                                        mHandler.post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                if (!released) {
                                                                    mView.setDecodeResult(deviceInfo);
                                                                    mView.finish();
                                                                }
                                                            }
                                                        });
                                                    } else {
                                                        // Both branches are posted to the main
                                                        // looper, and released is checked again
                                                        // when the posted runnable runs.
                                                        mHandler.post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                if (!released) {
                                                                    mView.guideToChangeTVWifi(appSSID);
                                                                }
                                                            }
                                                        });
                                                    }
                                                }
                                            }
                                        });
                                    } else {
                                        // This is an exact string match. If the phone's BSSID is
                                        // null, equals returns false and the user is sent to the
                                        // TV's network instead.
                                        if (bssid.equals(appBSSID)) {
                                            mView.setDecodeResult(deviceInfo);
                                            mView.finish();
                                        } else {
                                            // This call differs from guideToChangeTVWifi: it
                                            // passes the TV's SSID, so the phone is guided onto
                                            // the TV's network.
                                            mView.guideToChangeToTVWifi(ssid);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        };
    }

    //判断是否是正确的二维码
    private static boolean checkNScreenConnectQR(String scanResult) {
        // This is a plain substring test, so the key names can also match inside values. For
        // example, any text containing "bssid" also passes the "ssid" check.
        return scanResult != null && scanResult.contains("ip") && scanResult.contains("tvtype") &&
                scanResult.contains("ssid");
    }

    /**
     * All five keys must appear somewhere in the text. This check runs only after
     * checkNScreenConnectQR has passed.
     */
    private static boolean checkHasScanQRFun(String scanResult) {
        return scanResult != null && scanResult.contains("bssid") &&
                scanResult.contains("pwd") &&
                scanResult.contains("mac") && scanResult.contains("protocalversion") &&
                scanResult.contains("sendername");
    }


    @Override
    public void onInit() {

    }

    @Override
    public void onRelease() {
        // Nothing in this class sets the flag back to false, so the presenter stays inert after
        // release.
        released = true;
    }

    @Override
    public OnScannerCompletionListener getOnScannerCompletionListener() {
        return onScannerCompletionListener;
    }

    @Override
    public void onHelp() {
        mView.navigateToHelp();
    }
}
