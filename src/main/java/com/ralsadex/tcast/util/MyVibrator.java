/*
 * Plays one of two short vibrations through the system vibrator service, once per call.
 */
package com.ralsadex.tcast.util;

import android.content.Context;
import android.os.Vibrator;

public class MyVibrator {

    private Vibrator vibrator;
    //等待时长 - 振动时长
    private final long[] PATTERN = {10, 100};
    /**
     * Same layout as PATTERN: wait 10 ms, then vibrate 200 ms.
     */
    private final long[] PATTERN2 = {10, 200};

    public MyVibrator(Context context) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public void vibratePattern1() {
        // A repeat index of -1 plays the pattern once without looping.
        vibrator.vibrate(PATTERN, -1);
    }

    public void vibratePattern2() {
        vibrator.vibrate(PATTERN2, -1);
    }
}
