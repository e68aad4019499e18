/*
 * Keeps one process-wide string in a lazily created singleton. getSaveInfo returns whatever was
 * set last, or null before the first set.
 */
package com.ralsadex.tcast.middleware.tcast.web.manager;

public class SaveDataManager {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance, so only
     * one is created.
     */
    private volatile static SaveDataManager sInstance;

    private String mSaveInfo;

    public static SaveDataManager getInstance() {
        if (sInstance == null) {
            synchronized (SaveDataManager.class) {
                if (sInstance == null) {
                    sInstance = new SaveDataManager();
                }
            }
        }
        return sInstance;
    }

    public String getSaveInfo() {
        return mSaveInfo;
    }

    public void setSaveInfo(String saveInfo) {
        mSaveInfo = saveInfo;
    }
}
