/*
 * Process-wide wrapper around the "tool" preference store that BasePreference sets up through the
 * name passed to its constructor. It keeps two boolean flags for showing the app-manager dot and
 * the reminder dot. Callers get the single shared instance from getInstance and then read or write
 * flags through the inherited spUtils.
 */
package com.ralsadex.tcast.tools.util;

import com.ralsadex.tcast.middleware.util.BasePreference;

public class ToolPreference extends BasePreference {

    private static final String PREFERENCE_NAME = "tool";
    private static final String SHOW_APP_MANAGER_DOT = "show_app_manager_dot";
    private static final String SHOW_REMINDER_DOT = "show_reminder_dot";
    private static ToolPreference sInstance;

    private ToolPreference() {
        super(PREFERENCE_NAME);
    }

    /**
     * Creates the instance lazily; the second null check inside the lock stops two threads that
     * both passed the first check from each building one.
     */
    public static ToolPreference getInstance() {
        if (null == sInstance) {
            synchronized (ToolPreference.class) {
                if (sInstance == null) {
                    sInstance = new ToolPreference();
                }
            }
        }
        return sInstance;
    }

    public void setShowAppManagerDot(boolean show) {
        spUtils.put(SHOW_APP_MANAGER_DOT, show);
    }

    /**
     * When nothing has been stored yet, the default is true, so the dot shows until
     * setShowAppManagerDot(false) is called once.
     */
    public boolean getShowAppManagerDot() {
        return spUtils.getBoolean(SHOW_APP_MANAGER_DOT, true);
    }

    public void setShowReminderDot(boolean show) {
        spUtils.put(SHOW_REMINDER_DOT, show);
    }

    /**
     * Has the same true default as the app-manager dot.
     */
    public boolean getShowReminderDot() {
        return spUtils.getBoolean(SHOW_REMINDER_DOT, true);
    }
}
