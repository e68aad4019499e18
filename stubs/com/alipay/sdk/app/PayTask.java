// Stand-in for the Alipay payment SDK (com.alipay.sdk, closed, not served): called members only. No
// payment succeeds: every order comes back as failed (resultStatus 4000).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "payment unavailable");
        return result;
    }
}
