/*
 * Room database that hands out four DAO interfaces; Room supplies the accessor bodies when the
 * database is built.
 */
package com.ralsadex.libad.db;

import androidx.room.RoomDatabase;

public abstract class AdDatabase extends RoomDatabase {

    public abstract AdConfigDaoApi configDaoApi();

    public abstract AdGroupInfoDaoApi groupInfoApi();

    public abstract AdPlayInfoDaoApi playInfoApi();

    public abstract AdDefaultDaoApi defaultDaoApi();
}
