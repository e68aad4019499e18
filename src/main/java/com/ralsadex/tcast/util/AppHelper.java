package com.ralsadex.tcast.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.ralsadex.ff.component.utils.common.ActivityUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.middleware.tcast.utils.NotificationCompatUtil;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

/**
 * The app's state towards the user: which screen is in front, and the notification that keeps the
 * TV connection in view while the app is in the background.
 */
public class AppHelper {

    private static final int NOTIFICATION_ID = 0x7C0;

    private NotificationCompatUtil mNotificationUtil;

    /** Whether the screen in front is the activity of that class name. */
    public static boolean isForeground(Context context, String className) {
        Activity top = ActivityUtils.getTopActivity();
        return top != null && !top.isFinishing() && top.getClass().getName().equals(className);
    }

    /** Posts the ongoing notification of the connected TV; a tap brings the app back. */
    public void showNotification(Context context) {
        TCLDeviceInfo device = TCLDeviceManager.getInstance().getCurrentDeviceInfo();
        String name = device != null ? device.getName() : "";
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        PendingIntent pendingIntent = intent == null ? null
                : PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        mNotificationUtil = new NotificationCompatUtil(context);
        mNotificationUtil.sendNotification(NOTIFICATION_ID, context.getString(R.string.app_name), name,
                pendingIntent, true, false);
    }

    public void cancelNotification() {
        if (mNotificationUtil != null) {
            mNotificationUtil.cancel(NOTIFICATION_ID);
        }
    }
}
