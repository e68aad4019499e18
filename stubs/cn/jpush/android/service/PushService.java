// Stand-in for JPush's PushService (JPush push SDK, a closed push service): no push service is
// reached. It delivers only what a run sends it, as the SDK does on a device: a run starts it with a
// notification (EXTRA_MSG_ID, EXTRA_TITLE, EXTRA_ALERT, EXTRA_EXTRA: the message's JSON extras); it
// shows the notification, tells the app's receivers NOTIFICATION_RECEIVED, and a tap on the
// notification tells them NOTIFICATION_OPENED with the same message.
package cn.jpush.android.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.IBinder;

public class PushService extends Service {
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    private static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    private static final String ACTION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    private static final String ACTION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    private static final String CHANNEL = "jpush";
    private static int nextId = 1;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra(EXTRA_ALERT)) {
            int id = nextId++;
            Bundle message = new Bundle();
            for (String key : new String[]{EXTRA_MSG_ID, EXTRA_TITLE, EXTRA_ALERT, EXTRA_EXTRA}) {
                message.putString(key, intent.getStringExtra(key));
            }
            message.putInt(EXTRA_NOTIFICATION_ID, id);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "push", NotificationManager.IMPORTANCE_DEFAULT));
            Intent opened = toReceiver(new Intent(ACTION_OPENED).putExtras(message));
            PendingIntent tap = PendingIntent.getBroadcast(this, id, opened,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Notification notification = new Notification.Builder(this, CHANNEL)
                    .setSmallIcon(getApplicationInfo().icon)
                    .setContentTitle(message.getString(EXTRA_TITLE))
                    .setContentText(message.getString(EXTRA_ALERT))
                    .setContentIntent(tap)
                    .setAutoCancel(true)
                    .build();
            manager.notify(id, notification);
            sendBroadcast(toReceiver(new Intent(ACTION_RECEIVED).putExtras(message)));
        }
        return START_NOT_STICKY;
    }

    /** Addressed to the app's receiver that listens for the action, as the SDK addresses it. */
    private Intent toReceiver(Intent intent) {
        intent.setPackage(getPackageName());
        for (ResolveInfo info : getPackageManager().queryBroadcastReceivers(intent, 0)) {
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
            break;
        }
        return intent;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
