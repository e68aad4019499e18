package com.example.shared.feature.mine.pages.history.model

import com.example.shared.base.database.entity.HistoryItem

/**
 * UI model for rendering a single row/item in the History page grid.
 *
 * 历史页 Grid 的渲染模型。
 *
 * 说明：
 * - [Header] 用于展示分组标题
 * - [Entry] 用于展示一条历史投屏记录
 */
sealed interface HistoryDisplayRowUi {
    /**
     * Common to headers and entries; data-class equality compares it along with title or item.
     */
    val key: String

    data class Header(override val key: String, val title: String) : HistoryDisplayRowUi
    data class Entry(override val key: String, val item: HistoryItem) : HistoryDisplayRowUi
}
