/*
 * Parses and formats timestamps in the single pattern "yyyy-MM-dd HH:mm:ss" using the device's
 * default locale. SimpleDateFormat is not thread-safe, so getFormatter hands each thread its own
 * instance. Instances are cached by pattern string in a map of ThreadLocals, and both public
 * methods go through it.
 */
package unnamed;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DateUtils2 {
    /**
     * Pattern string maps to a ThreadLocal, so a formatter is built once per pattern per thread
     * and then reused.
     */
    private static final Map<String, ThreadLocal<SimpleDateFormat>> formatCache =
            new ConcurrentHashMap<String, ThreadLocal<SimpleDateFormat>>();

    private static SimpleDateFormat getFormatter(final String s) {
        ThreadLocal<SimpleDateFormat> local = formatCache.get(s);
        if (local == null) {
            local = new ThreadLocal<SimpleDateFormat>();
            formatCache.put(s, local);
        }
        SimpleDateFormat ret = local.get();
        if (ret == null) {
            ret = new SimpleDateFormat(s, Locale.getDefault());
            local.set(ret);
        }
        return ret;
    }

    /**
     * Returns null for null or empty input and for text that does not match the pattern; a parse
     * failure is only printed, not thrown.
     */
    public static Date parseDate(final String date) {
        Date ret = null;
        if (!TextUtils.isEmpty(date)) {
            final SimpleDateFormat formatter = getFormatter("yyyy-MM-dd HH:mm:ss");
            try {
                ret = formatter.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    public static String formatDate(final Date date) {
        return getFormatter("yyyy-MM-dd HH:mm:ss").format(date);
    }
}
