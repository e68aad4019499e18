/*
 * Keeps one process-wide gesture manager that starts and binds TCastGestureService, relays its
 * shake and face-table events to its own listeners, and pauses or resumes the service's monitoring
 * as the screen goes off or on. init starts the service, binds it, then registers a screen-state
 * listener with ScreenMonitor, and release undoes those steps. Binding is asynchronous, so
 * mGestureService stays null until onServiceConnected runs. Until then startMonitor only records
 * the request in mReuestStartMonitor, and that flag is replayed on connect and on each screen-on.
 * Events come in through mGestureListener and are posted one by one to the main thread.
 */
package com.ralsadex.tcast.middleware.tcast.framework.gesture;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.ralsadex.ff.component.utils.common.Utils;
import com.ralsadex.tcast.middleware.tcast.framework.app.ScreenMonitor;

import java.util.ArrayList;
import java.util.List;

public class TCastGestureManagerImpl implements TCastGestureManager {

    private static final String TAG = "TCastGestureManagerImpl";
    /**
     * volatile is required for the double-checked locking in getInstance, so another thread never
     * sees a reference to a partly built instance.
     */
    private volatile static TCastGestureManagerImpl mInstance;
    private TCastGestureService mGestureService;
    /**
     * Zero-length array used only as the monitor that guards mGestureListenerList.
     */
    private final byte[] LOCK = new byte[0];
    /**
     * Bound to the main looper, so listeners are always called on the main thread, whatever thread
     * the service reports from.
     */
    private Handler mHandler;
    private ServiceConnection mServiceConnection;
    private Intent mGestureIntent;
    /**
     * Remembers whether a caller wants monitoring. It outlives service reconnects and screen
     * toggles, so a startMonitor before the bind completes is not lost.
     */
    private boolean mReuestStartMonitor;
    private ScreenMonitor mScreenMonitor;
    private TCastGestureService.GestureListener mGestureListener;
    private List<GestureListener> mGestureListenerList = new ArrayList<>();
    private ScreenMonitor.OnScreenStateChangeListener mOnScreenStateChangeListener;
    private boolean inited = false;

    private TCastGestureManagerImpl() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * The first null check avoids locking once the instance exists; the second keeps two racing
     * threads from each creating one.
     */
    public static TCastGestureManagerImpl getInstance() {
        if (mInstance == null) {
            synchronized (TCastGestureManagerImpl.class) {
                if (mInstance == null) {
                    mInstance = new TCastGestureManagerImpl();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void registerGestureListener(GestureListener listener) {
        if (listener != null) {
            synchronized (LOCK) {
                // The contains check keeps each listener in the list at most once (by equals), so
                // each listener gets one callback per event.
                if (!mGestureListenerList.contains(listener)) {
                    mGestureListenerList.add(listener);
                }
            }
        }
    }

    @Override
    public void unregisterGestureListener(GestureListener listener) {
        if (listener != null) {
            synchronized (LOCK) {
                mGestureListenerList.remove(listener);
            }
        }
    }

    /**
     * Returns early if already initialised, so repeated calls do not start, bind or register
     * twice.
     */
    public void init() {
        if (inited) {
            return;
        }
        initTCastGestureService(Utils.getApp());
        mScreenMonitor = new ScreenMonitor();
        mScreenMonitor.init(Utils.getApp());
        startScreenMonitor();
        inited = true;
    }

    /**
     * 初始化翻转和摇一摇，用于投屏
     */
    private void initTCastGestureService(Context context) {
        // The service is both started and bound, so it stays alive until it is stopped and also
        // unbound, which is what releaseGesture does.
        startTCastGestureService(context);
        bindTCastGestureService(context);
    }

    private void notifyOnFaceTable(final boolean isFaceTable) {
        int size;
        GestureListener[] temps;
        // Copies the list under the lock and calls out without holding it. Listeners can then
        // register or unregister inside a callback, but a listener removed after the copy may
        // still get this event.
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
                    temp.onFaceTable(isFaceTable);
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
     * Does not clear mReuestStartMonitor or the registered listeners, so both carry over to the
     * next init.
     */
    public void release() {
        if (!inited) {
            return;
        }
        releaseGesture(Utils.getApp());
        stopScreenMonitor();
        mOnScreenStateChangeListener = null;
        inited = false;
    }

    @Override
    public void startMonitor() {
        // Before init the request is dropped entirely, not remembered; stopMonitor, by contrast,
        // clears the flag even when not initialised.
        if (!inited) {
            return;
        }
        mReuestStartMonitor = true;
        if (mGestureService != null) {
            mGestureService.startMonitor();
        }
    }

    @Override
    public void stopMonitor() {
        mReuestStartMonitor = false;
        if (!inited) {
            return;
        }

        if (mGestureService != null) {
            mGestureService.stopMonitor();
        }
    }

    /**
     * 开启服务
     */
    private void startTCastGestureService(Context context) {
        try {
            // The intent is created lazily and shared by start, bind and stop, so stopService
            // targets the same component that was started.
            if (mGestureIntent == null) {
                mGestureIntent = new Intent(context, TCastGestureService.class);
            }

            context.startService(mGestureIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定服务
     */
    private void bindTCastGestureService(Context context) {
        if (mGestureIntent == null) {
            mGestureIntent = new Intent(context, TCastGestureService.class);
        }

        if (mServiceConnection == null) {
            mServiceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    Log.d(TAG, "onServiceConnected");
                    if (service == null) return;
                    // The cast only succeeds for this service's local binder; any other IBinder
                    // leaves mGestureService null, so monitoring calls stay no-ops.
                    if (service instanceof TCastGestureService.TCastGestureBinder) {
                        mGestureService = ((TCastGestureService.TCastGestureBinder) service).getService();
                        // The adapter is created once and reused across reconnects, so the
                        // instance unregistered on disconnect is the one that was registered.
                        if(mGestureListener == null){
                            mGestureListener = new TCastGestureService.GestureListener() {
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
                        mGestureService.registerGestureListener(mGestureListener);
                        // Replays a startMonitor that arrived before the connection existed.
                        if (mReuestStartMonitor) {
                            mGestureService.startMonitor();
                        }
                    }


                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    Log.d(TAG, "onServiceDisconnected");

                    // Nulling the reference turns start and stop into no-ops until the system
                    // reconnects; the connection itself stays registered.
                    if (mGestureService != null) {
                        mGestureService.unregisterGestureListener(mGestureListener);
                        mGestureService = null;
                    }
                }
            };
        }


        context.bindService(mGestureIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    private void releaseGesture(Context context) {
        unbindTCastGestureService(context);
        stopTCastGestureService(context);
    }

    private void stopTCastGestureService(Context context) {
        if (mGestureIntent != null) {
            context.stopService(mGestureIntent);
        }
    }

    private void unbindTCastGestureService(Context context) {
        // The null guard stops unbindService being called twice with the same connection, which
        // Android rejects. Clearing it makes the next init build a new connection.
        if (mServiceConnection != null) {
            context.unbindService(mServiceConnection);
            mServiceConnection = null;
        }
    }

    private void startScreenMonitor() {
        // release nulls this listener, so each init after a release creates a new one.
        if (mOnScreenStateChangeListener == null) {
            mOnScreenStateChangeListener = new ScreenMonitor.OnScreenStateChangeListener() {
                @Override
                public void onScreenOn() {
                    tryToResumeWorkIfNeed();
                }

                @Override
                public void onScreenOff() {
                    tryToPauseWorkIfNeed();

                }
            };
        }
        mScreenMonitor.addOnScreenStateChangeListener(mOnScreenStateChangeListener);
        mScreenMonitor.start();
    }

    /**
     * Stops the service's monitoring but leaves mReuestStartMonitor set, so the next screen-on
     * resumes it.
     */
    private void tryToPauseWorkIfNeed() {
        if (mReuestStartMonitor) {
            if (mGestureService != null) {
                mGestureService.stopMonitor();
            }
        }

    }

    private void tryToResumeWorkIfNeed() {
        if (mReuestStartMonitor) {
            if (mGestureService != null) {
                mGestureService.startMonitor();
            }
        }
    }

    private void stopScreenMonitor() {
        mScreenMonitor.removeOnScreenStateChangeListener(mOnScreenStateChangeListener);
        mScreenMonitor.stop();
    }
}
