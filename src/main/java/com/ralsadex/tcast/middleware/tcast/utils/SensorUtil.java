/*
 * Reports whether shaking can be supported by checking for a default accelerometer through the
 * app-wide context from Utils.getApp(). A null SensorManager, a missing accelerometer, or any
 * exception thrown while looking gives false.
 */
package com.ralsadex.tcast.middleware.tcast.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.ralsadex.ff.component.utils.common.Utils;

public class SensorUtil {

    public static boolean isSupportShake() {
        try {
            SensorManager sm = (SensorManager) Utils.getApp().getSystemService(Context.SENSOR_SERVICE);
            if (sm == null) {
                return false;
            }
            //获取加速度传感器
            Sensor sensor = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            return sensor != null;
        } catch (Exception e) {
            return false;
        }
    }
}
