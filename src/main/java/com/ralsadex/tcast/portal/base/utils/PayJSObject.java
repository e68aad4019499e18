/*
 * Bridges a web page's JavaScript to native Alipay and WeChat Pay. The page calls aliPay or
 * weChatPay with a JSON order string. The object parses it, starts the payment on the current top
 * activity and hands the serialized result back by calling the page function TCastPayBack.
 * Separately, the page calls onPayResult to report a code and a selected position to whatever
 * native callback was registered through setOnPayResultCallback. The WeChat API is registered in
 * the constructor, so it is ready before any weChatPay call.
 */
package com.ralsadex.tcast.portal.base.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import androidx.annotation.Nullable;

import com.ralsadex.ff.component.pay.ali.AliPay;
import com.ralsadex.ff.component.pay.ali.AliPayInfo;
import com.ralsadex.ff.component.pay.wx.WXPay;
import com.ralsadex.ff.component.pay.wx.WXPayInfo;
import com.ralsadex.ff.component.utils.common.ActivityUtils;
import com.ralsadex.ff.component.utils.common.GsonUtils;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.Utils;
import com.ralsadex.ff.component.webview.core.BaseJSObject;
import com.ralsadex.ff.component.webview.core.TWebView;
import com.ralsadex.tcast.portal.base.data.PaymentResponse;
import com.ralsadex.tcast.portal.base.data.WeChatPayJSDate;
import com.ralsadex.tcast.portal.base.data.WeChatPayOrderInfo;

import java.io.Serializable;

public class PayJSObject extends BaseJSObject implements Serializable {
    public static final String JS_TCAST_PAY_BACK = "TCastPayBack";

    public static final String JS_PRIFIX = "javascript:";
    public static final String PARENTHESES_LEFT = "(";
    public static final String PARENTHESES_RIGHT = ")";

    private static final String TAG = PayJSObject.class.getSimpleName();
    /**
     * Optional; onPayResult does nothing native while it is null.
     */
    private OnPayResultCallback mPayResultCallback;

    @Override
    public void attach(Context mContext, TWebView tWebView) {
        super.attach(mContext, tWebView);
    }

    @Override
    public void detach() {
        super.detach();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d(TAG, "onActivityResult data = " + data);
    }

    public PayJSObject() {
        // Registers the WeChat API with the application context every time an instance is created.
        WXPay.get().initWXApi(Utils.getApp(), "WX_APP_ID_PLACEHOLDER");
    }

    /**
     * Payments need a live host activity, so both pay methods do nothing when there is no top
     * activity or it is finishing.
     */
    private boolean checkValid() {
        return ActivityUtils.getTopActivity() != null && !ActivityUtils.getTopActivity().isFinishing();
    }

    @SuppressLint("CheckResult")
    @JavascriptInterface
    public void aliPay(String data) {
        LogUtils.d(TAG, "aliPay data = " + data);
        if (checkValid()) {
            // The raw page JSON maps directly onto AliPayInfo; unlike the WeChat path there is no
            // null check on the parsed object.
            AliPayInfo aliPayInfo = GsonUtils.fromJson(data, AliPayInfo.class);
            AliPay.get().payForRawData(ActivityUtils.getTopActivity(), aliPayInfo)
                    .subscribe(result -> {
                        String json = GsonUtils.toJson(result);
                        LogUtils.d(TAG, "result = " + json);
                        // The result JSON is inlined as the call argument, so a result serialized
                        // as {"k":1} runs javascript:TCastPayBack({"k":1}) in the page.
                        getTWebView().getWebView().evaluateJavascript(JS_PRIFIX + JS_TCAST_PAY_BACK + PARENTHESES_LEFT + json + PARENTHESES_RIGHT, null);
                    }, throwable -> {

                    });
        }
    }

    @SuppressLint("CheckResult")
    @JavascriptInterface
    public void weChatPay(String data) {
        LogUtils.d(TAG, "weChatPay data = " + data);
        if (checkValid()) {
            WeChatPayJSDate rawData = GsonUtils.fromJson(data, WeChatPayJSDate.class);
            if (rawData != null) {
                // The page wraps the WeChat order in an outer object, and only its order info is
                // used.
                WeChatPayOrderInfo weChatPayOrderInfo = rawData.getOrderInfo();
                // WXPayInfo takes the fields positionally in this order: sign, timestamp,
                // partnerid, package, appid, noncestr, prepayid.
                WXPayInfo weChatPayInfo = new WXPayInfo(weChatPayOrderInfo.getSign(), weChatPayOrderInfo.getTimestamp(), weChatPayOrderInfo.getPartnerid(), weChatPayOrderInfo.getPackag(), weChatPayOrderInfo.getAppid(), weChatPayOrderInfo.getNoncestr(), weChatPayOrderInfo.getPrepayid());
                WXPay.get().payForRawData(ActivityUtils.getTopActivity(), weChatPayInfo)
                        .subscribe(result -> {
                            LogUtils.d(TAG, "result = " + GsonUtils.toJson(result));
                            // Same callback shape as the Alipay path: the result is serialized to
                            // JSON and passed as the single argument of TCastPayBack.
                            getTWebView().getWebView().evaluateJavascript(JS_PRIFIX + JS_TCAST_PAY_BACK + PARENTHESES_LEFT + GsonUtils.toJson(result) + PARENTHESES_RIGHT, null);

                        }, throwable -> {

                        });
            }
        }
    }

    @JavascriptInterface
    public void onPayResult(String result) {
        LogUtils.d(TAG, "onPayResult : result = " + result);
        PaymentResponse mPaymenntResponse = GsonUtils.fromJson(result, PaymentResponse.class);
        // The selected position is forwarded as the callback's msg argument, not as a message
        // text.
        String selectPosition = mPaymenntResponse.getSelectPosition();
        int code = mPaymenntResponse.getCode();
        if (mPayResultCallback != null) {
            mPayResultCallback.onPaymentResponse(code, selectPosition);
        }
    }

    public void setOnPayResultCallback(OnPayResultCallback callback) {
        mPayResultCallback = callback;
    }

    public interface OnPayResultCallback {
        /**
         * msg receives the page's selected position string from onPayResult.
         */
        void onPaymentResponse(int code, String msg);
    }
}
