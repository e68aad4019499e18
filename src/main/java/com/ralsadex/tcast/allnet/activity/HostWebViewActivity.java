/*
 * Hosts a web page in an X5 WebView and lets the user push a video found on it to a connected TV.
 * After each page finishes, and whenever AllNetConfig reports a new configuration, the all-net
 * script is injected into the page. That script calls back through LocalAPI, registered as
 * TCastMethod, to enable or disable the cast button, pass the icon URL, request playback, or
 * resolve a redirect. The WebViewClient answers blacklisted ad URLs with empty responses and
 * serves the configured frame script for requests tagged tDivType=tcast. Every cast goes through
 * prepareToCast, which either hands the URL to CodeCastHandler or plays it on the connected
 * device.
 */
package com.ralsadex.tcast.allnet.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.Thing;
import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.ff.component.core.http.core.HttpCore;
import com.ralsadex.ff.component.utils.common.GsonUtils;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.ObjectUtils;
import com.ralsadex.ff.component.utils.common.ScreenUtils;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.ff.component.webview.core.TWebView;
import com.ralsadex.ff.component.webview.core.TWebViewImpl;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.TCastApplication;
import com.ralsadex.tcast.TCastBarActivity;
import com.ralsadex.tcast.allnet.activity.data.api.FeedbackApi;
import com.ralsadex.tcast.allnet.model.HostInfo;
import com.ralsadex.tcast.allnet.model.HttpRequest;
import com.ralsadex.tcast.allnet.model.Rule;
import com.ralsadex.tcast.allnet.presenter.AllNetConfig;
import com.ralsadex.tcast.databean.HisDateItemBean;
import com.ralsadex.tcast.framework.history.HistoryManager;
import com.ralsadex.tcast.framework.history.repository.VideoPushHistory;
import com.ralsadex.tcast.main.manager.BaseManager;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.middleware.tcast.utils.Const;
import com.ralsadex.tcast.middleware.tcast.utils.DialogHelper;
import com.ralsadex.tcast.middleware.tcast.web.TCastMethod;
import com.ralsadex.tcast.onlinevideo.home.MyDateUtils;
import com.ralsadex.tcast.qrcodecast.CodeCastHandler;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.TCLOnlineVideoPlayerProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLVideoPlayerProxy;
import com.ralsadex.tcastsdk.mediacontroller.bean.VideoInfo;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.ByteArrayInputStream;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class HostWebViewActivity extends TCastBarActivity {
    private static final String TAG = "HostWebViewActivity";
    /**
     * Created while the activity is constructed on the main thread, so posted runnables run on the
     * UI thread; it drives the delayed tip close and is shared with DialogHelper.
     */
    private Handler handler = new Handler();
    public static final String KEY_HOST_ADDRESS = "host_address_key";
    /**
     * One shared params instance is used both for the fullscreen holder inside the decor view and
     * for the video view inside the holder.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

    private static final String JS_NAME = "TCastMethod";//js name 全网JS中定义

    private HostInfo hostInfo;//主机地址和 host
    private boolean isFromCodeCast; //全网投屏是否来至二维码界面,若果是则需要把链接交给 CodeCastHandler 处理
    private TCastApplication application;
    /**
     * Rebuilt by recordCastData each time a cast starts on a connected device, and read right
     * afterwards by prepareToCast for the title and by rememberHistory for the whole history
     * entry.
     */
    private volatile HostInfo castData;//记录转码投屏，再次投屏时候需要的数据
    private String shortCutIconUrl; //最后一次得到的shortCutIconUrl
    private TWebView mTWebView;//浏览器控件
    /**
     * Regular expressions for this host; isAd matches them against the whole request URL.
     */
    private List<String> blackList;//过滤广告
    private View toOtherWebTipLayout;
    private View castView;
    private TextView castTv, castTvUnable, titleTV;
    private ProgressBar bar;
    private View customView;//全屏播放
    private IX5WebChromeClient.CustomViewCallback customViewCallback;
    private FullscreenHolder fullscreenContainer;
    private ImageView backBtn, closeBtn, closeTip;//关闭按钮
    private DialogHelper dialogHelper;
    private HisDateItemBean hisDateItemBean;
    private Rule rule;

    /**
     * Cleared on every page start; noVideo casts it when it is not empty.
     */
    private String playUrl;//拦截得到的url
    /**
     * Set only by enableCastBtn and not reset on page start, so the cast button reuses the last
     * reported address until a new one arrives.
     */
    private String videoUrl;//js回调返回的url

    /**
     * Registered at the end of init and unregistered in onDestroy. A config change re-injects the
     * script into the page already shown, so a newer script applies without a reload; a failed
     * load asks the config to initialise again.
     */
    private BaseManager.IListener jsConfigListener = new BaseManager.IListener() {
        @Override
        public void onConfigChanged() {
            importJs();
        }

        @Override
        public void onLoadFail() {
            application.getAllNetConfig().checkInit();
        }
    };

    //关闭"该页面包含其他网页内容"
    private Runnable closeToOtherWebTipLayoutRun = new Runnable() {
        @Override
        public void run() {
            toOtherWebTipLayout.setVisibility(View.GONE);
        }
    };

    //js回调是否已获取到视频地址
    private boolean findVideo = false;

    /**
     * 跳转到接入的网页
     * @param context
     * @param webAddr 网页链接
     */
    public static void startActivity(Context context, String webName, String webAddr) {
        // Opening without the QR flag makes casting go to the connected device instead of
        // CodeCastHandler.
        startActivity(context,webName,webAddr,false);
    }
    /**
     * 跳转到接入的网页
     * @param context
     * @param webAddr 网页链接
     * @param isFromCodeCast 是否是二维码投屏过来的,
     */
    public static void startActivity(Context context, String webName, String webAddr, boolean isFromCodeCast) {
        // Only URL and name are filled in here; the host used for the blacklist and rule lookups
        // is read back from this object in init.
        HostInfo hostInfo = new HostInfo();
        hostInfo.setUrl(webAddr);
        hostInfo.setName(webName);
        Intent intent = new Intent(context, HostWebViewActivity.class);
        intent.putExtra(KEY_HOST_ADDRESS, hostInfo);
        // This key must match the literal read in onCreate, or the flag falls back to false.
        intent.putExtra("isFromCodeCast",isFromCodeCast);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tcast_activity_webview_host);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        hostInfo = (HostInfo) getIntent().getSerializableExtra(KEY_HOST_ADDRESS);
        isFromCodeCast = getIntent().getBooleanExtra("isFromCodeCast",false);
        // When the intent carries no host info, the copy written by onSaveInstanceState is used
        // instead.
        if (hostInfo == null && savedInstanceState != null) {
            hostInfo = (HostInfo) savedInstanceState.getSerializable(KEY_HOST_ADDRESS);
            isFromCodeCast = getIntent().getBooleanExtra("isFromCodeCast",false);

        }
        // Finishing before init leaves mTWebView and application null, which is why onDestroy
        // checks both before using them.
        if (hostInfo == null) {
            Log.e(TAG, "something wrong, hostInfo == null,finish hostwebviewactivity");
            finish();
            return;
        }
        LogUtils.v("onCreate:" + hostInfo.toString());
        init();
        // 5 * 1000 ms, so the tip hides itself after five seconds unless a page finishes first.
        handler.postDelayed(closeToOtherWebTipLayoutRun, 5 * 1000);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_HOST_ADDRESS, hostInfo);
    }

    /**
     * Creates the WebView, looks up this host's ad blacklist and rule, wires the toolbar views,
     * starts loading the page, then installs the page and chrome clients and subscribes to script
     * config changes.
     */
    private void init() {
        mTWebView = new TWebViewImpl(this);
        application = TCastApplication.getInstance();
        blackList = application.getAllNetBlackList(hostInfo.getHost());
        if (blackList != null) {
            for (String black : blackList) {
                Log.i("shenzy", "black=" + black);
            }
        }
        castView = findViewById(R.id.layout_cast);
        toOtherWebTipLayout = findViewById(R.id.layout_tip_to_other_web);
        titleTV = (TextView) findViewById(R.id.tv_title);
        closeTip = (ImageView) findViewById(R.id.close_tip);
        closeTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toOtherWebTipLayout.setVisibility(View.GONE);
            }
        });
        backBtn = (ImageView) findViewById(R.id.back_btn);
        closeBtn = (ImageView) findViewById(R.id.close_btn);
        castTv = (TextView) findViewById(R.id.cast_tv);
        castTvUnable = (TextView) findViewById(R.id.cast_tv_unable);
        // The cast button starts disabled and is only enabled once the injected script reports a
        // playable video.
        enableCast(false);
        castView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtil.BIReport_Button_Click("全网搜-投屏点击", "全网搜");
                // Without an address reported by the script there is nothing to cast, so an error
                // dialog is shown instead.
                if (!TextUtils.isEmpty(videoUrl)) {
                    prepareToCast(videoUrl,"");
                } else {
                    dialogHelper.showErrorDialog();
                }
            }
        });
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HostWebViewActivity.this.finish();
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only navigates within the WebView's history and does nothing on the first
                // page; closing is left to the close button.
                if (mTWebView.getWebView().canGoBack()) {
                    mTWebView.getWebView().goBack();
                }

            }
        });

        FrameLayout hostContainer = findViewById(R.id.host_wv_container);
        hostContainer.addView(mTWebView.getWebView());

        bar = (ProgressBar) findViewById(R.id.myProgressBar);

        // The injected script reaches LocalAPI through this name; onDestroy removes it again
        // before the WebView is destroyed.
        mTWebView.getWebView().addJavascriptInterface(new LocalAPI(), JS_NAME);
        mTWebView.getWebView().getSettings().setPluginState(WebSettings.PluginState.ON);
        mTWebView.getWebView().requestFocus();
        // Cached here; getRule fetches it again lazily if this returned null.
        rule = application.getWebRule(hostInfo.getHost());
        mTWebView.getWebView().loadUrl(hostInfo.getUrl());

        Log.i(TAG, "web view loadUrl hostAddress = " + hostInfo.getUrl());
        mTWebView.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                Log.i(TAG, "onPageStarted ");
                // A new page starts with casting disabled and the intercepted address cleared, so
                // a button from the previous page does not stay active.
                enableCast(false);
                playUrl = null;
                findVideo = false; //重置变量状态
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                // Keeps the back button enabled only while there is a page to return to.
                backBtn.setEnabled(mTWebView.getWebView().canGoBack());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                try {
                    if (url.startsWith("intent://")) {
                        try {
                            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            // setSelector exists only from API 15, hence the version check.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                                intent.setSelector(null);
                            }
                            List<ResolveInfo> resolves = getPackageManager().queryIntentActivities(intent, 0);
                            // The intent is launched only if some activity resolves it, but true
                            // is returned either way so the WebView never tries to load the intent
                            // scheme itself.
                            if (resolves.size() > 0) {
                                startActivityIfNeeded(intent, -1);
                            }
                            return true;
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                    if (!url.startsWith("http")) {
                        try {
                            // 以下固定写法
                            final Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(url));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // http and https links, https included through the prefix test, load inside the
                // WebView as usual.
                return super.shouldOverrideUrlLoading(webView, url);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                Log.i(TAG, "onPageFinished url = " + url);
                toOtherWebTipLayout.setVisibility(View.GONE);
                // The script is injected again for every finished page because each navigation
                // discards the previous page's scripts.
                importJs();
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
                if (isAd(url)) {
                    Log.i(TAG, "found ad " + url);
                    // A response with null type, encoding and stream gives the page an empty body
                    // in place of the ad.
                    WebResourceResponse blank = new WebResourceResponse(null, null, null);
                    return blank;
                } else if (url.matches(".*tDivType=tcast.*")) {
                    String frameJS = application.getAllNetConfig().getFrameJS();
                    ByteArrayInputStream inputStream = new ByteArrayInputStream(frameJS.getBytes(StandardCharsets.UTF_8));
                    // The configured frame script is served as UTF-8 HTML in place of the real
                    // response.
                    return new WebResourceResponse("text/html", "utf-8", inputStream);
                } else {
                    return super.shouldInterceptRequest(webView, url);
                }
            }

            //网页错误
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.i(TAG, "onReceivedError");
            }
        });

        mTWebView.getWebView().setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Log.d(TAG, consoleMessage.message() + " -- From line "
                        + consoleMessage.lineNumber() + " of "
                        + consoleMessage.sourceId());
                // Returning true marks the message as handled after it has been logged.
                return true;
            }

            @Override
            public void onReceivedTitle(WebView webview, String tt) {
                super.onReceivedTitle(webview, tt);
                // A null title clears the view so the previous page's title does not remain.
                if (tt != null) {
                    titleTV.setText(tt);
                } else {
                    titleTV.setText("");
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides at 100 and reappears as soon as a new load reports lower progress.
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

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                // Called when the page asks for fullscreen, typically for an HTML5 video.
                showCustomView(view, customViewCallback);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }
        });

        dialogHelper = new DialogHelper(this, handler);

        application.getAllNetConfig().registerListener(jsConfigListener);
    }

    /**
     * Lays a help overlay over the whole window; tapping the overlay, the close icon or the report
     * button removes it, and the report button also sends feedback for the current page.
     */
    public void showHelp() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.tcast_all_net_help, null);
        final ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        decorView.addView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // v is the overlay itself here, so this removes the same view as the other two
                // handlers.
                decorView.removeView(v);
            }
        });
        view.findViewById(R.id.close_tip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decorView.removeView(view);
            }
        });
        view.findViewById(R.id.btn_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decorView.removeView(view);
                //上报当前网页
                reportCurrentWeb();
            }
        });
    }

    //上报网页链接及版本号
    private void reportCurrentWeb() {
        AllNetConfig allNetConfig = application.getAllNetConfig();
        String jsVersion = null;
        // jsVersion stays null when no config exists and is sent as null together with the current
        // page URL.
        if (allNetConfig != null) {
            jsVersion = allNetConfig.getJsVersion();
        }

        ApiExecutor.execute(new FeedbackApi(mTWebView.getWebView().getUrl(), jsVersion, null).build(), new ApiSubscriber<String>() {
            @Override
            public void onNext(String clientApp) {
                Toast.makeText(HostWebViewActivity.this, R.string.tcast_report_success, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Throwable e) {              //不处理错误
            }
        });
    }

    /**
     * Returns the cached rule text, fetching it for this host on first use; returns null when the
     * host has no rule.
     */
    private String getRule() {
        Log.i("shenzy", "rule = " + rule);
        if (rule == null) {
            rule = application.getWebRule(hostInfo.getHost());
            if (rule == null) {
                return null;
            } else {
                return rule.rule;
            }
        } else {
            return rule.rule;
        }
    }

    /**
     * Does nothing unless a fullscreen view is shown; otherwise it restores the status bar,
     * removes the black container and clears both references before telling the page the view is
     * gone.
     */
    private void hideCustomView() {
        Log.d(TAG, "hideCustomView customView" + customView);
        if (customView == null) {
            return;
        }
        setStatusBarVisibility(true);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
    }

    /**
     * If a fullscreen view is already shown, the new request is refused by calling its callback at
     * once. Otherwise the view goes into a black, touch-consuming holder laid over the whole decor
     * view, and the callback is kept for hideCustomView.
     */
    private void showCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        Log.d(TAG, "showCustomView customView" + customView);
        if (customView != null) {
            customViewCallback.onCustomViewHidden();
            return;
        }
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(HostWebViewActivity.this);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        setStatusBarVisibility(false);
        this.customViewCallback = customViewCallback;
    }

    private boolean isAd(String url) {
        if (blackList == null) {
            return false;
        }
        for (String ad : blackList) {
            if (TextUtils.isEmpty(ad)) {
                continue;
            }
            if (url.matches(ad)) {
                return true;
            }
        }
        return false;
    }

    private void setStatusBarVisibility(boolean visible) {
        if (visible) {
            ScreenUtils.setNonFullScreen(this);
        } else {
            ScreenUtils.setFullScreen(this);
        }
    }

    /**
     * Exactly one of the two labels is visible at a time, and the click handler fires only in the
     * enabled state.
     */
    private void enableCast(boolean enable) {
        castView.setEnabled(enable);
        castTv.setVisibility(enable ? View.VISIBLE : View.GONE);
        castTvUnable.setVisibility(enable ? View.GONE : View.VISIBLE);

    }

    /**
     * Runs the configured script in the current page through a javascript: URL; a null or empty
     * script is skipped.
     */
    private void importJs() {
        final String js = application.getAllNetConfig().getAllnetJS();
        if (!TextUtils.isEmpty(js)) {
            mTWebView.getWebView().loadUrl("javascript:" + js);
        }
    }

    /**
     * Builds a completed View action for app indexing with a fixed page name and URL.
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

    /**
     * A QR code session passes the URL to CodeCastHandler. Otherwise a connected device plays it
     * only if live video is supported, with a success toast and a report of the page title;
     * without a device the connect dialog is shown.
     */
    private void prepareToCast(String url,String title) {
        if (isFromCodeCast) {
            CodeCastHandler.getInstance().handleUri(url);
        } else {
            Log.i(TAG,"prepareToCast playUrl ="+url);
            if (TCLDeviceManager.getInstance().isConnected()) {
                // Must run before the play request below, because the video title is taken from
                // castData.
                recordCastData();
                if (TCLOnlineVideoPlayerProxy.getInstance().isSupportLiveVideo()) {
                    VideoInfo videoInfo = new VideoInfo();
                    videoInfo.setUrl(url);
                    videoInfo.setTitle(castData.getTitle());
                    TCLVideoPlayerProxy.getInstance().play(videoInfo);
                    ToastUtils.showShort(getString(R.string.tcast_video_detail_push_success));
                    new CommonUtil().BIReport_allNetVideo(mTWebView.getWebView().getTitle());
                } else {
                    ToastUtils.showShort(getString(R.string.tcast_unsupportfunction));
                }
            } else {
                dialogHelper.showConnectDialog();
            }
        }
    }

    /**
     * Writes the last cast as a push-history entry and needs castData to be set first. The full
     * timestamp becomes the received time and its first eight characters the day key, so the
     * timestamp must be at least eight characters long or substring throws.
     */
    private void rememberHistory() {
        hisDateItemBean = new HisDateItemBean();
        hisDateItemBean.setType(Const.DB_str.TYPE_ALL_NET);
        hisDateItemBean.setVid(castData.getUrl());
        hisDateItemBean.setFrom(Const.DB_str.BAK_ALL_NET_BAK);
        hisDateItemBean.setPosition("0");
        hisDateItemBean.setPic(castData.getIconUrl());
        hisDateItemBean.setItemname(castData.getTitle());
        hisDateItemBean.setUrl(castData.getUrl());
        hisDateItemBean.setRule(castData.getRule());
        Log.i(TAG, "allnet--webUrl=" + hisDateItemBean.getUrl());
        String rework = MyDateUtils.getCurrentDateTime();
        String day = rework.substring(0, 8);
        hisDateItemBean.setReceivedtime(rework);
        hisDateItemBean.setReceivedDatetime(day);
        VideoPushHistory videoPushHistory = new VideoPushHistory();
        videoPushHistory.setHisDateItemBean(hisDateItemBean);
        HistoryManager.getInstance().updateOrInsertVideoPushHistory(videoPushHistory, null);
    }

    private void recordCastData() {
        // Takes the rule from the HostInfo the activity was opened with, not from the cached rule
        // field.
        castData = new HostInfo(mTWebView.getWebView().getUrl(), mTWebView.getWebView().getTitle(), shortCutIconUrl, hostInfo.getRule());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d(TAG, "onKeyDown keyCode = " + keyCode);
        // In fullscreen, back is consumed and does nothing; otherwise it walks back through the
        // WebView history with casting disabled, and leaves the activity only on the first page.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (customView != null) {
                //处于视频全屏模式时拦截返回键
                return true;
            }
            if (mTWebView.getWebView().canGoBack()) {
                enableCast(false);
                mTWebView.getWebView().goBack(); // goBack()表示返回webView的上一页面
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses and resumes the WebView together with the activity so page media and timers
        // follow its lifecycle.
        mTWebView.getWebView().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTWebView.getWebView().onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "HostWebViewActivity onDestroy");
        if (mTWebView != null && mTWebView.getWebView() != null) {
            // The interface is removed before destroy, and both null checks cover the case where
            // onCreate finished before init ran.
            mTWebView.getWebView().removeJavascriptInterface(JS_NAME);
        }
        if (mTWebView != null) {
            mTWebView.destroy();
        }
        // Drops the pending tip close so it does not run after the activity is destroyed.
        handler.removeCallbacks(closeToOtherWebTipLayoutRun);
        if (application != null) {
            application.getAllNetConfig().unregisterListener(jsConfigListener);
        }
    }


    /**
     * Methods the injected script calls through the TCastMethod name. Those that touch views post
     * the work to the UI thread.
     */
    final class LocalAPI extends TCastMethod {
        @JavascriptInterface
        public void enableCastBtn(final String url) {
            Log.i(TAG, "enableCastBtn:" + url);
            // Empty and blob: addresses are ignored, because a blob URL only refers to data inside
            // the page and cannot be played elsewhere.
            if (TextUtils.isEmpty(url) || url.startsWith("blob:")) {
                return;
            }
            findVideo = true;
            videoUrl = url;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    enableCast(true);
                }
            });
        }

        @JavascriptInterface
        public void receiveShortcutIconUrl(String iconUrl) {
            // Later copied into castData by recordCastData as the icon of the cast entry.
            shortCutIconUrl = iconUrl;
            Log.i(TAG, "receiveShortcutIconUrl:" + iconUrl);
        }

        @JavascriptInterface
        public void disableCastBtn(final String key) {
            Log.i(TAG, "disableCastBtn:" + key);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mTWebView != null && mTWebView.getWebView() != null) {
                        String url = mTWebView.getWebView().getUrl();
                        if (!TextUtils.isEmpty(url) && url.equals(key)) {
                            enableCast(false);
                        }
                    }
                }
            });
        }

        @JavascriptInterface
        public void play(final String key) {
            Log.i(TAG, "play translate key = " + key);
            // Rejects null, empty and the literal text null, which a script may send when it
            // converts a missing value to a string.
            if (key != null && !"".equals(key) && !"null".equals(key)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        prepareToCast(key,"");
                    }
                });
            }
        }

        @JavascriptInterface
        public void log(String msg) {
            Log.i(TAG, "js log msg = " + msg);
        }

        @JavascriptInterface
        public void noVideo(final String webUrl) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(playUrl)) {
                        prepareToCast(playUrl,"");
                        return;
                    }
                    String url = mTWebView.getWebView().getUrl();
                    if (!TextUtils.isEmpty(url) && url.equals(webUrl)) {
                        dialogHelper.showErrorDialog();
                    }
                }
            });
        }

        @JavascriptInterface
        public String getUrlRelocation(String msg) {
            String url = "";
            HttpRequest request = GsonUtils.fromJson(msg, HttpRequest.class);
            if (request == null) {
                return url;
            }

            Response response = null;
            try {
                String cookie = CookieManager.getInstance().getCookie(request.url);
                Request.Builder req = new Request.Builder().url(request.url);
                if (!ObjectUtils.isEmpty(request.headers)) {
                    for (Map.Entry<String, String> header : request.headers.entrySet()) {
                        req.addHeader(header.getKey(), header.getValue());
                    }
                }
                // 没有cookie时不添加该请求头
                if (cookie != null) {
                    req.addHeader("Cookie", cookie);
                }
                // execute blocks the thread that called the bridge method until the response
                // arrives.
                response = HttpCore.getInstance().getOkHttpClient().newCall(req.build()).execute();
                if (response != null && response.priorResponse() != null) {
                    url = response.priorResponse().header("Location");
                }
            } catch (Exception e) {
                LogUtils.e(TAG, e.getMessage());
            } finally {
                // Closing releases the connection even when no redirect was found or the request
                // failed.
                if (response != null) {
                    try {
                        response.close();
                    } catch (Exception e) {
                        LogUtils.e(TAG, e.getMessage());
                    }
                }
            }
            return url;
        }

    }

    /**
     * Black backdrop for fullscreen video that consumes every touch, so nothing reaches the
     * WebView underneath.
     */
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }

    }
}
