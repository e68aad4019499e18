/*
 * Holds the paged topic list for one screen and loads it into a single TopicUiState flow, using
 * either a channel search or a plain topic list from TopicDataSource. refresh, loadMore,
 * onFilterChanged and resetSelections all end in requestDataInternal, launched in viewModelScope.
 * Filter changes first rewrite selectMap, whose values go to the search, and selectNameMap, whose
 * names build topText. A call made while isLoading is set is dropped, not queued. Channel filter
 * options are fetched once, and the first option of each term becomes its default selection.
 */
package com.example.shared.feature.topic.model

import androidx.lifecycle.viewModelScope
import com.example.shared.base.viewModel.BaseViewModel
import com.example.shared.feature.topic.dataSource.TopicDataSource
import com.example.shared.feature.topic.domain.TermsOption
import com.example.shared.foundation.utils.KmpLogUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TopicViewModel(
    private val topicDataSource: TopicDataSource
) : BaseViewModel() {

    companion object {
        const val SEARCH_PAGE_SIZE = 18
        /**
         * Used only as the threshold for canLoadMore: a page with fewer than 18 items ends paging.
         * It is never passed to the data source.
         */
        const val TOPIC_PAGE_SIZE = 18
    }

    private val _uiState = MutableStateFlow(TopicUiState())
    /**
     * Read-only view of _uiState; every change goes through update on the private flow.
     */
    val uiState: StateFlow<TopicUiState> = _uiState.asStateFlow()

    /** ⭐ UI 专用文字：仅筛选项的 name */
    private fun rebuildTopText() {
        // Reads the current snapshot, so callers must run this after channelList or selectNameMap
        // has been written.
        val channels = _uiState.value.channelList
        val nameMap = _uiState.value.selectNameMap

        if (channels.isEmpty()) {
            _uiState.update { state -> state.copy(topText = "") }
        } else {
            // Example: keys a and b, nameMap has a to Hot, b is missing and b's first option is
            // All, giving "Hot | All".
            val text = channels.joinToString(" | ") { term ->
                // 优先取 nameMap 中的 name，否则回退到 options 首项的 name
                val overrideName = nameMap[term.key]
                if (overrideName != null) overrideName
                else term.list.firstOrNull()?.name.orEmpty()
            }
            _uiState.update { state -> state.copy(topText = text) }
        }
    }

    /**
     * 统一请求入口
     *
     * @param channelId 非空时使用搜索接口，为空时使用话题列表接口
     * @param cateId 为空时才会加载频道筛选项
     */
    private suspend fun requestDataInternal(topicId: String, channelId: String, cateId: String?, isRefresh: Boolean, source: Int) {
        // Public callers check isLoading too; this guard also covers calls that slipped past them.
        if (_uiState.value.isLoading) return // 防止重复加载
        _uiState.update { it.copy(isLoading = true) }
        // Clears topics before the fetch, so the list is empty while a refresh is in flight.
        if (isRefresh) {
            _uiState.update { state ->
                state.copy(
                    isFirstLoad = isRefresh,
                    canLoadMore = true,
                    hasData = true,
                    topics = emptyList()
                )
            }
        }
        _uiState.update {
            it.copy(dataState = CommonExceptionType.Loading)
        }

        // 频道列表与选中项初始化
        if (channelId.isNotEmpty() && cateId.isNullOrEmpty() && !_uiState.value.hasChannel) {
            // Runs only for a channel search with no category and only until hasChannel is true.
            // Later refreshes reuse the stored selection.
            topicDataSource.fetchChannels(channelId)
                .onSuccess { channels ->
                    val selectedMap = mutableMapOf<String, String>()
                    val nameMap = mutableMapOf<String, String>()
                    // A term with an empty option list gets no entry in either map.
                    channels.forEach { term ->
                        val option: TermsOption? = term.list.firstOrNull()
                        if (option != null) {
                            selectedMap[term.key] = option.value      // 真正参与筛选
                            nameMap[term.key] = option.name           // 仅用于展示
                        }
                    }
                    _uiState.update {
                        it.copy(
                            hasChannel = true,
                            channelList = channels,
                            selectMap = selectedMap,
                            selectNameMap = nameMap
                        )
                    }
                    // Called after the update because rebuildTopText reads _uiState.value.
                    rebuildTopText()
                }
                .onFailure {
                    _uiState.update {
                        it.copy(
                            dataState = CommonExceptionType.Error,
                            isFirstLoad = false,
                            isLoading = false
                        )
                    }
                    // Leaves requestDataInternal, which skips the topic request and the final
                    // update at the end. That is why this block clears isLoading itself.
                    return
                }
        }

        val pageSize = TOPIC_PAGE_SIZE

        // Search is one-based and the topic list zero-based. A search refresh asks for 1, a
        // topic-list refresh for 0, and any load more asks for the stored page plus 1, e.g. 2
        // after 1.
        val pageNum = if (channelId.isNotEmpty() && isRefresh) {
            1
        } else if (channelId.isNotEmpty() || !isRefresh) {
            _uiState.value.pageNum + 1
        } else {
            0
        }

        // The search sends the current selectMap, so filter edits must reach state before refresh
        // runs.
        val newTopics = if (channelId.isNotEmpty()) {
            // 频道不为空时使用搜索接口
            topicDataSource.fetchSearchTopics(
                channelId = channelId,
                categoryId = cateId,
                pageNum = pageNum,
                selectMap = _uiState.value.selectMap
            )
        } else {
            // 获取话题列表
            topicDataSource.fetchTopicList(
                topicId,
                pageNum
            )
        }
        newTopics
            .onSuccess { topics ->
                KmpLogUtils.d("TopicViewModel", "Result: $topics")
                // 更新UI数据
                val newTopics = if (isRefresh) topics else _uiState.value.topics + topics
                // hasData looks at the merged list, but canLoadMore looks only at this page: 18
                // items gives true, 17 or 0 gives false.
                val hasData = newTopics.isNotEmpty()
                val canLoadMore = topics.isNotEmpty() && topics.size >= pageSize

                // pageNum is stored only on success, so a failed load more asks for the same page
                // again.
                _uiState.update { state ->
                    state.copy(
                        dataState = CommonExceptionType.Default,
                        canLoadMore = canLoadMore,
                        pageNum = pageNum,
                        hasData = hasData,
                        topics = newTopics
                    )
                }
            }
            .onFailure {
                KmpLogUtils.d("TopicViewModel", "Result: onFailure")
                // Existing topics are kept, but hasData goes false, and canLoadMore keeps its
                // earlier value.
                _uiState.update {
                    it.copy(
                        dataState = CommonExceptionType.Error,
                        hasData = false
                    )
                }
            }

        // Reached after either topic-request outcome; it ends the first-load state and releases
        // the loading guard.
        _uiState.update { it.copy(isFirstLoad = false, isLoading = false) }
    }

    fun loadMore(topicId: String, channelId: String, cateId: String?) {
        // Does not launch while a request runs or after a short page has ended paging.
        if (_uiState.value.isLoading || !_uiState.value.canLoadMore) return
        viewModelScope.launch {
            requestDataInternal(topicId, channelId, cateId, false, 2)
        }
    }

    /** ⭐ 筛选变更：操作 map；name 仅 UI 展示 */
    fun onFilterChanged(
        topicId: String,
        channelId: String,
        cateId: String?,
        key: String,
        value: String,
        name: String
    ) {
        // 同步更新 value/name 两张表
        _uiState.update { state ->
            state.copy(
                selectMap = state.selectMap + (key to value),
                selectNameMap = state.selectNameMap + (key to name)
            )
        }
        // If a load is already running, refresh returns at once: the new selection is stored but
        // not fetched until the next refresh.
        rebuildTopText()
        // 筛选后立即刷新
        refresh(topicId, channelId, cateId)
    }

    /** 刷新数据 */
    fun refresh(topicId: String, channelId: String, cateId: String?){
        // Same guard as loadMore, so rapid repeated refreshes collapse into the one already
        // running.
        if (_uiState.value.isLoading) return
        viewModelScope.launch {
            requestDataInternal(topicId, channelId, cateId, true, 1)
        }
    }

    /** ⭐ 重置筛选：回到每个通道的默认项（value + name） */
    fun resetSelections(topicId: String, channelId: String, cateId: String?) {
        // Rebuilds both maps from scratch, so keys not in channelList are dropped, and so are
        // terms with no options.
        _uiState.update { state ->
            val newSelect = mutableMapOf<String, String>()
            val newNameMap = mutableMapOf<String, String>()
            state.channelList.forEach { term ->
                val default = term.list.firstOrNull()
                if (default != null) {
                    newSelect[term.key] = default.value
                    newNameMap[term.key] = default.name
                }
            }
            state.copy(
                selectMap = newSelect,
                selectNameMap = newNameMap
            )
        }
        // 重建 topText
        rebuildTopText()
        // Subject to refresh's isLoading guard, like onFilterChanged.
        refresh(topicId, channelId, cateId)
    }
}
