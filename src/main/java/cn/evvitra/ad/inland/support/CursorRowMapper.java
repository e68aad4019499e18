/*
 * A singleton adapter that lets SqliteStore.fromCursor be passed wherever SqliteStore expects a
 * CursorFunction.
 */
package cn.evvitra.ad.inland.support;

import android.database.Cursor;

public final class CursorRowMapper implements SqliteStore.CursorFunction {
    public static final CursorRowMapper INSTANCE = new CursorRowMapper();

    public static SqliteStore.CursorFunction getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(Object obj) {
        // The argument must be a Cursor; any other type fails the cast with ClassCastException.
        return SqliteStore.fromCursor((Cursor) obj);
    }
}
