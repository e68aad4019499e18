package com.ralsadex.bmcomm.room.daos;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.ralsadex.bmcomm.room.entitys.SearchHistory;

import java.util.List;

/** The searches the user ran, newest first; a title searched again replaces its old row. */
@Dao
public interface SearchHistoryDaoApi {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SearchHistory history);

    @Query("SELECT * FROM tb_search_history ORDER BY time DESC")
    List<SearchHistory> queryAll();

    @Query("DELETE FROM tb_search_history")
    void deleteAll();
}
