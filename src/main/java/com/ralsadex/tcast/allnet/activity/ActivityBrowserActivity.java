/*
 * Shows a web page in a TWebView with a title bar, back, forward, refresh and close buttons, a
 * progress bar, and optional share and cast buttons. Callers start it through the static open
 * helpers. These pass the URL, an optional CastedWebData and a share flag as extras, which init
 * reads before the first load. For every http load, the WebViewClient adds or removes the
 * TCastMethod JavaScript bridge through exposeBridgeTo, and it sends other schemes to outside
 * apps. Downloads go to an external browser, and the cast button sends the bean's link to a
 * connected device.
 */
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

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.Thing;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.ff.component.webview.core.TWebView;
import com.ralsadex.ff.component.webview.core.TWebViewImpl;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.TCastBarActivity;
import com.ralsadex.tcast.allnet.model.BrowserMethod;
import com.ralsadex.tcast.main.model.CastedWebData;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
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

public class ActivityBrowserActivity extends TCastBarActivity {

    private static final String TAG = "webtrace";
    /**
     * Keys shared by the launching intent and the saved state: the URL to load, an optional
     * CastedWebData that enables casting, and whether to show the share button.
     */
    public static final String KEY_ADDRESS = "address";
    public static final String KEY_BEAN = "bean";
    public static final String KEY_CAN_SHARE = "can_share";
    private TWebView mTWebView;
    private TextView titleTV;
    /**
     * When non-null, init makes the cast button visible; cast() returns at once while it is null.
     */
    private CastedWebData webData;
    private View castBtn;
    private ImageView backBtn;
    private ImageView closeBtn;
    private ImageView forwardBtn;
    private ImageView refreshBtn;
    private View shareBtn;
    private boolean canShare = false;
    private ProgressBar bar;

    /**
     * Carries neither a bean nor the share flag, so init hides the share button and leaves the
     * cast button as the layout sets it.
     */
    public static void openBrowser(Context context, String url) {
        Intent intent = new Intent(context, ActivityBrowserActivity.class);
        intent.putExtra(KEY_ADDRESS, url);
        context.startActivity(intent);
    }

    /**
     * Passes data.url as the address along with the whole bean, which lets init show the cast
     * button and cast() use the bean.
     */
    public static void openBrowser(Context context, CastedWebData data) {
        Intent intent = new Intent(context, ActivityBrowserActivity.class);
        intent.putExtra(KEY_ADDRESS, data.url);
        intent.putExtra(KEY_BEAN, data);
        context.startActivity(intent);
    }

    /**
     * Same as openBrowser(Context, String) with sharing turned on, so the share button is shown.
     */
    public static void openBrowserByActivity(Context context, String url) {
        Intent intent = new Intent(context, ActivityBrowserActivity.class);
        intent.putExtra(KEY_ADDRESS, url);
        intent.putExtra(KEY_CAN_SHARE, true);
        context.startActivity(intent);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tcast_activity_activity_browser);
        init();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current URL, the bean and the share flag under the same keys the launching
        // intent uses.
        outState.putString(KEY_ADDRESS, mTWebView.getWebView().getUrl());
        outState.putSerializable(KEY_BEAN, webData);
        outState.putBoolean(KEY_CAN_SHARE, canShare);
    }

    /**
     * Builds the web view and wires every button and client before the final loadUrl, so no page
     * callback runs before the views it touches are set.
     */
    private void init() {
        mTWebView = new TWebViewImpl(this);

        titleTV = (TextView) findViewById(R.id.tv_title);
        castBtn = findViewById(R.id.cast_btn);

        castBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cast();
            }
        });

        backBtn = (ImageView) findViewById(R.id.back_btn);
        closeBtn = (ImageView) findViewById(R.id.close_btn);
        forwardBtn = (ImageView) findViewById(R.id.forward_btn);
        refreshBtn = (ImageView) findViewById(R.id.refresh_btn);

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button does nothing when the web view has no history to return to.
                if (mTWebView.getWebView().canGoBack())
                    mTWebView.getWebView().goBack();
            }
        });
        forwardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTWebView.getWebView().canGoForward())
                    mTWebView.getWebView().goForward();
            }
        });
        refreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTWebView.getWebView().reload();
            }
        });

        ((FrameLayout) (findViewById(R.id.activity_browser_wv_container))).addView(mTWebView.getWebView());

        bar = (ProgressBar) findViewById(R.id.myProgressBar);
        // Keeps the back and forward buttons in step with the history, and enables sharing only
        // once a page has finished loading.
        mTWebView.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void doUpdateVisitedHistory(WebView webView, String s, boolean b) {
                super.doUpdateVisitedHistory(webView, s, b);
                backBtn.setEnabled(mTWebView.getWebView().canGoBack());
                forwardBtn.setEnabled(mTWebView.getWebView().canGoForward());

            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                shareBtn.setEnabled(false);
                Log.i(TAG, "onPageStarted");
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                shareBtn.setEnabled(true);
                Log.i(TAG, "onPageFinished");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    if (url.startsWith("intent://")) {
                        try {
                            // Adding BROWSABLE and clearing the component and selector means the
                            // intent resolves only through its action, data and categories, not
                            // through a target named in the URL.
                            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                            intent.addCategory("android.intent.category.BROWSABLE");
                            intent.setComponent(null);
                            intent.setSelector(null);
                            // Started only when some activity resolves it. True is returned either
                            // way, so the web view never tries to load the intent URL itself.
                            if (getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                                startActivityIfNeeded(intent, -1);
                            }
                            return true;
                        } catch (URISyntaxException e) {
                            // A URL that fails to parse still lacks the http prefix, so the next
                            // branch opens it with ACTION_VIEW.
                            e.printStackTrace();
                        }
                    }

                    // The prefix test also lets https through. Example: "tel:123" fails it,
                    // launches ACTION_VIEW and returns true.
                    if (!url.startsWith("http")) {
                        try {
                            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        } catch (Exception e) {
                            // 防止没有安装的情况
                            e.printStackTrace();
                        }
                        // Returns true even when no app could open the link, so the web view never
                        // loads a non-http URL.
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs before the web view loads the http URL, so the bridge matches the page
                // about to load.
                exposeBridgeTo(url);
                return super.shouldOverrideUrlLoading(view, url);
            }

        });

        mTWebView.getWebView().setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (title != null) {
                    titleTV.setText(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Hides the bar at 100 and otherwise shows it with the current value; for example,
                // 35 makes a hidden bar visible and sets it to 35.
                if (progress == 100) {
                    bar.setVisibility(View.INVISIBLE);
                } else {
                    if (View.INVISIBLE == bar.getVisibility()) {
                        bar.setVisibility(View.VISIBLE);
                    }
                    bar.setProgress(progress);
                }

                super.onProgressChanged(view, progress);
            }


        });
        Intent intent = getIntent();
        // Only a launch through openBrowser(Context, CastedWebData) carries the bean that enables
        // casting.
        webData = (CastedWebData) intent.getSerializableExtra(KEY_BEAN);
        if (webData != null) {
            castBtn.setVisibility(View.VISIBLE);
        }

        // Assigned before the loadUrl below, because onPageStarted and onPageFinished use shareBtn
        // as soon as the first page starts.
        shareBtn = findViewById(R.id.iv_share);
        canShare = intent.getBooleanExtra(KEY_CAN_SHARE, false);
        shareBtn.setVisibility(canShare ? View.VISIBLE : View.GONE);
        // Starts disabled; onPageFinished enables it.
        shareBtn.setEnabled(false);
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the assets file share.js inside the current page by loading its text as a
                // javascript: URL.
                String js = FileUtils.getAssetsFileContent(ActivityBrowserActivity.this, "share.js");
                mTWebView.getWebView().loadUrl("javascript:" + js);
            }
        });
        // Downloads are never handled in the app. The URL goes first to the com.android.browser
        // activity; if starting that throws, it goes to any activity that views the URI, and a
        // second failure is only logged.
        mTWebView.getWebView().setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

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

        String url = intent.getStringExtra(KEY_ADDRESS);
        Log.i(TAG, "browser open " + url);
        // The first URL is loaded directly, so the bridge is set for it here, as
        // shouldOverrideUrlLoading does for later links.
        exposeBridgeTo(url);
        mTWebView.getWebView().loadUrl(url);
    }

    /** Gives TCastMethod to a page of the app's own hosts and takes it from any other, before the page loads. */
    private void exposeBridgeTo(String url) {
        if (BrowserActivity.isOwnPage(url)) {
            mTWebView.getWebView().addJavascriptInterface(new BrowserMethod(this), "TCastMethod");
        } else {
            mTWebView.getWebView().removeJavascriptInterface("TCastMethod");
        }
    }

    /**
     * A plain ACTION_VIEW for the URI, left to the system to resolve; the download listener uses
     * it when openAutoBrowser throws.
     */
    private void openBrowserList(String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        startActivity(intent);
    }

    /**
     * Names the com.android.browser BrowserActivity explicitly. When that component is absent,
     * startActivity throws ActivityNotFoundException, which sends the caller to openBrowserList.
     */
    private void openAutoBrowser(String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        intent.setClassName("com.android.browser",
                "com.android.browser.BrowserActivity");

        startActivity(intent);
    }

    /**
     * Needs the bean from the intent. It stops with a toast when online video is unsupported. With
     * a device connected, it plays webData.link using player info looked up by webData.sourceId,
     * reports the title and shows a success toast; otherwise it opens the connect page.
     */
    private void cast() {
        if (webData == null) return;
        //直接投屏
        if (!TCLOnlineVideoPlayerProxy.getInstance().isSupportOLVideo()) {
            ToastUtils.showShort(getString(R.string.tcast_unsupportfunction));
            return;
        }

        if (TCLDeviceManager.getInstance().isConnected()) {
            //已连接，开始投屏
            PlayerInfo info = SourceConfigUtil.getCastedPlayInfo(this, webData.sourceId);
            TCLOnlineVideoPlayerProxy.getInstance().playOnlineVideo(info, webData.link);
            //BI投屏上报
            CommonUtil.BIReport_Guidline_Push(webData.title);
            ToastUtils.showShort(getString(R.string.tcast_video_detail_push_success));
        } else {
            SkipHelper.skipConnectPage(this, false);
        }


    }


    /**
     * Describes this page as a schema.org ViewAction with CompletedActionStatus, using the Google
     * App Indexing Thing and Action builders.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("HostWebView Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder("http://schema.org/ViewAction")
                .setObject(object)
                .setActionStatus("http://schema.org/CompletedActionStatus")
                .build();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d(TAG, "onKeyDown keyCode = " + keyCode);
        // The back key steps back through the web history first; only when there is none does the
        // default handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK && mTWebView.getWebView().canGoBack()) {
            mTWebView.getWebView().goBack();   //后退
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "HostWebViewActivity onDestroy");
        // Destroys the TWebView that init created, after the activity's own teardown.
        mTWebView.destroy();
    }

}
