/*
 * Answers web page file-input requests by creating a fresh chooser for each one:
 * onShowFileChooser, with its Uri array callback, uses FileChooserImplForAndroid5, and every
 * openFileChooser overload, with a single-Uri callback, uses FileChooserImplBelowAndroid5. Only
 * the latest chooser is kept, so the hosting activity must forward its activity result through
 * onFileChooserResult, which reaches only that chooser.
 */
package com.ralsadex.tcast.middleware.tcast.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ralsadex.ff.component.utils.common.LogUtils;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class FileChooseableWebChromeClient extends WebChromeClient {
    private FileChooser mFileChooser;
    private Activity mActivity;

    public FileChooseableWebChromeClient(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        LogUtils.d("HelpWebViewActivity", "onShowFileChooser");
        mFileChooser = new FileChooserImplForAndroid5(mActivity);
        mFileChooser.showFileChooserImpl(filePathCallback);
        // Returning true tells the web view the callback will be answered, which the chooser does
        // once when it handles the result.
        return true;
    }

    public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType) {
        mFileChooser = new FileChooserImplBelowAndroid5(mActivity);
        mFileChooser.showFileChooserImpl(filePathCallback);
    }

    public void openFileChooser(ValueCallback<Uri> filePathCallback) {
        mFileChooser = new FileChooserImplBelowAndroid5(mActivity);
        mFileChooser.showFileChooserImpl(filePathCallback);
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> filePathCallback,
                                String acceptType, String capture) {
        mFileChooser = new FileChooserImplBelowAndroid5(mActivity);
        mFileChooser.showFileChooserImpl(filePathCallback);
    }
    /**
     * Does nothing before any chooser has been requested.
     */
    public void onFileChooserResult(int requestCodeAfterAndroid5, int requestCode, Intent intent) {
        if (mFileChooser != null) {
            mFileChooser.onFileChooserResult(requestCodeAfterAndroid5, requestCode, intent);
        }
    }

}
