/*
 * Activity that shows a web page in a TWebView, taking its title and URL from intent extras that
 * startNewInstance sets. onCreate reads the extras, adds the web view to the layout's container,
 * hooks SSL, progress and title callbacks, and only then loads the URL. The system back key and
 * the title bar's back button both go through goBackOrFinish. The web view is destroyed in
 * onDestroy.
 */
package com.ralsadex.tcast.appinstall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.webview.core.TWebView;
import com.ralsadex.ff.component.webview.core.TWebViewImpl;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.TCastBarActivity;
import com.ralsadex.tcast.view.TitleItem;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class CommonWebViewActivity extends TCastBarActivity {

    private static final String TAG = "CommonWebView";
    TWebView mTWebView;
    TitleItem mTitleItem;
    private String mTitle;
    private String mUrl;
    private ProgressBar bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tcast_activity_common_web_view);
        bar = (ProgressBar) findViewById(R.id.myProgressBar);
        getIntentParams();
        mTitleItem = (TitleItem) findViewById(R.id.title);
        mTWebView = new TWebViewImpl(this);
        FrameLayout container = (FrameLayout) findViewById(R.id.common_wv_container);
        container.addView(mTWebView.getWebView());
        // Any SSL error cancels the request, so a page with a bad certificate is never shown.
        mTWebView.getWebView().setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                sslErrorHandler.cancel();
            }
        });
        mTWebView.getWebView().setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {

                // At 100 the bar is hidden; any lower value shows it again if an earlier load had
                // hidden it, so a later navigation brings the bar back.
                if (i == 100) {
                    bar.setVisibility(View.INVISIBLE);
                } else {
                    if (View.INVISIBLE == bar.getVisibility()) {
                        bar.setVisibility(View.VISIBLE);
                    }
                    bar.setProgress(i);
                }
                super.onProgressChanged(webView, i);
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                // A title sent by the page replaces the one from the intent; null titles are
                // ignored.
                if (s != null && mTitleItem != null) {
                    mTitleItem.setTitle(s);
                }

            }
        });
        mTitleItem.setOnBackBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackOrFinish();
            }
        });

        // A missing or empty TITLE keeps the layout's own title, and a missing or empty URL leaves
        // the page blank.
        if (!TextUtils.isEmpty(mTitle)) {
            mTitleItem.setTitle(mTitle);
        }
        if (!TextUtils.isEmpty(mUrl)) {
            LogUtils.i(TAG, "playUrl:" + mUrl);
            mTWebView.getWebView().loadUrl(mUrl);
        }
    }

    /**
     * Steps back through the web history first and closes the activity only when there is no
     * earlier page.
     */
    private void goBackOrFinish() {
        if (mTWebView.getWebView().canGoBack()) {
            mTWebView.getWebView().goBack();
        } else {
            finish();
        }
    }

    private void getIntentParams() {
        Intent intent = getIntent();
        mTitle = intent.getStringExtra("TITLE");
        mUrl = intent.getStringExtra("URL");
    }

    /**
     * The "TITLE" and "URL" keys must match the ones read in getIntentParams.
     */
    public static void startNewInstance(Context ctx, String title, String url) {
        Intent wvIntent = new Intent(ctx, CommonWebViewActivity.class);
        wvIntent.putExtra("TITLE", title);
        wvIntent.putExtra("URL", url);
        ctx.startActivity(wvIntent);
    }

    @Override
    public void onBackPressed() {
        goBackOrFinish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mTWebView is still null if onCreate stopped before creating it.
        if (mTWebView != null) {
            mTWebView.destroy();
        }
    }
}
