// Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent, closed, not served):
// keeps the events the app sends in memory instead of uploading them.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    /** One tracked event: its id and parameters. */
    public static final class Event {
        public final String id;
        public final Map<String, Object> params;

        Event(String id, Map<String, Object> params) {
            this.id = id;
            this.params = params;
        }
    }

    private static final List<Event> EVENTS = Collections.synchronizedList(new ArrayList<>());

    public static void onEventObject(Context context, String eventId, Map<String, ?> params) {
        EVENTS.add(new Event(eventId, params == null ? new LinkedHashMap<>() : new LinkedHashMap<>(params)));
    }

    public static void onEvent(Context context, String eventId) {
        onEventObject(context, eventId, null);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("label", label);
        onEventObject(context, eventId, params);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        onEventObject(context, eventId, params);
    }

    /** Page tracking: nothing is uploaded, so the page calls only keep the mode. */
    public enum PageMode { MANUAL }

    private static PageMode sPageMode;

    public static void setPageCollectionMode(PageMode mode) {
        sPageMode = mode;
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    /** The events tracked so far, oldest first. */
    public static List<Event> events() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }
}
