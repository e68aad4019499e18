package com.ralsadex.ff.component.pay.wx;

import android.app.Activity;
import android.content.Context;

import com.ralsadex.ff.component.pay.PayException;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * 微信支付: sends the order to WeChat through the open SDK; WXPayActivity hands WeChat's answer
 * back through onResp, which ends the pending payment.
 */
public class WXPay {
    private static final WXPay INSTANCE = new WXPay();

    private IWXAPI mWXApi;
    private PublishSubject<WXResult> mPending;

    private WXPay() {
    }

    public static WXPay get() {
        return INSTANCE;
    }

    public void initWXApi(Context context, String appId) {
        mWXApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
        mWXApi.registerApp(appId);
    }

    public IWXAPI getWXApi() {
        return mWXApi;
    }

    public Observable<WXResult> payForRawData(Activity activity, WXPayInfo info) {
        PayReq req = new PayReq();
        req.appId = info.appid;
        req.partnerId = info.partnerid;
        req.prepayId = info.prepayId;
        req.nonceStr = info.nonceStr;
        req.timeStamp = info.timeStamp;
        req.packageValue = info.packageValue;
        req.sign = info.sign;
        PublishSubject<WXResult> pending = PublishSubject.create();
        mPending = pending;
        if (mWXApi == null || !mWXApi.sendReq(req)) {
            mPending = null;
            return Observable.error(new PayException(-1, "WeChat pay request not sent"));
        }
        return pending;
    }

    /** WeChat's answer to the pending payment (errCode 0: paid). */
    public void onResp(int errCode, String errStr) {
        PublishSubject<WXResult> pending = mPending;
        mPending = null;
        if (pending != null) {
            pending.onNext(new WXResult(errCode, errStr));
            pending.onComplete();
        }
    }
}
