// Stand-in for the Lelink (hpplay) casting SDK's mirror notification base (closed SDK, not
// served): the SDK posts createNotification() in its own channel while mirroring and calls
// onMirrorStop() when mirroring ends.
package cn.evvitra.ad.inland.support;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.Context;
import android.content.Intent;

public abstract class MirrorNotificationReceiver {
    protected Context mContext;
    protected Intent mBroadCastIntent;
    protected String mButtonTxt;
    protected String mTitleTxt;
    protected String mDeviceName;

    public abstract Notification createNotification();

    public abstract NotificationChannel createNotifyChannel();

    public void onMirrorStop() {
    }
}
