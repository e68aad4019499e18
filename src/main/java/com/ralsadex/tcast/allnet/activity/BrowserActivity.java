package com.ralsadex.tcast.allnet.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.Thing;
import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.utils.common.StringUtils;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.ff.component.webview.core.TWebView;
import com.ralsadex.ff.component.webview.core.TWebViewImpl;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.TCastBarActivity;
import com.ralsadex.tcast.allnet.model.BrowserMethod;
import com.ralsadex.tcast.main.model.CastedWebData;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.middleware.tcast.utils.Ivideoresource;
import com.ralsadex.tcast.util.FileUtils;
import com.ralsadex.tcast.util.SkipHelper;
import com.ralsadex.tcast.util.SourceConfigUtil;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.TCLOnlineVideoPlayerProxy;
import com.ralsadex.tcastsdk.mediacontroller.bean.PlayerInfo;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.net.URISyntaxException;

public class BrowserActivity extends TCastBarActivity {

    /**
     * Set from the "mUrl" extra when ARouter injection runs; init reads it only when the "address"
     * extra is empty.
     */
    @Autowired
    String mUrl;
    public static final String KEY_ADDRESS = "address";
    public static final String KEY_USER_AGENT_FLAG = "user_agent_flag";
    public static final String KEY_BEAN = "bean";
    public static final String KEY_CAN_SHARE = "can_share";
    private static final String TAG = "shenzy";
    private TWebView mTWebView;
    private TextView titleTV;
    private ImageView backBtn, closeBtn, forwardBtn, refreshBtn;
    private View shareBtn, castBtn;
    private CastedWebData webData;
    private ProgressBar bar;

    /**
     * Read from the KEY_CAN_SHARE extra in init; it decides whether the share button is shown at
     * all.
     */
    private boolean canShare = false;


    /**
     * The userAgent value is appended to the web view's default user agent, and its presence also
     * hides the refresh button.
     */
    public static void openTclPlusBrowser(Context context, String url, String userAgent) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(KEY_ADDRESS, url);
        intent.putExtra(KEY_USER_AGENT_FLAG, userAgent);
        context.startActivity(intent);
    }

    public static void openBrowser(Context context, String url) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(KEY_ADDRESS, url);
        context.startActivity(intent);
    }

    /**
     * data must be non-null because data.url is read; passing the bean is what makes the cast
     * button visible.
     */
    public static void openBrowser(Context context, CastedWebData data) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(KEY_ADDRESS, data.url);
        intent.putExtra(KEY_BEAN, data);
        context.startActivity(intent);
    }

    /**
     * Sets the share flag, so this is the only launcher that shows the share button.
     */
    public static void openBrowserByActivity(Context context, String url) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(KEY_ADDRESS, url);
        intent.putExtra(KEY_CAN_SHARE, true);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tcast_activity_browser);
        // Puts the URL saved in onSaveInstanceState back into the intent, so a recreated activity
        // reopens the page the user was on instead of the one it was launched with.
        if (savedInstanceState != null) {
            String savedUrl = savedInstanceState.getString(KEY_ADDRESS);
            if (!StringUtils.isEmpty(savedUrl)) {
                getIntent().putExtra(KEY_ADDRESS, savedUrl);
            }
        }
        init();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The current page URL, not the launch URL, is saved; onCreate reads it back under the
        // same key.
        outState.putString(KEY_ADDRESS, mTWebView.getWebView().getUrl());
        outState.putSerializable(KEY_BEAN, webData);
        outState.putBoolean(KEY_CAN_SHARE, canShare);
    }

    private void init() {
        // The web view is created first because every listener below calls mTWebView.getWebView().
        mTWebView = new TWebViewImpl(this);
        titleTV = findViewById(R.id.tv_title);
        castBtn = findViewById(R.id.layout_cast);
        castBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cast();
            }
        });

        backBtn = findViewById(R.id.back_btn);
        closeBtn = findViewById(R.id.close_btn);
        forwardBtn = findViewById(R.id.forward_btn);
        refreshBtn = findViewById(R.id.refresh_btn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTWebView.getWebView().canGoBack()) {
                    mTWebView.getWebView().goBack();
                }
            }
        });
        forwardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTWebView.getWebView().canGoForward()) {
                    mTWebView.getWebView().goForward();
                }
            }
        });
        refreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTWebView.getWebView().reload();
            }
        });
        FrameLayout container = findViewById(R.id.browser_wv_container);
        container.addView(mTWebView.getWebView());
        bar = findViewById(R.id.myProgressBar);


        mTWebView.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void doUpdateVisitedHistory(WebView webView, String s, boolean b) {
                super.doUpdateVisitedHistory(webView, s, b);
                // Runs after each history change, so the back and forward buttons are enabled only
                // when there is somewhere to go.
                backBtn.setEnabled(mTWebView.getWebView().canGoBack());
                forwardBtn.setEnabled(mTWebView.getWebView().canGoForward());
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                // shareBtn is assigned further down in init but before loadUrl, so it is already
                // set when this first runs; sharing stays disabled while a page is loading.
                shareBtn.setEnabled(false);
                Log.i(TAG, "onPageStarted");
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                shareBtn.setEnabled(true);
                Log.i(TAG, "onPageFinished");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                try {
                    // A Baidu OAuth success redirect ends the screen and gives the full redirect
                    // URL to the caller as "new_url" with RESULT_OK.
                    if (s.contains("openapi.baidu.com/oauth/2.0/login_success")) {
                        Intent intent = new Intent();
                        intent.putExtra("new_url", s);
                        setResult(RESULT_OK, intent);
                        finish();
                        return true;
                    }

                    final String schemePrefix = "intent://";
                    if (s.startsWith(schemePrefix)) {
                        try {
                            // intent : android web page bind intent Schema and try to search the matched Activity
                            Intent intent = Intent.parseUri(s, Intent.URI_INTENT_SCHEME);
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);

                            if (getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                                startActivityIfNeeded(intent, RESULT_OK);
                            }
                            return true;
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                    // Any URL starting with "http", https included, stays in the web view, and the
                    // bridge is added or removed for its host before it loads.
                    if (s.startsWith("http") || s.startsWith("https")) {
                        exposeBridgeTo(s);
                        return super.shouldOverrideUrlLoading(webView, s);
                    }
                    // Any other scheme goes to an external app in a new task. The method returns
                    // true even when no app handles it, so the web view never tries to load that
                    // scheme.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
                        //切换程序
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);

                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return super.shouldOverrideUrlLoading(webView, s);
                }
            }

        });
        mTWebView.getWebView().setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                if (title != null) {
                    titleTV.setText(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. For any other value, such as 40, the bar is shown
                // again if it was hidden and set to 40.
                if (newProgress == 100) {
                    bar.setVisibility(View.INVISIBLE);
                } else {
                    if (View.INVISIBLE == bar.getVisibility()) {
                        bar.setVisibility(View.VISIBLE);
                    }
                    bar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        Intent intent = getIntent();
        // Only a launch that carried the bean shows the cast button; cast() checks for the same
        // bean before doing anything.
        webData = (CastedWebData) intent.getSerializableExtra(KEY_BEAN);
        if (webData != null) {
            castBtn.setVisibility(View.VISIBLE);
        }
        shareBtn = findViewById(R.id.iv_share);
        canShare = intent.getBooleanExtra(KEY_CAN_SHARE, false);
        shareBtn.setVisibility(canShare ? View.VISIBLE : View.GONE);
        // The button stays disabled until onPageFinished, so share.js is never run against a page
        // that is still loading.
        shareBtn.setEnabled(false);
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads share.js from the app's assets and runs it inside the current page through
                // a javascript: URL.
                String analiticJs = FileUtils.getAssetsFileContent(BrowserActivity.this,
                        "share.js");
                mTWebView.getWebView().loadUrl("javascript:" + analiticJs);
            }
        });

        mTWebView.getWebView().setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // The stock browser is tried first by explicit class. If that throws, for example
                // because it is not installed, a plain VIEW intent lets the system pick any
                // handler; if both fail, the failure is only logged.
                try {
                    openAutoBrowser(url);
                } catch (Exception e) {
                    Log.e("BrowserActivity", "openAutoBrowser fail");
                    try {
                        openBrowserList(url);
                    } catch (Exception e1) {
                        Log.e("BrowserActivity", "openBrowserList fail");
                    }

                }
            }
        });

        // The intent extra wins; mUrl is used only when "address" is missing or empty.
        String url = intent.getStringExtra(KEY_ADDRESS);
        if (StringUtils.isEmpty(url)) {
            url = mUrl;
        }
        String userAgent = intent.getStringExtra(KEY_USER_AGENT_FLAG);
        boolean hasUserAgent = !StringUtils.isEmpty(userAgent);
        if (hasUserAgent) {
            String defaultUserAgent = mTWebView.getWebView().getSettings().getUserAgentString();
            // The flag is appended after a space, giving "<default agent> <flag>", so the page can
            // detect this client while still seeing the normal agent.
            mTWebView.getWebView().getSettings().setUserAgentString(defaultUserAgent + " " + userAgent);
        }
        // The refresh button is hidden for pages opened with a custom user agent and shown for all
        // others.
        refreshBtn.setVisibility(hasUserAgent ? View.GONE : View.VISIBLE);
        // The bridge must be set or removed before loadUrl, so the first page already sees the
        // right bridge.
        exposeBridgeTo(url);
        mTWebView.getWebView().loadUrl(url);
    }

    /** Gives TCastMethod to a page of the app's own hosts and takes it from any other, before the page loads. */
    private void exposeBridgeTo(String url) {
        if (isOwnPage(url)) {
            mTWebView.getWebView().addJavascriptInterface(new BrowserMethod(BrowserActivity.this), "TCastMethod");
        } else {
            mTWebView.getWebView().removeJavascriptInterface("TCastMethod");
        }
    }

    /** A page on the host of the app's H5 pages (HostConfig.TCAST_H5) or of its older pages (Ivideoresource.htmlDomain). */
    static boolean isOwnPage(String url) {
        // Only hosts are compared, case-insensitively, so scheme, port and path do not matter. A
        // null URL, a URL without a host, or a null configured value never matches.
        String host = url == null ? null : Uri.parse(url).getHost();
        for (String own : new String[]{HostConfig.TCAST_H5, Ivideoresource.htmlDomain}) {
            if (host != null && own != null && host.equalsIgnoreCase(Uri.parse(own).getHost())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Implicit VIEW intent for any app that handles the URL; it throws if none does, and the
     * download listener catches that.
     */
    private void openBrowserList(String url) {

        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        startActivity(intent);
    }

    private void openAutoBrowser(String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        // Targets the stock browser's activity by package and class, so this throws when that
        // browser is absent and the caller then falls back to openBrowserList.
        intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
        startActivity(intent);
    }

    /**
     * Returns without doing anything if there is no bean. If the device cannot play online video,
     * it shows a toast. If no TV is connected, it opens the connect page. Otherwise it builds
     * player info from the bean's sourceId, plays its link, reports the push with the title and
     * shows a success toast.
     */
    private void cast() {
        if (webData == null) {
            return;
        }
        if (TCLOnlineVideoPlayerProxy.getInstance().isSupportOLVideo()) {
            if (TCLDeviceManager.getInstance().isConnected()) {
                PlayerInfo info = SourceConfigUtil.getCastedPlayInfo(this, webData.sourceId);
                TCLOnlineVideoPlayerProxy.getInstance().playOnlineVideo(info, webData.link);
                CommonUtil.BIReport_Guidline_Push(webData.title);

                ToastUtils.showShort(getString(R.string.tcast_video_detail_push_success));
            } else {
                SkipHelper.skipConnectPage(this, false);
            }
        } else {
            ToastUtils.showShort(getString(R.string.tcast_unsupportfunction));
        }
    }

    /**
     * Builds a completed App Indexing VIEW action for a Thing named "HostWebView Page".
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("HostWebView Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d("shenzy", "onKeyDown keyCode = " + keyCode);
        // Back first walks the web view's history; only when there is none does the default
        // handling, usually finishing the activity, run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mTWebView.getWebView().canGoBack()) {
                mTWebView.getWebView().goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Releases the TWebView after the framework's own teardown.
        super.onDestroy();
        Log.i(TAG, "BrowserActivity onDestroy");
        mTWebView.destroy();
    }

}
