package com.ralsadex.commonupdate.utils;

import android.content.Context;

import bi.com.tcl.bi.DataReport;

import java.util.HashMap;

/**
 * Reports the self-update plan results through BI, when the host allowed data reports.
 */
public class UpdateSelfDataReporter {
    private static final UpdateSelfDataReporter INSTANCE = new UpdateSelfDataReporter();
    private boolean enabled;

    public static UpdateSelfDataReporter getInstance() {
        return INSTANCE;
    }

    public void init(Context context, boolean dataReport) {
        enabled = dataReport;
    }

    public static void getSelfPlanErrorReport(String failReason) {
        HashMap<String, String> map = new HashMap<>();
        map.put("failReason", failReason);
        INSTANCE.report("getSelfPlanError", map);
    }

    public static void reportGetSelfPlanSuccess(String packageName, String planId, String appName,
                                                String versionCode, String versionName) {
        HashMap<String, String> map = new HashMap<>();
        map.put("packageName", packageName);
        map.put("planId", planId);
        map.put("appName", appName);
        map.put("versionCode", versionCode);
        map.put("versionName", versionName);
        INSTANCE.report("getSelfPlanSuccess", map);
    }

    private void report(String event, HashMap<String, String> map) {
        if (!enabled) {
            return;
        }
        map.put("event", event);
        DataReport.custReport(map);
    }
}
