/*
 * Detects the phone lying face down from a roll angle computed from accelerometer and
 * magnetic-field readings, combined with the ambient light level, and reports changes to
 * registered listeners. The constructor's sensor listener stores the latest accelerometer array
 * and light level. Each magnetic-field event computes the roll through calculateOrientation and
 * passes it, with the stored lux, to distinguishFaceTable. That method keeps the face-down flag
 * and calls notifyFaceTable only when the flag flips. start registers the one listener for all
 * three sensors; stop unregisters it and resets the flag.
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

public class FaceTableDetectorImpV2 implements FaceTableDetector
{
    private static final String TAG = "FaceTableDetectorImpV2";
    
    private Context mContext;
    
    private SensorManager mSensorManager;
    private SensorEventListener mSensorEventListener = null;
    
    private List<OnFaceTableListener> mOnFaceTableListenerList = new ArrayList<OnFaceTableListener>();
    
    /**
     * Last light reading. It stays 0 until the first light event, and 0 counts as dark.
     */
    private float lux;
    
    private boolean isFaceTable = false;
    /**
     * Zero-filled until the first accelerometer event; afterwards it holds the values array of the
     * latest such event.
     */
    private float[] accelerometerValues = new float[3];
    private float[] magneticFieldValues = new float[3];
    
    public FaceTableDetectorImpV2(Context context)
    {
        mContext = context;
        if (null == mSensorEventListener)
        {
            mSensorEventListener = new SensorEventListener()
            {
                @Override
                public void onSensorChanged(SensorEvent event)
                {
                    if (null == event || null == event.sensor)
                    {
                        return;
                    }

                    int sensorType = event.sensor.getType();
                    float[] values = event.values;
                    switch (sensorType)
                    {
                        case Sensor.TYPE_ACCELEROMETER:
                            // The value is only stored here; the roll is recomputed on
                            // magnetic-field events, so evaluation follows the magnetic sensor's
                            // rate.
                            accelerometerValues = values;
                            break;

                        case Sensor.TYPE_MAGNETIC_FIELD:
                            magneticFieldValues = values;
                            // Each magnetic event is paired with the most recent accelerometer
                            // reading, whatever its age.
                            float value = calculateOrientation(accelerometerValues, magneticFieldValues);

                            Log.i(TAG, "TYPE_ORIENTATION,value = " + value + ", lux = " + lux);
                            distinguishFaceTable(value, lux);

                            break;
                            
                        case Sensor.TYPE_LIGHT:
                            if (null != values && 1 <= values.length)
                            {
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

    private void distinguishFaceTable(float value, float lux)
    {
        // Face down needs a roll of 90 to 180 degrees in either direction and at most 10 lux.
        // Leaving it needs a roll strictly between -90 and 90 and more than 10 lux. For example, a
        // roll of 143 degrees at 4 lux with the flag false notifies true, while a roll of 30
        // degrees at 4 lux leaves the flag unchanged.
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
    
    private void notifyFaceTable(boolean isFaceTable)
    {
        // Listeners run synchronously inside onSensorChanged, in registration order.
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
        // Guarded by the null manager, so repeated start calls register nothing until stop clears
        // it.
        if (null == mSensorManager)
        {
            mSensorManager = (SensorManager)mContext.getSystemService(Context.SENSOR_SERVICE);
            Sensor aSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (null != aSensor)
            {
                mSensorManager.registerListener(mSensorEventListener, aSensor, SensorManager.SENSOR_DELAY_NORMAL);
            }

            Sensor mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            if (null != mSensor)
            {
                mSensorManager.registerListener(mSensorEventListener, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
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
            // Cleared so that a later start fetches the service and registers again; stored
            // readings are kept.
            mSensorManager = null;
            
            isFaceTable = false;
        }
    }

    /**
     * 根据加速计和磁力传感器数据 计算手机朝向
     * 
     * @param accelerometerValues 重力传感器数据
     * @param magneticFieldValues 地理磁场传感器数据
     * @return 横滚角（角度）
     */
    private float calculateOrientation(float[] accelerometerValues, float[] magneticFieldValues)
    {
        float[] values = new float[3];
        float[] R = new float[9];
        // With a null inclination matrix, only the rotation matrix R is filled from the gravity
        // and geomagnetic vectors.
        SensorManager.getRotationMatrix(R, null, accelerometerValues, magneticFieldValues);
        // Fills values with azimuth, pitch and roll in radians. Roll lies between -pi and pi, so,
        // for example, 2.5 radians becomes about 143.2 degrees below.
        SensorManager.getOrientation(R, values);

        // 将横滚角由弧度转为角度
        values[2] = (float)Math.toDegrees(values[2]);
        return values[2];

    }
}
