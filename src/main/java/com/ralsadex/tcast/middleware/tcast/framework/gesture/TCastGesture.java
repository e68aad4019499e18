/*
 * Combines a shake detector and a face-down detector into one gesture feed for GestureListener
 * objects, held as a process-wide singleton. init builds both detectors once and attaches inner
 * listeners that forward into notifyOnShake and notifyOnFaceTable. Those methods copy the listener
 * list under LOCK and post each call to the main thread. startMonitor and stopMonitor act only
 * between init and release.
 */
package com.ralsadex.tcast.middleware.tcast.framework.gesture;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class TCastGesture
{
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built object.
     */
    private static volatile TCastGesture mInstance; 
    
    /**
     * Used only as the monitor guarding mGestureListenerList.
     */
    private final byte[] LOCK = new byte[0];
    
    private List<GestureListener> mGestureListenerList = new ArrayList<GestureListener>();
    
    private ShakeDetector mShakeDetector;
    private ShakeDetector.OnShakeListener mOnShakeListener; 
    
    private FaceTableDetector mFaceTableDetector;
    private FaceTableDetector.OnFaceTableListener mOnFaceTableListener;
    
    /**
     * True between init and release; each method that touches the detectors checks it first.
     */
    private boolean inited = false;
    
    private Handler mHandler = new Handler(Looper.getMainLooper()); 
    
    private TCastGesture() 
    {
        
    }
    
    public static TCastGesture getInstance() 
    {   
        if (mInstance == null) 
        {
            synchronized (TCastGesture.class) 
            {
                if (mInstance == null) 
                {
                    mInstance = new TCastGesture();  
                }   
            }   
        }   
        return mInstance;   
    } 
    
    /**
     * Null and duplicate listeners are ignored.
     */
    public void registerGestureListener(GestureListener listener)
    {
        if (null != listener)
        {
            synchronized (LOCK)
            {
                if (!mGestureListenerList.contains(listener))
                {
                    mGestureListenerList.add(listener);
                }
            }
        }
    }
    
    public void unregisterGestureListener(GestureListener listener)
    {
        if (null != listener)
        {
            synchronized (LOCK)
            {
                mGestureListenerList.remove(listener);
            }
        }
    }
    
    
    public void init(Context context)
    {
        if (inited)
        {
            return;
        }
        
        mShakeDetector = new ShakeDetector(context);
        mOnShakeListener = new ShakeDetector.OnShakeListener()
        {
            @Override
            public void onShake(boolean isDirectionRight)
            {
                // The shake direction is not forwarded, because GestureListener.onShake takes no
                // argument.
                notifyOnShake();
            }
        };
        mShakeDetector.registerOnShakeListener(mOnShakeListener);

        // Face-down detection uses the accelerometer and magnetic-field implementation.
        mFaceTableDetector = new FaceTableDetectorImpV2(context);
        mOnFaceTableListener = new FaceTableDetector.OnFaceTableListener()
        {
            @Override
            public void onFaceTable(boolean isFaceTable)
            {
                notifyOnFaceTable(isFaceTable);
            }
        };
        mFaceTableDetector.registerOnFaceTableListener(mOnFaceTableListener);
        
        inited = true;
    }
    
    private void notifyOnFaceTable(final boolean isFaceTable)
    {
        int length;
        GestureListener[] array;
        synchronized (LOCK)
        {
            // The snapshot lets listeners register or unregister from inside their callbacks
            // without changing the list mid-iteration. A listener removed after the copy still
            // receives the call already posted.
            length = mGestureListenerList.size();
            array = new GestureListener[length];
            mGestureListenerList.toArray(array);
        }
        for (int i = 0; i < length; i++)
        {
            final GestureListener temp = array[i];
            mHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    temp.onFaceTable(isFaceTable);
                }
            });
        }
    }
    
    private void notifyOnShake()
    {
        int length;
        GestureListener[] array;
        synchronized (LOCK)
        {
            length = mGestureListenerList.size();
            array = new GestureListener[length];
            mGestureListenerList.toArray(array);
        }
        for (int i = 0; i < length; i++)
        {
            final GestureListener temp = array[i];
            mHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    temp.onShake();
                }
            });
        }
    }
    
    /**
     * Unregisters the forwarding listeners and drops both detectors; sensor monitoring is switched
     * off only by stopMonitor.
     */
    public void release()
    {
        if (!inited)
        {
            return;
        }
        
        mShakeDetector.unregisterOnShakeListener(mOnShakeListener);
        mOnShakeListener = null;
        mShakeDetector = null;
        
        mFaceTableDetector.unregisterOnFaceTableListener(mOnFaceTableListener);
        mOnFaceTableListener = null;
        mFaceTableDetector = null;
        
        inited = false;
    }
    
    public void startMonitor()
    {
        if (inited)
        {
            // If the shake detector throws UnsupportedOperationException because there is no
            // accelerometer, the face-down detector is not started.
            mShakeDetector.start();
            mFaceTableDetector.start();
        }
    }
    
    public void stopMonitor()
    {
        if (inited)
        {
            mShakeDetector.stop();
            mFaceTableDetector.stop();
        }
    }
    
    public interface GestureListener
    {
        public void onFaceTable(boolean isFaceTable);
        public void onShake();
    }
}
