package com.ralsadex.libpay;

import android.app.Activity;

import com.ralsadex.libpay.alipay.TclAliPay;
import com.ralsadex.libwechat.TclPayResult;
import com.ralsadex.libwechat.WxApiManager;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Payment of an order through a pay channel: Alipay takes the order string, WeChat the order's app-pay
 * parameters (JSON: appid, partnerid, prepayid, package, noncestr, timestamp, sign). The listener
 * answers on the main thread.
 */
public class TclPayUtil {

    public enum PayChannel {
        ALI_PAY, WEXIN_PAY, TCL_PURCHASE
    }

    public static void tclPay(Activity activity, PayChannel payChannel, String orderInfo, TclAliPay.OrderListener listener) {
        switch (payChannel) {
            case ALI_PAY:
                new TclAliPay(activity).pay(orderInfo, listener);
                break;
            case WEXIN_PAY:
                wxPay(activity, orderInfo, listener);
                break;
            default:
                break;
        }
    }

    /**
     * Pays the order payOrderId through the TCL cashier, which creates the channel's payment (an
     * installment term qty for TCL_PURCHASE) for the signed-in user's token. The cashier is a billing
     * service that is not rebuilt here: its stand-in never pays, and every payment ends in the
     * listener's failure (code "pay_unavailable").
     */
    public static void tclPay(Activity activity, PayChannel payChannel, int qty, String token, String payOrderId,
                              TclAliPay.OrderListener listener) {
        activity.runOnUiThread(() -> listener.onFailure(failure("pay_unavailable", "支付不可用")));
    }

    private static void wxPay(Activity activity, String orderInfo, TclAliPay.OrderListener listener) {
        if (!WxApiManager.getInstance().isWXAppInstalled(activity)) {
            listener.onFailure(failure("wx_uninstall", "WeChat is not installed"));
            return;
        }
        PayReq req = new PayReq();
        try {
            JSONObject order = new JSONObject(orderInfo);
            req.appId = order.getString("appid");
            req.partnerId = order.getString("partnerid");
            req.prepayId = order.getString("prepayid");
            req.packageValue = order.getString("package");
            req.nonceStr = order.getString("noncestr");
            req.timeStamp = order.getString("timestamp");
            req.sign = order.getString("sign");
        } catch (JSONException | NullPointerException e) {
            listener.onFailure(failure("wx_999999", "bad WeChat order"));
            return;
        }
        WxApiManager.getInstance().pay(activity, req, listener);
    }

    private static TclPayResult failure(String code, String message) {
        TclPayResult result = new TclPayResult();
        result.code = code;
        result.message = message;
        return result;
    }
}
