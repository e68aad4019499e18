/*
 * Declares Room access to TB_DEV_EXPAND: read all rows, read one device's rows newest first by
 * createTime, insert a batch with replace on conflict, and delete every row.
 */
package com.ralsadex.bmcomm.room.daos;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.ralsadex.bmcomm.room.entitys.DevExpandInfoBean;

import java.util.List;

@Dao
public interface DeviceExpendDaoApi {

    @Query("SELECT * FROM TB_DEV_EXPAND")
    List<DevExpandInfoBean> query();

    /**
     * Callers that take only the first element get the latest entry for that device.
     */
    @Query("SELECT * FROM TB_DEV_EXPAND WHERE deviceId = :deviceId ORDER BY createTime DESC")
    List<DevExpandInfoBean> getDeviceExpandByDeviceId(String deviceId);

    /**
     * 批量插入设备扩展信息
     * @param l 设备扩展信息对象集合
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<DevExpandInfoBean> l);

    @Query("DELETE from TB_DEV_EXPAND")
    void deleteAllDeviceExpands();
}
