package cn.synoto.client.peer.login;

import android.content.Context;

import cn.synoto.sdk.common.client.config.AppConfig;

/** Whether this device signed in before (written for this project from its callers). */
public class LoginRecordChecker {

    public static boolean hasLoginRecord(Context context) {
        return AppConfig.getInstance(context).hasLoginRecord() && !AppConfig.getInstance(context).isSignedIn();
    }

    /** At start: a signed-in account whose token is gone is signed out (forceLogout drops it anyway). */
    public static void check(Context context, boolean forceLogout) {
        AppConfig config = AppConfig.getInstance(context);
        if (forceLogout || (config.isSignedIn() && config.getUid().isEmpty())) {
            config.clearAccount();
        }
    }
}
