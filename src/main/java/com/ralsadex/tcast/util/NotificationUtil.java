/*
 * Shows and clears the screen-mirroring notification. The constructor gets the notification
 * manager and makes one builder tied to the tcast_mirror channel. On Android 8.0 and later it also
 * registers that channel, so it must run before postMirrorNotification. Posting fills the shared
 * builder, attaches an intent that opens MainActivityV3 and notifies under id 200. cancelById and
 * cancelAllNotification remove notifications again.
 */
package com.ralsadex.tcast.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.main.view.MainActivityV3;

public class NotificationUtil {
    private Context mContext;
    private NotificationManager mNotificationManager;
    private NotificationCompat.Builder mBuilder;
    private static final String MIRROR_CHANNEL_ID = "tcast_mirror";

    public NotificationUtil(Context context){
        mContext = context;
        mNotificationManager = (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // One builder lives as long as this object, and each post rewrites the same fields on it.
        mBuilder = new NotificationCompat.Builder(mContext, MIRROR_CHANNEL_ID);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(MIRROR_CHANNEL_ID,
                    mContext.getString(R.string.tcast_tcl_nscreen), NotificationManager.IMPORTANCE_DEFAULT);
            // Registering an id that already exists does not add a second channel, so creating
            // several NotificationUtil objects leaves one tcast_mirror channel.
            mNotificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * 推送手机镜像的通知栏消息
     */
    public void postMirrorNotification(){
        // Title and ticker are read from string resources on every post, so they follow the
        // current locale; setWhen stamps each post with the time it was made.
        mBuilder.setContentTitle(mContext.getString(R.string.tcast_tcl_nscreen))
                .setContentText(mContext.getString(R.string.tcast_mirror_notification))
                .setTicker(mContext.getString(R.string.tcast_mirror_notification))
                .setWhen(System.currentTimeMillis())
                .setPriority(0)
                .setAutoCancel(true)
                .setOngoing(false)
                .setSmallIcon(R.drawable.tcast_notify_icon);

        Intent intent = new Intent(mContext, MainActivityV3.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Adds channel=mirror as an extra to the intent that opens MainActivityV3.
        intent.putExtra("channel", "mirror");
        PendingIntent execPendingIntent = null;
        // FLAG_IMMUTABLE exists only from API 23, so older versions get the PendingIntent without
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across posts and
            // refreshes its extras each time.
            execPendingIntent = PendingIntent.getActivity(mContext, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
        } else {
            execPendingIntent = PendingIntent.getActivity(mContext, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }
        mBuilder.setContentIntent(execPendingIntent);

        Notification notification = mBuilder.build();
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        //用户主动关闭
        notification.flags = Notification.FLAG_AUTO_CANCEL;

        // The fixed id 200 makes each post replace the previous one; passing 200 to cancelById
        // removes it.
        mNotificationManager.notify(200, notification);
    }

    public void cancelById(int notifyId){
        mNotificationManager.cancel(notifyId);
    }

    public void cancelAllNotification() {
        mNotificationManager.cancelAll();
    }

}
