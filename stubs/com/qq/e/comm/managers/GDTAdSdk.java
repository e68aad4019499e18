// Stand-in for the Tencent GDT ad SDK (com.qq.e, closed, not served): called members only. It loads and
// shows no ad: every load answers with its no-fill callback, so the mediation core moves on.
package com.qq.e.comm.managers;

import android.content.Context;

public final class GDTAdSdk {

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    private static String appId;

    private GDTAdSdk() {
    }

    public static void initWithoutStart(Context context, String appId) {
        GDTAdSdk.appId = appId;
    }

    public static void init(Context context, String appId) {
        GDTAdSdk.appId = appId;
    }

    public static void start(OnStartListener listener) {
        if (appId == null) {
            listener.onStartFailed(new IllegalStateException("initWithoutStart not called"));
        } else {
            listener.onStartSuccess();
        }
    }
}
