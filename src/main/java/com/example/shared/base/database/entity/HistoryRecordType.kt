package com.example.shared.base.database.entity

/**
 * 历史记录类型常量
 */
object HistoryRecordType {
    /** 历史记录 */
    const val TYPE_HISTORY = 0
    
    /** 收藏 */
    const val TYPE_FAVORITE = 1
    
    /** 搜索关键词 */
    const val TYPE_SEARCH_KEYWORD = 2
}
