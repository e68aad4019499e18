/*
 * Runs gesture detection inside an Android service. onCreate registers an adapter listener with
 * the TCastGesture singleton and then initialises it with the service as context. Shake and
 * face-table events from TCastGesture are copied out of the listener list and posted to the main
 * thread for every listener registered here. Clients in the same process reach this instance
 * through TCastGestureBinder and call its register, unregister, startMonitor and stopMonitor
 * methods directly. onDestroy releases TCastGesture and drops the reference, after which
 * startMonitor and stopMonitor do nothing.
 */
package com.ralsadex.tcast.middleware.tcast.framework.gesture;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.ralsadex.component.arch.CA;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.TCastApi;
import com.ralsadex.tcast.middleware.R;

import java.util.ArrayList;
import java.util.List;

public class TCastGestureService extends Service {
    private static final String TAG ="TCastGestureService";
    /**
     * Both constants hold the same string, so the channel created in startForeground matches the
     * channel id passed to the notification builder.
     */
    public static final String FOREGROUND_SERVICE =  "gesture_service";
    public static final String FORE_CHANNEL =  "gesture_service";

    private TCastGesture mGestureManager;
    private TCastGesture.GestureListener mGestureListener;
    /**
     * Guarded by LOCK; holds the clients registered through the binder.
     */
    private List<GestureListener> mGestureListenerList = new ArrayList<>();
    private final byte[] LOCK = new byte[0];
    private Handler mHandler;

    public TCastGestureService() {
        // Main-looper handler, so client callbacks run on the main thread.
        mHandler = new Handler(Looper.getMainLooper());
    }

    public class TCastGestureBinder extends Binder {
        public TCastGestureService getService() {
            // Returns the running service itself, which only works for callers in the same
            // process.
            return TCastGestureService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder, but every one of them returns this same service instance.
        return new TCastGestureBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mGestureManager = TCastGesture.getInstance();
        // The adapter is registered before init is called, so it is already in place when
        // TCastGesture starts up.
        if (mGestureListener == null) {
            mGestureListener = new TCastGesture.GestureListener() {
                @Override
                public void onShake() {
                    notifyOnShake();
                }

                @Override
                public void onFaceTable(boolean isFaceUp) {
                    notifyOnFaceTable(isFaceUp);
                }
            };
        }
        mGestureManager.registerGestureListener(mGestureListener);
        mGestureManager.init(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    private void startForeground() {
        // Notification channels exist only from Android O, so the whole block is skipped on older
        // versions. Any exception is only logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String NOTIFICATION_CHANNEL_ID = FOREGROUND_SERVICE;
            try {
               Intent intent = CA.of(TCastApi.class).getHomePageIntent(this);
                PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);

                NotificationManager notificationManager =
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                        NOTIFICATION_CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(channel);
                Notification notification = new NotificationCompat.Builder(this, FORE_CHANNEL)
                        .setOngoing(true)
                        .setContentTitle("服务已开启")
                        .setContentText("多屏互动正在运行")
                        .setSmallIcon(R.drawable.tcast_ic_launcher)
                        .setContentIntent(contentIntent)
                        .setCategory(Notification.CATEGORY_SERVICE)
                        .setOnlyAlertOnce(true)
                        .build();
                startForeground(101, notification);
            } catch (Exception e) {
                LogUtils.e(TAG, e.getMessage());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        stopService();
        // Releases TCastGesture first, then unregisters the adapter and nulls both references, so
        // later binder calls become no-ops.
        if (mGestureManager != null) {
            mGestureManager.release();
            if (mGestureListener != null) {
                mGestureManager.unregisterGestureListener(mGestureListener);
                mGestureListener = null;
            }
            mGestureManager = null;
        }
    }

    private void stopService(){
        stopSelf();
    }

    public void registerGestureListener(GestureListener listener) {
        if (listener != null) {
            synchronized (LOCK) {
                // Duplicate registrations are ignored, so each client gets one callback per event.
                if (!mGestureListenerList.contains(listener)) {
                    mGestureListenerList.add(listener);
                }
            }
        }
    }

    public void unregisterGestureListener(GestureListener listener) {
        if (listener != null) {
            synchronized (LOCK) {
                mGestureListenerList.remove(listener);
            }
        }
    }

    public void startMonitor(){
        // Null before onCreate and after onDestroy, in which case the request is ignored.
        if(mGestureManager != null){
            mGestureManager.startMonitor();
        }
    }

    public void stopMonitor(){
        if(mGestureManager != null){
            mGestureManager.stopMonitor();
        }
    }

    private void notifyOnFaceTable(final boolean isFaceUp) {
        int size;
        GestureListener[] temps;
        // The snapshot is taken under the lock and the callbacks are posted outside it, so a
        // client may register or unregister from within a callback.
        synchronized (LOCK) {
            size = mGestureListenerList.size();
            temps = new GestureListener[size];
            mGestureListenerList.toArray(temps);
        }
        for (int i = 0; i < size; i++) {
            final GestureListener temp = temps[i];
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    temp.onFaceTable(isFaceUp);
                }
            });
        }
    }

    private void notifyOnShake() {
        int size;
        GestureListener[] temps;
        synchronized (LOCK) {
            size = mGestureListenerList.size();
            temps = new GestureListener[size];
            mGestureListenerList.toArray(temps);
        }
        for (int i = 0; i < size; i++) {
            final GestureListener temp = temps[i];
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    temp.onShake();
                }
            });
        }
    }

    /**
     * Implemented by TCastGestureManagerImpl's adapter. onFaceTable carries the face-up state
     * reported by TCastGesture.
     */
    public interface GestureListener {
        void onShake();

        void onFaceTable(boolean isFaceUp);
    }


}
