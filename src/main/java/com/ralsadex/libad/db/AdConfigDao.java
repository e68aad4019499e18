/*
 * Singleton data access for the ad config resource table, which reaches its Room DAO through the
 * shared AdDbManager database on every call. Each update comes as a pair: one method builds a lazy
 * Observable that runs the DAO update, and the other passes that Observable to the base class's
 * observeOnMain. Queries call the DAO directly on the calling thread. queryRefreshInfo reads every
 * stored resource_id and sorts the rows against a new resource map.
 */
package com.ralsadex.libad.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.ralsadex.libad.model.AdConfigEntity;
import com.ralsadex.libad.model.AdDbRefreshBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdConfigDao extends BaseRoomDao<AdConfigEntity, AdConfigDaoApi> {

    public static AdConfigDao getInstance() {
        return SingletonHolder.sInstance;
    }

    @Override
    protected AdConfigDaoApi getDaoApi() {
        return getDb().configDaoApi();
    }

    protected AdDatabase getDb() {
        return AdDbManager.getInstance().getAdDatabase();
    }

    /**
     * Nothing touches the database until the Observable is subscribed; the emitted Integer is the
     * number of rows the DAO update affected.
     */
    public Observable<Integer> updateData(final int type, final String url, final String miniId, final long startTime, final long endTime, final String id) {
        return Observable.fromCallable(() -> getDaoApi().update(type, url, miniId, startTime, endTime, id));
    }

    public void update(final int type, final String url, final String miniId, final long startTime, final long endTime, final String id) {
        observeOnMain(updateData(type, url, miniId, startTime, endTime, id));
    }

    public Observable<Integer> updateLocalPathData(final String path, final String id) {
        return Observable.fromCallable(() -> getDaoApi().updateLocalPath(path, id));
    }

    public void updateLocalPath(final String path, final String id) {
        observeOnMain(updateLocalPathData(path, id));
    }

    public List<AdConfigEntity> queryByCodeAndTime(final String className, final long time) {
        return getDaoApi().queryByCodeAndTime(className, time);
    }

    public List<AdConfigEntity> queryByCodeAndFIndexAndTime(final String className, final int index, final long time) {
        return getDaoApi().queryByCodeAndFIndexAndTime(className, index, time);
    }

    /**
     * Compares the given resources with the stored rows and sorts them into
     * insert, update and delete lists.
     */
    public AdDbRefreshBean<AdConfigEntity> queryRefreshInfo(HashMap<String, AdConfigEntity> newResourceMap) {
        AdDbRefreshBean<AdConfigEntity> refreshBean = new AdDbRefreshBean<>();

        // The copy lets matched entries be removed without changing the caller's map; whatever is
        // left at the end is new and goes to the insert list.
        Map<String, AdConfigEntity> cacheMap = new HashMap<>(newResourceMap);
        String sql = "SELECT * FROM tb_ad_config_resource";
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 0);
        Cursor cursor = getDb().query(query);

        while (cursor.moveToNext()) {
            int index = cursor.getColumnIndex("resource_id");
            String rId = cursor.getString(index);

            // A stored id found in the new map goes to the update list and is removed from the
            // copy; any other stored id becomes a delete entity that carries only its id. Example:
            // new {A,B} and stored A,C give update A, delete C, insert B.
            if (cacheMap.size() != 0) {
                AdConfigEntity bean = cacheMap.get(rId);

                if (bean != null) {
                    refreshBean.getUpdateList().add(bean);
                    cacheMap.remove(rId);
                    continue;
                }
            }

            AdConfigEntity bean = new AdConfigEntity();
            bean.setRId(rId);
            refreshBean.getDeleteList().add(bean);
        }

        for (Map.Entry<String, AdConfigEntity> entry : cacheMap.entrySet()) {
            AdConfigEntity value = entry.getValue();
            refreshBean.getInsertList().add(value);
        }

        cursor.close();
        return refreshBean;
    }

    /**
     * The JVM initialises this holder on the first getInstance call, so the single instance is
     * created lazily without explicit locking.
     */
    private static class SingletonHolder {
        private static final AdConfigDao sInstance = new AdConfigDao();
    }
}
