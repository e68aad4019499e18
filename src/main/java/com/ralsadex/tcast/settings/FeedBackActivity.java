/*
 * Loads a feedback web page in a WebView, keeping every link inside it. The URL carries query
 * parameters describing the phone, the paired TV and the app. The Back key walks the page history
 * before closing the screen, and page-view analytics start and end with resume and pause.
 */
package com.ralsadex.tcast.settings;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.ralsadex.tcast.BaseActivity;
import com.ralsadex.tcast.NScreenApplication;
import com.ralsadex.tcast.util.Ivideoresource;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.ralsadex.tcast.view.TitleItem;
import com.ixralor.main.R;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class FeedBackActivity extends BaseActivity {
    private static final String TAG = FeedBackActivity.class.getSimpleName();
    public static final String TVAPPVERSION = "com.ralsadex.tcast.tvappversion";
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        TitleItem titleItem = (TitleItem) findViewById(R.id.feedback_title);
        titleItem.setOnBackBtnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FeedBackActivity.this.finish();
            }
        });

        webView = (WebView) findViewById(R.id.feedback_webView);
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.feedback_progress);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar is hidden. Otherwise it shows the current percentage.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.INVISIBLE);
                } else {
                    progressBar.setProgress(newProgress);
                }
            }
        });

        webView.loadUrl(getFeedbackUrl());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link loads in this same WebView, and returning true stops the platform
                // from handing it elsewhere.
                view.loadUrl(url);
                return true;
            }

        });
    }

    @Override
    protected void onResume() {
        MobclickAgent.onPageStart("Page_Feedback");
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd("Page_Feedback");
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page while one exists and consumes the key. Otherwise it
        // finishes the activity and still passes the key to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack(); //goBack()表示返回WebView的上一页面
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds the base feedback URL plus query parameters, with the values concatenated as they
     * are.
     */
    private String getFeedbackUrl() {
        String url = Ivideoresource.FEEDBACK_URL;
        String lan = getResources().getConfiguration().locale.getLanguage();
        List<String> tvInfo = ShareData.getShareListData(TVAPPVERSION);
        String tvcode = "";
        String tvVersion = "";
        // The stored list must have at least two entries: index 0 is the TV code and index 1 its
        // version. Otherwise both stay empty.
        if (tvInfo != null && tvInfo.size() > 1) {
            tvcode = tvInfo.get(0);
            tvVersion = tvInfo.get(1);
            Log.i(TAG, "tvVersion=" + tvVersion + ";tvcode=" + tvcode);
        }
        // When nothing is stored this is null, and the concatenation below inserts the text
        // "null".
        String clienttype = getSharedPreferences("clienttype", Context.MODE_PRIVATE).getString("clienttype", null);
        // For example, SDK 29 with release "10" gives "29_10".
        String androidVersion = Build.VERSION.SDK_INT + "_" + Build.VERSION.RELEASE;
        String phoneModel = Build.MODEL;
        String tcastVersion = "";
        try {
            // If the package lookup fails, the version stays an empty string.
            tcastVersion += getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String zone;
        if (((NScreenApplication) getApplication()).getConfig().overSea()) {
            zone = "overseas";
        } else {
            zone = "inland";
        }

        // The result looks like base?lan=en&zone=overseas&tvcode=...&appver=...&bgcolor=white.
        // Note that tvname takes tvVersion and tvversion takes clienttype.
        url += "?lan=" + lan + "&zone=" + zone + "&tvcode=" + tvcode + "&tvname=" + tvVersion
                + "&tvversion=" + clienttype + "&model=" + phoneModel + "&sysver=" + androidVersion
                + "&appver=" + tcastVersion + "&bgcolor=white";
        Log.i(TAG, "url=" + url);
        return url;
    }

}
