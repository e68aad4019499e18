package unnamed;

import java.util.Locale;

/** Play times as the covers show them: mm:ss, or h:mm:ss from an hour on. */
public final class TimeFormat {
    private TimeFormat() {
    }

    public static String formatTime(long ms) {
        long seconds = Math.max(0, ms) / 1000;
        long h = seconds / 3600, m = seconds / 60 % 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%02d:%02d", m, s);
    }
}
