/*
 * Receives the result of a WeChat payment and passes it to the listener registered with
 * WxApiManager. onCreate builds an IWXAPI with the app id and hands it the launching intent.
 * onNewIntent does the same for intents that arrive later. The API then calls back onReq or
 * onResp. onResp turns the pay error code into a TclPayResult, clears the listener and finishes
 * the activity.
 */
package com.ixralor.main.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ralsadex.libwechat.TclPayResult;
import com.ralsadex.libwechat.WxApiManager;
import com.ralsadex.libwechat.WxPayListener;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * @description: 微信支付回调
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private final static String TAG = "WXPayEntryActivity";

    /**
     * Created in onCreate and reused by onNewIntent, which relies on onCreate having run first.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WxApiManager.getWxAppId());
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls return this intent instead of
        // the launching one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.d(TAG, "baseResp");
        // Only pay responses reach the listener; every other type skips straight to finish without
        // touching it.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Read once before the switch. If it is null, no branch builds a result and nothing is
            // reported.
            WxPayListener payListener = WxApiManager.getInstance().getOrderListener();

            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK://成功
                    if (payListener != null) {
                        TclPayResult result = new TclPayResult();
                        result.message = "支付成功";
                        // Success reports code "200" through onPayResult, while each other branch
                        // reports the raw errCode as a string through onFailure.
                        result.code = String.valueOf(200);
                        payListener.onPayResult(result);
                    }
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL://用户取消
                    if (payListener != null) {
                        TclPayResult result = new TclPayResult();
                        result.message = "用户取消";
                        result.code = String.valueOf(baseResp.errCode);
                        payListener.onFailure(result);
                    }
                    break;
                case BaseResp.ErrCode.ERR_COMM://签名错误
                    if (payListener != null) {
                        TclPayResult result = new TclPayResult();
                        result.message = "可能的原因:签名错误";
                        result.code = String.valueOf(baseResp.errCode);
                        payListener.onFailure(result);
                    }
                    break;
                default:
                    if (payListener != null) {
                        TclPayResult result = new TclPayResult();
                        result.message = "未知错误";
                        result.code = String.valueOf(baseResp.errCode);
                        payListener.onFailure(result);
                    }
                    break;
            }

            // Cleared after every pay response, so a later response finds no listener until a new
            // one is set.
            WxApiManager.getInstance().setPayListener(null);
        }
        // Runs for every response type and closes this activity once the callback has been
        // handled.
        finish();
    }
}
