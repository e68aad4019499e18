/*
 * Serves one SQLite table of chat log entries, stored in chatlog.db, through Android's content
 * provider interface. Each query, insert, update or delete first passes checkUri. It then opens
 * the database through the ChatLogDbHelper built in onCreate and takes the table name from the
 * first path segment of the URI. For a URI that ends in a numeric id, buildSelection and
 * buildSelectionArgs add that id to the WHERE clause; the two must be used as a pair. Writes
 * notify observers of the URI, and query registers its cursor on that URI so the cursor sees the
 * change. An unknown URI throws IllegalArgumentException, while errors from the database calls are
 * caught and returned as 0 or null.
 */
package cn.synoto.sdk.common.client.model;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import androidx.annotation.NonNull;

import cn.synoto.sdk.BuildConfigProvider;

import java.util.List;
import java.util.Locale;

public class ChatLogProvider extends ContentProvider {

    /**
     * CHAT_LOG reads the same authority from BuildConfigProvider for its contentUri, so either
     * class can be loaded first.
     */
    private static final String authority = BuildConfigProvider.getAUTHORITY_CHATLOG();
    /**
     * Any URI that matches no pattern gives NO_MATCH (-1), which never equals a table's codes,
     * since those are at least 1.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * The only table this provider registers; its name and match codes feed the patterns in the
     * static block below.
     */
    private static final ChatLogTable table = ChatLogTable.CHAT_LOG;

    /**
     * Set once in onCreate and used by every CRUD method, so those methods depend on onCreate
     * having run first.
     */
    private ChatLogDbHelper dbHelper;

    static {
        uriMatcher.addURI(authority, table.tableName, table.collectionMatchCode);
        // The # wildcard accepts only digits, so chat_log/5 gets the item code 2, while
        // chat_log/abc matches nothing and checkUri rejects it.
        uriMatcher.addURI(authority, table.tableName + "/#", table.itemMatchCode);
    }

    /**
     * 如果uri是tableName(不是tableName/#)，则直接返回selection
     * 否则，构建出_id=?的字符串
     */
    private String buildSelection(Uri uri, String selection) {
        // After checkUri, a URI with more than one segment can only be the tableName/# form, so
        // segment 1 is the row id.
        if (uri.getPathSegments().size() != 1) {
            // The id placeholder comes first so that it lines up with the id that
            // buildSelectionArgs puts at index 0: "uid = ?" becomes "_id = ? AND (uid = ?)". The
            // parentheses keep an OR in the caller's clause from escaping the id filter.
            return "_id = ?" + (selection == null ? "" : " AND (" + selection + ")");
        } else {
            return selection;
        }
    }

    /**
     * 紧支持指定的table
     */
    private void checkUri(Uri uri) {
        // Walks every enum constant instead of testing the one table field, so adding a constant
        // and its addURI lines is enough for it to pass.
        int matchCode = uriMatcher.match(uri);
        for (ChatLogTable table:ChatLogTable.values()) {
            if (matchCode == table.collectionMatchCode || matchCode == table.itemMatchCode) {
                return;
            }
        }
        throw new IllegalArgumentException("unknown uri : " + uri);
    }

    /**
     * 如果uri是tableName(不是tableName/#)，则直接返回selectionArgs
     * 否则，构建出_id=?的参数列表
     */
    private String[] buildSelectionArgs(Uri uri, String[] selectionArgs) {
        // Example: for .../chat_log/5 with args {"abc"}, the result is {"5", "abc"}, in the same
        // order as the placeholders from buildSelection.
        List<String> pathSegments = uri.getPathSegments();
        if (pathSegments.size() != 1) {
            if (selectionArgs == null || selectionArgs.length == 0) {
                // A null or empty array is replaced rather than copied, so the id is the only
                // argument.
                selectionArgs = new String[] { pathSegments.get(1) };
            } else {
                // Builds a new array one slot longer; the caller's array itself is not changed.
                String[] tmp = new String[selectionArgs.length + 1];
                tmp[0] = pathSegments.get(1);
                System.arraycopy(selectionArgs, 0, tmp, 1, selectionArgs.length);
                selectionArgs = tmp;
            }
        }
        return selectionArgs;
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        checkUri(uri);
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            // Safe to use as a table name only because checkUri has already limited the first
            // segment to a registered table.
            String table = uri.getPathSegments().get(0);
            int count = db.delete(table, buildSelection(uri, selection), buildSelectionArgs(uri, selectionArgs));
            // Fires even when count is 0. Observers of this URI, and cursors from query that are
            // registered on it, are told about the change.
            getContext().getContentResolver().notifyChange(uri, null);
            return count;
        } catch (SQLiteException e) {
            e.printStackTrace();
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public String getType(@NonNull Uri uri) {
        // Checks the collection code before the item code for each table. With one table, the only
        // results are its two MIME types or the exception.
        int matchCode = uriMatcher.match(uri);
        for (ChatLogTable table:ChatLogTable.values()) {
            if (matchCode == table.collectionMatchCode) {
                return table.dirMimeType;
            } else if (matchCode == table.itemMatchCode) {
                return table.itemMimeType;
            }
        }
        throw new IllegalArgumentException("unknown uri : " + uri);
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        checkUri(uri);
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            String table = uri.getPathSegments().get(0);
            // insertOrThrow raises an exception, where insert would return -1, so a NOT NULL
            // column missing from values ends in the catch blocks and returns null.
            long newId = db.insertOrThrow(table, null, values);
            // Example: inserting into .../chat_log with new row id 7 returns .../chat_log/7, and
            // that item URI is the one notified.
            uri = ContentUris.withAppendedId(uri, newId);
            getContext().getContentResolver().notifyChange(uri, null);
            return uri;
        } catch (SQLiteException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean onCreate() {
        // The database version is the build's version code, so each new version code makes
        // SQLiteOpenHelper call onUpgrade when the database is next opened.
        dbHelper = new ChatLogDbHelper(getContext(), "chatlog.db", null, BuildConfigProvider.getBuildVersionCode());
        // Opening the database here makes SQLiteOpenHelper create the table, or run onUpgrade, at
        // provider start instead of on the first request.
        dbHelper.getWritableDatabase();
        return true;
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        checkUri(uri);
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = dbHelper.getReadableDatabase();
            String table = uri.getPathSegments().get(0);
            cursor =  db.query(table,
                    projection,
                    buildSelection(uri, selection),
                    buildSelectionArgs(uri, selectionArgs),
                    null,
                    null,
                    sortOrder);

            // The cursor is registered on the exact URI it was queried with, so notifyChange calls
            // from insert, update and delete on that URI reach it.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
            return cursor;
        } catch (SQLiteException e) {
            e.printStackTrace();
            // Closes any cursor obtained before the failure so it does not stay open once null is
            // returned.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            return null;
        } catch (Exception e) {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        }
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        checkUri(uri);
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            String table = uri.getPathSegments().get(0);
            int count = db.update(table, values, buildSelection(uri, selection), buildSelectionArgs(uri, selectionArgs));
            getContext().getContentResolver().notifyChange(uri, null);
            return count;
        } catch (SQLiteException e) {
            e.printStackTrace();
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Holds the column names, constants and regex patterns shared with clients, plus the table
     * name, match codes, content URI and MIME types that the provider derives for each constant.
     */
    public enum ChatLogTable {
        CHAT_LOG;

        /**
         * These names must match the columns in ChatLogDbHelper.createTableSql.
         */
        public final String idColumn = "_id";
        public final String datetimeColumn = "datetime";
        public final String uidColumn = "uid";
        public final String isOwnColumn = "is_own";
        public final String nicknameColumn = "nickname";

        public final String logTypeColumn = "log_type";
        public final String logColumn = "log";

        /**
         * Values for the NOT NULL log_type column.
         */
        public final int logTypeZero = 0;
        public final int logTypeOne = 1;
        public final int logTypeTwo = 2;
        public final String placeholder = "[?]";
        /**
         * Regex that matches the literal text [?] only at the end of a string; the backslashes
         * escape the brackets and the question mark.
         */
        public final String placeholderPattern = "\\[\\?\\]$";
        public final String rawPlaceholder = "[?r]";
        /**
         * Matches the literal [?r] only at the end of a string.
         */
        public final String rawPlaceholderPattern = "\\[\\?r\\]$";
        /**
         * Matches either placeholder anywhere in a string, with no end anchor.
         */
        public final String anyPlaceholderPattern = "(\\[\\?\\]|\\[\\?r\\])";

        private final String tableName = name().toLowerCase(Locale.ENGLISH);
        /**
         * Shifting the ordinal left by 3 gives each constant its own block of 8 codes (0, 8, 16
         * ...), so codes from different constants never overlap.
         */
        private final int matchBase = ordinal() << 3;
        private final int collectionMatchCode = matchBase + 1;
        private final int itemMatchCode = matchBase + 2;
        public final Uri contentUri = Uri.parse("content://" + BuildConfigProvider.getAUTHORITY_CHATLOG() + "/" + tableName);
        public final String itemMimeType = "vnd.android.cursor.item/vnd.adups." + tableName;
        public final String dirMimeType = "vnd.android.cursor.dir/vnd.adups." + tableName;
    }

    private static class ChatLogDbHelper extends SQLiteOpenHelper {

        /**
         * The column list has to match the enum's column name fields. IF NOT EXISTS lets onCreate
         * run on a file where the table already exists without failing.
         */
        private static final String createTableSql = "CREATE TABLE IF NOT EXISTS " + table.tableName + " (" +
                "  _id INTEGER PRIMARY KEY AUTOINCREMENT " +
                " , datetime TEXT NOT NULL " +
                " , uid TEXT NOT NULL " +
                " , is_own INTEGER NOT NULL " +
                " , nickname TEXT NOT NULL " +
                " , log_type INTEGER NOT NULL " +
                " , log TEXT" +
                ");";

        public ChatLogDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override public void onCreate(SQLiteDatabase db) {
            // SQLiteOpenHelper already calls onCreate inside its own transaction, so this one is
            // nested inside it.
            db.beginTransaction();
            try {
                db.execSQL(createTableSql);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }

        @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            //db 版本升级时使用
        }
    }
}
