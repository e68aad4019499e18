// Stand-in for playerbase (com.kk.taurus.playerbase, JCenter only, not served here):
// keeps the application context for the players.
package com.kk.taurus.playerbase.config;

import android.content.Context;

public class PlayerLibrary {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
