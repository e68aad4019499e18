/*
 * Thin entry point for analytics: events go through TclSensorsReport.track, clicks go straight to
 * the Sensors Data SDK, and the environment check compares the build's host type with zero.
 */
package com.ralsadex.bmcomm.sensors;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.ralsadex.bmbase.BuildConfig;

import org.json.JSONObject;

public class IotSensorsReport {
    public static void track(String event, JSONObject properties) {
        TclSensorsReport.track(event, properties);
    }

    public static void trackViewAppClick(View host){
        SensorsDataAPI.sharedInstance().trackViewAppClick(host);
    }

    public static boolean isFormalEnvironment(){
        return BuildConfig.HOST_TYPE == 0;
    }


}
