/*
 * Room DAO for tb_ad_config_resource, whose SQL is built by joining the string constants below
 * into complete statements at compile time.
 */
package com.ralsadex.libad.db;

import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Query;

import com.ralsadex.libad.model.AdConfigEntity;

import java.util.List;

@Dao
public interface AdConfigDaoApi extends BaseRoomDaoApi<AdConfigEntity> {

    String tbName = "tb_ad_config_resource";
    String QUERY_ALL = "SELECT * FROM " + tbName;
    /**
     * The code-based queries return only rows that already have a local_path.
     */
    String QUERY_BY_CODE = QUERY_ALL + " WHERE group_code = :groupCode AND local_path IS NOT NULL";
    /**
     * Starts with AND so it can follow the other clauses; BETWEEN is inclusive, so a row matches
     * when start_time <= currentTime <= end_time.
     */
    String QUERY_BY_TIME = " AND :currentTime BETWEEN start_time AND end_time";
    String QUERY_BY_ID = " AND group_id = :groupId";
    String UPDATE_LINK = "UPDATE " + tbName + " SET link_type = :linkType, link_url = :linkUrl, mini_id = :miniId";
    String UPDATE_TIME = ", start_time = :startTime, end_time = :endTime";
    String BY_RID = " WHERE resource_id = :rId";


    @Override
    @Nullable
    @Query(QUERY_ALL)
    List<AdConfigEntity> queryAll();

    @Override
    @Query("DELETE FROM " + tbName)
    int deleteAll();

    /**
     * Expands to one UPDATE that sets the link fields and the time window for the row matching
     * resource_id, and returns the affected row count.
     */
    @Query(UPDATE_LINK + UPDATE_TIME + BY_RID)
    int update(int linkType, String linkUrl, String miniId, long startTime, long endTime, String rId);

    @Nullable
    @Query(QUERY_BY_CODE + QUERY_BY_TIME)
    List<AdConfigEntity> queryByCodeAndTime(String groupCode, long currentTime);

    @Nullable
    @Query(QUERY_BY_CODE + QUERY_BY_ID + QUERY_BY_TIME)
    List<AdConfigEntity> queryByCodeAndFIndexAndTime(String groupCode, int groupId, long currentTime);

    @Query("UPDATE " + tbName + " SET local_path = :path" + BY_RID)
    int updateLocalPath(String path, String rId);
}
