package bi.com.tcl.bi.room;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The BI SDK's database: the reports kept until they can be sent. */
public final class BIRoomDB extends SQLiteOpenHelper {
    static final String TABLE = "post_data";
    private static volatile BIRoomDB sInstance;
    private final PostDataDao mPostDataDao = new PostDataDao(this);

    private BIRoomDB(Context context) {
        super(context, "bi_report.db", null, 1);
    }

    public static BIRoomDB getInstance(Context context) {
        if (sInstance == null) {
            synchronized (BIRoomDB.class) {
                if (sInstance == null) {
                    sInstance = new BIRoomDB(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    public PostDataDao postDataDao() {
        return mPostDataDao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
