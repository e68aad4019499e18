package bi.com.tcl.bi.room;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/** The stored reports that wait to be sent, oldest first. */
public class PostDataDao {
    private final SQLiteOpenHelper mHelper;

    PostDataDao(SQLiteOpenHelper helper) {
        mHelper = helper;
    }

    public void insert(String data) {
        ContentValues values = new ContentValues();
        values.put("data", data);
        mHelper.getWritableDatabase().insert(BIRoomDB.TABLE, null, values);
    }

    /** At most limit stored reports, each as {id, data}. */
    public List<String[]> query(int limit) {
        List<String[]> rows = new ArrayList<>();
        try (Cursor c = mHelper.getReadableDatabase().query(BIRoomDB.TABLE, new String[]{"id", "data"},
                null, null, null, null, "id", String.valueOf(limit))) {
            while (c.moveToNext()) {
                rows.add(new String[]{String.valueOf(c.getLong(0)), c.getString(1)});
            }
        }
        return rows;
    }

    public void delete(List<String[]> rows) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        for (String[] row : rows) {
            db.delete(BIRoomDB.TABLE, "id = ?", new String[]{row[0]});
        }
    }
}
