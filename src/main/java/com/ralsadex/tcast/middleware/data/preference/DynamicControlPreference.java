/*
 * Keeps named boolean switches in the "DynamicControl" store, read and written through one lazily
 * created singleton; any name can be used, and the SHARE_ constants are the known keys.
 */
package com.ralsadex.tcast.middleware.data.preference;

import com.ralsadex.tcast.middleware.util.BasePreference;

public class DynamicControlPreference extends BasePreference {

    /**
     * Data sharing name.
     */
    private static final String PREFERENCE_NAME = "DynamicControl";

    public static final String SHARE_CRASH_SDK = "crashlytics_sdk";

    public static final String SHARE_MOB_SDK = "admob_sdk";

    public static final String SHARE_ANALYTICS_SDK = "analytics_sdk";

    public static final String SHARE_MOB_SDK_INIT = "admob_sdk_init";

    private static DynamicControlPreference sInstance;

    private DynamicControlPreference() {
        super(PREFERENCE_NAME);
    }

    public static DynamicControlPreference getInstance() {
        if (sInstance == null) {
            synchronized (DynamicControlPreference.class) {
                if (sInstance == null) {
                    sInstance = new DynamicControlPreference();
                }
            }
        }
        return sInstance;
    }

    public void setDynamicControl(String name, boolean flag) {
        spUtils.put(name, flag);
    }

    public boolean getDynamicControl(String name) {
        // An unset switch reads as true, so every switch is on until something stores false for
        // it.
        return spUtils.getBoolean(name, true);
    }

    /**
     * sdk switch default flag
     */
    public void setSdkInitState(boolean flag) {
        // Writes the same flag to SHARE_CRASH_SDK, SHARE_MOB_SDK and SHARE_ANALYTICS_SDK;
        // SHARE_MOB_SDK_INIT is left untouched and changes only through setDynamicControl.
        setDynamicControl(SHARE_CRASH_SDK, flag);
        setDynamicControl(SHARE_MOB_SDK, flag);
        setDynamicControl(SHARE_ANALYTICS_SDK, flag);
    }
}
