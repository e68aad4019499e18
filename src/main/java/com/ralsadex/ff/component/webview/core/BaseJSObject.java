package com.ralsadex.ff.component.webview.core;

import android.content.Context;
import android.content.Intent;

/**
 * Base of the objects a page's script reaches through addJavascriptInterface: attached to its
 * context and web view while the page is shown, detached after.
 */
public class BaseJSObject {
    private Context mContext;
    private TWebView mTWebView;

    public void attach(Context context, TWebView tWebView) {
        mContext = context;
        mTWebView = tWebView;
    }

    public void detach() {
        mContext = null;
        mTWebView = null;
    }

    /** A result for a screen that the object started from its page. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public Context getContext() {
        return mContext;
    }

    public TWebView getTWebView() {
        return mTWebView;
    }
}
