/*
 * Serves two SQLite tables, friends and devices, from contact.db through Android's content
 * provider interface. Each CRUD call is checked against the URI matcher, and the table is taken
 * from the first path segment of the URI. A trailing numeric id is added to the WHERE clause
 * through the paired buildSelection and buildSelectionArgs, and writes notify observers of the
 * URI. ContactDbHelper builds its SQL in a static block as strings joined by ";" that are split
 * into single statements. onCreate creates both tables. onUpgrade applies the ALTER steps in
 * version order, starting after the stored database version, and these steps move the older
 * contact table into the friends table and add devices.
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

public class ContactProvider extends ContentProvider {

    /**
     * The tables' contentUri read the same authority from BuildConfigProvider themselves, so the
     * enum can be loaded before this class (a receiver of the client names it first).
     */
    private static final String authority = BuildConfigProvider.getAUTHORITY_CONCACT();
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * FRIENDS has ordinal 0, so its codes are 1 and 2; DEVICES has ordinal 1, so matchBase is 8
     * and its codes are 9 and 10.
     */
    private static final ContactTable friendsTable = ContactTable.FRIENDS;
    private static final ContactTable devicesTable = ContactTable.DEVICES;

    private ContactDbHelper dbHelper;

    static {
        // Registers the collection and item patterns for each table, so both friends and friends/5
        // pass checkUri.
        uriMatcher.addURI(authority, friendsTable.tableName, friendsTable.collectionMatchCode);
        uriMatcher.addURI(authority, friendsTable.tableName + "/#", friendsTable.itemMatchCode);
        uriMatcher.addURI(authority, devicesTable.tableName, devicesTable.collectionMatchCode);
        uriMatcher.addURI(authority, devicesTable.tableName + "/#", devicesTable.itemMatchCode);
    }

    /**
     * 如果uri是tableName(不是tableName/#)，则直接返回selection
     * 否则，构建出_id=?的字符串
     */
    private String buildSelection(Uri uri, String selection) {
        // After checkUri, more than one segment means the tableName/# form. The id placeholder
        // goes first to line up with index 0 from buildSelectionArgs.
        if (uri.getPathSegments().size() != 1) {
            return "_id = ?" + (selection == null ? "" : " AND (" + selection + ")");
        } else {
            return selection;
        }
    }

    /**
     * 紧支持指定的table
     */
    private void checkUri(Uri uri) {
        // Accepts a code from any ContactTable constant, so FRIENDS and DEVICES URIs both pass.
        int matchCode = uriMatcher.match(uri);
        for (ContactTable table:ContactTable.values()) {
            if (matchCode == table.collectionMatchCode || matchCode == table.itemMatchCode) {
                return;
            }
        }
        throw new IllegalArgumentException("unknown uri: " + uri);
    }

    /**
     * 如果uri是tableName(不是tableName/#)，则直接返回selectionArgs
     * 否则，构建出_id=?的参数列表
     */
    private String[] buildSelectionArgs(Uri uri, String[] selectionArgs) {
        // Example: devices/3 with args {"1"} becomes {"3", "1"}, matching "_id = ? AND (...)".
        List<String> pathSegments = uri.getPathSegments();
        if (pathSegments.size() != 1) {
            if (selectionArgs == null || selectionArgs.length == 0) {
                selectionArgs = new String[] { pathSegments.get(1) };
            } else {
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
            // The first segment is friends or devices here, because checkUri rejected every other
            // path before this point.
            String table = uri.getPathSegments().get(0);
            int count = db.delete(table, buildSelection(uri, selection), buildSelectionArgs(uri, selectionArgs));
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
        int matchCode = uriMatcher.match(uri);
        // Returns the MIME type of the table whose code matched. Unmatched URIs fall through the
        // loop and throw.
        for (ContactTable table:ContactTable.values()) {
            if (matchCode == table.collectionMatchCode) {
                return table.dirMimeType;
            } else if (matchCode == table.itemMatchCode) {
                return table.itemMimeType;
            }
        }
        throw new IllegalArgumentException("unknown uri: " + uri);
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        checkUri(uri);
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            String table = uri.getPathSegments().get(0);
            // A repeated udid in devices or uid in friends breaks the UNIQUE constraint. The
            // exception is caught below and insert returns null.
            long newId = db.insertOrThrow(table, null, values);
            // The new row id is appended to the URI, for example friends/12, and observers of that
            // item URI are notified.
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
        // Tying the version to the build's version code means onUpgrade gets the previous build's
        // code as oldVersion.
        dbHelper = new ContactDbHelper(getContext(), "contact.db", null, BuildConfigProvider.getBuildVersionCode());
        // Forces onCreate or onUpgrade to run when the provider starts.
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

            // Lets the cursor be refreshed by notifyChange calls on the same URI from this
            // provider's writes.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
            return cursor;
        } catch (SQLiteException e) {
            e.printStackTrace();
            // Closes a cursor that was already obtained before null is returned.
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
     * Unlike the chat log enum, this one carries no column name constants; the columns appear only
     * in ContactDbHelper's SQL strings.
     */
    public enum ContactTable {

        FRIENDS, DEVICES;

        private final String tableName = name().toLowerCase(Locale.ENGLISH);
        /**
         * Blocks of 8 keep the two tables' match codes apart (1, 2 and 9, 10).
         */
        private final int matchBase = ordinal() << 3;
        private final int collectionMatchCode = matchBase + 1;
        private final int itemMatchCode = matchBase + 2;
        public final Uri contentUri = Uri.parse("content://" + BuildConfigProvider.getAUTHORITY_CONCACT() + "/" + tableName);
        public final String itemMimeType = "vnd.android.cursor.item/vnd.adups." + tableName;
        public final String dirMimeType = "vnd.android.cursor.dir/vnd.adups." + tableName;
    }

    /**
     * Creates and upgrades contact.db. Each SQL field is a run of statements ending in ";" that is
     * split apart before it is executed.
     */
    private static class ContactDbHelper extends SQLiteOpenHelper {

        private static final String createTableSql;
        private static final String upgrade31Sql;
        private static final String upgrade33Sql;
        private static final String upgrade34Sql;
        private static final String upgrade36Sql;
        private static final String upgrade37Sql;

        static {
            // One builder is reused for every SQL string. It is emptied with delete between
            // fields, except between the two CREATE statements.
            StringBuilder sbTmp = new StringBuilder();
            sbTmp.append("CREATE TABLE IF NOT EXISTS " + devicesTable.tableName + " (");
            sbTmp.append("_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, ");
            sbTmp.append("udid" + " INTEGER NOT NULL UNIQUE, ");
            sbTmp.append("name" + " TEXT NOT NULL, ");
            sbTmp.append("connection" + " TEXT NOT NULL, ");
            sbTmp.append("port_rtc" + " INTEGER NOT NULL, ");
            sbTmp.append("port_link" + " INTEGER NOT NULL, ");
            sbTmp.append("layer_type" + " INTEGER NOT NULL, ");
            sbTmp.append("uid" + " TEXT, ");
            sbTmp.append("sharable" + " INTEGER, ");
            sbTmp.append("version" + " INTEGER, ");
            sbTmp.append("vendor_type" + " INTEGER, ");
            sbTmp.append("device_type" + " INTEGER, ");
            sbTmp.append("simple" + " INTEGER NOT NULL DEFAULT 0, ");
            sbTmp.append("save" + " INTEGER DEFAULT 0, ");
            sbTmp.append("connect_time" + " TIMESTAMP");
            sbTmp.append(");");
            // Kept apart so that upgrade37 can create the devices table on databases that existed
            // before the table did.
            String createDevicesSql = sbTmp.toString();
            // the builder is not cleared, so the friends table is created right after the devices table
            sbTmp.append("CREATE TABLE IF NOT EXISTS " + friendsTable.tableName + " (" +
                    "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "uid" + " INTEGER NOT NULL UNIQUE, " +
                    "nickname" + " TEXT NOT NULL, " +
                    "connection_state" + " TEXT, " +
                    "tel" + " TEXT, " +
                    "connect_time" + " TIMESTAMP, " +
                    "version" + " INTEGER, " +
                    "remarks" + " TEXT, " +
                    "portrait_url" + " TEXT, " +
                    "device_type" + " INTEGER DEFAULT " + 0 + ", " +
                    "contact_type" + " INTEGER DEFAULT " + 0 + "" +
                    ");");
            // Holds both CREATE statements, devices first, so onCreate's split gives two pieces.
            createTableSql = sbTmp.toString();
            sbTmp.delete(0, sbTmp.length());
            // These steps target the older table named contact; upgrade37 renames it to friends
            // only after every earlier step has run.
            sbTmp.append("ALTER TABLE " + "contact" + " ADD COLUMN " + "connection_state" + " TEXT;");
            sbTmp.append("ALTER TABLE " + "contact" + " ADD COLUMN " + "uid" + " INTEGER;");
            sbTmp.append("ALTER TABLE " + "contact" + " ADD COLUMN " + "tel" + " TEXT;");
            sbTmp.append("ALTER TABLE " + "contact" + " ADD COLUMN " + "connect_time" + " TIMESTAMP;");
            // The number after DEFAULT is only used as the default value of the new column.
            sbTmp.append("ALTER TABLE " + "contact" + " ADD COLUMN " + "version" + " INTEGER DEFAULT " + 29 + ";");
            upgrade31Sql = sbTmp.toString();
            sbTmp.delete(0, sbTmp.length());
            sbTmp.append("ALTER TABLE " + "contact" + " ADD COLUMN " + "remarks" + " TEXT;");
            upgrade33Sql = sbTmp.toString();
            sbTmp.delete(0, sbTmp.length());
            sbTmp.append("ALTER TABLE " + "contact" + " ADD COLUMN " + "portrait_url" + " TEXT;");
            sbTmp.append("ALTER TABLE " + "contact" + " ADD COLUMN " + "device_type" + " INTEGER DEFAULT 0;");
            sbTmp.append("ALTER TABLE " + "contact" + " ADD COLUMN " + "contact_type" + " INTEGER DEFAULT 0;");
            upgrade34Sql = sbTmp.toString();
            sbTmp.delete(0, sbTmp.length());
            // On SQLite without DROP COLUMN, this statement fails and is only logged, and
            // upgrade36 then rebuilds the table instead.
            sbTmp.append("ALTER TABLE " + "contact" + " DROP COLUMN contact_id;");
            upgrade36Sql = sbTmp.toString();
            sbTmp.delete(0, sbTmp.length());
            // The devices CREATE string already ends in ";", so it splits into its own piece ahead
            // of the rename.
            sbTmp.append(createDevicesSql);
            sbTmp.append("ALTER TABLE " + "contact" + " RENAME TO " + friendsTable.tableName + ";");
            upgrade37Sql = sbTmp.toString();
            sbTmp.delete(0, sbTmp.length());
        }

        public ContactDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        /**
         * Example: "A;B;C;D;E;".split(";") gives five statements, and executeStatements adds the
         * ";" back to each one.
         */
        private void upgrade31(SQLiteDatabase db) {
            executeStatements(db, upgrade31Sql.split(";"));
        }

        /**
         * SQLiteDatabase.execSQL runs a single statement, so callers pass pre-split pieces. For
         * example, "A;B;".split(";") gives {"A", "B"}, since the trailing empty piece is dropped.
         * If any piece throws, the exception is only logged and the rest of the batch is skipped;
         * the pieces before it stay. It is not rethrown, so onUpgrade goes on to the next step.
         * This transaction nests inside SQLiteOpenHelper's, so it still ends as successful: a
         * failed one would roll back the enclosing upgrade and its version bump as well.
         */
        private void executeStatements(SQLiteDatabase db, String... sqls) {
            try {
                db.beginTransaction();
                for (String string : sqls) {
                    // Each piece gets its ";" back before execSQL runs it, since split removed it.
                    db.execSQL(string + ";");
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }

        private void upgrade33(SQLiteDatabase db) {
            executeStatements(db, upgrade33Sql.split(";"));
        }

        private void upgrade34(SQLiteDatabase db) {
            executeStatements(db, upgrade34Sql.split(";"));
        }

        private void upgrade36(SQLiteDatabase db) {
            executeStatements(db, upgrade36Sql.split(";"));
            // SQLite before 3.35 has no DROP COLUMN (and none drops a UNIQUE column): where
            // contact_id is still there, the table is copied without it.
            StringBuilder names = new StringBuilder();
            StringBuilder columns = new StringBuilder();
            boolean kept = false;
            try (Cursor c = db.rawQuery("PRAGMA table_info(contact)", null)) {
                while (c.moveToNext()) {
                    // Finding contact_id here means the DROP COLUMN above did not take effect, so
                    // the copy below is needed.
                    if ("contact_id".equals(c.getString(1))) {
                        kept = true;
                        continue;
                    }
                    // names and columns grow together, so one length test gives the separator for
                    // both.
                    String separator = names.length() == 0 ? "" : ", ";
                    names.append(separator).append(c.getString(1));
                    // For example, a row (nickname, TEXT, 1, null, 0) gives "nickname TEXT NOT
                    // NULL". dflt_value is stored as SQL text, so it is appended without adding
                    // quotes.
                    columns.append(separator).append(c.getString(1)).append(' ').append(c.getString(2))
                            .append(c.getInt(3) != 0 ? " NOT NULL" : "")
                            .append(c.isNull(4) ? "" : " DEFAULT " + c.getString(4))
                            .append(c.getInt(5) != 0 ? " PRIMARY KEY" : "");
                }
            }
            if (kept) {
                // Copy only the kept columns into contact_new, drop the old table and take over
                // its name. These four run in one executeStatements batch, so a failure stops the
                // steps after it.
                executeStatements(db, "CREATE TABLE contact_new (" + columns + ")",
                        "INSERT INTO contact_new (" + names + ") SELECT " + names + " FROM contact",
                        "DROP TABLE contact", "ALTER TABLE contact_new RENAME TO contact");
            }
        }

        private void upgrade37(SQLiteDatabase db) {
            executeStatements(db, upgrade37Sql.split(";"));
        }

        @Override public void onCreate(SQLiteDatabase db) {
            // Runs CREATE TABLE IF NOT EXISTS for devices and then for friends.
            executeStatements(db, createTableSql.split(";"));
        }

        @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            if (oldVersion != newVersion) {
                // The checks are not else-if, so every step newer than oldVersion runs in
                // ascending order. Example: oldVersion 33 runs upgrade34, upgrade36 and upgrade37.
                if (oldVersion < 31) {
                    upgrade31(db);
                }
                if (oldVersion < 33) {
                    upgrade33(db);
                }
                if (oldVersion < 34) {
                    upgrade34(db);
                }
                if (oldVersion < 36) {
                    upgrade36(db);
                }
                // This step must come last, because the earlier ones alter the table under its old
                // name contact.
                if (oldVersion < 37) {
                    upgrade37(db);
                }
            }
        }
    }

}
