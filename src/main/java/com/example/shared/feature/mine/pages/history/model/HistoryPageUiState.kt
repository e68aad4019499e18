package com.example.shared.feature.mine.pages.history.model

import com.example.shared.base.database.entity.HistoryItem

/**
 * 投屏历史页 UI 状态。
 *
 * - [isEdit]：是否处于多选编辑态
 * - [selectedIds]：已选中的历史项 id 集合
 */
data class HistoryPageUiState(
    val isLoading: Boolean = false,
    val isEdit: Boolean = false,
    val selectedIds: Set<Long> = emptySet(),
    val historyList: List<HistoryItem> = emptyList(),
    val displayRows: List<HistoryDisplayRowUi> = emptyList(),
    val emptyMessage: String = "暂无投屏历史",
)
