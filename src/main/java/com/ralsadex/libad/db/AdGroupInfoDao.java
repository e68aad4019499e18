/*
 * Singleton access to the group-info table: getDaoApi fetches the DAO from the shared AdDatabase
 * on each call, and queryByCode forwards to its group_code lookup.
 */
package com.ralsadex.libad.db;

import com.ralsadex.libad.model.AdGroupInfoEntity;

public class AdGroupInfoDao extends BaseRoomDao<AdGroupInfoEntity, AdGroupInfoDaoApi>  {

    protected AdDatabase getDb() {
        return AdDbManager.getInstance().getAdDatabase();
    }

    /**
     * The holder class is loaded on the first getInstance call, creating the single instance then.
     */
    private static class SingletonHolder {
        private static final AdGroupInfoDao sInstance = new AdGroupInfoDao();
    }

    public static AdGroupInfoDao getInstance(){
        return SingletonHolder.sInstance;
    }

    @Override
    protected AdGroupInfoDaoApi getDaoApi() {
        return getDb().groupInfoApi();
    }

    public AdGroupInfoEntity queryByCode(String code) {
        return getDaoApi().queryCode(code);
    }
}
