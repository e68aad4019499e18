/*
 * Saves a nickname in the "REMINDER" store after passing it through AesUtil.des, and reads it back
 * through the same call, so only the transformed string is ever stored.
 */
package com.ralsadex.tcast.middleware.data.preference;

import com.ralsadex.tcast.middleware.util.AesUtil;
import com.ralsadex.tcast.middleware.util.BasePreference;

public class ReminderPreference extends BasePreference {
    /**
     * Data sharing name.
     */
    private static final String PREFERENCE_NAME = "REMINDER";

    /**
     * nickName.
     */
    private static final String NICK_NAME = "NICK_NAME";


    private static ReminderPreference sInstance;

    private ReminderPreference() {
        super(PREFERENCE_NAME);
    }

    public static ReminderPreference getInstance() {
        if (sInstance == null) {
            synchronized (ReminderPreference.class) {
                if (sInstance == null) {
                    sInstance = new ReminderPreference();
                }
            }
        }
        return sInstance;
    }

    /**
     * @param nickName User nick name.
     */
    public void putNickName(String nickName) {
        // Writing uses mode 1 and reading uses mode 2 with the same key string; the key and both
        // modes must stay paired, or earlier saved nicknames no longer read back.
        spUtils.put(NICK_NAME, AesUtil.des(nickName, "com.ixralor.main", 1));
    }

    /**
     * Obtain nick name
     * @return String name
     */
    public String getNickName() {
        String value = spUtils.getString(NICK_NAME);
        return AesUtil.des(value, "com.ixralor.main", 2);
    }
}
