/*
 * Exposes one SQLite table, named by lowercasing the MessageTable constant, from message.db
 * through a ContentProvider. Every query, insert, update and delete first checks the URI against
 * matcher codes that MessageTable derives, then uses the first path segment as the table name. For
 * item URIs with a second, numeric segment, buildSelection and buildSelectionArgs prepend an "_id
 * = ?" clause and its id argument. Writes notify the content resolver so cursors registered with
 * setNotificationUri can refresh. Database errors are caught, printed or dropped, and reported as
 * a null or 0 result.
 */
package cn.synoto.sdk.peer.client.model;

import android.content.ContentProvider;
import android.content.ContentResolver;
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

public class MessageProvider extends ContentProvider {

    /**
     * MessageTable reads the same authority from BuildConfigProvider for its contentUri, so either
     * class can be loaded first.
     */
    private static final String authority = BuildConfigProvider.getAUTHORITY_MESSAGE();
    /**
     * -1 is returned for URIs that match nothing, and it equals none of the codes because
     * MessageTable codes start at 1.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(-1);
    private static final MessageTable messageTable;

    static {
        messageTable = MessageTable.MESSAGE;
        // With MESSAGE at ordinal 0, "message" maps to code 1 and "message/#" to code 2; "#"
        // matches only a numeric segment.
        uriMatcher.addURI(authority, messageTable.tableName, messageTable.collectionCode);
        uriMatcher.addURI(authority, messageTable.tableName + "/#", messageTable.itemCode);
    }

    private DatabaseHelper dbHelper;

    @Override
    public boolean onCreate() {
        // The schema version is taken from the build version code.
        dbHelper = new DatabaseHelper(
                getContext(), "message.db",
                null, BuildConfigProvider.getBuildVersionCode());
        // Opening the database here makes the table get created when the provider starts rather
        // than on first use.
        dbHelper.getWritableDatabase();
        return true;
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Runs outside the try block, so an unknown URI reaches the caller as
        // IllegalArgumentException instead of a null cursor.
        checkUri(uri);

        SQLiteDatabase database = null;
        Cursor cursor = null;
        Cursor result = null;

        try {
            database = dbHelper.getReadableDatabase();
            cursor = database.query(uri.getPathSegments().get(0),
                    projection, buildSelection(uri, selection),
                    buildSelectionArgs(uri, selectionArgs),
                    null, null, sortOrder);
            // Lets a later notifyChange on this URI or a descendant reach observers of the
            // returned cursor.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
            result = cursor;
        } catch (SQLiteException e) {
            e.printStackTrace();
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            // Other exceptions close the cursor and return null without printing.
            if (cursor != null) cursor.close();
        }
        return result;
    }

    @Override
    public String getType(@NonNull Uri uri) {
        // A collection URI yields dirType and an item URI yields itemType; anything else throws.
        int matchValue = uriMatcher.match(uri);
        for (MessageTable temp : MessageTable.values()) {
            if (matchValue == temp.collectionCode) {
                return temp.dirType;
            } else if (matchValue == temp.itemCode) {
                return temp.itemType;
            }
        }
        throw new IllegalArgumentException("unknown uri : " + uri);
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        checkUri(uri);

        Uri result = null;
        SQLiteDatabase database = null;

        try {
            database = dbHelper.getWritableDatabase();
            // Rows missing own_id or _type, which are NOT NULL without defaults, throw here and
            // end with a null result.
            long rowId = database.insertOrThrow(uri.getPathSegments().get(0), null, values);
            // Example: a new row id 5 on the collection URI gives ".../message/5", which is both
            // notified and returned.
            Uri inserted = ContentUris.withAppendedId(uri, rowId);
            getContext().getContentResolver().notifyChange(inserted, null);
            result = inserted;
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        checkUri(uri);

        SQLiteDatabase database = null;
        int result = 0;

        try {
            database = dbHelper.getWritableDatabase();
            result = database.update(uri.getPathSegments().get(0), values,
                    buildSelection(uri, selection),
                    buildSelectionArgs(uri, selectionArgs));
            // Observers are notified even when no row matched.
            getContext().getContentResolver().notifyChange(uri, null);
        } catch (SQLiteException e) {
            e.printStackTrace();
            result = 0;
        } catch (Exception e) {
            e.printStackTrace();
            result = 0;
        }

        return result;
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        checkUri(uri);

        SQLiteDatabase database = null;
        int result = 0;

        try {
            database = dbHelper.getWritableDatabase();
            result = database.delete(uri.getPathSegments().get(0),
                    buildSelection(uri, selection),
                    buildSelectionArgs(uri, selectionArgs));
            getContext().getContentResolver().notifyChange(uri, null);
        } catch (SQLiteException e) {
            e.printStackTrace();
            result = 0;
        } catch (Exception e) {
            e.printStackTrace();
            result = 0;
        }

        return result;
    }

    private void checkUri(Uri uri) {
        int matchValue = uriMatcher.match(uri);
        for (MessageTable temp : MessageTable.values()) {
            if (matchValue == temp.collectionCode || matchValue == temp.itemCode) {
                return;
            }
        }
        throw new IllegalArgumentException("unknown uri : " + uri);
    }

    /**
     * Example: ".../message/7" with "state = ?" gives "_id = ? AND (state = ?)", whereas a
     * collection URI keeps the selection unchanged, so null selects every row.
     */
    private String buildSelection(Uri uri, String selection) {
        List<String> uriPaths = uri.getPathSegments();
        return (uriPaths.size() == 1) ? selection
                : "_id = ?" + ((selection == null) ? "" : " AND (" + selection + ")");
    }

    /**
     * The id goes first to line up with the leading "_id = ?"; for example, ".../message/7" with
     * args ["1"] gives ["7", "1"], and null or empty args give ["7"].
     */
    private String[] buildSelectionArgs(Uri uri, String[] selectionArgs) {
        List<String> uriPaths = uri.getPathSegments();

        if (uriPaths.size() != 1) {
            if (selectionArgs == null || selectionArgs.length == 0) {
                selectionArgs = new String[1];
            } else {
                String[] temp = new String[selectionArgs.length + 1];
                System.arraycopy(selectionArgs, 0, temp, 1, selectionArgs.length);
                selectionArgs = temp;
            }
            selectionArgs[0] = uriPaths.get(1);
        }

        return selectionArgs;
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {

        /**
         * Built from the Columns names; _id autoincrements, msg_id and state default to 0, and
         * create_time defaults to CURRENT_TIMESTAMP, so inserts may omit them.
         */
        private static final String createTableSql = new StringBuilder()
                .append("CREATE TABLE IF NOT EXISTS ").append(messageTable.tableName)
                .append(" (").append(MessageTable.Columns._ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT")
                .append(", ").append(MessageTable.Columns.MSG_ID).append(" INTEGER NOT NULL DEFAULT 0")
                .append(", ").append(MessageTable.Columns.OWN_ID).append(" TEXT NOT NULL")
                .append(", ").append(MessageTable.Columns.FIELD_1).append(" VARCHAR(20)")
                .append(", ").append(MessageTable.Columns.FIELD_2).append(" VARCHAR(20)")
                .append(", ").append(MessageTable.Columns._TYPE).append(" VARCHAR(30) NOT NULL")
                .append(", ").append(MessageTable.Columns._DATA).append(" TEXT")

                .append(", ").append(MessageTable.Columns.STATE).append(" INTEGER NOT NULL DEFAULT 0")
                .append(", ").append(MessageTable.Columns.UPDATE_TIME).append(" TIMESTAMP")
                .append(", ").append(MessageTable.Columns.CREATE_TIME).append(" TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP")
                .append(");").toString();

        public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The CREATE runs in a transaction that is committed only if execSQL succeeds.
            db.beginTransaction();
            try {
                db.execSQL(createTableSql);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /**
     * Each constant derives its table name, matcher codes, content URI and MIME types from its own
     * name and ordinal in the constructor.
     */
    public enum MessageTable {

        MESSAGE();

        private final String tableName;

        private final int codeBase;
        private final int collectionCode;
        private final int itemCode;

        public final Uri contentUri;
        public final String itemType;
        public final String dirType;

        MessageTable() {
            tableName = name().toLowerCase(Locale.ENGLISH);

            // Shifting by 3 gives each constant a block of eight codes, so MESSAGE at ordinal 0
            // uses 1 and 2, and a constant at ordinal 1 would use 9 and 10.
            codeBase = ordinal() << 3;
            collectionCode = (codeBase + 1);
            itemCode = (codeBase + 2);

            contentUri = Uri.parse(new StringBuilder()
                    .append(ContentResolver.SCHEME_CONTENT)
                    .append("://").append(BuildConfigProvider.getAUTHORITY_MESSAGE())
                    .append("/").append(tableName).toString());

            // Both MIME types join a platform cursor base type with a vendor subtype that ends in
            // the table name.
            itemType = new StringBuilder()
                    .append(ContentResolver.CURSOR_ITEM_BASE_TYPE)
                    .append("/")
                    .append("vnd.adups.").append(tableName).toString();

            dirType = new StringBuilder()
                    .append(ContentResolver.CURSOR_DIR_BASE_TYPE)
                    .append("/")
                    .append("vnd.adups.").append(tableName).toString();
        }

        /**
         * These names are the ones used in the CREATE statement, so clients should use them in
         * projections and ContentValues.
         */
        public static class Columns {

            public final static String _ID = "_id";
            public final static String MSG_ID = "msg_id";
            public final static String OWN_ID = "own_id";

            public final static String FIELD_1 = "field_1";
            public final static String FIELD_2 = "field_2";

            public final static String _TYPE = "_type";
            public final static String _DATA = "_data";

            public final static String STATE = "state" ;

            public final static String UPDATE_TIME = "update_time";
            public final static String CREATE_TIME = "create_time";
        }
    }
}
