/*
 * Decides what a scanned QR code means and acts on it. The listener built in the constructor tries
 * three handlers in order: a TCast URL handler, a TV pairing code, then a plain HTTP URL. It
 * either finishes the screen or shows an invalid-code message. For a TV pairing code it checks the
 * network, parses the code with TcastQrData and pings the TV's ip before handing the DeviceInfo to
 * the view. The released flag, set by stop, makes late scan results and late ping replies do
 * nothing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.ralsadex.tcast.DeviceInfo;
import com.ralsadex.tcast.main.presenter.UrlHandler;
import com.mylhyl.zxing.scanner.OnScannerCompletionListener;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;

public class ScanCodePresenter implements ScanCodeContract.ScanCodePresenter {
    private Context context;
    private ScanCodeContract.ScanCodeView view;
    private Handler handler = new Handler(Looper.getMainLooper());
    private OnScannerCompletionListener scanCallback;
    /**
     * Written by stop and read by the scan and ping callbacks; nothing resets it, so once it is
     * true it stays true.
     */
    private boolean released = false;

    public ScanCodePresenter(ScanCodeContract.ScanCodeView view) {
        this.view = view;
        context = view.getContext();
        scanCallback = new OnScannerCompletionListener() {
            @Override
            public void onScanCompleted(Result scanResult, ParsedResult scanInfo,
                          Bitmap bitmap) {
                Log.d("ScanCodePresenter", "OnScannerCompletion released:" + released);
                // Scans that arrive after stop are dropped before they touch the view.
                if (released) {
                    return;
                }
                String scanCode = scanResult.getText();
                Log.d("ScanCodePresenter", "scan result:" + scanCode);
                if (TextUtils.isEmpty(scanCode)) {
                    view.showInvalidCode();
                    return;
                }
                // Order matters: a string the TCast handler accepts never reaches the TV or HTTP
                // checks.
                boolean isHandled = handleTcastQrCode(scanCode);
                if (isHandled) {
                    view.finish();
                } else {
                    // Exceptions thrown while parsing are logged and leave isHandled false, so the
                    // code falls through to the HTTP check.
                    try {
                        isHandled = handleTcastTvQrCode(scanCode);
                    } catch (Exception e) {
                        Log.i("ScanCodePresenter", "handleTcastTVQRCode Exception=" + e);
                    }
                    // A TV code is not finished here: connectTvDevice finishes the screen itself
                    // after a successful ping, and every other TV outcome keeps the screen open to
                    // show a message.
                    if (isHandled) {
                        return;
                    }
                    if (handleHttpQrCode(scanCode)) {
                        view.finish();
                    } else {
                        view.showInvalidCode();

                    }
                }
            }

        };
    }

    /**
     * 处理TCast二维码，附加会员页地址后交给UrlHandler处理
     */
    private boolean handleTcastQrCode(String qrStr) {
        Log.i("ScanCodePresenter", "handleTCastQRCode");
        Uri srcUri = Uri.parse(qrStr);
        boolean isHandled;
        try {
            String targetUrl = ApiUrls.htmlBaseUrl + ApiUrls.memberPath;
            targetUrl = targetUrl + "?channel=08";
            Uri.Builder uriBuilder = srcUri.buildUpon();
            uriBuilder.appendQueryParameter("targetUrl", targetUrl);
            Uri destUri = uriBuilder.build();
            isHandled = UrlHandler.handleTCastUrl(destUri.toString(), view.getActivity());
        } catch (Exception e) {
            // Any failure while building or handling the URL counts as not handled, so the next
            // handler gets a try.
            isHandled = false;
            e.printStackTrace();
        }
        return isHandled;
    }

    private boolean handleHttpQrCode(String qrStr) {
        Log.i("ScanCodePresenter", "handleHttpQRCode");
        // UrlHandler's result alone decides between finishing the screen and the invalid-code
        // message.
        return UrlHandler.handleHttpUrl(qrStr, view.getActivity());

    }
    private boolean handleTcastTvQrCode(String info) {
        Log.i("ScanCodePresenter", "handleTcastTVQRCode");

        Uri srcUri = Uri.parse(info);
        // isHierarchical guards the getQueryParameter calls below, which reject opaque URIs.
        if (srcUri != null && srcUri.isHierarchical()) {

            // Once this test passes, the method returns true on every branch, so TV codes never
            // fall through to the HTTP handler, even when they are rejected.
            if (isTvQrCode(info)) {
                if (isWifiQrCode(info)) {
                    // When a network is already available, the user gets a hotspot hint instead of
                    // a connection attempt.
                    if (NetworkUtil.isNetworkAvailable(context)) {
                        view.showHotspotHint();
                    } else {
                        TcastQrData qrData = TcastQrData.parse(info);
                        NetworkUtil.WifiDetail wifiDetail = NetworkUtil.getWifiDetail(context);
                        String androidDevBssid = wifiDetail.getBssid();
                        String androidDevSsid = wifiDetail.getSsid();
                        WifiCredentials wifiConfig = qrData.getWifiConfig();
                        String bssid = wifiConfig.getBssid();
                        String ssid = wifiConfig.getSsid();

                        final DeviceInfo deviceInfo = qrData.getDeviceInfo();
                        final String ip = deviceInfo.getIp();

                        boolean isWifiConnect = NetworkUtil.isWifiConnected(context);
                        boolean isWifiAvailable = NetworkUtil.isNetworkAvailable(context);
                        if (isWifiConnect || isWifiAvailable) {
                            connectTvDevice(androidDevBssid, androidDevSsid, bssid, ssid, deviceInfo, ip);
                        } else {
                            view.showWifiRequired();
                        }
                    }
                } else {
                    view.showNotSupportedCode();
                }
                return true;
            }

            return false;
        } else {
            Log.d("ScanCodePresenter", "handleTcastTVQRCode uri=null or not Hierarchical");
            return false;
        }
    }

    private void connectTvDevice(String androidDevBssid, String androidDevSsid, String bssid, String ssid, final DeviceInfo deviceInfo, final String ip) {
        // An empty ip stops here, before any loading indicator is shown.
        if (TextUtils.isEmpty(ip)) {
            view.showMissingIp();
        } else {
            //两个设备需要ping一下是否能够连接通（是否在同一个局域网）
            view.showLoading(true);
            // released is checked before posting to the main handler, and again inside the posted
            // runnable.
            NetworkUtil.pingAsync(ip, 1, 3, new NetworkUtil.PingCallback() {
                @Override
                public void onResult(final boolean success) {
                    Log.d("ScanCodePresenter", "ping onComplete released = " + released + ", isSuccess = " + success);

                    if (!released) {
                        // Posting to the main-looper handler moves the view calls onto the UI
                        // thread, whatever thread delivers the ping result.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // stop can run between the post and this run, which is why the
                                // flag is read again.
                                if (released) {
                                    return;
                                }
                                // Loading is hidden on both outcomes; success hands the parsed
                                // DeviceInfo to the view and closes the screen.
                                view.showLoading(false);
                                if (success) {
                                    view.onDeviceFound(deviceInfo);
                                    view.finish();
                                } else {
                                    //电视和设备不在同一局域网内

                                    view.showWifiRequired();
                                }
                            }
                        });

                    }


                }
            });
        }
    }

    /**
     * These are plain substring tests over the whole string, not checks of parameter names: a code
     * containing bssid= already passes the ssid test, and ip matches inside any word that contains
     * it.
     */
    private boolean isTvQrCode(String info) {
        return info.contains("tvtype") && info.contains("ip") && info.contains("ssid");
    }

    private static boolean isWifiQrCode(String info) {
        boolean isWifi = false;
        Uri srcUri = Uri.parse(info);
        // All five substrings must appear, and protocalversion and functioncode must also have
        // non-empty query values. For example, ...&protocalversion=&functioncode=3 still returns
        // false even when the other names are present.
        if (info.contains("bssid") && info.contains("mac") && info.contains("protocalversion") && info.contains("functioncode") && info.contains("sendername")) {
            String protocalversion = srcUri.getQueryParameter("protocalversion");
            String functioncode = srcUri.getQueryParameter("functioncode");
            if (!TextUtils.isEmpty(protocalversion) && !TextUtils.isEmpty(functioncode)) {
                isWifi = true;
            }
        }
        return isWifi;
    }


    /**
     * Nothing to set up: the scan listener already exists from construction.
     */
    @Override
    public void start() {
    }

    @Override
    public OnScannerCompletionListener getScanCallback() {
        return scanCallback;
    }

    @Override
    public void stop() {
        // Only marks the presenter released; the view reference and any posted runnable stay in
        // place, guarded by the flag.
        released = true;
    }
}
