/*
 * Shows a web page in a WebView inside a screen with a TitleItem bar, taking the title and URL
 * from the launching intent. The WebView is made in code, added to a container, drives a progress
 * bar and the title from its load events, and is destroyed with the activity. Back, from the title
 * bar or the system, steps back through the page history before closing the screen.
 */
package com.ralsadex.tcast;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.ralsadex.tcast.view.TitleItem;

public class PrivacyWebViewActivity extends TCastBarActivity {

    private static final String TAG = PrivacyWebViewActivity.class.getSimpleName();
    private ProgressBar mBar;
    private TitleItem mTitleItem;
    private WebView mWebView;

    private String mUrl;
    private String mTitle;
    /**
     * Progress value WebChromeClient reports for a finished load, on its 0 to 100 scale.
     */
    private static final int MAX = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tcast_activity_common_web_view);
        // Must run before the end of onCreate, which reads the mTitle and mUrl set here.
        getIntentParams();

        mBar = findViewById(R.id.myProgressBar);
        mTitleItem = findViewById(R.id.title);
        mWebView = new WebView(this);
        ((FrameLayout) findViewById(R.id.common_wv_container)).addView(mWebView);

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == MAX) {
                    mBar.setVisibility(View.INVISIBLE);
                } else {
                    // Re-shows a bar that was hidden after an earlier load reached 100, for
                    // example when a link starts a new load.
                    if (View.INVISIBLE == mBar.getVisibility()) {
                        mBar.setVisibility(View.VISIBLE);
                    }
                    mBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (title != null && mTitleItem != null) {
                    mTitleItem.setTitle(title);
                }
            }
        });

        mTitleItem.setOnBackBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackOrFinish();
            }
        });
        // The intent title shows first; a later page title from onReceivedTitle replaces it.
        if(!TextUtils.isEmpty(mTitle)){
            mTitleItem.setTitle(mTitle);
        }
        // With no URL nothing is loaded and the page stays blank.
        if(!TextUtils.isEmpty(mUrl)){
            mWebView.loadUrl(mUrl);
        }
    }

    /**
     * Shared by the title-bar back button and onBackPressed.
     */
    private void goBackOrFinish()
    {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    private void getIntentParams()
    {
        Intent intent = getIntent();
        // Without an intent both fields stay null, so no title is set and nothing loads.
        if (intent != null) {
            mTitle = intent.getStringExtra(TCastApi.TITLE);
            mUrl = intent.getStringExtra(TCastApi.URL);
        }
    }

    public static void startNewInstance(Context context, String title, String url) {
        Intent intent = new Intent(context, PrivacyWebViewActivity.class);
        intent.putExtra(TCastApi.TITLE, title);
        intent.putExtra(TCastApi.URL, url);
        context.startActivity(intent);
    }

    /** 监听回退按钮 */
    @Override
    public void onBackPressed() {
        goBackOrFinish();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (mWebView != null) {
            mWebView.destroy();
        }
    }
}
