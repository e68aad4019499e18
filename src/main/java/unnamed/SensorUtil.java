/*
 * Reports whether the device has an accelerometer by asking the sensor service for its default
 * accelerometer sensor.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

/**
 * 功能说明：检测手机是否具有指定的硬件设备
 * 使用示例：
 * ---调用代码：boolean bHasAccelerometer = SensorUtil.hasAccelerometer(this.getActivity());
 * */
public class SensorUtil {

	/**
	 * 检测手机是否支持硬件重力感应
	 * @param context
	 * @return
	 */
	public static boolean hasAccelerometer(Context context) {
		boolean bHas = false;
		final SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		// A missing sensor service and a missing default accelerometer both yield false.
		if (sm != null) {
			final Sensor acceleromterSensor = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			if (acceleromterSensor != null) {
				bHas = true;
			}
		}
		return bHas;
	}

}
