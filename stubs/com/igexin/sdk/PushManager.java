// Stand-in for Getui's PushManager (Getui push SDK, a closed push service): no push service is
// reached, so no client id is ever given and no feedback is sent.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private Class<?> pushActivity;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }

    /** Empty: the push service never gave this device a client id. */
    public String getClientid(Context context) {
        return "";
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }

    /** The app's activity that the push service would start to bring the app up. */
    private void registerPushActivity(Context context, Class<?> activity) {
        pushActivity = activity;
    }
}
