/*
 * Plays one of two fixed vibration patterns once.
 */
package unnamed;

import android.content.Context;
import android.os.Vibrator;

public class VibratorHelper {
  private final long[] shortPattern = {10, 100};
  private final long[] longPattern = {10, 200};
  private Vibrator vibrator;

  public VibratorHelper(Context context) {
    vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
  }

  public void vibrateShort() {
    // Pattern {10, 100} waits 10 ms and then vibrates for 100 ms; repeat index -1 plays it only
    // once.
    vibrator.vibrate(shortPattern, -1);
  }

  public void vibrateLong() {
    vibrator.vibrate(longPattern, -1);
  }
}
