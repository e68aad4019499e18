/*
 * Accelerometer shake detector: start registers for sensor events at game rate, and each event
 * processed at least 150 ms after the previous one yields the change in acceleration and a speed.
 * Two strong opposite swings along X, in either order, count as one shake; listeners are told the
 * direction of the second swing and the device vibrates. stop unregisters the sensor listener and
 * releases the tone generator, while listeners stay registered until removed.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.ToneGenerator;
import android.os.Vibrator;
import android.util.Log;

import java.util.ArrayList;

/**
 * 动态检测用户的摇手机的动作，
 * 根据加速度传感器提供的数据，判断是否为左右摇手机动作。
 */
public class ShakeDetector implements SensorEventListener {
    // 左右摇动的两个步骤
    private final int firstStep = 1;
    /**
     * pendingStep holds firstStep after a lone rightward swing, secondStep after a lone leftward
     * one, and -1 when no swing is waiting.
     */
    private final int secondStep = 2;
    public int threshold = 2800;
    Context context;
    ArrayList<OnShakeListener> listeners;
    SensorManager sensorManager;
    /**
     * Time of the last processed event, not of the last shake; every event passing the 150 ms gate
     * updates it.
     */
    long lastShakeTime;
    private ToneGenerator toneGenerator;
    private Vibrator vibrator;
    private boolean isStarted = false;
    /**
     * Previous processed reading; they start at 0, so the first deltas equal the raw reading.
     */
    float lastX, lastY, lastZ;
    private int pendingStep = -1;
    /** 最后播放声音的时间*/
    long lastToneTime = 0;

    public ShakeDetector(Context context) {
        Log.e("ShakeDetector", "ShakeDetector(Context context)");
        this.context = context;
        sensorManager = (SensorManager) context
                .getSystemService(Context.SENSOR_SERVICE);
        listeners = new ArrayList<OnShakeListener>();
    }

    /**
     * 注册用户的事件监听
     */
    public void registerOnShakeListener(OnShakeListener listener) {
        // Duplicates, by equals, are ignored, so a listener is notified at most once per shake.
        Log.e("ShakeDetector", "registerOnShakeListener");
        if (listeners.contains(listener))
            return;
        listeners.add(listener);
    }

    /**
     * 删除用户的事件监听
     */
    public void unregisterOnShakeListener(OnShakeListener listener) {
        Log.e("ShakeDetector", "unregisterOnShakeListener");
        listeners.remove(listener);
    }

    /**
     * 开始动作检测
     */
    public void start() {
        Log.e("ShakeDetector", "start isStarted = " + isStarted);
        // A second start while running does nothing. Without a SensorManager it returns quietly,
        // without an accelerometer it throws UnsupportedOperationException, and a failed
        // registration leaves isStarted false so a later start retries.
        if (isStarted) {
            return;
        }
        initVibrator();
        if (sensorManager == null) {
            Log.e("ShakeDetector", "no Sensor available");
            return;
        }
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor == null)
            throw new UnsupportedOperationException();

        if (!sensorManager.registerListener(this, sensor,
                SensorManager.SENSOR_DELAY_GAME)) {
            Log.e("ShakeDetector", "no Sensor available");
        } else {
            isStarted = true;
        }
    }

    private void initVibrator() {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * 停止动作检测
     */
    public void stop() {
        // Does nothing unless start succeeded; registered listeners are kept.
        if (isStarted) {
            releaseTone();
            if (sensorManager != null) {
                sensorManager.unregisterListener(this);
            }
            isStarted = false;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long nowTime = System.currentTimeMillis();
        long intval = nowTime - lastShakeTime;
        // Events within 150 ms of the last processed one are dropped whole, so every delta spans
        // at least 150 ms.
        if (intval < 150L) {
            return;
        } else {
            lastShakeTime = nowTime;
        }
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        float deltaX = x - lastX;
        float deltaY = y - lastY;
        float deltaZ = z - lastZ;
        lastX = x;
        lastY = y;
        lastZ = z;
        // Speed is the length of the change vector per elapsed millisecond times 10000: a change
        // of 25 on X over 150 ms gives about 1667, above 1400, while 12 over 200 ms gives 600. For
        // the first event lastShakeTime is 0, so the interval is huge and the speed tiny.
        float speed = (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ
                * deltaZ)
                / intval * 10000;

        if (speed > 1400) {
            ToneGenerator toneGen = toneGenerator;
            // A rightward swing (deltaX above 10) completes a shake when a leftward one is pending
            // and reports true, otherwise it marks the first step; either swing needs more than
            // 150 ms since the last counted swing.
            if (deltaX > 10 && nowTime - lastToneTime > 150) {
                lastToneTime = nowTime;
                if (pendingStep == secondStep) {
                    notifyListeners(true);
                    if (toneGen != null) {
                        toneGen.startTone(65, 100);
                    }
                    if (vibrator != null)
                        vibrator.vibrate(600);
                    // Reset so the next shake needs two fresh swings.
                    pendingStep = -1;
                } else {
                    pendingStep = firstStep;
                }
            }
            // Mirror case: a leftward swing after a pending rightward one reports false, otherwise
            // it marks the second step; so left-then-right reports true and right-then-left
            // reports false.
            if (deltaX < -10 && nowTime - lastToneTime > 150) {
                lastToneTime = nowTime;
                if (pendingStep == firstStep) {
                    notifyListeners(false);
                    if (toneGen != null) {
                        toneGen.startTone(65, 100);
                    }
                    if (vibrator != null)
                        vibrator.vibrate(600);
                    pendingStep = -1;
                } else {
                    pendingStep = secondStep;
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    private void notifyListeners(boolean isRight) {
        // Listeners are called in registration order on the thread delivering the sensor event.
        for (OnShakeListener l : listeners) {
            l.onShake(isRight);
        }
    }

    // 动作摇动相应函数
    public interface OnShakeListener {
        void onShake(boolean isRight);
    }

    private void releaseTone() {
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
    }

}
