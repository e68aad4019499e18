/*
 * Process-wide holder of the local database DAOs. init builds one DbHelper for the
 * tcast_local_data.db file at schema version 2. On that helper it creates the push-message,
 * short-video and live-selection DAOs, while the video push history DAO uses a helper from
 * OnlineVideoDbHelper instead. Each getter returns null until init has run.
 */
package unnamed;

import android.content.Context;
import com.ralsadex.tcast.onlinevideo.home.OnlineVideoDbHelper;

/**
 * 本地数据库的操作类管理器
 */
public class DaoManager {

    /**
     * File name handed to DbHelper; changing it makes the helper open a different, new database
     * file.
     */
    public final static String TCAST_LOCAL_DATE = "tcast_local_data.db";

    private static DaoManager mInstance;

    private Context mContext;

    private DbHelper mDBHelper;

    private JPushNotificationDao mJPushNotificationDao;

    private VideoPushHistoryDao mVideoPushHistoryDao;

    private ShortVideoPushHistoryDao mOnlineShortVideoPushHistoryDao;//点播短视频

    private LiveSelectionPushHistoryDao mLiveSelectionPushHistoryDao;//直播精选

    private DaoManager() {

    }

    /**
     * Lazily creates the single instance; the second null check inside the lock stops two racing
     * threads from each building one.
     */
    public static DaoManager getInstance() {
        if (mInstance == null) {
            synchronized (DaoManager.class) {
                if (mInstance == null) {
                    mInstance = new DaoManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Runs once. While a context is held, later calls return false and keep the existing DAOs, and
     * after release() clears the context a new call rebuilds them. The DAOs are built here before
     * anything opens the database because their constructors register their tables, which
     * DbHelper.onCreate then creates.
     */
    public final boolean init(Context mContext) {
        boolean result = false;
        if (this.mContext == null) {
            this.mContext = mContext;
            mDBHelper = new DbHelper(this.mContext, TCAST_LOCAL_DATE, null, 2);
            mJPushNotificationDao = new JPushNotificationDao(mDBHelper);
            OnlineVideoDbHelper onlineVideoDbHelper = OnlineVideoDbHelper.getInstance(this.mContext);
            mVideoPushHistoryDao = new VideoPushHistoryDao(onlineVideoDbHelper);
            mOnlineShortVideoPushHistoryDao = new ShortVideoPushHistoryDao(mDBHelper);
            mLiveSelectionPushHistoryDao = new LiveSelectionPushHistoryDao(mDBHelper);
            result = true;
        }
        return result;
    }

    /**
     * Clears only the context and helper; the DAO fields keep the objects built by init.
     */
    public final boolean release() {
        mContext = null;
        mDBHelper = null;
        return true;
    }

    public JPushNotificationDao getJPushMessageDao() {
        return mJPushNotificationDao;
    }

    public VideoPushHistoryDao getVideoPushHistoryDao() {
        return mVideoPushHistoryDao;
    }

    public ShortVideoPushHistoryDao getOnlineShortVideoPushHistoryDao() {
        return mOnlineShortVideoPushHistoryDao;
    }

    public LiveSelectionPushHistoryDao getLiveSelectionPushHistoryDao() {
        return mLiveSelectionPushHistoryDao;
    }
}
