/*
 * Keeps account data in Android SharedPreferences through one lazily created instance. The main
 * file holds the login method, login time, device id and a public key stored per build host type.
 * A separate file holds the phone number, and another holds the registration and privacy policy
 * URLs. AccountBuilder must already hold an application context before the first getInstance call,
 * otherwise construction throws. Writes use apply, so they are queued to disk asynchronously while
 * the in-memory values update at once.
 */
package com.ralsadex.libaccount.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralsadex.libaccount.openapi.AccountBuilder;
import com.ralsadex.networkapi.BuildConfig;

/**
 * Desc:本地存储
 */
public class SpUtil {
    private final static String SP_NAME = "TCL_ACCOUNT";

    public final static String PUBLIC_KEY = "PUBLIC_KEY";
    public final static String DEVICE_ID = "DEVICE_ID";
    public final static String LOGIN_TIME = "LOGIN_TIME";
    public final static String LOGIN_METHOD = "LOGIN_METHOD";
    public final static String PUBLIC_KEY_DEFAULT = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDLuCAxtV1Omu216OFdY0p2ypPRLptloLgMqvpmgkXD/SaB5RPx5oTzo5fdWjeYAx8N6YAe0DDJD5LsmNGhvVIiKOz2wYI17DQRK6aymvBuxioQzeAd5vI8RItTS7QpNh/ABH/B/3XhhVwnXn40MdDQxA3E2yfEk327Kqy4TqtscwIDAQAB";

    private SharedPreferences sharedPreferences;
    private Context context;
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile SpUtil spUtil;

    private SpUtil() {
        context = AccountBuilder.getInstance().getAppContext();
        if (context == null) {
            // Throwing here leaves spUtil null, so a later getInstance call tries again once
            // AccountBuilder is initialized.
            throw new RuntimeException("AccountBuilder not initialized");
        }
        sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }


    public static SpUtil getInstance() {
        // Checks without locking for the common case, then checks again inside the lock so that
        // two threads racing on first use create only one instance.
        if (spUtil == null) {
            synchronized (SpUtil.class) {
                if (spUtil == null) {
                    spUtil = new SpUtil();
                }
            }
        }
        return spUtil;
    }


    public void setLoginMethod(String loginMethod) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(LOGIN_METHOD, loginMethod);
        editor.apply();
    }

    public String getLoginMethod() {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // Returns an empty string when no login method has been saved.
        return sp.getString(LOGIN_METHOD, "");
    }

    public void saveLoginTime(long time) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(LOGIN_TIME, time);
        editor.apply();
    }

    public long getLoginTime() {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // Returns 0 when no login time has been saved; the unit is whatever was passed to
        // saveLoginTime.
        return sp.getLong(LOGIN_TIME, 0);
    }

    public void saveDeviceId(String deviceId) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(DEVICE_ID, deviceId);
        editor.apply();
    }

    public String getDeviceId() {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // Unlike the other string getters, an absent device id yields null, not an empty string.
        return sp.getString(DEVICE_ID, null);
    }

    public String getPhone() {
        // The phone number lives in its own preferences file, apart from SP_NAME.
        SharedPreferences sp = context.getSharedPreferences("tcl_" + "phone", Context.MODE_PRIVATE);
        return sp.getString("phone", "");
    }

    public void savePhone(String phone) {
        SharedPreferences sp = context.getSharedPreferences("tcl_" + "phone", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("phone", phone);
        editor.apply();
    }

    private int getHostType() {
        return BuildConfig.HOST_TYPE;
    }

    public void savePublicKey(String publicKey) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // The key carries the host type as a suffix, so each build host type keeps its own public
        // key, for example PUBLIC_KEY_2 when HOST_TYPE is 2.
        editor.putString(PUBLIC_KEY + "_" + getHostType(), publicKey);
        editor.apply();
    }

    public String getPublicKey() {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // Falls back to the built-in default key when none has been saved for the current host
        // type.
        return sp.getString(PUBLIC_KEY + "_" + getHostType(), SpUtil.PUBLIC_KEY_DEFAULT);
    }

    public String getRegistrationUrl() {
        // These URL accessors fetch the context from AccountBuilder on each call instead of using
        // the cached field; both URLs default to an empty string.
        SharedPreferences sp = AccountBuilder.getInstance().getAppContext().getSharedPreferences("tcl_" + "SDK", Context.MODE_PRIVATE);
        return sp.getString("TclRegistration", "");
    }

    public String getPrivacyPolicyUrl() {
        SharedPreferences sp = AccountBuilder.getInstance().getAppContext().getSharedPreferences("tcl_" + "SDK", Context.MODE_PRIVATE);
        return sp.getString("TclPrivacyPolicy", "");
    }

    public void setRegistrationUrl(String registrationUrl) {
        SharedPreferences sp = AccountBuilder.getInstance().getAppContext().getSharedPreferences("tcl_" + "SDK", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("TclRegistration", registrationUrl);
        editor.apply();
    }

    public void setPrivacyPolicyUrl(String Url) {
        SharedPreferences sp = AccountBuilder.getInstance().getAppContext().getSharedPreferences("tcl_" + "SDK", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("TclPrivacyPolicy", Url);
        editor.apply();
    }
}
