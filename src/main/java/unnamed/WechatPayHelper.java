/*
 * Sends a payment request through the WeChat open SDK and receives the result by local broadcast.
 * register must run first: it creates the API object for an app id and registers one receiver for
 * the pay result action. pay builds a PayReq from the request info and stores the listener. The
 * receiver passes each result to whichever listener is set at that moment. unregister drops the
 * listener and the API and removes the receiver, so later results are not delivered.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatPayHelper {

    private PayResultListener listener;
    private IWXAPI wxApi;
    private BroadcastReceiver receiver;
    private LocalBroadcastManager broadcastManager;

    public void pay(PayRequestInfo info, PayResultListener listener) {
        this.listener = listener;
        String pkg = info.getPackag();
        String appId = info.getAppid();
        String sign = info.getSign();
        String prepayId = info.getPrepayid();
        String partnerId = info.getPartnerid();
        String nonceStr = info.getNoncestr();
        String timestamp = info.getTimestamp();
        // Before register, or after unregister, wxApi is null and pay sends nothing, though the
        // listener is still stored.
        if (wxApi != null) {
            PayReq request = new PayReq();
            request.appId = appId;
            request.partnerId = partnerId;
            request.prepayId = prepayId;
            request.packageValue = pkg;
            request.nonceStr = nonceStr;
            request.timeStamp = timestamp;
            request.sign = sign;
            wxApi.sendReq(request);
        }
    }

    public void register(Context context, String appId) {
        // Each call replaces the API object. The receiver is created and registered only once,
        // until unregister clears it.
        wxApi = WXAPIFactory.createWXAPI(context, appId);
        broadcastManager = LocalBroadcastManager.getInstance(context.getApplicationContext());
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if ("tcast_intent_action_wechat_pay_result" == intent.getAction()) {
                        Bundle data = intent.getBundleExtra("payResult");
                        if (data != null) {
                            // -10 is the default when the key is missing, so a bundle without
                            // errCode produces no result.
                            int errCode = data.getInt("errCode", -10);
                            String errStr = data.getString("errString");
                            if (-10 != errCode) {
                                PayResult result = new PayResult();
                                result.setErrCode(errCode);
                                result.setErrStr(errStr);
                                // Reads the current field, so a result goes to the listener from
                                // the most recent pay call, or nowhere after unregister.
                                if (listener != null) {
                                    listener.onPayResult(result);
                                }
                            }
                        }
                    }
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction("tcast_intent_action_wechat_pay_result");
            broadcastManager.registerReceiver(receiver, filter);
        }
    }

    public void unregister() {
        listener = null;
        wxApi = null;
        if (broadcastManager != null) {
            if (receiver != null) {
                broadcastManager.unregisterReceiver(receiver);
            }
            broadcastManager = null;
        }
        receiver = null;
    }

    interface PayResultListener {
        void onPayResult(PayResult info);
    }
}
