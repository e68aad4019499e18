/*
 * Builds one HistoryItem from the playlist entry at selectedIndex plus the view model's vid and
 * title, then inserts it through the history DAO. A missing playlist or entry becomes empty
 * strings or index-based fallbacks rather than an error.
 */
package com.example.shared.feature.detail.model

import com.example.shared.base.database.entity.HistoryItem
import com.example.shared.feature.detail.domain.TempExistBean

import kotlin.time.Clock
import kotlin.time.ExperimentalTime

/**
 * 整理一份播放记录保存到历史记录 <br/>
 * playlist 当前播放列表 <br/>
 * selectedIndex 当前播放索引 <br/>
 * playSourceId 当前播放线路 <br/>
 */
internal class SavePlayHistoryTask(
    private val playlist: TempExistBean?,
    private val selectedIndex: Int,
    private val model: DetailPageViewModel,
    private val playSourceId: Int
) {
    suspend operator fun invoke() {
        // getOrNull turns a negative or out-of-range selectedIndex into a null entry instead of
        // throwing.
        val currentData = playlist?.list?.getOrNull(selectedIndex)
        val pictureUrl = currentData?.pictureUrl.orEmpty()
        // Uses the entry's index label, or selectedIndex as text when that label is missing or
        // blank.
        val currentIndex = currentData?.index.orEmpty().ifBlank { selectedIndex.toString() }
        // Falls back to selectedIndex + 1 when the next entry is missing or has no index, e.g.
        // selectedIndex 2 gives playSelect "2" and nextSelect "3".
        val nextIndex = playlist?.list?.getOrNull(selectedIndex + 1)?.index.orEmpty()
            .ifBlank { (selectedIndex + 1).toString() }
        // Only a playlist with more than one entry gives "1"; a null playlist counts as size 0.
        val multiKey = if ((playlist?.list?.size ?: 0) > 1) {
            "1"
        } else {
            "0"
        }

        // Type 0 separates this row from the type-1 favorites, the timestamp is in epoch seconds,
        // and vidCpName falls back to a fixed label.
        val historyItem = HistoryItem(
            sourceId = playSourceId.toString(),
            coverImage = pictureUrl,
            coverImageSource = pictureUrl,
            push = playSourceId.toString(),
            type = 0,
            videoId = model.vid,
            videoTitle = model.title,
            playSelect = currentIndex,
            timestamp = @OptIn(ExperimentalTime::class) Clock.System.now().epochSeconds,
            nextSelect = nextIndex,
            multiKey = multiKey,
            detailUrl = currentData?.link.orEmpty(),
            deurl = currentData?.playUrl.orEmpty(),
            jsonKey = "0",
            vidCpName = currentData?.vodCp.orEmpty().ifBlank { "全网聚合" },
            playDuration = 0L,
            remark = "",
            status = "0"
        )
        model.historyDao.insert(historyItem)
    }
}
