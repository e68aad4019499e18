package com.ralsadex.bmcomm.utils;

import com.sensorsdata.analytics.android.sdk.util.AppInfoUtils;
import com.ralsadex.libaccount.openapi.AccountBuilder;

public class AppInfoFormatter {
    public static String getAppVersion() {
        String appVersion = AppInfoUtils.getAppVersionName(AccountBuilder.getInstance().getAppContext());
        String[] appVersions = appVersion.split("[.]");
        if (appVersions.length > 3) {
            appVersion = String.format("%s.%s.%s", appVersions[0], appVersions[1], appVersions[2]);
        }
        return appVersion;
    }
}
