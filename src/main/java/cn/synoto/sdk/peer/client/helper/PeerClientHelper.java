package cn.synoto.sdk.peer.client.helper;

import android.app.NotificationManager;
import android.content.Context;

/** The update screen's link to the update service and its progress notification (written for this project from its callers). */
public class PeerClientHelper {

    private static PeerClientHelper instance;
    private boolean updateServiceBound;

    public static synchronized PeerClientHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PeerClientHelper();
        }
        return instance;
    }

    public void setUpdateServiceBound(boolean bound) {
        updateServiceBound = bound;
    }

    public boolean isUpdateServiceBound() {
        return updateServiceBound;
    }

    /** Clears the download's progress notification. */
    public static void updateNotification(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancel(0x5e71);
        }
    }
}
