/*
 * Script bridge that the mall page calls as hideLaoding; it forwards to the attached view's
 * hideLoading and does nothing while no view is attached.
 */
package com.ralsadex.tcast.allnet.shoppingmall;

import android.webkit.JavascriptInterface;

/**
 * 商城用到的公共部分
 */
public class TCastCommonApiJSObject {

    interface CommonApiView {
        void hideLoading();
    }

    private CommonApiView mView;

    @JavascriptInterface
    public void hideLaoding() {
        if (mView != null) {
            mView.hideLoading();
        }
    }

    public void attachView(CommonApiView view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

}
