package com.ralsadex.libpay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.ralsadex.libwechat.TclPayResult;
import com.ralsadex.libwechat.WxPayListener;

import java.util.Map;

/**
 * Alipay payment of an order string: the Alipay SDK pays off the main thread; its resultStatus
 * "9000" is paid, any other status is the failure's code (4000 failed, 5000 repeated, 6001 cancelled,
 * 6002 network error).
 */
public class TclAliPay {

    private static final String PAID = "9000";

    /** The answer of a payment, on the main thread. */
    public interface OrderListener extends WxPayListener {
    }

    private final Activity activity;

    public TclAliPay(Activity activity) {
        this.activity = activity;
    }

    public void pay(String orderInfo, OrderListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            TclPayResult result = new TclPayResult();
            try {
                Map<String, String> answer = new PayTask(activity).payV2(orderInfo, true);
                result.code = answer.get("resultStatus");
                result.message = answer.get("memo");
                result.data = answer.get("result");
            } catch (RuntimeException e) {
                result.code = "zfb_999999";
                result.message = e.getMessage();
            }
            main.post(() -> {
                if (PAID.equals(result.code)) {
                    listener.onPayResult(result);
                } else {
                    listener.onFailure(result);
                }
            });
        }, "TclAliPay").start();
    }
}
