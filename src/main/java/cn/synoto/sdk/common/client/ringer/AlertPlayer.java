package cn.synoto.sdk.common.client.ringer;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Vibrator;

/** The ring and vibration of an incoming question (written for this project from its caller, InquireDialogFragmentBase). */
public class AlertPlayer {

    private static Ringtone ringtone;

    /** kind 0 a notification sound, 1 the ringtone. */
    public static synchronized void startRingtone(Context context, int kind) {
        stopRingtone();
        ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(
                kind == 1 ? RingtoneManager.TYPE_RINGTONE : RingtoneManager.TYPE_NOTIFICATION));
        if (ringtone != null) {
            ringtone.play();
        }
    }

    public static synchronized void stopRingtone() {
        if (ringtone != null) {
            ringtone.stop();
            ringtone = null;
        }
    }

    public static void startVibration(Context context, int kind) {
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (v != null && v.hasVibrator()) {
            v.vibrate(new long[]{0, 500, 500}, kind == 1 ? 0 : -1);
        }
    }

    public static void stopVibration(Context context) {
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (v != null) {
            v.cancel();
        }
    }
}
