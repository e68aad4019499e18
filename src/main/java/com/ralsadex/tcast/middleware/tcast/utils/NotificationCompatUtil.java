/*
 * Posts app notifications through the system NotificationManager on one channel, CHANNEL_ID. The
 * constructor creates that channel on Android 8.0 and later, so it must run before any post, and
 * later calls reuse the manager that getManager fetches once and caches. The text overloads of
 * sendNotification all start from getNotification's builder and differ in how they pick the id and
 * extra flags. sendNotificationProgress instead fills a custom download layout with a progress bar
 * and always posts under id 0, so repeated calls update one notification that cancel(0) removes.
 */
package com.ralsadex.tcast.middleware.tcast.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.ralsadex.tcast.middleware.R;

public class NotificationCompatUtil {

    private NotificationManager mManager;
    public static final String CHANNEL_ID = "tcast_update";
    private Context mContext;
    private static final String CHANNEL_NAME = "下载升级";

    public NotificationCompatUtil(Context context) {
        this.mContext = context;
        // Channels exist only from Android 8.0 (API 26). Creating a channel whose id already
        // exists leaves its stored sound and lock-screen setting unchanged, so edits in
        // createNotificationChannel only reach a fresh install or a new id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNotificationChannel() {
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                NotificationManager.IMPORTANCE_DEFAULT);
        // VISIBILITY_SECRET keeps these notifications off the secure lock screen entirely.
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        channel.setSound(null, null);//不设置铃声
        channel.canShowBadge();//角标
        channel.getGroup();//组名
        getManager().createNotificationChannel(channel);
    }

    private NotificationManager getManager() {
        if (mManager == null) {
            mManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mManager;
    }

    /**
     * 发送通知
     *
     * @param title
     * @param content
     * @param intent  intent
     */
    public void sendNotification(String title, String content, PendingIntent intent) {
        //创建一个Notification对象NotificationCom
        NotificationCompat.Builder notification = getNotification(title, content);
        //成功则跳到我们指定跳的页面
        if (intent != null) {
            notification.setContentIntent(intent);
        }

        // The id is the current time in milliseconds narrowed to int, keeping only the low 32
        // bits, so it can be negative. Each call therefore gets its own notification, but two
        // calls in the same millisecond share an id, and the later one replaces the earlier.
        getManager().notify((int) System.currentTimeMillis(), notification.build());
    }

    /**
     * 发送通知
     *
     * @param title
     * @param content
     * @param intent  intent
     */
    public void sendNotification(String title, String content, PendingIntent intent, PendingIntent deleteIntent) {
        //创建一个Notification对象NotificationCom
        NotificationCompat.Builder notification = getNotification(title, content);
        //成功则跳到我们指定跳的页面
        if (intent != null) {
            notification.setContentIntent(intent);
        }
        //设置滑动删除提示的监听
        if (deleteIntent != null) {
            // The delete intent fires when the user clears the notification explicitly, not when
            // it is tapped.
            notification.setDeleteIntent(deleteIntent);
        }
        //获取NotificationManager对象
        getManager().notify((int) System.currentTimeMillis(), notification.build());
    }

    /**
     * 传入标题和内容信息
     *
     * @param contentTitle
     * @param contentText
     * @return
     */
    private NotificationCompat.Builder getNotification(String contentTitle, String contentText) {
        // This is the base builder for every sendNotification overload. Each call returns a new
        // builder, so settings added by one overload never carry into another.
        NotificationCompat.Builder builder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(mContext.getApplicationContext(), CHANNEL_ID);
        } else {
            builder = new NotificationCompat.Builder(mContext.getApplicationContext());
            builder.setPriority(Notification.PRIORITY_DEFAULT);
        }
        //设置标题
        builder.setContentTitle(contentTitle);
        //设置内容
        builder.setContentText(contentText);
        //设置小图标
        builder.setSmallIcon(R.drawable.tcast_ic_launcher);
        // Auto-cancel removes the notification when its content is tapped; the six-argument
        // overload can switch this off.
        builder.setAutoCancel(true);
        return builder;
    }

    /**
     * 发送通知
     *
     * @param title
     * @param content
     * @param intent  intent
     */
    public void sendNotification(int notificationId, String title, String content, PendingIntent intent) {
        //创建一个Notification对象NotificationCompat

        NotificationCompat.Builder notification = getNotification(title, content);
        // With a caller-chosen id, re-posting that id updates one notification, and this keeps
        // later updates from sounding or vibrating again.
        notification.setOnlyAlertOnce(true);//设置只响铃和震动一次

        //成功则跳到我们指定跳的页面
        if (intent != null) {
            notification.setContentIntent(intent);
        }

        // The caller owns this id and can replace the notification by posting the same id again,
        // or remove it with cancel(id).
        getManager().notify(notificationId, notification.build());
    }

    /**
     * 初始化通知
     *
     * @param maxSeekBar
     * @param currentSeekBar
     */
    public void sendNotificationProgress(String title, int maxSeekBar, int currentSeekBar, Intent intent, Intent closeIntent) {

        // intent must not be null, because its flags are changed while the notification is built.
        // closeIntent becomes a one-shot broadcast for the close icon.
        NotificationCompat.Builder builder = getNotificationProgress(title, maxSeekBar, currentSeekBar, intent, closeIntent);
        Notification notification = builder.build();
        getManager().notify(0, notification);
    }

    /**
     * 传入标题和内容信息
     *
     * @param title
     * @param maxSeekBar
     * @param currentSeekBar
     * @return
     */
    private NotificationCompat.Builder getNotificationProgress(String title, int maxSeekBar, int currentSeekBar, Intent intent, Intent closeIntent) {
        // No title or text is set on the builder itself; everything shown comes from the
        // RemoteViews layout attached at the end.
        NotificationCompat.Builder builder = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(mContext.getApplicationContext(), CHANNEL_ID);
        } else {
            builder = new NotificationCompat.Builder(mContext.getApplicationContext());
            builder.setPriority(Notification.PRIORITY_DEFAULT);
        }

        //设置小图标
        builder.setSmallIcon(R.drawable.tcast_ic_launcher);

        //制定xml布局文件
        RemoteViews remoteViews = new RemoteViews(mContext.getPackageName(), R.layout.tcast_notification_download);

        //设置图标
        remoteViews.setImageViewResource(R.id.middleware_download_icon, R.drawable.tcast_ic_launcher);
        remoteViews.setViewVisibility(R.id.middleware_download_icon, View.VISIBLE);
        //设置标题
        remoteViews.setTextViewText(R.id.middleware_download_title, title);
        remoteViews.setViewVisibility(R.id.middleware_download_title, View.VISIBLE);

        //设置最大最小值和当前进度
        remoteViews.setProgressBar(R.id.middleware_download_progressBar, maxSeekBar, currentSeekBar, false);
        // The bar uses both maxSeekBar and currentSeekBar, but the text below shows currentSeekBar
        // unscaled. With max 100 and current 40 both read 40, while with max 200 and current 40
        // the bar sits at 20 percent and the text still shows 40.
        remoteViews.setViewVisibility(R.id.middleware_download_progressBar, View.VISIBLE);

        //当前进度文字
        remoteViews.setTextViewText(R.id.middleware_download_tv_progress, currentSeekBar + mContext.getString(R.string.tcast_percent_sign));
        final PendingIntent broadcast;
        final PendingIntent activity;
        // FLAG_IMMUTABLE exists from API 23, and Android 12 requires a mutability flag on every
        // PendingIntent, so it is added wherever the platform knows it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Both PendingIntents use request code 0, so a later call with an equal Intent reuses
            // the same slot. FLAG_ONE_SHOT lets the close broadcast fire once, and
            // FLAG_UPDATE_CURRENT replaces the activity intent's stored extras with this call's.
            broadcast = PendingIntent.getBroadcast(mContext.getApplicationContext(), 0, closeIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            activity = PendingIntent.getActivity(mContext.getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            broadcast = PendingIntent.getBroadcast(mContext.getApplicationContext(), 0, closeIntent, PendingIntent.FLAG_ONE_SHOT);
            activity = PendingIntent.getActivity(mContext.getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        }
        remoteViews.setOnClickPendingIntent(R.id.middleware_download_close_iv, broadcast);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        builder.setContentIntent(activity);
        //把上面整个图标，标题,进度条附加进去
        builder.setContent(remoteViews);
        builder.setOnlyAlertOnce(true);//设置只响铃和震动一次
        return builder;
    }

    /**
     * Removes the notification posted under this id: 0 for the progress notification, or the id
     * given to an id-taking sendNotification.
     */
    public void cancel(int mNotificationId) {
        getManager().cancel(mNotificationId);
    }

    public void sendNotification(int notificationId, String title, String content, PendingIntent intent, boolean been_ongoing, boolean been_autoCancel) {

        //创建一个Notification对象NotificationCompat

        NotificationCompat.Builder notification = getNotification(title, content);

        //设置后台常驻，不可被清除
        notification.setOngoing(been_ongoing);
        // This replaces the auto-cancel set in getNotification. With been_ongoing true and
        // been_autoCancel false, the notification stays until cancel(notificationId) runs.
        notification.setAutoCancel(been_autoCancel);

        notification.setOnlyAlertOnce(true);//设置只响铃和震动一次

        //成功则跳到我们指定跳的页面
        if (intent != null) {
            notification.setContentIntent(intent);
        }

        getManager().notify(notificationId, notification.build());
    }
}
