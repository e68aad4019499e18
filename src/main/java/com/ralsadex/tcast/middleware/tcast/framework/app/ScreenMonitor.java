/*
 * Turns the system's screen-on and screen-off broadcasts into callbacks for registered listeners.
 * The caller runs init to store the context and build the receiver, then start to register it for
 * both actions, and stop to unregister it. The receiver routes each action to a notify method.
 * That method copies the listener list under this object's lock and posts one call per listener to
 * the main thread. Callbacks therefore run on the main thread and never while the lock is held.
 */
package com.ralsadex.tcast.middleware.tcast.framework.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class ScreenMonitor
{
    private Context mContext;
    
    private BroadcastReceiver mBroadcastReceiver;
    
    /**
     * Guarded by this object's monitor. Add refuses duplicates and remove skips absent entries, so
     * each listener appears at most once.
     */
    private List<OnScreenStateChangeListener> mOnScreenStateChangeListenerList = new ArrayList<OnScreenStateChangeListener>();
    
    /**
     * Bound to the main looper, so every queued listener call runs on the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    
    public ScreenMonitor()
    {
        
    }
    
    public void init(Context context)
    {
        mContext = context;
        
        // The receiver is built only once; later init calls replace the context but keep the same
        // receiver.
        if (null == mBroadcastReceiver)
        {
            mBroadcastReceiver = new BroadcastReceiver()
            {
                @Override
                public void onReceive(Context context, Intent intent)
                {
                    String action = intent.getAction();
                    if (Intent.ACTION_SCREEN_ON.equals(action))
                    {
                        notifyOnScreenOn();
                    }
                    else if (Intent.ACTION_SCREEN_OFF.equals(action))
                    {
                        notifyOnScreenOff();
                    }
                }
            };
        }
    }

    public void start()
    {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        // Without a prior init the context is null, so nothing is registered.
        if (null != mContext)
        {
            mContext.registerReceiver(mBroadcastReceiver, filter);
        }
    }

    public void stop()
    {
        if (null != mContext)
        {
            if (null != mBroadcastReceiver)
            {
                mContext.unregisterReceiver(mBroadcastReceiver);
            }
        }
    }
    
    public void addOnScreenStateChangeListener(OnScreenStateChangeListener listener)
    {
        synchronized (this)
        {
            if (!mOnScreenStateChangeListenerList.contains(listener))
            {
                mOnScreenStateChangeListenerList.add(listener);
            }
        }
    }

    public void removeOnScreenStateChangeListener(OnScreenStateChangeListener listener)
    {
        synchronized (this)
        {
            if (mOnScreenStateChangeListenerList.contains(listener))
            {
                mOnScreenStateChangeListenerList.remove(listener);
            }
        }
    }
    
    private void notifyOnScreenOn()
    {
        OnScreenStateChangeListener[] array;
        int length;
        synchronized (this)
        {
            // Copying into an array under the lock lets listeners be added or removed while the
            // posted calls are pending. A listener removed after this copy still receives the call
            // that was already posted.
            length = mOnScreenStateChangeListenerList.size();
            array = new OnScreenStateChangeListener[length];
            mOnScreenStateChangeListenerList.toArray(array);
        }
        for (int i = 0; i < length; i++)
        {
            final OnScreenStateChangeListener temp = array[i];
            mHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    temp.onScreenOn();
                }
            });
        }
    }

    private void notifyOnScreenOff()
    {
        OnScreenStateChangeListener[] array;
        int length;
        synchronized (this)
        {
            length = mOnScreenStateChangeListenerList.size();
            array = new OnScreenStateChangeListener[length];
            mOnScreenStateChangeListenerList.toArray(array);
        }
        for (int i = 0; i < length; i++)
        {
            final OnScreenStateChangeListener temp = array[i];
            mHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    temp.onScreenOff();
                }
            });
        }
    }
    
    public interface OnScreenStateChangeListener
    {
        public void onScreenOn();

        public void onScreenOff();
    }
}
