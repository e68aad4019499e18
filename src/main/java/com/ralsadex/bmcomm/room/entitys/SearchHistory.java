package com.ralsadex.bmcomm.room.entitys;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A search the user ran (table tb_search_history): one row per title, with the time of its latest use. */
@Entity(tableName = "tb_search_history")
public class SearchHistory {

    private long time;
    @PrimaryKey
    @NonNull
    private String title = "";


    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    public void setTitle(@NonNull String title) {
        this.title = title;
    }
}
