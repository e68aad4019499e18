/*
 * Process-wide holder that opens the local database helpers and builds the DAOs on top of them.
 * init must run before any getter is used, otherwise the getters return null. It opens
 * tcast_local_data.db at schema version 2 through TCastDBHelper for the push notification, short
 * video, live selection and drama DAOs, while the video push history DAO sits on the shared
 * OnlineVideoDbHelper instead. Calling init again closes the old helper and replaces every DAO.
 */
package com.ralsadex.tcast.jpush.model;

import com.ralsadex.ff.component.utils.common.Utils;
import com.ralsadex.tcast.framework.history.repository.dao.DramaHistoryDao;
import com.ralsadex.tcast.framework.history.repository.dao.LiveSelectionPushHistoryDao;
import com.ralsadex.tcast.framework.history.repository.dao.OnlineShortVideoPushHistoryDao;
import com.ralsadex.tcast.framework.history.repository.dao.VideoPushHistoryDao;
import com.ralsadex.tcast.onlinevideo.home.OnlineVideoDbHelper;

public class TCastDataBaseManager {
    public static final String TCAST_LOCAL_DATE = "tcast_local_data.db";
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built manager
     * to other threads.
     */
    private static volatile TCastDataBaseManager mInstance = null;
    private TCastDBHelper mDBHelper;
    private JPushNotificationDao mJPushNotificationDao;
    private VideoPushHistoryDao mVideoPushHistoryDao;
    private OnlineShortVideoPushHistoryDao mOnlineShortVideoPushHistoryDao;
    private LiveSelectionPushHistoryDao mLiveSelectionPushHistoryDao;
    private DramaHistoryDao mDramaHistoryDao;

    private TCastDataBaseManager() {

    }

    public static TCastDataBaseManager getInstance() {
        if (mInstance == null) {
            synchronized (TCastDataBaseManager.class) {
                if (mInstance == null) {
                    mInstance = new TCastDataBaseManager();
                }
            }
        }
        return mInstance;
    }

    public final boolean init() {
        if (mDBHelper != null) {
            // Closing first means a repeated init does not leave the previous helper's connection
            // open; the DAOs built on it are replaced below.
            mDBHelper.close();
        }
        // SQLiteOpenHelper compares this version with the one stored in the file; raising it makes
        // onUpgrade run on the next open.
        mDBHelper = new TCastDBHelper(Utils.getApp(), TCAST_LOCAL_DATE, null, 2);
        mJPushNotificationDao = new JPushNotificationDao(mDBHelper);
        // This DAO uses a different helper owned by OnlineVideoDbHelper, so release does not close
        // its connection.
        OnlineVideoDbHelper dbHelper = OnlineVideoDbHelper.getInstance(Utils.getApp());
        mVideoPushHistoryDao = new VideoPushHistoryDao(dbHelper);
        mOnlineShortVideoPushHistoryDao = new OnlineShortVideoPushHistoryDao(mDBHelper);
        mLiveSelectionPushHistoryDao = new LiveSelectionPushHistoryDao(mDBHelper);
        mDramaHistoryDao = new DramaHistoryDao(mDBHelper);
        return true;
    }

    /**
     * Closes and clears only the helper field; the DAOs built in init() stay set.
     */
    public final boolean release() {
        if (mDBHelper != null) {
            mDBHelper.close();
        }
        mDBHelper = null;
        return true;
    }

    public JPushNotificationDao getJPushMessageDao() {
        return mJPushNotificationDao;
    }

    public VideoPushHistoryDao getVideoPushHistoryDao() {
        return mVideoPushHistoryDao;
    }

    public OnlineShortVideoPushHistoryDao getOnlineShortVideoPushHistoryDao() {
        return mOnlineShortVideoPushHistoryDao;
    }

    public LiveSelectionPushHistoryDao getLiveSelectionPushHistoryDao() {
        return mLiveSelectionPushHistoryDao;
    }

    public DramaHistoryDao getDramaHistoryDao() {
        return mDramaHistoryDao;
    }
}
