/*
 * Detects a side-to-side shake of the phone from accelerometer readings and reports its direction
 * to registered listeners. onSensorChanged accepts at most one sample per 150 milliseconds and
 * turns the change since the last accepted sample into a speed. It also tracks the direction of
 * strong swings along the x axis. A swing in one direction followed by one in the opposite
 * direction calls shakeHappen. That method notifies listeners, plays a tone and vibrates when
 * those are present, at most once every five seconds. start registers this object with the sensor
 * manager and stop unregisters it.
 */
package com.ralsadex.tcast.middleware.tcast.framework.gesture;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;
import android.util.Log;

import java.util.ArrayList;

public class ShakeDetector implements SensorEventListener
{
    Context mContext;
    SensorManager mSensorManager;
    ArrayList< OnShakeListener > mListeners;
    
    /**
     * Time of the last strong x swing in either direction; a swing must come more than 150
     * milliseconds after it to count.
     */
    long mLastTimeOfShakeDetected = 0;
    private boolean isStarted = false;
    public int shakeThreshold = 2800;
    /**
     * Direction of the last unpaired swing, or -1 when none is pending; it resets to -1 only after
     * a notification.
     */
    private int mLastDirection = -1;
    /**
     * Starts at 0, so the first shake passes the five-second gate.
     */
    private long mLastNotifyTimeMillis;
    public static final int NOTIFY_INTERVAL = 5000;
    
    private Vibrator vibrator;
    
    private ToneGenerator mToneGenerator;
    
    private final int DIRECTION_RIGHT = 1;
    private final int DIRECTION_LEFT = 2;
    
    public ShakeDetector(Context context)
    {
        Log.e("ShakeDetector", "ShakeDetector(Context context)");
        mContext = context;
        mSensorManager = (SensorManager)mContext.getSystemService(Context.SENSOR_SERVICE);
        mListeners = new ArrayList< ShakeDetector.OnShakeListener >();
    }
    
    public void registerOnShakeListener(OnShakeListener listener)
    {
        Log.e("ShakeDetector", "registerOnShakeListener");
        if (mListeners.contains(listener))
        {
            return;
        }

        mListeners.add(listener);
    }

    public void unregisterOnShakeListener(OnShakeListener listener)
    {
        Log.e("ShakeDetector", "unregisterOnShakeListener");
        mListeners.remove(listener);
    }

    public void start()
    {
        Log.e("ShakeDetector", "start isStarted = " + isStarted);
        if (isStarted)
        {
            return;
        }
        
        if (mSensorManager == null)
        {
            Log.e("ShakeDetector", "no Sensor available");
            return;
        }
        
        // 得到加速度传感器
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
       // Without an accelerometer, start throws UnsupportedOperationException. If registration
       // fails it only logs, and isStarted stays false so a later start tries again.
       if (sensor != null)
       {
           // 注册并开始进行加速传感器检测
           if (mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME))
           {
               isStarted = true;
           }
           else
           {
               Log.e("ShakeDetector", "no Sensor available");
           }
       }
       else
       {
           throw new UnsupportedOperationException();
       }
    }

    private void initVibrator()
    {
        vibrator = (Vibrator)mContext.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public void stop()
    {
        if (!isStarted)
        {
            return;
        }

        releaseCaptureTone();
        
        if (mSensorManager != null)
        {
            mSensorManager.unregisterListener(this);
        }
        isStarted = false;
    }

    float mLastX;
    float mLastY;
    float mLastZ;
    
    public static interface OnShakeListener
    {
        /**
         * 关于摇画面回调
         */
        void onShake(boolean isDirectionRight);
    }
    
    static final int UPDATE_INTERVAL = 100;
    long mLastUpdateTime;
    
    @Override
    public void onSensorChanged(SensorEvent event)
    {
        long currentUpdateTime = System.currentTimeMillis();
        long timeInterval = currentUpdateTime - mLastUpdateTime;
        // Samples closer than 150 milliseconds to the previous accepted one are dropped. The first
        // event passes because mLastUpdateTime starts at 0. Its interval is then the whole epoch
        // time, so its speed is near zero and it only seeds mLastX, mLastY and mLastZ.
        if (timeInterval < UPDATE_INTERVAL * 1.5f)
        {
            return;
        }
        mLastUpdateTime = currentUpdateTime;
        // 拿到X Y Z 得到摇的手机有没有大于一定的值， 有的话就知道摇了
        float x = event.values[SensorManager.DATA_X];
        float y = event.values[SensorManager.DATA_Y];
        float z = event.values[SensorManager.DATA_Z];

        float deltaX = x - mLastX;
        float deltaY = y - mLastY;
        float deltaZ = z - mLastZ;

        mLastX = x;
        mLastY = y;
        mLastZ = z;

        // Speed is the length of the change vector divided by the interval in milliseconds, times
        // 10000. For example, a change of 30 on x over 150 milliseconds gives 30 / 150 * 10000 =
        // 2000, above the 1400 cutoff.
        float speed = (float)Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / timeInterval * 10000;

        if (speed > 1400)
        {
            ToneGenerator toneGenerator = mToneGenerator;

            // A rightward swing pairs with a pending left one and notifies rightward; otherwise it
            // becomes the pending direction. For example, swings of +30 then -30 on x, more than
            // 150 milliseconds apart, first set RIGHT and then notify leftward. At most one of the
            // two blocks runs per sample, since deltaX cannot be both above 10 and below -10.
            if (deltaX > 10 && currentUpdateTime - mLastTimeOfShakeDetected > 150)
            {
                mLastTimeOfShakeDetected = currentUpdateTime;
                
                if (mLastDirection == DIRECTION_LEFT)
                {
                    // 向右
                    shakeHappen(toneGenerator, true);
                }
                else
                {
                    mLastDirection = DIRECTION_RIGHT;
                }
            }

            if (deltaX < -10 && currentUpdateTime - mLastTimeOfShakeDetected > 150)
            {
                mLastTimeOfShakeDetected = currentUpdateTime;
                if (mLastDirection == DIRECTION_RIGHT)
                {
                    // 向左
                    shakeHappen(toneGenerator, false);
                }
                else
                {
                    mLastDirection = DIRECTION_LEFT;
                }
            }
        }

    }

    private void shakeHappen(ToneGenerator toneGenerator, boolean isDirectionRight)
    {
        // When the five-second gate refuses, mLastDirection is left as it was, so another swing in
        // the same direction calls shakeHappen again.
        if (shouldNotify(mLastNotifyTimeMillis))
        {
            notifyListeners(isDirectionRight);
            if (toneGenerator != null)
            {
                toneGenerator.startTone(65, 100);
            }
            if(null != vibrator)
            {
                vibrator.vibrate(600);
            }
            // Clearing the pending direction means the next shake needs a fresh pair of opposite
            // swings.
            mLastDirection = -1;
            mLastNotifyTimeMillis = System.currentTimeMillis();
        }
    }

    private boolean shouldNotify(long lastNotifyTimeMillis)
    {
        return NOTIFY_INTERVAL <= System.currentTimeMillis() - lastNotifyTimeMillis;
    }

    private void notifyListeners(boolean isDirectionRight)
    {
        for (OnShakeListener listener : mListeners)
        {
            listener.onShake(isDirectionRight);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy)
    {
        
    }

    private void initializeCaptureTone()
    {
        try
        {
            mToneGenerator = new ToneGenerator(AudioManager.STREAM_SYSTEM, ToneGenerator.MAX_VOLUME);
        }
        catch (Throwable ex)
        {
            mToneGenerator = null;
        }
    }

    private void releaseCaptureTone()
    {
        if (mToneGenerator != null)
        {
            mToneGenerator.release();
            mToneGenerator = null;
        }
    }
    
}
