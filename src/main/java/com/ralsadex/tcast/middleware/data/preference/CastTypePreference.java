/*
 * Stores one cast-type integer in the "CAST_TYPE" store through a lazily created singleton;
 * callers write one of the three type constants and read it back, with -1 meaning nothing has been
 * stored yet.
 */
package com.ralsadex.tcast.middleware.data.preference;

import com.ralsadex.tcast.middleware.util.BasePreference;

public class CastTypePreference extends BasePreference {

    /**
     * Data sharing name.
     */
    private static final String PREFERENCE_NAME = "CAST_TYPE";

    public static final int IMAGE_TYPE = 1;
    public static final int VIDEO_TYPE = 2;
    public static final int AUDIO_TYPE = 3;

    private static CastTypePreference sInstance;

    /**
     * casting type.
     */
    private static final String TYPE = "TYPE";

    private CastTypePreference() {
        super(PREFERENCE_NAME);
    }

    public static CastTypePreference getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both passed it from creating two instances.
        if (sInstance == null) {
            synchronized (CastTypePreference.class) {
                if (sInstance == null) {
                    sInstance = new CastTypePreference();
                }
            }
        }
        return sInstance;
    }

    /**
     * @param type Cast type.
     */
    public void putCastType(int type) {
        spUtils.put(TYPE, type);
    }

    /**
     * Obtain cast type
     * @return int type, or -1 if none is stored
     */
    public int getCastType() {
        return spUtils.getInt(TYPE, -1);
    }
}
