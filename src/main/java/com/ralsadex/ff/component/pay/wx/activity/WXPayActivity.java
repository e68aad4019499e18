/*
 * Receives callbacks from the WeChat SDK. Each intent, whether delivered at creation or
 * redelivered to the running activity, goes to the shared API from WXPay.get() with this activity
 * as the handler. Only pay-type responses are forwarded to WXPay, after which the activity closes;
 * incoming requests are ignored.
 */
package com.ralsadex.ff.component.pay.wx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ralsadex.ff.component.pay.wx.WXPay;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信支付
 */
public class WXPayActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WXPay.get().getWXApi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent() calls return this newer one.
        setIntent(intent);

        WXPay.get().getWXApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        int type = baseResp.getType();
        // Responses of any other type are dropped, and the activity stays open.
        if (type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // WXPay只处理支付结果的回调
                WXPay.get().onResp(baseResp.errCode, baseResp.errStr);
                finish();
        }
    }
}
