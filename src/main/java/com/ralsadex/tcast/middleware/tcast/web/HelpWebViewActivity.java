/*
 * Hosts the help and feedback web page in an embedded TWebView and bridges it to native log
 * recording, QR scanning, log upload and permission requests. Page script calls FeedbackJsObject
 * under the name TCastMethod, and native code answers by loading
 * "javascript:feedBackBridge.<name>('<value>')" URLs into the same view, so the page must define
 * feedBackBridge. Starting a recording launches LogService, then asks for overlay permission,
 * shows the floating control through LogManager and routes to the home page; a later onNewIntent
 * carrying "stopRecord" reports the stop back. Phone, connected-TV and scanned-QR data are merged
 * into one JSON, while data the page saved in SaveDataManager takes precedence until an upload
 * succeeds.
 */
package com.ralsadex.tcast.middleware.tcast.web;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralsadex.component.arch.CA;
import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.ff.component.utils.common.AppUtils;
import com.ralsadex.ff.component.utils.common.BarUtils;
import com.ralsadex.ff.component.utils.common.ColorUtils;
import com.ralsadex.ff.component.utils.common.GsonUtils;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.NetworkUtils;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.ff.component.webview.core.TWebView;
import com.ralsadex.ff.component.webview.core.TWebViewImpl;
import com.ralsadex.tcast.TCastApi;
import com.ralsadex.tcast.middleware.R;
import com.ralsadex.tcast.middleware.tcast.base.TCastFloatActivity;
import com.ralsadex.tcast.middleware.tcast.lingxi.LingxiHelper;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.middleware.tcast.utils.DeviceUtil;
import com.ralsadex.tcast.middleware.tcast.utils.Ivideoresource;
import com.ralsadex.tcast.middleware.tcast.utils.SystemHelp;
import com.ralsadex.tcast.middleware.tcast.utils.log.LogManager;
import com.ralsadex.tcast.middleware.tcast.utils.log.LogService;
import com.ralsadex.tcast.middleware.tcast.web.data.api.UploadLogApi;
import com.ralsadex.tcast.middleware.tcast.web.data.entity.FeedbackDeviceInfo;
import com.ralsadex.tcast.middleware.tcast.web.data.entity.UploadLogResp;
import com.ralsadex.tcast.middleware.tcast.web.manager.SaveDataManager;
import com.ralsadex.tcast.middleware.tcast.web.qrcode.QFeedbackQRCodeActivity;
import com.ralsadex.tcast.middleware.utils.AppStorage;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;
import com.ralsadex.tcastsdk.util.StringUtils;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * The activity owns the web view, the request codes and the scanned device id that the bridge
 * methods share.
 */
public class HelpWebViewActivity extends TCastFloatActivity {

    public static final String TAG = HelpWebViewActivity.class.getSimpleName();
    /**
     * Request code for the QR scanner screen; onActivityResult forwards its result to the page.
     */
    private static final int QR_CODE_REQUEST_CODE = 1002;
    /**
     * URLs with this prefix never load in the page and are handed to an external app instead.
     */
    private static final String SCHEME_QQ = "mqqopensdkapi://bizAgent/qm/qr";
    private Context mContext;
    private Intent mLogIntent = null;   // 录制日志的service
    /**
     * Filled by handleQRCode; when non-empty it replaces the TV device id in
     * getFeedbackDeviceInfoJson for the rest of the activity's life.
     */
    private String mDeviceId = "";  // 日志反馈的设备号

    /**
     * Request code for the overlay settings screen; any code other than this and 1002 is treated
     * as a file chooser result.
     */
    private static final int USER_ALLOW_OVERLAYS = 1001;
    /**
     * Last answer of the permission request; haveCameraPermission returns it synchronously, so it
     * is false until a request has completed.
     */
    private boolean isGranted = false;
    private TWebView mTWebView;
    /**
     * Created lazily on the main looper the first time the overlay settings screen returns.
     */
    private Handler mHandler;
    private FileChooseableWebChromeClient mFileChooseableWebChromeClient;
    private ProgressBar mProgressBar;
    private TextView tv_title;

    View mRootView;
    /**
     * Last recorded visible height of the window in pixels; 0 means no layout has been measured
     * yet.
     */
    int rootViewVisibleHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tcast_activity_help_web_view);
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.tcast_theme_bg));
        mContext = this;
        addKeyboardListener();

        mTWebView = new TWebViewImpl(this);
        FrameLayout container = findViewById(R.id.help_wv_container);
        container.addView(mTWebView.getWebView());
        mProgressBar = findViewById(R.id.myProgressBar);
        ImageView mBackBtn = findViewById(R.id.backBtn);
        tv_title = findViewById(R.id.tv_title);

        mTWebView.getWebView().getSettings().setCacheMode(1);

        // Besides the progress and title overrides, this client also receives file chooser results
        // forwarded from onActivityResult.
        mFileChooseableWebChromeClient = new FileChooseableWebChromeClient(this) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // For example, 40 shows the bar at 40; 100 hides it with INVISIBLE, so the bar
                // keeps its layout space.
                if (newProgress < 100) {
                    if (mProgressBar.getVisibility() != View.VISIBLE) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                    mProgressBar.setProgress(newProgress);
                } else {
                    mProgressBar.setVisibility(View.INVISIBLE);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                // A null title falls back to the help string, so the header is never left blank.
                if (s != null) {
                    tv_title.setText(s);
                } else {
                    tv_title.setText(getString(R.string.tcast_help));
                }
            }
        };

        mTWebView.getWebView().setWebChromeClient(mFileChooseableWebChromeClient);

        mTWebView.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Returning true stops the web view from loading the QQ URL; if no app handles it,
                // only a log line is written.
                if (url.startsWith(SCHEME_QQ)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Log.e(TAG, "open QQ error!");
                    }

                    return true;
                }
                // Only the help site's own pages load here, where its script reaches TCastMethod.
                String host = Uri.parse(url).getHost();
                // URLs with no host, such as tel: or mailto:, and any other host go to an external
                // app; the host comparison ignores case.
                if (host == null || !host.equalsIgnoreCase(Uri.parse(HostConfig.TCAST_H5).getHost())) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        Log.e(TAG, "open link error!");
                    }
                    return true;
                }

                // Only same-host pages reach the default handling and load inside the view.
                return super.shouldOverrideUrlLoading(webView, url);
            }
        });

        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The on-screen back button walks web history first, like the hardware back key in
                // onBackPressed.
                if (mTWebView.getWebView().canGoBack()) {
                    mTWebView.getWebView().goBack();
                } else {
                    finish();
                }
            }
        });

        // The name TCastMethod is what page script calls; it reaches every bridge method here,
        // including those inherited from TCastMethod.
        mTWebView.getWebView().addJavascriptInterface(new FeedbackJsObject(), "TCastMethod");//暴露接口
        // The page URL is the H5 base host with the help path appended.
        String url = HostConfig.TCAST_H5 + Ivideoresource.HELP_URL;//帮助反馈h5
        mTWebView.getWebView().loadUrl(url);
    }


    @Override
    public void onBackPressed() {
        if (mTWebView.getWebView().canGoBack()) {
            mTWebView.getWebView().goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == USER_ALLOW_OVERLAYS) {
            if (mHandler == null) {
                mHandler = new Handler(Looper.getMainLooper());
            }

            // The overlay permission is read 500 ms after returning from the settings screen. The
            // AppOpsManager check runs only when the first check fails, so initFloatView runs at
            // most once. Below M neither check runs.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        boolean isOpen = Settings.canDrawOverlays(mContext);
                        if (isOpen) {
                            initFloatView();
                        }

                        LogUtils.e(TAG, "open = " + isOpen);
                    }

                    // 再通过AppOpsManager检查悬浮窗权限
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(mContext)) {
                        AppOpsManager manager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
                        int mode = manager.checkOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, android.os.Process.myUid(), getPackageName());
                        if (mode == AppOpsManager.MODE_ALLOWED || mode == AppOpsManager.MODE_IGNORED) {
                            initFloatView();
                        }

                        Log.e(TAG, "mode = " + mode);
                    }

                }
            }, 500);
        } else if (requestCode == QR_CODE_REQUEST_CODE) {
            // Defaults to an empty string so the page receives '' when the scanner returns no
            // data.
            String result = "";
            if (null != data) {
                // If the extra is absent, result stays null, skips escaping, and string
                // concatenation sends the text null to the page.
                result = data.getStringExtra("result");
                // A recognised log QR code is replaced by the device info JSON, which now carries
                // the scanned id; any other scanned text goes to the page unchanged apart from
                // escaping.
                if (handleQRCode(result)) {
                    result = getFeedbackDeviceInfoJson();
                }
            }

            // 转义后再拼进js字符串
            if (result != null) {
                result = escapeJsString(result);
            }

            String js = "javascript:feedBackBridge.receiveScanQRCode('" + result + "')";
            mTWebView.getWebView().loadUrl(js);
        } else {
            // Codes not handled above are passed to the file chooser; any exception it throws is
            // only logged.
            try {
                mFileChooseableWebChromeClient.onFileChooserResult(requestCode, resultCode, data);
            } catch (Exception e) {
                LogUtils.e(TAG, e.getMessage());
            }
        }
    }

    private static String escapeJsString(String value) {
        // Reserves 16 extra chars because escapes lengthen the output.
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\'':
                    sb.append("\\'");
                    break;
                case '"':
                    sb.append("\\\"");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '%':
                    sb.append("\\u0025");
                    break;
                case '<':
                    sb.append("\\u003c");
                    break;
                // U+2028 and U+2029 count as line terminators in older JavaScript string literals,
                // so they are written as escapes.
                case '\u2028':
                    sb.append("\\u2028");
                    break;
                case '\u2029':
                    sb.append("\\u2029");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Reports the upload outcome to the page as 'true' or 'false'; only success clears the cached
     * page data.
     */
    private void submitLogResult(boolean success) {
        String result = "false";
        if (success) {
            result = "true";
        }

        String js = "javascript:feedBackBridge.submitLogResult('" + result + "')";
        if (mTWebView.getWebView() != null) {
            mTWebView.getWebView().loadUrl(js);
        }

        if (success) {
            // 上传成功后，清空日志反馈的缓存
            SaveDataManager.getInstance().setSaveInfo("");
        }
    }

    /**
     * 通知webview日志录制已停止
     */
    private void stopRecord(boolean doFeedback) {
        String result = "false";
        if (doFeedback) {
            result = "true";
        }

        String js = "javascript:feedBackBridge.stopRecord('" + result + "')";
        if (mTWebView.getWebView() != null) {
            mTWebView.getWebView().loadUrl(js);
        }
    }

    /**
     * Forwards the permission request result to the page, since haveCameraPermission can't wait
     * for it.
     */
    private void getCameraPermission(boolean v) {
        String result = "false";
        if (v) {
            result = "true";
        }
        String js = "javascript:feedBackBridge.getCameraPermission('" + result + "')";
        if (mTWebView.getWebView() != null) {
            mTWebView.getWebView().loadUrl(js);
        }
    }

    /**
     * Called only with true, when the keyboard is seen to hide; the page receives it through
     * readyToExit.
     */
    private void getKeyboardStatus(boolean v) {
        String result = "false";
        if (v) {
            result = "true";
        }
        String js = "javascript:feedBackBridge.readyToExit('" + result + "')";
        if (mTWebView.getWebView() != null) {
            mTWebView.getWebView().loadUrl(js);
        }
    }

    @Override
    protected void onResume() {
        // The floating control is hidden whenever this screen is visible again.
        super.onResume();
        hideFloatView();

        // Creating the intent here lets logRecord(false) stop the service even if logRecord(true)
        // never ran in this instance.
        if (mLogIntent == null) {
            mLogIntent = new Intent(mContext, LogService.class);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // 1 reports a stop without feedback and 2 a stop with feedback; 0, the default when
            // the extra is missing, and other values report nothing.
            int stopRecord = intent.getIntExtra("stopRecord",0);
            if (stopRecord == 1){
                stopRecord(false);
            } else if (stopRecord == 2){
                stopRecord(true);
            }

        }
        hideFloatView();
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before super.onDestroy.
        if (mTWebView != null){
            mTWebView.destroy();
        }
        super.onDestroy();
    }

    /**
     * 悬浮窗显示
     */
    private void showFloatWithPermission(boolean isUserRecord) {
        // From Android M, without overlay permission a user-started recording opens the settings
        // screen, and the result is read in onActivityResult; otherwise it goes straight home with
        // no floating control. Below M no runtime check is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(getApplicationContext())) {
                if (isUserRecord) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, USER_ALLOW_OVERLAYS);
                } else {
                    goHomePage();
                }
            } else {
                initFloatView();
            }
        } else {
            initFloatView();
        }

    }

    /**
     * Checks substrings of the whole text, not parameter names. For example,
     * "x?tvtype=1&qrtype=1&deviceId=42" passes, and so would any text that merely contains all
     * three words.
     */
    private boolean isLogQRCode(String qrString) {
        if (!qrString.contains("tvtype") || !qrString.contains("qrtype") || !qrString.contains("deviceId")) {
            return false;
        }

        return true;
    }

    private boolean handleQRCode(String codeContent) {
        if (StringUtils.isEmpty(codeContent)) {
            return false;
        }

        Uri uri = Uri.parse(codeContent);
        // Opaque URIs are rejected here because getQueryParameter throws
        // UnsupportedOperationException on them.
        if (uri == null || !uri.isHierarchical()) {
            return false;
        }

        if (!isLogQRCode(codeContent)) {
            return false;
        }

        String tvType = uri.getQueryParameter("tvtype");
        String qrType = uri.getQueryParameter("qrtype");
        // The click report is sent for every code that passes the keyword check, before qrType and
        // deviceId are validated.
        CommonUtil.BIReport_Button_Click("扫码" + qrType, null);
        String deviceId = uri.getQueryParameter("deviceId");
        mDeviceId = deviceId == null ? "" : deviceId;
        if (("1".equals(qrType) || "3".equals(qrType)) && !"".equals(mDeviceId)) {
            return true;
        }
        return false;
    }

    /**
     * 获取手机信息，包括手机连接的电视信息
     */
    private String getFeedbackDeviceInfoJson() {
        // Gathers phone fields first, then TV fields, and serialises the result with Gson.
        FeedbackDeviceInfo bean = new FeedbackDeviceInfo();
        bean.setPhoneId(AppStorage.getPhoneId());
        bean.setPhoneModel(DeviceUtil.getModel());
        bean.setPhoneSystemVersion(DeviceUtil.getSDKVersionName());
        bean.setPhoneTCastVersionCode(AppUtils.getAppVersionCode() + "");
        bean.setPhoneActiveNetType(NetworkUtils.getNetworkType().name());
        bean.setPhoneActiveNetName(NetworkUtils.getSSID());

        // TV fields come from the currently connected device only; with no connection they stay
        // unset.
        if (TCLDeviceManager.getInstance().isConnected()) {
            TCLDeviceInfo tclDeviceInfo = TCLDeviceManager.getInstance().getCurrentDeviceInfo();
            if (tclDeviceInfo != null) {
                bean.setTvTCastVersionCode(tclDeviceInfo.getAppVersionCode());
                bean.setTvSoftwareVersion(tclDeviceInfo.getSoftwareVersion());
                bean.setTvDeviceId(tclDeviceInfo.getTvDeviceId());
            }
        }

        // A scanned device id overrides the connected TV: the version fields are blanked, leaving
        // only the scanned id.
        if (!"".equals(mDeviceId)) {
            bean.setTvTCastVersionCode("");
            bean.setTvSoftwareVersion("");
            bean.setTvDeviceId(mDeviceId);
        }

        return new Gson().toJson(bean);
    }

    /**
     * Sets up the floating control, then leaves for the home page.
     */
    private void initFloatView() {
        LogManager.getInstance().initFloat();
        goHomePage();
    }

    private void goHomePage() {
        // The home route receives the current recording state in the isRecording extra.
        CA.of(TCastApi.class).getHomePageRoute().withBoolean("isRecording", LogManager.getInstance().isRecordingLog()).navigation();
    }

    private void hideFloatView() {
        LogManager.getInstance().hideFloat();
    }

    /**
     * 监听根视图可见高度变化，软键盘隐藏时通知H5
     */
    public void addKeyboardListener() {
        // The first layout stores a baseline height. A drop of more than 200 px is taken as the
        // keyboard opening and only updates the baseline. A rise of more than 200 px is taken as
        // the keyboard closing and notifies the page. Changes of 200 px or less leave the baseline
        // unchanged. For example: baseline 2000, keyboard open at 1200 stores 1200; keyboard
        // closed at 2000 stores 2000 and calls getKeyboardStatus(true).
        mRootView = getWindow().getDecorView();
        mRootView.getViewTreeObserver().
                addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        mRootView.getWindowVisibleDisplayFrame(r);
                        int visibleHeight = r.height();
                        System.out.println("" + visibleHeight);
                        if (rootViewVisibleHeight == 0) {
                            rootViewVisibleHeight = visibleHeight;
                            return;
                        }
                        //根视图显示高度没有变化，可以不用处理
                        if (rootViewVisibleHeight == visibleHeight) {
                            return;
                        }
                        //根布局的显示高度变小至少200，可以看成软键盘弹出了
                        if (rootViewVisibleHeight - visibleHeight > 200) {
                            rootViewVisibleHeight = visibleHeight;
                            return;
                        }
                        //根布局的显示高度变大至少200，可以看成软键盘隐藏了
                        if (visibleHeight - rootViewVisibleHeight > 200) {
                            rootViewVisibleHeight = visibleHeight;
                            getKeyboardStatus(true);
                        }
                    }
                });
    }

    /**
     * Methods here are called from page script, off the UI thread, so those that touch the view or
     * request permissions switch to it with runOnUiThread.
     */
    class FeedbackJsObject extends TCastMethod {

        @JavascriptInterface
        public String fetchLocalData() {
            return GsonUtils.toJson(SystemHelp.getLocalData(getApplicationContext()));
        }

        @JavascriptInterface
        public boolean isSupportLingxiFunction() {
            return LingxiHelper.getInstance().isSupportLingxiFunction();
        }

        /**
         * Returns "" at once; the real answer arrives later as sendCacheData when the page saved
         * data, or as receiveScanQRCode carrying the device info JSON.
         */
        @JavascriptInterface
        public String getDeviceInfo() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String js = "";
                    String cacheData = SaveDataManager.getInstance().getSaveInfo();
                    if (!StringUtils.isEmpty(cacheData)) {
                        js = "javascript:feedBackBridge.sendCacheData('" + escapeJsString(cacheData) + "')";
                    } else {
                        String result = getFeedbackDeviceInfoJson();
                        js = "javascript:feedBackBridge.receiveScanQRCode('" + escapeJsString(result) + "')";
                    }

                    if (mTWebView.getWebView() != null) {
                        mTWebView.getWebView().loadUrl(js);
                    }
                }
            });

            return "";
        }

        @JavascriptInterface
        public void scanQRCode() {
            Intent intent = new Intent(mContext, QFeedbackQRCodeActivity.class);
            startActivityForResult(intent, QR_CODE_REQUEST_CODE);
        }

        @JavascriptInterface
        public void showToast(String msg) {
            ToastUtils.showShort(msg);
        }

        /**
         * Never opens the settings screen; without overlay permission on Android M or later it
         * only goes home.
         */
        @JavascriptInterface
        public void backRecord() {
            showFloatWithPermission(false);
        }

        /**
         * true starts LogService and, 300 ms later on the main thread, asks for overlay permission
         * to show the floating control; false stops the service if an intent exists.
         */
        @JavascriptInterface
        public void logRecord(boolean startRecord) {
            if (startRecord) {
                if (mLogIntent == null) {
                    mLogIntent = new Intent(mContext, LogService.class);
                }

                startService(mLogIntent);

                Observable.timer(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        showFloatWithPermission(true);
                    }
                });
            } else {
                if (mLogIntent != null) {
                    stopService(mLogIntent);
                }
            }
        }

        /**
         * With no zip path, failure is reported at once on the UI thread; otherwise the
         * description and zip are uploaded, and onNext reports success while onError reports
         * failure.
         */
        @JavascriptInterface
        public void submitLog(String desc) {

            String path = LogManager.getInstance().getZipFilePath();
            if (StringUtils.isEmpty(path)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        submitLogResult(false);
                    }
                });
            } else {
                UploadLogApi api = new UploadLogApi(desc, path);
                ApiExecutor.execute(api.build(), new ApiSubscriber<UploadLogResp>() {
                    @Override
                    public void onNext(UploadLogResp response) {
                        submitLogResult(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        submitLogResult(false);
                    }
                });
            }

        }

        /**
         * Kept until an upload succeeds; getDeviceInfo returns it to the page in place of fresh
         * device info.
         */
        @JavascriptInterface
        public void saveData(String message) {
            SaveDataManager.getInstance().setSaveInfo(message);
        }

        /**
         * Returns the result of the previous request, false if none has completed, because the new
         * request finishes later; its fresh result reaches the page through getCameraPermission.
         */
        @JavascriptInterface
        public boolean haveCameraPermission() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getPermissions().request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                        isGranted = aBoolean;
                        getCameraPermission(isGranted);
                    });

                }
            });
            return isGranted;
        }

        //客户端功能版本
        @JavascriptInterface
        public int appFunctionVersion() {
            // Lets the page check which bridge features this client provides.
            return 1;
        }

    }
}
