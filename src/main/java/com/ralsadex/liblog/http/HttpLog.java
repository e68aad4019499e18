package com.ralsadex.liblog.http;

import com.ralsadex.liblog.TLog;

import okhttp3.logging.HttpLoggingInterceptor;

/** Writes the log upload's HTTP traffic to the app's log. */
public class HttpLog implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        TLog.d("HttpLog", message);
    }
}
