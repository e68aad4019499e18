/*
 * Room DAO for tb_ad_default_resource whose SQL is assembled from shared string constants.
 * Placeholders such as :rId must match the method parameter names.
 */
package com.ralsadex.libad.db;

import androidx.room.Dao;
import androidx.room.Query;

import com.ralsadex.libad.model.AdResourceEntity;

import java.util.List;

@Dao
public interface AdDefaultDaoApi extends BaseRoomDaoApi<AdResourceEntity> {

    String tbName = "tb_ad_default_resource";

    String BY_IMG_URL = " WHERE img_url = :imgUrl";

    String BY_RID = " WHERE resource_id = :rId";

    String QUERY_ALL = "SELECT * FROM " + tbName;

    String UPDATE_LINK = "UPDATE " + tbName + " SET link_type = :linkType, link_url = :linkUrl, mini_id = :miniId";

    @Override
    @Query("SELECT * FROM " + tbName)
    List<AdResourceEntity> queryAll();

    @Query("SELECT * FROM " + tbName + " WHERE group_code = :groupCode AND frame_index = :frameIndex")
    List<AdResourceEntity> queryByCodeAndFIndex(String groupCode, int frameIndex);

    @Override
    @Query("DELETE FROM " + tbName)
    int deleteAll();

    /**
     * BY_RID narrows the link update to one resource. resource_id is the primary key, so the
     * returned count is 0 or 1.
     */
    @Query(UPDATE_LINK + BY_RID)
    int update(int linkType, String linkUrl, String miniId, String rId);

    @Query("UPDATE " + tbName + " SET local_path = :localPath" + BY_RID)
    int updateLocalPath(String rId, String localPath);
}
