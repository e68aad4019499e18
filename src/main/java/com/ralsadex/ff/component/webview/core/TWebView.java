package com.ralsadex.ff.component.webview.core;

import com.tencent.smtt.sdk.WebView;

/**
 * The app's web view component: the screens add {@link #getWebView()} to their layout, set its
 * clients and load pages through it, and {@link #destroy()} it when they close.
 */
public interface TWebView {

    WebView getWebView();

    void destroy();
}
