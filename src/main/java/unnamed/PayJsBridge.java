/*
 * Exposes payment methods to page JavaScript. Each method takes a JSON request, hands the order to
 * the Alipay or WeChat helper and returns the outcome to the host as a JSON string. setHost must
 * run before any payment call, since it builds both helpers and registers the WeChat one; release
 * undoes that and drops the host.
 */
package unnamed;

import com.ralsadex.tcast.util.JSONUtils;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

import java.util.Map;

public class PayJsBridge {
    protected PayCallbackHost host;

    protected AliPayHelper payHelper;
    protected WechatPayHelper wechatPay;

    @JavascriptInterface
    public void aliPay(String requestJson) {
        // If fromJson yields null, or the order, host or activity is missing, the call does
        // nothing and nothing is reported to the page.
        AliPayRequest aliPayRequest = JSONUtils.fromJson(requestJson, AliPayRequest.class);
        if(aliPayRequest != null) {
            String orderInfo  = aliPayRequest.getOrderInfo();
            if(orderInfo != null && host != null) {
                Activity activity = host.getActivity();
                if(activity != null) {
                    payHelper.payWithAlipay(activity, orderInfo,
                            new AliPayHelper.PayResultCallback() {
                                @Override
                                public void onPayResult(Map<String, String> payResult) {
                                    // host is read again when the result arrives, so a bridge
                                    // released during payment drops the result.
                                    if(payResult != null && host != null) {
                                        String s = JSONUtils.toJson(payResult);
                                        host.onPayResult(s);
                                    }
                                }
                            });
                }
            }
        }
    }

    @JavascriptInterface
    public void weChatPay(String request) {
        WeChatPayRequest wechatPayRequest = JSONUtils.fromJson(request, WeChatPayRequest.class);
        if(wechatPayRequest != null) {
            PayRequestInfo payRequestInfo = wechatPayRequest.getOrderInfo();
            // Unlike aliPay, this also checks the helper, so a call after release does nothing.
            if(payRequestInfo != null && host!=null && host.getActivity()!=null && wechatPay!=null) {
                wechatPay.pay(payRequestInfo, new WechatPayHelper.PayResultListener() {
                    @Override
                    public void onPayResult(PayResult result) {
                        if(host != null) {
                            String json = JSONUtils.toJson(result);
                            host.onPayResult(json);
                        }
                    }
                });
            }
        }
    }

    /**
     * Both host and its activity must be non-null, since both are dereferenced; the WeChat helper
     * is registered with the application context, not the activity.
     */
    public void setHost(PayCallbackHost host) {
        this.host = host;
        payHelper = new AliPayHelper();

        wechatPay = new WechatPayHelper();
        Context applicationContext = host.getActivity().getApplicationContext();
        wechatPay.register(applicationContext, "YOUR_WECHAT_APP_ID");
    }

    /**
     * Must follow setHost, because it calls unregister on the helper created there.
     */
    public void release(){
        host = null;
        payHelper = null;

        wechatPay.unregister();
        wechatPay = null;
    }

    public interface PayCallbackHost {
        void onPayResult(String s);
        Activity getActivity();
    }
}
