/*
 * Declares the Room operations on TB_DEVICE: two full-table reads (a LiveData that re-emits when
 * the table changes, and a plain list), a lookup by locationId, replace-on-conflict inserts for
 * one or many devices, a single-row delete and a delete of every row.
 */
package com.ralsadex.bmcomm.room.daos;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.ralsadex.bmcomm.room.entitys.Device;

import java.util.List;

/**
 * 数据库设备表相关操作接口
 */
@Dao
public interface DeviceDaoApi {

    /**
     * 查询所有设备
     */
    @Query("SELECT * FROM TB_DEVICE")
    LiveData<List<Device>> loadAllDevice();
    @Query("SELECT * FROM TB_DEVICE")
    List<Device> query();

    /**
     * A null locationId matches no row, since '=' never equals NULL.
     */
    @Query("SELECT * FROM TB_DEVICE WHERE locationId=:locationId")
    List<Device> getDeviceByLocationId(String locationId);

    /**
     * 单个设备信息插入
     * @param device 设备信息对象
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Device device);

    /**
     * 批量插入设备信息
     * @param l 设备信息对象集合
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<Device> l);

    /**
     * 删除设备信息
     * @param device 设备信息对象
     */
    @Delete
    void delete(Device device);

    @Query("DELETE from TB_DEVICE")
    void deleteAllDevices();
}
