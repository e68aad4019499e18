/*
 * Immutable profile page state whose defaults give the starting screen: both dialogs hidden,
 * placeholder cache text and no history previews.
 */
package com.example.shared.feature.mine.model

import com.example.shared.base.database.entity.HistoryItem

data class ProfilePageUiState(
    val cacheSizeText: String = "...",
    val showClearCacheDialog: Boolean = false,
    val showShareSheet: Boolean = false,
    /** 个人主页展示的历史条目预览 */
    val historyPreviews: List<HistoryItem> = emptyList(),
)
