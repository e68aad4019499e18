// Stand-in for the SensorsData analytics SDK (closed, not served): the tracker with only the members
// that the code calls. Nothing is sent anywhere; events are dropped.
package com.sensorsdata.analytics.android.sdk;

import org.json.JSONObject;

import java.util.UUID;

public class SensorsDataAPI {

    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    private final String anonymousId = UUID.randomUUID().toString();

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public String getAnonymousId() {
        return anonymousId;
    }

    public void track(String eventName, JSONObject properties) {
    }

    public void trackInstallation(String eventName, JSONObject properties) {
    }

    public void trackViewAppClick(android.view.View view) {
    }

    public void login(String loginId) {
    }
}
