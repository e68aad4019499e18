package com.ralsadex.tcastsdk.config.prefrence;

import android.content.Context;
import android.content.SharedPreferences;

/** The SDK's stored licence answer: its data, the IV it was made with, its update and expiry times. */
public final class AuthPreference {
    private static final String PREF = "tcast_sdk_auth";
    private static final AuthPreference INSTANCE = new AuthPreference();
    private SharedPreferences mPrefs;

    private AuthPreference() {
    }

    public static AuthPreference getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences(PREF, Context.MODE_PRIVATE);
    }

    public String getAuthData() {
        return mPrefs == null ? null : mPrefs.getString("data", null);
    }

    public String getIvStr() {
        return mPrefs == null ? null : mPrefs.getString("iv", null);
    }

    public long getUpdateTime() {
        return mPrefs == null ? 0 : mPrefs.getLong("updated", 0);
    }

    public long getExpirationTime() {
        return mPrefs == null ? 0 : mPrefs.getLong("expired", 0);
    }

    public void setAuthData(String data, String iv, long updateTime, long expirationTime) {
        if (mPrefs != null) {
            mPrefs.edit().putString("data", data).putString("iv", iv)
                    .putLong("updated", updateTime).putLong("expired", expirationTime).apply();
        }
    }
}
