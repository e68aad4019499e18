package com.ralsadex.bmcomm.utils;

import android.os.SystemClock;

/**
 * The service server's clock: the last server time seen, moved on by the time elapsed since.
 */
public final class ServerTimeUtil {
    private static final ServerTimeUtil INSTANCE = new ServerTimeUtil();

    private long serverTime;
    private long elapsedAt;

    private ServerTimeUtil() {
    }

    public static ServerTimeUtil getInstance() {
        return INSTANCE;
    }

    public synchronized void saveServerTime(long time) {
        serverTime = time;
        elapsedAt = SystemClock.elapsedRealtime();
    }

    /** The server time now, or the device time while no server time is known. */
    public synchronized long getServiceTime() {
        if (serverTime <= 0) {
            return System.currentTimeMillis();
        }
        return serverTime + (SystemClock.elapsedRealtime() - elapsedAt);
    }
}
