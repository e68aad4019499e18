package cn.evvitra.ad.inland.ad.utils.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Listens to the accelerometer and reports a shake once the acceleration passes the threshold.
 */
public final class ShakeDetector implements SensorEventListener {

    public interface OnShake {
        void onShake(EvvitraSensorPara para);
    }

    private final SensorManager sensorManager;
    private final EvvitraSensorPara para;
    private final OnShake onShake;

    public ShakeDetector(Context context, EvvitraSensorPara para, OnShake onShake) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.para = para == null ? new EvvitraSensorPara(EvvitraSensorPara.DEFAULT_ACCELERATION) : para;
        this.onShake = onShake;
    }

    public void start() {
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        double acceleration = Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
        if (acceleration > para.getAcceleration()) {
            stop();
            onShake.onShake(para);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
