/*
 * Declares Room queries on tb_ad_play_info, assembled from SQL fragment constants. Each count
 * query joins its key filters and the time filter with AND. For example, queryPlayCountByGIdAndUId
 * becomes SELECT COUNT(*) FROM tb_ad_play_info WHERE group_code = :gCode AND account_id = :uId AND
 * play_time BETWEEN :startTime AND :endTime. The fragments are interface constants, which makes
 * them compile-time constants that annotation values accept.
 */
package com.ralsadex.libad.db;

import androidx.room.Dao;
import androidx.room.Query;

import com.ralsadex.libad.model.AdPlayInfoEntity;

import java.util.List;

@Dao
public interface AdPlayInfoDaoApi extends BaseRoomDaoApi<AdPlayInfoEntity> {
    String tbName = "tb_ad_play_info";
    /**
     * Ends in WHERE followed by a space, so it is valid only with at least one fragment appended.
     */
    String QUERY = "SELECT COUNT(*) FROM " + tbName + " WHERE ";
    String QUERY_BY_GCODE = "group_code = :gCode";
    String QUERY_BY_UID = "account_id = :uId";
    String QUERY_BY_FID = "frame_id = :fId";
    String QUERY_BY_RID = "resource_id = :rId";
    /**
     * BETWEEN includes both ends, so plays at exactly startTime or endTime are counted.
     */
    String QUERY_BY_TIME = "play_time BETWEEN :startTime AND :endTime";

    @Override
    @Query("SELECT * FROM " + tbName)
    public List<AdPlayInfoEntity> queryAll();

    /**
     * 查询某一次播放数量，gCode代表groupCode
     */
    @Query(QUERY + QUERY_BY_GCODE + " AND " + QUERY_BY_TIME)
    int queryPlayCountByGCode(String gCode, long startTime, long endTime);

    /**
     * 查询某一个群组，广告数量，gCode代表groupCode,uId代表用户发帖ID
     */
    @Query(QUERY + QUERY_BY_GCODE + " AND " + QUERY_BY_UID + " AND " + QUERY_BY_TIME)
    int queryPlayCountByGIdAndUId(String gCode, String uId, long startTime, long endTime);

    /**
     * 查询某一个广告帧的信息，fId为帧ID
     */
    @Query(QUERY + QUERY_BY_FID + " AND " + QUERY_BY_TIME)
    int queryPlayCountByFId(long fId, long startTime, long endTime);

    /**
     * 查询某一个广告帧的信息，fId为帧ID，uId为用户发帖ID
     */
    @Query(QUERY + QUERY_BY_FID + " AND " + QUERY_BY_UID + " AND " + QUERY_BY_TIME)
    int queryPlayCountByFIdAndUId(long fId, String uId, long startTime, long endTime);

    /**
     * 查询某一个广告帧的信息，rId为资源ID
     */
    @Query(QUERY + QUERY_BY_RID + " AND " + QUERY_BY_TIME)
    int queryPlayCountByRId(long rId, long startTime, long endTime);

    /**
     * 查询某一个广告帧的信息，rId为资源ID，uId为用户发帖ID
     */
    @Query(QUERY + QUERY_BY_RID + " AND " + QUERY_BY_UID + " AND " + QUERY_BY_TIME)
    int queryPlayCountByRIdAndUId(long rId, String uId, long startTime, long endTime);

    /**
     * The comparison is strict, so a row at exactly startTime is kept.
     */
    @Query("DELETE FROM " + tbName + " WHERE play_time < :startTime")
    int deleteBeforeTime(long startTime);

    /**
     * With no WHERE clause, every row is removed and the deleted count is returned.
     */
    @Override
    @Query("DELETE FROM " + tbName)
    public int deleteAll();

}
