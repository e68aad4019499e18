/*
 * Declares the Room database for device, app-info and device-expand records, with one abstract
 * accessor for the DAO of each.
 */
package com.ralsadex.bmcomm.room;

import androidx.room.RoomDatabase;

import com.ralsadex.bmcomm.room.daos.AppInfoDaoApi;
import com.ralsadex.bmcomm.room.daos.DeviceDaoApi;
import com.ralsadex.bmcomm.room.daos.DeviceExpendDaoApi;

public abstract class AppDatabase extends RoomDatabase {

    public abstract DeviceDaoApi deviceDao();

    public abstract AppInfoDaoApi appInfoDao();

    public abstract DeviceExpendDaoApi deviceExpandDao();

}
