package com.ralsadex.ff.component.utils.common;

/** A named shared-preferences store, handed on to com.blankj.utilcode.util.SPUtils. */
public final class SPUtils {

    private final com.blankj.utilcode.util.SPUtils mStore;

    private SPUtils(com.blankj.utilcode.util.SPUtils store) {
        mStore = store;
    }

    public static SPUtils getInstance() {
        return new SPUtils(com.blankj.utilcode.util.SPUtils.getInstance());
    }

    public static SPUtils getInstance(String spName) {
        return new SPUtils(com.blankj.utilcode.util.SPUtils.getInstance(spName));
    }

    public void put(String key, String value) {
        mStore.put(key, value);
    }

    public void put(String key, int value) {
        mStore.put(key, value);
    }

    public void put(String key, long value) {
        mStore.put(key, value);
    }

    public void put(String key, boolean value) {
        mStore.put(key, value);
    }

    public String getString(String key) {
        return mStore.getString(key);
    }

    public String getString(String key, String defaultValue) {
        return mStore.getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return mStore.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return mStore.getLong(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return mStore.getBoolean(key, defaultValue);
    }
}
