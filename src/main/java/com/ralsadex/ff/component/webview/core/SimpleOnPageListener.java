package com.ralsadex.ff.component.webview.core;

import android.net.Uri;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * A {@link TWebView.OnPageListener} that does what the web view does by itself: the screens
 * override only the events they care about.
 */
public class SimpleOnPageListener implements TWebView.OnPageListener {

    @Override
    public void onPageLoadStart() {
    }

    @Override
    public void onPageLoadComplete() {
    }

    @Override
    public void onReceivedError(int errorCode, String description, String failingUrl) {
    }

    // as the web view: a page with a certificate error is not loaded
    @Override
    public void onReceivedSslError(SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(String url) {
        return false;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     WebChromeClient.FileChooserParams fileChooserParams) {
        return false;
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
    }
}
