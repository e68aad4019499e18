/*
 * Web view client that calls the given ProgressEnd callback whenever a load fails. It does so for
 * network errors, through both the request-based and the older int-code overloads, and for HTTP
 * error responses. It never calls the callback on a successful load. SSL errors go to the default
 * WebViewClient handling without notifying the callback.
 */
package com.ralsadex.libaccount.ui.agreement;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralsadex.libaccount.ui.widget.webview.ProgressWebView;

public class TclWebClient  extends WebViewClient {
    private ProgressWebView.ProgressEnd mProgressEnd;
    /**
     * The callback may be null; each override checks it before calling.
     */
    public TclWebClient(ProgressWebView.ProgressEnd progressEnd){
        this.mProgressEnd = progressEnd;
    }
    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // The super implementation is the only handling applied to SSL errors.
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        if (mProgressEnd != null)
            mProgressEnd.complete();
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        if (mProgressEnd != null)
            mProgressEnd.complete();
    }

    /**
     * Older overload, still invoked on older API levels, so both versions report failure.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (mProgressEnd != null)
            mProgressEnd.complete();
    }
}
