package com.ralsadex.tcast.remotecontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.update.CustomUpdateUi;
import com.ralsadex.tcast.update.UpgradeManager;

/**
 * Told when the user swipes away one of the app's notifications ("notification_cancelled"; extra
 * "type": 1 the input-helper notice of MainService, CustomUpdateUi.CANCEL_UPDATE_TYPE the upgrade
 * download): dismissing the download notification cancels the upgrade.
 */
public class NotificationBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "NotificationBroadcastReceiver";
    public static final String ACTION_CANCELLED = "notification_cancelled";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_CANCELLED.equals(intent.getAction())) {
            return;
        }
        int type = intent.getIntExtra("type", 0);
        LogUtils.d(TAG, "notification cancelled, type " + type);
        if (type == CustomUpdateUi.CANCEL_UPDATE_TYPE) {
            UpgradeManager.get().cancelUpdate();
        }
    }
}
