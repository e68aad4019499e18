// Stand-in for the SensorsData analytics SDK's click tracker (closed, not served): only the member
// that the code calls. Nothing is sent anywhere; the click is dropped.
package com.sensorsdata.analytics.android.sdk;

import android.view.View;

public class SensorsDataAutoTrackHelper {
    public static void trackViewOnClick(View view) {
    }
}
