/*
 * Wraps the default-resource DAO from the shared database with Observable-based updates. It also
 * works out how a map of incoming resources, keyed by resource id, differs from the stored rows.
 */
package com.ralsadex.libad.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.ralsadex.libad.model.AdConfigEntity;
import com.ralsadex.libad.model.AdDbRefreshBean;
import com.ralsadex.libad.model.AdResourceEntity;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdDefaultDao extends BaseRoomDao<AdResourceEntity, AdDefaultDaoApi> {

    /**
     * Looks the database up on every call, so AdDbManager.init must have run first.
     */
    protected AdDatabase getDb() {
        return AdDbManager.getInstance().getAdDatabase();
    }

    public static AdDefaultDao getInstance() {
        return SingletonHolder.sInstance;
    }

    @Override
    protected AdDefaultDaoApi getDaoApi() {
        return getDb().defaultDaoApi();
    }

    public List<AdResourceEntity> queryByCodeAndFIndex(String groupCode, int frameIndex) {
        return getDaoApi().queryByCodeAndFIndex(groupCode, frameIndex);
    }

    /**
     * fromCallable defers the UPDATE until subscription and emits the number of rows changed,
     * which is 0 when no row has resource id rId.
     */
    public Observable<Integer> updateData(int linkType, String linkUrl, String miniId, String rId) {
        return Observable.fromCallable(
                () -> getDaoApi().update(linkType, linkUrl, miniId, rId));
    }

    public void update(int linkType, String linkUrl, String miniId, String rId) {
        observeOnMain(updateData(linkType, linkUrl, miniId, rId));
    }

    public Observable<Integer> updateLocalPathData(String rId, String localPath) {
        return Observable.fromCallable(
                () -> getDaoApi().updateLocalPath(rId, localPath));
    }

    public void updateLocalPath(String rId, String localPath) {
        observeOnMain(updateLocalPathData(rId, localPath));
    }

    /**
     * Splits stored rows and incoming entries into three lists. Stored ids found in the map are
     * updates, the remaining stored ids are deletes, and map entries never matched are inserts.
     * For incoming {a, b} and stored {b, c}: b is an update, c a delete and a an insert.
     */
    public AdDbRefreshBean<AdResourceEntity> queryRefreshInfo(HashMap<String, AdResourceEntity> apiMap) {
        AdDbRefreshBean<AdResourceEntity> refreshBean = new AdDbRefreshBean<>();
        // Copied so that removing matched ids leaves the caller's map untouched.
        HashMap<String, AdResourceEntity> map = new HashMap<>(apiMap);
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(AdDefaultDaoApi.QUERY_ALL, 0);
        Cursor cursor = getDb().query(query);
        try {
            while (cursor.moveToNext()) {
                String rId = cursor.getString(cursor.getColumnIndex("resource_id"));
                // Once every incoming entry has been matched, each remaining stored row goes
                // straight to the delete list.
                if (map.size() != 0) {
                    AdResourceEntity apiBean = map.get(rId);
                    if (apiBean != null) {
                        refreshBean.getUpdateList().add(apiBean);
                        map.remove(rId);
                        continue;
                    }
                }
                // Delete entries carry only the resource id.
                AdConfigEntity emptyBean = new AdConfigEntity();
                emptyBean.setRId(rId);
                refreshBean.getDeleteList().add(emptyBean);
            }
        } finally {
            // The cursor is closed and the query released even if reading throws.
            cursor.close();
            query.release();
        }
        for (Map.Entry<String, AdResourceEntity> entry : map.entrySet()) {
            AdResourceEntity bean = entry.getValue();
            refreshBean.getInsertList().add(bean);
        }
        return refreshBean;
    }

    private static class SingletonHolder {
        private final static AdDefaultDao sInstance = new AdDefaultDao();
    }
}
