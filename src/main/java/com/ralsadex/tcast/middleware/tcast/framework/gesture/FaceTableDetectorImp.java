/*
 * Detects the phone lying face down by combining the legacy orientation sensor's pitch with the
 * ambient light level, and reports changes to registered listeners. The sensor listener built in
 * the constructor keeps the latest lux reading from light events. On each orientation event it
 * tests the pitch against that stored lux. start fetches the sensor service and registers the one
 * listener for both sensors; stop unregisters it and clears the face-down flag. Listeners are
 * called directly from onSensorChanged, and only when the state flips.
 */
package com.ralsadex.tcast.middleware.tcast.framework.gesture;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 检测手机扣屏状态
 */

@Deprecated
public class FaceTableDetectorImp implements FaceTableDetector
{
    private static final String TAG = "FaceTableDetectorImp";
    
    private Context mContext;
    
    private SensorManager mSensorManager;
    private SensorEventListener mSensorEventListener = null;
    
    private static final int ORITATION_DEFAULT = -1;
    private static final int ORITATION_UP = 0;
    private static final int ORITATION_DOWN = 1;
    
    private List<OnFaceTableListener> mOnFaceTableListenerList = new ArrayList<OnFaceTableListener>();
    
    private int mCurrentOritation = ORITATION_DEFAULT;
    /**
     * Last ambient light reading in lux. It starts at 0, so until the first light event the
     * darkness test passes.
     */
    private float lux;
    
    /**
     * Current face-down state. A notification fires only when a test flips it, and stop resets it
     * to false without notifying.
     */
    private boolean isFaceTable = false;
    
    public FaceTableDetectorImp(Context context)
    {
        
        mContext = context;
        if (null == mSensorEventListener)
        {
            mSensorEventListener = new SensorEventListener()
            {
                @Override
                public void onSensorChanged(SensorEvent event)
                {
                    if (null == event || null == event.sensor || null == event.values)
                    {
                        return;
                    }
                    
                    int sensorType = event.sensor.getType();
                    float[] values = event.values;
                    switch (sensorType)
                    {
                        case Sensor.TYPE_ORIENTATION:
                            if (null != values && 2 <= values.length)
                            {
                                // On the orientation sensor, values[1] is the pitch in degrees,
                                // from -180 to 180.
                                float value = values[1];
                                
                                Log.i(TAG, "TYPE_ORIENTATION,value = " + value + ", lux = " + lux);
                                
                                // A pitch magnitude of 90 to 180 degrees together with at most 10
                                // lux sets the face-down state; for example, pitch 120 and lux 3
                                // with the flag false sets it and notifies true. Going back needs
                                // both a pitch strictly between -90 and 90 and more than 10 lux.
                                // So a pitch that leaves the range while it is still dark keeps
                                // the state true.
                                if ((-180 <= value && -90 >= value) || (90 <= value && 180 >= value))
                                {
                                    if ((lux <= 10) && !isFaceTable)
                                    {
                                        isFaceTable = true;
                                        notifyFaceTable(true);
                                    }
                                }
                                else
                                {
                                    if (lux > 10 && isFaceTable)
                                    {
                                        isFaceTable = false;
                                        notifyFaceTable(false);
                                    }
                                }
                            }
                            break;
                        case Sensor.TYPE_LIGHT:
                            if (null != values && 1 <= values.length)
                            {
                                // The value is only stored here; the face-down test runs on the
                                // next orientation event.
                                lux = values[0];
                                Log.i(TAG, "TYPE_ORIENTATION,lux = " + lux);
                            }
                            
                            break;
                        default:
                            break;
                    }
                    
                }
                
                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy)
                {
                    
                }
            };
        }
        
    }
    
    private void notifyFaceTable(boolean isFaceTable)
    {
        int length = mOnFaceTableListenerList.size();
        for (int i = 0; i < length; i++)
        {
            mOnFaceTableListenerList.get(i).onFaceTable(isFaceTable);
        }
    }
    
    public void registerOnFaceTableListener(OnFaceTableListener listener)
    {
        if (null != listener)
        {
            if (!mOnFaceTableListenerList.contains(listener))
            {
                mOnFaceTableListenerList.add(listener);
            }
        }
    }
    
    public void unregisterOnFaceTableListener(OnFaceTableListener listener)
    {
        if (null != listener)
        {
            mOnFaceTableListenerList.remove(listener);
        }
    }
    
    @Override
    public void start()
    {
        // Registration happens only when no manager is held, so a second start before stop does
        // nothing.
        if (null == mSensorManager)
        {
            mSensorManager = (SensorManager)mContext.getSystemService(Context.SENSOR_SERVICE);
            Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            // A missing sensor is skipped silently; with no orientation sensor, no state change is
            // ever reported.
            if (null != sensor)
            {
                mSensorManager.registerListener(mSensorEventListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
            
            Sensor pSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
            if (null != pSensor)
            {
                mSensorManager.registerListener(mSensorEventListener, pSensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }
    
    @Override
    public void stop()
    {
        if (null != mSensorManager)
        {
            if (null != mSensorEventListener)
            {
                mSensorManager.unregisterListener(mSensorEventListener);
            }
            // Clearing the manager lets a later start register again; the stored lux is kept.
            mSensorManager = null;
            
            isFaceTable = false;
        }
    }
    
}
