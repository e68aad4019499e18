/*
 * Turns accelerometer readings into shake events. start() registers this object with the sensor
 * service, onSensorChanged() samples readings at least 150 ms apart, and a quick sideways move
 * followed by one in the opposite direction is reported to every registered listener, with a short
 * beep when a tone generator exists. stop() unregisters and frees the tone generator, and both
 * calls do nothing when already in that state.
 */
package com.ralsadex.tcast.mediashare;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.util.Log;

import java.util.ArrayList;

public class ShakeDetector implements SensorEventListener {
	SensorManager mSensorManager;
	Context mContext;
	ArrayList<OnShakeListener> mListeners;
	long mLastUpdateTime;
	float mLastX, mLastY, mLastZ;
	/**
	 * Time of the last sideways move that passed the checks; a new move counts only when it comes
	 * more than 150 ms later.
	 */
	long mLastTimeOfShakeDetected = 0;
	/**
	 * Events closer than UPDATE_INTERVAL + 50, that is 150 ms, to the last processed one are
	 * dropped.
	 */
	static final int UPDATE_INTERVAL = 100;
	private ToneGenerator mToneGenerator;
	private boolean isStarted = false;
	public int  shakeThreshold = 2800; 
	public interface OnShakeListener {
		/**
		 * isRightShake is true when a rightward move completes a shake begun leftward, and false
		 * for the reverse.
		 */
		public void onShake(boolean isRightShake);
	}

	public ShakeDetector(Context context) {
		Log.e("ShakeDetector","ShakeDetector(Context context)");
		mContext = context;
		mSensorManager = (SensorManager) context
				.getSystemService(Context.SENSOR_SERVICE);
		mListeners = new ArrayList<OnShakeListener>();
	}

	public void registerOnShakeListener(OnShakeListener listener) {
		Log.e("ShakeDetector","registerOnShakeListener");
		// Registering the same listener twice keeps one entry, so it is notified once per shake.
		if (!mListeners.contains(listener)) {
			mListeners.add(listener);
		}
	}

	public void unregisterOnShakeListener(OnShakeListener listener) {
		mListeners.remove(listener);
	}

	public void start() {
		Log.e("ShakeDetector","start isStarted = " + isStarted);
		// Repeated calls while running do nothing; isStarted is set only after the sensor service
		// accepts the listener.
		if (isStarted == false) {
				initializeCaptureTone();
			if (mSensorManager == null) {
				Log.e("ShakeDetector","no Sensor available");
				return;
			}
			Sensor sensor = mSensorManager
					.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			if (sensor == null) {
				// A device without an accelerometer makes start() throw instead of returning.
				throw new UnsupportedOperationException();
			}
			boolean success = mSensorManager.registerListener(this, sensor,
					SensorManager.SENSOR_DELAY_GAME);
			if (!success) {
				Log.e("ShakeDetector","no Sensor available");
			} else {
				isStarted = true;
			}
		}
	}

	public void stop() {
		if (isStarted == true){
			releaseCaptureTone();
			if (mSensorManager != null) {
				mSensorManager.unregisterListener(this);
			}
			isStarted = false;
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	/**
	 * Direction of the first half of a pending shake, or -1 when none is pending.
	 */
	private int mLastDirection = -1;
	private final int DIRECTION_RIGHT = 1;
	private final int DIRECTION_LEFT = 2;

	@Override
	public void onSensorChanged(SensorEvent event) {
		long curTime = System.currentTimeMillis();
		long diffTime = curTime - mLastUpdateTime;
		// The first event always passes because mLastUpdateTime starts at 0, and its deltas are
		// the raw readings because the last values also start at 0.
		if (diffTime >= UPDATE_INTERVAL + 50) {
			mLastUpdateTime = curTime;
			float x = event.values[0];
			float y = event.values[1];
			float z = event.values[2];
			float deltaX = x - mLastX;
			float deltaY = y - mLastY;
			float deltaZ = z - mLastZ;

			mLastX = x;
			mLastY = y;
			mLastZ = z;
			// The change per millisecond, scaled by 10000, must exceed 1400: with diffTime 150 the
			// change vector must be longer than 21, so deltaX 25 alone gives 25 / 150 * 10000 ≈
			// 1667.
			if ((float) Math
					.sqrt((deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ))
					/ diffTime * 10000 > 1400) {
				ToneGenerator tg = mToneGenerator;

				// A rightward move completes a shake only when a leftward move is pending, and
				// otherwise becomes the pending half; resetting to -1 after reporting means each
				// shake needs two fresh moves.
				if (deltaX > 10
						&& curTime - mLastTimeOfShakeDetected > 150) {
					// right
					mLastTimeOfShakeDetected = curTime;
					if (mLastDirection == DIRECTION_LEFT) {
						notifyListeners(true);
						if (tg != null) {
							tg.startTone(65, 100);
						}
						mLastDirection = -1;
					} else {
						mLastDirection = DIRECTION_RIGHT;
					}
				}
				// This cannot also fire in the same event, since deltaX cannot be both above 10
				// and below -10, and the timestamp just set would fail the 150 ms check.
				if (deltaX < -10 && curTime - mLastTimeOfShakeDetected > 150) {
					// left
					mLastTimeOfShakeDetected = curTime;
					if (mLastDirection == DIRECTION_RIGHT) {
						notifyListeners(false);
						if (tg != null) {
							tg.startTone(65, 100);
						}
						mLastDirection = -1;
					} else {
						mLastDirection = DIRECTION_LEFT;
					}
				}

			}
		}
	}

	private void notifyListeners(boolean isRightShake) {
		for (OnShakeListener listener : mListeners) {
			listener.onShake(isRightShake);
		}
	}
	/**
	 * If the generator cannot be created it stays null, and shakes are then reported without a
	 * tone.
	 */
	private void initializeCaptureTone() {
		try {
			mToneGenerator = new ToneGenerator(AudioManager.STREAM_SYSTEM, 100);
		} catch (Throwable e) {
			mToneGenerator = null;
		}
	}

	/**
	 * Called from stop() to free the generator while detection is off; start() creates a new one.
	 */
	private void releaseCaptureTone() {
		if (mToneGenerator != null) {
			mToneGenerator.release();
			mToneGenerator = null;
		}
	}
}
