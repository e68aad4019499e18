/*
 * Serves as the singleton entry point for play-record counts, wrapping the Room API from the
 * database that AdDbManager holds. Each count query fixes its time window to today's start and end
 * from AdConst, so callers pass only the keys they filter on.
 */
package com.ralsadex.libad.db;

import com.ralsadex.libad.model.AdPlayInfoEntity;
import com.ralsadex.libad.utils.AdConst;

public class AdPlayInfoDao extends BaseRoomDao<AdPlayInfoEntity, AdPlayInfoDaoApi> {
    public static AdPlayInfoDao getInstance() {
        return AdPlayInfoDao.SingletonHolder.sInstance;
    }

    /**
     * The holder is initialised on the first getInstance call, and JVM class initialisation
     * ensures that exactly one instance is created even across threads.
     */
    private static class SingletonHolder {
        private static final AdPlayInfoDao sInstance = new AdPlayInfoDao();
    }

    @Override
    protected AdPlayInfoDaoApi getDaoApi() {
        // The API is looked up through AdDbManager on every call rather than cached.
        return getDb().playInfoApi();
    }

    protected AdDatabase getDb() {
        return AdDbManager.getInstance().getAdDatabase();
    }

    /**
     * 根据groupCode查询当天播放次数,传入的start和end，代表当天的开始时间和当天的结束时间
     */
    public int queryNumByGCode(String gCode) {
        // Today's bounds are computed on each call, so a query made after midnight counts the new
        // day.
        return getDaoApi().queryPlayCountByGCode(gCode, AdConst.getTodayStartTime(), AdConst.getTodayEndTime());
    }

    public int queryByGCodeAndUId(String gCode, String uId) {
        return getDaoApi().queryPlayCountByGIdAndUId(gCode, uId, AdConst.getTodayStartTime(), AdConst.getTodayEndTime());
    }

    public int queryByFId(long fId) {
        return getDaoApi().queryPlayCountByFId(fId, AdConst.getTodayStartTime(), AdConst.getTodayEndTime());
    }

    public int queryByFIdAndUId(long fId, String uId) {
        return getDaoApi().queryPlayCountByFIdAndUId(fId, uId, AdConst.getTodayStartTime(), AdConst.getTodayEndTime());
    }

    public int queryByRId(long rId) {
        return getDaoApi().queryPlayCountByRId(rId, AdConst.getTodayStartTime(), AdConst.getTodayEndTime());
    }

    public int queryByRIdAndUId(long rId, String uId) {
        return getDaoApi().queryPlayCountByRIdAndUId(rId, uId, AdConst.getTodayStartTime(), AdConst.getTodayEndTime());
    }

    /**
     * Removes rows whose play_time is strictly before time and returns how many were deleted.
     */
    public int deleteBeforeTime(long time) {
        return getDaoApi().deleteBeforeTime(time);
    }

}
