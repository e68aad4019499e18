package com.ralsadex.libaccount.log;

/** A log target of the account library (added through TclConfig.addLogger). */
public interface ILogger {
    void d(String tag, String msg, Throwable throwable);

    void i(String tag, String msg, Throwable throwable);

    void w(String tag, String msg, Throwable throwable);

    void e(String tag, String msg, Throwable throwable);
}
