/*
 * Posts a status-bar notification about mirroring that, when tapped, opens the main screen with
 * the extra channel set to "mirror". The builder and manager are created once in the constructor
 * and reused by show. show always posts under id 200, so passing 200 to cancel removes it.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import androidx.core.app.NotificationCompat;

import com.ralsadex.tcast.main.view.MainActivityV3;
import com.ixralor.main.R;

public class MirrorNotifier {
  private Context context;
  private NotificationCompat.Builder builder;
  private NotificationManager notificationManager;

  public MirrorNotifier(Context context) {
    this.context = context;
    notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
    builder = new NotificationCompat.Builder(this.context);
  }

  public void show() {
    String title = context.getString(R.string.tcl_nscreen);
    String content = context.getString(R.string.mirror_notification);
    // Repeated show calls reuse this builder, overwriting the same fields each time, including the
    // timestamp.
    builder.setContentTitle(title)
        .setContentText(content)
        .setTicker(content)
        .setWhen(System.currentTimeMillis())
        .setPriority(Notification.PRIORITY_DEFAULT)
        .setAutoCancel(true)
        .setOngoing(false)
        .setSmallIcon(R.drawable.notify_icon);
    Intent intent = new Intent(context, MainActivityV3.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("channel", "mirror");
    // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls and replaces
    // its extras each time.
    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    builder.setContentIntent(pendingIntent);
    Notification notification = builder.build();
    //将提示定位在“正在运行”分类下
    notification.flags = Notification.FLAG_ONGOING_EVENT;
    //状态栏点击后自动消失
    notification.flags = Notification.FLAG_AUTO_CANCEL;
    //标记Notification
    notificationManager.notify(200, notification);
  }

  public void cancel(int id) {
    notificationManager.cancel(id);
  }
}
