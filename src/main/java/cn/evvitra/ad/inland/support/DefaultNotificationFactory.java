/*
 * Builds the ongoing notification shown while screen mirroring runs, and the channel it posts to.
 * Both methods use one channel id, so the caller must register the channel from createChannel
 * before posting the notification on Android 8.0 and later. Both methods return null below that
 * level. The notification's one action starts this app's own service with a close intent. Title
 * and icon come from the app label and icon, and lookup failures are logged rather than thrown.
 */
package cn.evvitra.ad.inland.support;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

public class DefaultNotificationFactory {

    private static final String TAG = "DefaultNotification";

    /**
     * Public and mutable, so callers can replace the body text before building.
     */
    public String contentText = "正在镜像投屏中";
    public String stopText = "结束镜像投屏";

    public Notification createDefaultNotification(Context context) {
        Logger.info(TAG, "getDefaultNotification");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder builder = NotificationBuilders.create(context, "lelink_screen_capture_notification_id");
            builder.setAutoCancel(false);
            builder.setShowWhen(false);
            builder.setContentTitle(getAppName(context));
            builder.setSmallIcon(getSmallIcon(context));
            builder.setOngoing(true);
            builder.setContentText(contentText);
            Intent intent = new Intent("lelink.intent.action.mirror.service.close");
            intent.setPackage(context.getPackageName());
            // FLAG_CANCEL_CURRENT discards any earlier pending intent with request code 0.
            // FLAG_IMMUTABLE is required when targeting Android 12 and later.
            PendingIntent stopIntent = PendingIntent.getService(context, 0, intent,
                    PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            builder.addAction(new Notification.Action.Builder(null, stopText, stopIntent).build());
            return builder.build();
        }
        return null;
    }

    public NotificationChannel createChannel() {
        NotificationChannel notificationChannel = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // IMPORTANCE_HIGH allows heads-up display, while lights, vibration and badge are
            // turned off and VISIBILITY_PUBLIC shows the full content on the lock screen.
            notificationChannel = NotificationChannels.create("lelink_screen_capture_notification_id", "lelink_mirror", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(false);
            notificationChannel.enableVibration(false);
            notificationChannel.setShowBadge(false);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        }
        return notificationChannel;
    }

    public static int getSmallIcon(Context context) {
        try {
            // Falls back to 0 if reading the application info throws.
            return context.getApplicationInfo().icon;
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        return 0;
    }

    public static String getAppName(Context context) {
        String appName = null;
        PackageManager packageManager = context.getPackageManager();
        try {
            // Yields null if the label lookup throws, which leaves the notification without a
            // title.
            appName = packageManager.getApplicationLabel(context.getApplicationInfo()).toString();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        return appName;
    }
}
