package com.ralsadex.ff.component.webview.core;

import android.net.Uri;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * The app's web view component: the screens add {@link #getWebView()} to their layout, set its
 * clients (or a page listener) and load pages through it, and {@link #destroy()} it when they close.
 */
public interface TWebView {

    WebView getWebView();

    void destroy();

    /** Hands the page's loading events to {@code listener} (SimpleOnPageListener does nothing by default). */
    void setOnPageListener(OnPageListener listener);

    interface OnPageListener {
        void onPageLoadStart();

        void onPageLoadComplete();

        void onReceivedError(int errorCode, String description, String failingUrl);

        void onReceivedSslError(SslErrorHandler handler, SslError error);

        boolean shouldOverrideUrlLoading(String url);

        boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                  WebChromeClient.FileChooserParams fileChooserParams);

        void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture);
    }
}
