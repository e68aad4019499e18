/*
 * Keeps a toast visible for a chosen number of milliseconds by showing a long toast again about
 * once per second until a countdown ends, then cancelling it. The toast and timer are static, so
 * each new call cancels the previous countdown before starting its own.
 */
package com.ralsadex.tcast.remotecast.view.views;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Toast;

public class TimeToast {
    private static Toast sTimeToast;
    private static CountDownTimer sTimer;

    public static void showToast(Context context, int id, int duration) {
        showToast(context, context.getString(id), duration);
    }

    public static void showToast(Context context, String text, int duration) {
        makeTimer(duration);
        // The static field holds a toast made from the application context, not from the caller's
        // context.
        sTimeToast = makeToast(context.getApplicationContext(), text, Toast.LENGTH_LONG);
        sTimeToast.show();
        startTimer();
    }

    /**
     * Only the countdown is stopped; a toast already on screen is not cancelled here.
     */
    public static void releaseTimeToast() {
        stopTimer();
    }

    private static Toast makeToast(Context context, CharSequence s, int duration) {
        Toast toast = Toast.makeText(context, "", duration);
        toast.setText(s);
        return toast;
    }

    private static void makeTimer(long time) {
        stopTimer();
        // With a duration of 5000 ms, the toast is shown again roughly every second, and onFinish
        // cancels it at about the five-second mark.
        sTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sTimeToast.show();
            }

            @Override
            public void onFinish() {
                sTimeToast.cancel();
            }
        };
    }

    private static void startTimer() {
        sTimer.start();
    }

    private static void stopTimer() {
        if (sTimer != null) {
            sTimer.cancel();
            sTimer = null;
        }
    }
}
