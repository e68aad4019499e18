/*
 * Backs a tool page screen. On creation it loads selection banners, tool groups and hot search
 * words, and each result goes into its own read-only StateFlow. It also mirrors into Compose state
 * whether the cast store reports a connected TV. Each request runs in its own viewModelScope
 * coroutine, so the loads can finish in any order, and a failure only logs and leaves that flow at
 * its previous value.
 */
package com.example.shared.feature.tool.model

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.example.shared.base.viewModel.BaseViewModel
import com.example.shared.feature.search.dataSource.SearchDataSource
import com.example.shared.feature.search.domain.TempRankItemBean
import com.example.shared.feature.search.pref.HotWordsStore
import com.example.shared.feature.tool.dataSource.ToolDataSource
import com.example.shared.feature.tool.domain.SelectionBannerItem
import com.example.shared.feature.tool.domain.ToolsFunctionData
import com.example.shared.feature.tool.domain.ToolsGroupData
import com.example.shared.foundation.utils.KmpLogUtils
import com.example.shared.tcastprotocol.model.TcastConnectionState
import com.example.shared.tcastprotocol.store.TcastStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ToolPageViewModel(
    private val dataSource: ToolDataSource,
    private val searchDataSource: SearchDataSource,
    private val tcastStore: TcastStore,
    private val hotWordsStore: HotWordsStore
) : BaseViewModel() {
    private val _toolConfigMap = MutableStateFlow<Map<String, ToolsGroupData>>(emptyMap())
    val toolConfigMap = _toolConfigMap.asStateFlow()

    private val _hotWords = MutableStateFlow<List<TempRankItemBean>>(emptyList())
    val hotWords = _hotWords.asStateFlow()

    private val _selectionBanners = MutableStateFlow<List<SelectionBannerItem>>(emptyList())
    val selectionBanners = _selectionBanners.asStateFlow()

    /**
     * Compose state set only by the collector started in init; it stays false until the store's
     * state flow emits.
     */
    var isConnectedTV by mutableStateOf(false)

    /**
     * Starts true for each new view model; hideTVConnectTip turns it off, and nothing here turns
     * it back on.
     */
    var showTVConnectTip by mutableStateOf(true)

    fun hideTVConnectTip() {
        showTVConnectTip = false
    }

    init {
        requestSelectionBanner()
        requestConfigData()
        fetchHotWords()

        viewModelScope.launch {
            // distinctUntilChanged stops isConnectedTV from being reassigned when other parts of
            // the store state change but the connected flag does not.
            tcastStore.state.map { it.connectionState is TcastConnectionState.Connected }
                .distinctUntilChanged()
                .collect {
                    isConnectedTV = it
                }
        }
    }

    fun fetchHotWords() {
        viewModelScope.launch {
            searchDataSource.getSearchRankData()
                .onSuccess { response ->
                    _hotWords.value = response.data.take(10)
                    // Passes the trimmed list, so 25 ranked items store at most 10 words, while
                    // the log below still reports 25.
                    saveHotWords(_hotWords.value)
                    KmpLogUtils.i(TAG, "fetchHotWords success: ${response.data.size} items")
                }.onFailure { e ->
                    KmpLogUtils.e(TAG, "fetchHotWords error: ${e.message}")
                }
        }
    }

    fun onAverageColorResolved(targetBannerItem: SelectionBannerItem, argb: Int) {
        // Matches by id, so items with a null id are never updated, even when the target id is
        // also null; if nothing matches, the flow gets an equal new list.
        val processedList = _selectionBanners.value.map { item ->
            if (item.id != null && item.id == targetBannerItem.id) {
                item.copy(
                    averageColorArgb = argb
                )
            } else {
                item
            }
        }
        _selectionBanners.value = processedList
    }

    fun requestConfigData() {
        viewModelScope.launch {
            dataSource.getCommonFuntions()
                .onSuccess {
                    // Built fresh on each success, so a group absent from the response disappears
                    // from the flow; null data yields an empty map.
                    val toolConfigMap = mutableMapOf<String, ToolsGroupData>()
                    it.data?.commonFunctions?.let {
                        // Common functions go under "tools_3" with style 4 and no subtitle, while
                        // app store functions go under "tools_1" with style 1 and their subtitle.
                        toolConfigMap["tools_3"] = ToolsGroupData(
                            style = 4,
                            function = it.map { ToolsFunctionData(it.functionId, it.functionName, icon = it.icon, hasExtendConfig = it.hasExtendConfig) }
                        )
                    }
                    it.data?.appStoreFunctions?.let {
                        toolConfigMap["tools_1"] = ToolsGroupData(style = 1, function = it.map { ToolsFunctionData(it.functionId, it.functionName, it.subTitle, it.icon, it.hasExtendConfig) })
                    }
                    _toolConfigMap.value = toolConfigMap
                    KmpLogUtils.d(TAG, "requestConfigData success: $it")
                }
                .onFailure {
                    KmpLogUtils.e(TAG, "requestConfigData error: ${it.message}")
                }
        }
    }
    fun requestSelectionBanner() {
        viewModelScope.launch {
            dataSource.getSelectionBanner()
                .onSuccess {
                    // A null data or list empties the banners, which also drops any average colors
                    // already resolved.
                    _selectionBanners.value = it.data?.list ?: emptyList()
                    KmpLogUtils.e(TAG, "requestSelectionBanner success: $it")
                }
                .onFailure {
                    KmpLogUtils.e(TAG,"requestSelectionBanner error: ${it.message}")
                }
        }
    }

    fun saveHotWords(hotWords: List<TempRankItemBean>) {
        // An empty list returns before any coroutine starts, so the store is not called.
        if (hotWords.isEmpty()) {
            return
        }
        viewModelScope.launch {
            // Null or blank titles are dropped, so fewer than ten words can be saved.
            val top10Words = hotWords.mapNotNull {
                it.title.takeIf { title -> !title.isNullOrBlank() }
            }
            hotWordsStore.saveHotWords(top10Words)
        }
    }

    companion object {
        private const val TAG = "ToolPageViewModel"
    }
}
