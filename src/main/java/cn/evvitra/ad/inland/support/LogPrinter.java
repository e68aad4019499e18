package cn.evvitra.ad.inland.support;

/**
 * Written from its callers (ConsoleLogger): the first commit names it but has no file for it.
 */
public interface LogPrinter {
    String d(String tag, String msg);
    String e(String tag, String msg);
    String i(String tag, String msg);
    String w(String tag, String msg);
    String w(String tag, String msg, Throwable tr);
    String w(String tag, Throwable tr);
}
