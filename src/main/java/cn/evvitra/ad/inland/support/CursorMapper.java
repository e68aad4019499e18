/*
 * Singleton function adapter that casts its argument to a Cursor and maps it through
 * SqliteStore.readCursor.
 */
package cn.evvitra.ad.inland.support;

import android.database.Cursor;

/**
 * <p>
 * 调用SqliteStore.readCursor映射光标。
 */
public final class CursorMapper implements SqliteStore.Function {
    /**
     * Shared stateless instance; getInstance returns this same object instead of creating new
     * ones.
     */
    public static final CursorMapper INSTANCE = new CursorMapper();

    public static SqliteStore.Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object object) {
        // Any non-Cursor argument fails with a ClassCastException before readCursor is reached.
        return SqliteStore.readCursor((Cursor) object);
    }
}
