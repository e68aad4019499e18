/*
 * Reacts to the system broadcast sent when system dialogs close. When the reason extra names the
 * home key, recent apps, assist or a full-screen gesture, and mirroring is active, it posts a
 * mirror notification. onReceive filters by action and reason, and dispatchHomeKey checks the
 * mirror state through the MirrorManagerV3 singleton. The notification call then runs on the
 * handler passed to the constructor.
 */
package com.ralsadex.tcast.more;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.middleware.tcast.mirror.MirrorManagerV3;
import com.ralsadex.tcast.util.NotificationUtil;

public class HomeWatcherReceiver extends BroadcastReceiver {
    private Context context;
    private Handler handler;
    private NotificationUtil homeKeyHandler = null;

    /**
     * The handler decides which thread later posts the notification; the NotificationUtil is built
     * once here from the given context and reused for every dispatch.
     */
    public HomeWatcherReceiver(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        homeKeyHandler = new NotificationUtil(this.context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        LogUtils.d("onReceive");
        Log.i("HomeReceiver", "onReceive: action: " + action);
        if (action.equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
            String reason = intent.getStringExtra("reason");
            Log.i("HomeReceiver", "reason: " + reason);
            if ("homekey".equals(reason)) {
                Log.i("HomeReceiver", "homekey");
                dispatchHomeKey();
            } else if ("recentapps".equals(reason)) {
                Log.i("HomeReceiver", "long press home key or activity switch");
                dispatchHomeKey();
            } else if ("lock".equals(reason)) {
                Log.i("HomeReceiver", "lock");
            } else if ("assist".equals(reason)) {
                Log.i("HomeReceiver", "assist");
                dispatchHomeKey();
            } else if ("fs_gesture".equals(reason)) {
                Log.i("HomeReceiver", "assist");
                dispatchHomeKey();
            }
        }
    }

    private void dispatchHomeKey() {
        if (isHomeKeyAllowed()) {
            // Posting defers the notification to the handler's thread, so it runs after onReceive
            // has returned.
            this.handler.post(new Runnable() {
                public void run() {
                    HomeWatcherReceiver.this.homeKeyHandler.postMirrorNotification();
                }
            });
        }
    }

    /**
     * Gates every dispatch on the mirror state; while not mirrored, these reasons cause nothing
     * beyond logging.
     */
    private boolean isHomeKeyAllowed() {
        return MirrorManagerV3.getInstance().isMirrored();
    }
}
