/*
 * Runs as a started service that keeps device discovery in step with network and screen state. On
 * Android O and later, onCreate first puts the service in the foreground. It then registers two
 * receivers: one starts or stops the ROKUDeviceManager scan as Wi-Fi and hotspot state change, and
 * the other does the same when the screen turns on or off. onDestroy unregisters both. Every scan
 * here is started with the argument 8.
 */
package com.ralsadex.tcast.roku.model;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.roku.sdk.ROKUDeviceManager;
import com.ralsadex.tcast.roku.view.ROKUMainActivity;
import com.ralsadex.tcast.middleware.tcast.utils.SystemHelp;

public class ROKUService extends Service {
    private static final String TAG = "ROKUService";

    ScreenLockReceiver mScreenLockReceiver;
    private NetBroadcastReceiver mNetBroadcastReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        // Before O, no channel or foreground call is made, and the service runs as an ordinary
        // background service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A failure while building the channel or notification is only logged, so the
            // receivers below are registered either way.
            try {
                String CHANNEL_ID = "fore_channel";
                NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, "Foreground Service",
                        NotificationManager.IMPORTANCE_MIN);
                mNotificationManager.createNotificationChannel(mChannel);
                Intent roku = new Intent(this, ROKUMainActivity.class);
                // Tapping the notification opens ROKUMainActivity.
                PendingIntent mPendingIntent = PendingIntent.getActivity(this, 0, roku, 0);
                Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                        .setSmallIcon(R.drawable.ic_logo)
                        .setContentIntent(mPendingIntent)
                        .build();
                startForeground(1, notification);
            } catch (Exception e) {
                LogUtils.d(TAG, "onCreate: e = " + e.toString());
            }
        }
        registerWiFiStateReceiver();
        registerScreenLockReceiver();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is used only by being started.
        return null;
    }

    private void registerWiFiStateReceiver() {
        mNetBroadcastReceiver = new NetBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The hotspot action is given as a literal string; NetBroadcastReceiver reads its extras.
        filter.addAction("android.net.wifi.WIFI_AP_STATE_CHANGED");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        registerReceiver(mNetBroadcastReceiver, filter);
    }

    private void registerScreenLockReceiver() {
        mScreenLockReceiver = new ScreenLockReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(mScreenLockReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.d(TAG, "onDestroy: ");
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; both receivers were registered in onCreate.
        if (mNetBroadcastReceiver != null) {
            unregisterReceiver(mNetBroadcastReceiver);
        }
        if (mScreenLockReceiver != null) {
            unregisterReceiver(mScreenLockReceiver);
        }
    }

    /**
     * Reacts to two broadcasts: connectivity changes on Wi-Fi, and hotspot state changes while
     * Wi-Fi is not connected. In each case, some states start a scan and others stop the search;
     * any other action or state is ignored.
     */
    private class NetBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtils.d(TAG, "onReceive: action = " + action);
            if (action == null) return;
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                //网络变化
                NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                // When the broadcast carries no NetworkInfo extra, it is ignored.
                if (info != null) {
                    LogUtils.d(TAG, "onReceive,networkInfo != null");
                    NetworkInfo.State state = info.getState();
                    int type = info.getType();
                    LogUtils.d(TAG, "onReceive: state = " + state);
                    if (NetworkInfo.State.CONNECTED == state) {
                        LogUtils.d(TAG, "onReceive: type = " + type);
                        // Only Wi-Fi counts, so a mobile data connection neither starts nor stops
                        // the scan.
                        if (ConnectivityManager.TYPE_WIFI == type) {
                            ROKUDeviceManager.getInstance().startScanROKUDevice(8);
                        }
                    } else {
                        // Any state other than CONNECTED, such as CONNECTING or DISCONNECTED,
                        // stops the search when the type is Wi-Fi.
                        LogUtils.d(TAG, "onReceive: type = " + type);
                        if (ConnectivityManager.TYPE_WIFI == type) {
                            //wifi
                            ROKUDeviceManager.getInstance().stopROKUDeviceSearch();
                        }
                    }
                }
            } else if (action.equals("android.net.wifi.WIFI_AP_STATE_CHANGED")) {
                //热点状态变化
                int state = intent.getIntExtra("wifi_state", 0);
                // The extra defaults to 0 when it is missing, and 0 matches neither value below,
                // so nothing happens.
                LogUtils.d(TAG, "onReceive: state = " + state);
                if (state == 13) {
                    //热点已开启，且未连接WiFi
                    if (!SystemHelp.isWifiConnected(ROKUService.this)) {
                        ROKUDeviceManager.getInstance().startScanROKUDevice(8);
                    }
                } else if (state == 11) {
                    //热点已关闭，且未连接WiFi
                    if (!SystemHelp.isWifiConnected(ROKUService.this)) {
                        ROKUDeviceManager.getInstance().stopROKUDeviceSearch();
                    }
                }
            }
        }
    }

    /**
     * Starts a scan when the screen turns on and stops the search when it turns off, whatever the
     * network state. Android delivers these screen broadcasts only to receivers registered in
     * code, so this receiver must be registered in onCreate rather than in the manifest.
     */
    private class ScreenLockReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtils.d(TAG, "onReceive: action = " + action);
            if (action == null) {
                return;
            }
            if (action.equals(Intent.ACTION_SCREEN_ON)) {
                // Screen-on scans without checking first whether Wi-Fi is connected.
                ROKUDeviceManager.getInstance().startScanROKUDevice(8);
            } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                ROKUDeviceManager.getInstance().stopROKUDeviceSearch();
            }
        }
    }
}
