/*
 * Room database exposing the cart and search-history DAOs.
 */
package com.ralsadex.bmcomm.room;

import androidx.room.RoomDatabase;

import com.ralsadex.bmcomm.room.daos.CartDaoApi;
import com.ralsadex.bmcomm.room.daos.SearchHistoryDaoApi;

public abstract class MallDb extends RoomDatabase {
    public abstract CartDaoApi cartDao();
    public abstract SearchHistoryDaoApi searchHistoryDao();
}
