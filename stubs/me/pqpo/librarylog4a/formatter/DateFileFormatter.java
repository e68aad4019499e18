// Stand-in for Log4a (not served): formats a file line as "time level/tag: msg".
package me.pqpo.librarylog4a.formatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFileFormatter {
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    public synchronized String format(int logLevel, String tag, String msg) {
        return format.format(new Date()) + " " + logLevel + "/" + tag + ": " + msg + "\n";
    }
}
