/*
 * Room DAO for tb_ad_group_info that gives the base queries this table's SQL and adds a lookup by
 * group_code.
 */
package com.ralsadex.libad.db;

import androidx.room.Dao;
import androidx.room.Query;

import com.ralsadex.libad.model.AdGroupInfoEntity;

import java.util.List;

@Dao
public interface AdGroupInfoDaoApi extends BaseRoomDaoApi<AdGroupInfoEntity> {

    String tbName = "tb_ad_group_info";

    String QUERY_ALL = "SELECT * FROM " + AdGroupInfoDaoApi.tbName;
    @Override
    @Query(QUERY_ALL)
    List<AdGroupInfoEntity> queryAll();

    @Override
    @Query("DELETE FROM " + AdGroupInfoDaoApi.tbName)
    int deleteAll();

    /**
     * Returns one entity: null when no row matches, and Room takes the first row when several do.
     */
    @Query("SELECT * FROM " + AdGroupInfoDaoApi.tbName + " WHERE group_code = :code")
    AdGroupInfoEntity queryCode(String code);
}
