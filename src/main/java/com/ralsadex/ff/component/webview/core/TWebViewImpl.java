package com.ralsadex.ff.component.webview.core;

import android.content.Context;

import com.tencent.smtt.sdk.WebView;

/**
 * A {@link TWebView} over a new web view, set up for the app's H5 pages (scripts and DOM storage on).
 */
public class TWebViewImpl implements TWebView {

    private WebView mWebView;

    public TWebViewImpl(Context context) {
        mWebView = new WebView(context);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
    }

    @Override
    public WebView getWebView() {
        return mWebView;
    }

    @Override
    public void destroy() {
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
    }
}
