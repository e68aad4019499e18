package unnamed;

import java.util.HashMap;

/**
 * The older screens' BI events: an event name and its value (and where it came from), handed to
 * the app's BI reporting through ReportSettings.
 */
public class BiReporter {
    public static void report(String event, String value) {
        HashMap<String, String> params = new HashMap<>();
        params.put("value", value);
        ReportSettings.report(event, params);
    }

    public static void reportEvent(String event, String value) {
        report(event, value);
    }

    public static void logEvent(String event, String value) {
        report(event, value);
    }

    public static void logEventWithSource(String event, String source) {
        HashMap<String, String> params = new HashMap<>();
        params.put("source", source);
        ReportSettings.report(event, params);
    }

    public static void reportCategory(String category, String value) {
        HashMap<String, String> params = new HashMap<>();
        params.put("category", category);
        params.put("value", value);
        ReportSettings.report("category", params);
    }
}
