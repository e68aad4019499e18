package com.ralsadex.ff.component.pay.ali;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 支付宝支付: hands the signed order string to the Alipay SDK off the main thread and gives back
 * its result on the main thread.
 */
public class AliPay {
    private static final AliPay INSTANCE = new AliPay();

    private AliPay() {
    }

    public static AliPay get() {
        return INSTANCE;
    }

    public Observable<AliPayResult> payForRawData(Activity activity, AliPayInfo info) {
        return Observable.fromCallable(() -> new AliPayResult(new PayTask(activity).payV2(info.orderInfo, true)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
