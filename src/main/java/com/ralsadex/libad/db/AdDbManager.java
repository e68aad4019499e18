/*
 * Holds one process-wide Room database. init encrypts an existing plain database file in place,
 * then opens it through SQLCipher's helper factory with the same password.
 */
package com.ralsadex.libad.db;

import android.content.Context;

import androidx.room.Room;

import com.commonsware.cwac.saferoom.SQLCipherUtils;
import com.commonsware.cwac.saferoom.SafeHelperFactory;

public class AdDbManager {
    private AdDatabase adDatabase;

    public static AdDbManager getInstance() {
        return INSTANCE.databaseManager;
    }

    public AdDatabase getAdDatabase() {
        return adDatabase;
    }

    /**
     * Must run before getAdDatabase returns anything but null. A failing state check or encryption
     * is only printed, and opening continues.
     */
    public void init(Context c, char[] password) {
        try {
            SQLCipherUtils.State state = SQLCipherUtils.getDatabaseState(c, "tcl_plus_ad.db");
            if (state == SQLCipherUtils.State.UNENCRYPTED) {
                SQLCipherUtils.encrypt(c, "tcl_plus_ad.db", password);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        SafeHelperFactory factory = new SafeHelperFactory(password);
        adDatabase = Room.databaseBuilder(c, AdDatabase.class, "tcl_plus_ad.db")
                .fallbackToDestructiveMigration()
                .allowMainThreadQueries()
                .openHelperFactory(factory)
                .build();
    }

    /**
     * Holder class: the instance is created on the first getInstance call, and class
     * initialisation makes that thread-safe.
     */
    private static class INSTANCE {
        private static AdDbManager databaseManager = new AdDbManager();
    }
}
