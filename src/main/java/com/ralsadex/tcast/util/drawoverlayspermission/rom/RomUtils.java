package com.ralsadex.tcast.util.drawoverlayspermission.rom;

import android.text.TextUtils;

import java.lang.reflect.Method;

/** Which vendor ROM the phone runs, from the system properties that each ROM sets. */
public class RomUtils {
    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";

    public static boolean checkIsMiuiRom() {
        return !TextUtils.isEmpty(getSystemProperty(KEY_MIUI_VERSION_NAME));
    }

    /** A system property, or null when it is not set or cannot be read. */
    public static String getSystemProperty(String key) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
