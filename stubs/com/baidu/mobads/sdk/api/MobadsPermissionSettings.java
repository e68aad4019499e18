// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api, closed, not served): called members only.
// It loads and shows no ad: every request answers with its no-ad callback, so the mediation core moves on.
package com.baidu.mobads.sdk.api;

public final class MobadsPermissionSettings {
    private MobadsPermissionSettings() {
    }

    public static void setLimitPersonalAds(boolean limit) { }
    public static void setPermissionAppList(boolean allow) { }
    public static void setPermissionLocation(boolean allow) { }
    public static void setPermissionReadDeviceID(boolean allow) { }
    public static void setPermissionStorage(boolean allow) { }
}
