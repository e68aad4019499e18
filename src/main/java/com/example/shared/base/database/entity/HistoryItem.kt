package com.example.shared.base.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 历史记录实体类
 */
@Entity(tableName = "history_items")
data class HistoryItem(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Long = 0,

    @ColumnInfo(name = "name")
    val name: String = "",

    @ColumnInfo(name = "pic")
    val pic: String = "",

    @ColumnInfo(name = "horizontal_pic_url")
    val horizontalPicUrl: String = "",

    @ColumnInfo(name = "type")
    val type: String = "",

    @ColumnInfo(name = "record_type")
    val recordType: Int = 0, // 0:历史记录 1:收藏 2:搜索关键词

    @ColumnInfo(name = "vid")
    val vid: String = "",

    @ColumnInfo(name = "item_name")
    val itemname: String = "",

    @ColumnInfo(name = "position")
    val position: String = "",

    @ColumnInfo(name = "received_time")
    val receivedtime: Long = 0,

    @ColumnInfo(name = "play_index")
    val playIndex: String = "",

    @ColumnInfo(name = "has_part")
    val hasPart: String = "",

    @ColumnInfo(name = "link")
    val link: String = "",

    @ColumnInfo(name = "from_page")
    val fromPage: String = "",

    @ColumnInfo(name = "url")
    val url: String = "",

    @ColumnInfo(name = "rule")
    val rule: String = "",

    @ColumnInfo(name = "is_crawler")
    val isCrawler: String = "",

    @ColumnInfo(name = "source_name")
    val sourceName: String = "",

    @ColumnInfo(name = "is_delete")
    val isDelete: Int = 0,

    @ColumnInfo(name = "played_position")
    val playedPosition: Long = 0,

    @ColumnInfo(name = "score")
    val score: String = "",

    @ColumnInfo(name = "local")
    val local: String = ""
)
