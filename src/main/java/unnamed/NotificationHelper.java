/*
 * Posts app notifications through the system NotificationManager: plain title-and-text
 * notifications, and a download progress notification built from a custom RemoteViews layout. On
 * Android O and later, the constructor registers the tcast_update channel that both builders use,
 * so the helper must be constructed before anything is posted. Older versions use a default
 * priority instead of a channel. The manager is looked up lazily and cached in a field.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import androidx.core.app.NotificationCompat;
import android.view.View;
import android.widget.RemoteViews;

import com.ixralor.main.R;

/**
 * notification helper
 */
public class NotificationHelper {
    private Context context;
    private NotificationManager notificationManager;

    public NotificationHelper(Context ctx) {
        context = ctx;
        // Channels exist only from Android O, and a channel must be registered before a
        // notification that names it is posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel();
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createChannel() {
        NotificationChannel channel = new NotificationChannel("tcast_update", "下载升级", NotificationManager.IMPORTANCE_DEFAULT);
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        channel.canShowBadge();
        channel.getAudioAttributes();
        channel.getGroup();
        getNotificationManager().createNotificationChannel(channel);
    }

    /**
     * Fetched once on first use and reused by every later call.
     */
    private NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    public void showNotification(String title, String msg, PendingIntent pendingIntent) {
        NotificationCompat.Builder builder = buildNotification(title, msg);
        if (pendingIntent != null) {
            builder.setContentIntent(pendingIntent);
        }
        // The id comes from the current time, so each call normally posts a separate notification
        // instead of replacing an earlier one.
        getNotificationManager().notify((int) System.currentTimeMillis(), builder.build());
    }

    private NotificationCompat.Builder buildNotification(String title, String msg) {
        NotificationCompat.Builder builder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(context.getApplicationContext(), "tcast_update");
        } else {
            builder = new NotificationCompat.Builder(context.getApplicationContext());
            builder.setPriority(Notification.PRIORITY_DEFAULT);
        }
        builder.setContentTitle(title);
        builder.setContentText(msg);
        builder.setSmallIcon(R.drawable.ic_launcher);
        builder.setAutoCancel(true);

        return builder;
    }

    public void showProgressNotification(String title, int max, int progress, Intent intent) {
        NotificationCompat.Builder builder = buildProgressNotification(title, max, progress, intent);
        // The fixed id of 0 makes each progress update replace the previous progress notification
        // rather than add a new one.
        getNotificationManager().notify(0, builder.build());
    }

    private NotificationCompat.Builder buildProgressNotification(String title, int max, int progress, Intent intent) {
        NotificationCompat.Builder builder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(context.getApplicationContext(), "tcast_update");
        } else {
            builder = new NotificationCompat.Builder(context.getApplicationContext());
            builder.setPriority(Notification.PRIORITY_DEFAULT);
        }
        builder.setSmallIcon(R.drawable.ic_launcher);
        RemoteViews mRemoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_download);
        mRemoteViews.setImageViewResource(com.ralsadex.common.R.id.icon, R.drawable.ic_launcher);
        mRemoteViews.setViewVisibility(com.ralsadex.common.R.id.icon, View.VISIBLE);
        mRemoteViews.setTextViewText(com.ralsadex.common.R.id.title, title);
        mRemoteViews.setViewVisibility(com.ralsadex.common.R.id.title, View.VISIBLE);
        // The bar is determinate and draws progress against max, so max 100 with progress 42 fills
        // 42 percent of it.
        mRemoteViews.setProgressBar(R.id.progressBar, max, progress, false);
        mRemoteViews.setViewVisibility(R.id.progressBar, View.VISIBLE);
        mRemoteViews.setViewVisibility(com.ralsadex.common.R.id.icon, View.VISIBLE);
        // Shows the raw progress number followed by the percent sign string, so 42 becomes 42 plus
        // that suffix. The label reads correctly only when progress is a percentage.
        mRemoteViews.setTextViewText(R.id.tv_progress, progress + context.getString(R.string.percent_sign));

        builder.setContent(mRemoteViews);
        // The flag is set on the caller's own Intent, so the intent must not be null and the
        // change stays on that object.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses a matching PendingIntent and replaces its
        // extras with this intent's, so repeated progress updates do not pile up pending intents.
        builder.setContentIntent(PendingIntent.getActivity(context.getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));

        return builder;
    }
}
