// Stand-in for the NetEase quick-login SDK (closed, not served): the one-key login. Getting the phone number from the carrier needs a SIM and a carrier network, which are not here: every request answers with its error, so no sign-in is ever granted.
package com.netease.nis.quicklogin;

import android.content.Context;

import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

public class QuickLogin {

    public static boolean isAllowedUploadInfo = true;

    private static final QuickLogin INSTANCE = new QuickLogin();

    public static QuickLogin getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String businessId) {
    }

    public void setUnifyUiConfig(UnifyUiConfig config) {
    }

    public void prefetchMobileNumber(QuickLoginPreMobileListener listener) {
        listener.onGetMobileNumberError("", "no carrier network");
    }

    public void onePass(QuickLoginTokenListener listener) {
        listener.onGetTokenError("", "{\"resultCode\":\"-1\",\"resultDesc\":\"no carrier network\"}");
    }

    public void quitActivity() {
    }
}
