package com.ralsadex.bmcomm.utils;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Tells a second click that comes too soon after the first (a double tap) so it can be ignored.
 */
public final class DoubleClickUtil {
    private static final long DEFAULT_INTERVAL = 500L;
    private static final Map<Object, Long> LAST = new HashMap<>();

    private DoubleClickUtil() {
    }

    public static boolean isDoubleClick() {
        return isDoubleClick(DoubleClickUtil.class, DEFAULT_INTERVAL);
    }

    /** A second click on the same item (by its key) within the default interval. */
    public static boolean isDoubleClick(int key) {
        return isDoubleClick((Object) key, DEFAULT_INTERVAL);
    }

    public static boolean isDoubleClick(View view) {
        return isDoubleClick(view == null ? DoubleClickUtil.class : (Object) view.getId(), DEFAULT_INTERVAL);
    }

    public static boolean isDoubleClick(String key) {
        return isDoubleClick((Object) key, DEFAULT_INTERVAL);
    }

    public static synchronized boolean isDoubleClick(Object key, long interval) {
        long now = android.os.SystemClock.elapsedRealtime();
        Long last = LAST.get(key);
        LAST.put(key, now);
        return last != null && now - last < interval;
    }
}
