// Stand-in for WeBank's H5 face-verification helper (WBH5FaceVerifySDK, part of the closed WeBank face
// SDK, not served): called members only. No face verification runs here: a file chooser of the page is
// never taken as a face-verify recording, and no verification result ever comes back.
package com.ralsadex.bmcomm.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class WBH5FaceVerifySDK {

    private static final WBH5FaceVerifySDK INSTANCE = new WBH5FaceVerifySDK();

    public static WBH5FaceVerifySDK getInstance() {
        return INSTANCE;
    }

    /** The page's own settings stay as they are: there is no verification page to prepare for. */
    public void setWebViewSettings(WebView webView, Context context) {
    }

    /** false: the chooser is not a face-verify recording, the caller handles it. */
    public boolean recordVideoForApi21(WebView webView, ValueCallback<Uri[]> filePathCallback, Activity activity,
                                       WebChromeClient.FileChooserParams fileChooserParams) {
        return false;
    }

    /** false: no recording was started, so no result is this SDK's. */
    public boolean receiveH5FaceVerifyResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
