/*
 * Posts progress notifications that use a custom RemoteViews layout, each keyed by an int id, and
 * updates their progress bar. showNotification builds one notification per id, posts it and caches
 * it in the map. updateProgress edits that cached notification's content view and reposts it under
 * the same id, and cancel removes it from both the tray and the map. The channel is created once
 * per process through the static mInit flag, which all instances share. The manager field is
 * assigned only in showNotification, so cancel must not run on an instance before showNotification
 * has.
 */
package com.ralsadex.bmcomm.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.ralsadex.libaarwrapper.R;

import java.util.HashMap;
import java.util.Map;

public class NotificationProgressUtil {
    /**
     * Cached notifications by id. updateProgress ignores any id that is not in this map.
     */
    private Map<Integer, Notification> map = null;
    private NotificationManager manager;
    private Context mContext;
    /**
     * Static and public, so whichever instance shows a notification first creates the channel for
     * all instances.
     */
    public static boolean mInit = false;
    private static final String CHANNELNAME = "应用消息";
    private static final String CHANNELID = "tcl+";

    private static String mTitle = "TCL+消息";
    private static String mInfo = "您有新消息";

    public NotificationProgressUtil(Context context) {
        mContext = context;
        map = new HashMap<>();
    }


    ///////////////////////////////////////////////////////////////////////////
    // 通知渠道相关
    ///////////////////////////////////////////////////////////////////////////

    private void initNotifycation(Context context) {
        // Notification channels exist only from Android O, so older versions skip channel
        // creation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(context, CHANNELID, CHANNELNAME, NotificationManager.IMPORTANCE_DEFAULT);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNotificationChannel(Context context, String channelID, String channelNAME, int level) {
        NotificationChannel channel = new NotificationChannel(channelID, channelNAME, level);
        channel.setShowBadge(true);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(channel);
    }


    public void showNotification(int notifyId) {
        // A repeat call with an id already in the map does nothing, so the first notification
        // built for that id is kept.
        if (!map.containsKey(notifyId)) {
            // 程序初始化一次
            if (!mInit) {
                initNotifycation(mContext);
                mInit = true;
            }

            manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            RemoteViews mRemoteViews = new RemoteViews(mContext.getPackageName(), R.layout.notification_contentview);
            Intent hangIntent = new Intent();
            // Request code 10000 with FLAG_UPDATE_CURRENT means every notification shares one
            // PendingIntent, and each new call updates it.
            PendingIntent hangPendingIntent = PendingIntent.getBroadcast(mContext, 10000, hangIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNELID)
                    .setContentTitle(mTitle)
                    .setContentText(mInfo)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.notification_icon)
                    .setAutoCancel(true)
                    .setChannelId(CHANNELID)
                    .setCustomContentView(mRemoteViews)
                    .setContentIntent(hangPendingIntent)
                    .setOnlyAlertOnce(true);// 关键,设置后只有第一次会有提示音跟提示,后续都不会再有设置
            Notification notification = builder.build();

            manager.notify(notifyId, notification);

            // Caching happens after notify so that later updateProgress calls can find and repost
            // this exact object.
            map.put(notifyId, notification);
        }
    }

    public void cancel(int notifyId) {
        manager.cancel(notifyId);
        // Removing the entry lets a later showNotification with the same id build a fresh
        // notification.
        map.remove(notifyId);
    }

    public void updateProgress(int notifyId, int progress) {
        Notification notification = map.get(notifyId);
        if (notification != null) {
            // The maximum is fixed at 100, so progress is read as a percentage. For example, 45
            // fills 45% of the bar and the text view shows "45".
            notification.contentView.setProgressBar(R.id.pBar, 100, progress, false);
            notification.contentView.setTextViewText(R.id.tv_progress, String.valueOf(progress));
            // Reposting with the same id replaces the visible notification instead of adding a new
            // one.
            manager.notify(notifyId, notification);
        }
    }
}
