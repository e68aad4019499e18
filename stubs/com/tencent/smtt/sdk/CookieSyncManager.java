// Stand-in for Tencent's X5 web engine SDK (TBS, closed, not served): the old cookie sync entry
// point; the system cookie store that CookieManager hands on to syncs by itself.
package com.tencent.smtt.sdk;

import android.content.Context;

public class CookieSyncManager {
    private static CookieSyncManager sInstance;

    private CookieSyncManager() {
    }

    public static synchronized CookieSyncManager createInstance(Context context) {
        if (sInstance == null) {
            sInstance = new CookieSyncManager();
        }
        return sInstance;
    }
}
