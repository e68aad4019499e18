package com.ralsadex.tcast.allnet.shoppingmall;

import android.content.Context;
import android.webkit.JavascriptInterface;

public class ShoppingMallJSObject {

    private Context mContext;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public ShoppingMallJSObject(Context context) {
        this.mContext = context;
    }

    /**
     * 跳转页面. Only a mall page (ShoppingMallWebFragment.isMallUrl) opens, as the new page hands it
     * the user and pay bridges.
     *
     * @param url 链接地址
     */
    @JavascriptInterface
    public void navigateTo(String url) {
        if (mContext != null && ShoppingMallWebFragment.isMallUrl(url)) {
            ShoppingMallWebActivity.startNewInstance(mContext, url);
        }
    }
}
