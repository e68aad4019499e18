/*
 * Shows the feedback web page in a WebView. onCreate wires up the title back button, a progress
 * bar and the page-load callbacks, then loads a URL that getFeedbackUrl builds from the app
 * language and device details. While a link navigation is loading, the WebView is hidden, and it
 * fades back in when the page finishes. The hardware back key walks the WebView history before it
 * closes the screen. startTime is set in onCreate and read by the page-finished callback to log
 * the load time.
 */
package com.ralsadex.tcast.me.feedback;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.ralsadex.tcast.util.Ivideoresource;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.BaseActivity;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.middleware.data.preference.LanguagePreference;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.ralsadex.tcast.view.TitleItem;

import java.util.List;

/** 意见反馈类 **/
public class FeedBackActivity extends BaseActivity {
    private WebView webView;
    /**
     * Set once in onCreate. Every onPageFinished logs the milliseconds since then, so later
     * navigations report time since the screen opened rather than since their own start.
     */
    private long startTime;

    /**
     * Key under which ShareData keeps a list whose first two entries are read as the TV code and
     * the TV name.
     */
    public static final String TVAPPVERSION = "com.ralsadex.tcast.tvappversion";
    private static final String TAG = FeedBackActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        startTime = System.currentTimeMillis();
        TitleItem title = findViewById(R.id.feedback_title);
        title.setOnBackBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedBackActivity.this.finish();
            }
        });
        //关联webview组建
        webView = findViewById(R.id.feedback_webView);
        final ProgressBar progressBar = findViewById(R.id.feedback_progress);
        //设置webchromeclient事件
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                //进度变化自定义响应change事件
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    progressBar.setProgress(newProgress);//更新进度
                }
            }
        });
        webView.setBackgroundColor(Color.TRANSPARENT);
        //打开JS脚本支持
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //设置webClient，处理跳转事件
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each link navigation hides the view so the old page is not shown while the new
                // one loads; onPageFinished makes it visible again.
                view.setVisibility(View.GONE);
                // Returning false lets the WebView load the URL itself instead of handing it to
                // another app.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                animate(view);
                view.setVisibility(View.VISIBLE);
                LogUtils.d("wbl", "意见反馈加载时间 = " + (System.currentTimeMillis() - startTime));
                super.onPageFinished(view, url);
            }
        });
        webView.loadUrl(getFeedbackUrl());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first navigates inside the web page, and only closes the screen when there is
            // no page history left.
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private String getFeedbackUrl() {
        StringBuilder url = new StringBuilder();
        url.append(Ivideoresource.FEEDBACK_URL);
        String currentLanguage = LanguagePreference.getInstance().getLanguage();
        LogUtils.i("shenzy", "getShareStringData currentLanguage = " + currentLanguage);
        // A stored language that is null or empty falls back to the language code of the system
        // locale.
        if (currentLanguage == null || "".equals(currentLanguage)) {
            currentLanguage = getResources().getConfiguration().locale.getLanguage();
        }
        LogUtils.i("shenzy", "getLanguage currentLanguage = " + currentLanguage);
        String lan = currentLanguage;
        // zone is the only parameter appended without Uri.encode.
        String zone = "overseas";
        String tvCode = "";
        String tvName = "";
        String tvVersion = "";
        String model = "";
        String sysversion = "";
        String appver = "";
        List<String> list = ShareData.getShareListData(TVAPPVERSION);
        // Both TV fields need at least two list entries; with fewer entries or a null list they
        // stay empty strings.
        if (list != null && list.size() > 1) {
            tvCode = list.get(0);
            tvName = list.get(1);
            LogUtils.i(TAG, "tvVersion=" + tvName + ";tvcode=" + tvCode);
        }
        // tvversion is filled from the stored client type, not from the ShareData list.
        String clientType = getSharedPreferences("clienttype", MODE_PRIVATE).getString("clienttype", null);
        tvVersion = clientType;
        model = Build.MODEL;
        // Joins the API level and the release name, e.g. SDK 30 with release 11 gives 30_11.
        sysversion = Build.VERSION.SDK_INT + "_" + Build.VERSION.RELEASE;
        try {
            // If the package lookup fails, appver stays the empty string and the URL is still
            // built.
            appver = "" + this.getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Values are percent-encoded so that spaces or an ampersand in, say, the model name cannot
        // break the query. The trailing _t timestamp makes each generated URL differ from the
        // last.
        url.append("?bgcolor=white")
                .append("&lan=").append(Uri.encode(lan))
                .append("&zone=").append(zone)
                .append("&tvcode=").append(Uri.encode(tvCode))
                .append("&tvname=").append(Uri.encode(tvName))
                .append("&tvversion=").append(Uri.encode(tvVersion))
                .append("&model=").append(Uri.encode(model))
                .append("&sysver=").append(Uri.encode(sysversion))
                .append("&appver=").append(Uri.encode(appver))
                .append("&_t=").append(System.currentTimeMillis());
        String st = url.toString();
        LogUtils.i(TAG, "url=" + st);
        return st;
    }

    /**
     * Uses the platform fade_in animation, started when a page finishes loading.
     */
    private void animate(WebView view) {
        view.startAnimation(
                AnimationUtils.loadAnimation(getBaseContext(), android.R.anim.fade_in));
    }
}
