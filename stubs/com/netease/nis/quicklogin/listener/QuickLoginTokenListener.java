// Stand-in for the NetEase quick-login SDK (closed, not served): the answer to a one-key login.
package com.netease.nis.quicklogin.listener;

import org.json.JSONObject;

public abstract class QuickLoginTokenListener {
    public abstract void onGetTokenSuccess(String YDToken, String accessCode);

    public abstract void onGetTokenError(String YDToken, String msg);

    public boolean onExtendMsg(JSONObject extendMsg) {
        return false;
    }

    public void onCancelGetToken() {
    }
}
