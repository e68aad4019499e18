// Stand-in for CWAC SafeRoom (com.commonsware.cwac:saferoom, not served; SQLCipher's native
// library does not load on a desktop JVM): the state of a database file. Nothing is encrypted
// here, so an existing database is UNENCRYPTED and encrypt leaves it as it is.
package com.commonsware.cwac.saferoom;

import android.content.Context;

public class SQLCipherUtils {

    public enum State {
        DOES_NOT_EXIST, UNENCRYPTED, ENCRYPTED
    }

    public static State getDatabaseState(Context context, String dbName) {
        return context.getDatabasePath(dbName).exists() ? State.UNENCRYPTED : State.DOES_NOT_EXIST;
    }

    public static void encrypt(Context context, String dbName, char[] passphrase) {
    }
}
