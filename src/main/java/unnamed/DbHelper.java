/*
 * SQLiteOpenHelper that lets each DAO register a table object and passes the create and upgrade
 * callbacks on to every registered table, in the order they were added.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DbHelper extends SQLiteOpenHelper {

    public DbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Tables must be added before the first getReadableDatabase or getWritableDatabase call, since
     * onCreate only visits tables present when the file is first created.
     */
    private  List<DbTable> tableList = new ArrayList<>();

    @Override
    public void onCreate(SQLiteDatabase db) {
        int size = tableList.size();
        for (int i = 0; i < size; i++) {
            tableList.get(i).onDBCreate(db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        int size = tableList.size();
        for (int i = 0; i < size; i++) {
            tableList.get(i).onDBUpgrade(db, oldVersion, newVersion);
        }
    }

    /**
     * A table already in the list, compared by equals, is not added again, so it is not created
     * twice.
     */
    public void addTable(DbTable table) {
        if (!tableList.contains(table)) {
            tableList.add(table);
        }
    }

    public static abstract class DbTable {
        public abstract void onDBCreate(SQLiteDatabase db);

        public abstract void onDBUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    }
}
