/*
 * Keeps stored history items as observable UI state, filtered to one record type and grouped into
 * dated rows, and handles edit-mode selection, deletion and navigation to a detail page.
 * observeHistory starts in init and collects the repository flow. Each list is filtered,
 * deduplicated and turned into header and entry rows by buildDisplayRows and formatDateLabel. All
 * events change the same _uiState through update. initialize sets the filter and tab flag that
 * later emissions and onPageChanged read.
 */
package com.example.shared.feature.mine.pages.history.model

import androidx.lifecycle.viewModelScope
import com.example.shared.base.database.entity.HistoryItem
import com.example.shared.base.database.repository.HistoryRepository
import com.example.shared.base.viewModel.BaseViewModel
import com.example.shared.feature.home.navigraph.HomeEvent
import com.example.shared.foundation.utils.KmpLogUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.TimeZone
import kotlinx.datetime.number
import kotlinx.datetime.toLocalDateTime
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

/**
 * 我的 - 浏览历史/收藏列表页的 ViewModel
 * 可通过构造参数注入 Repository
 */
class HistoryPageViewModel(
    private val historyRepository: HistoryRepository
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(HistoryPageUiState())
    val uiState = _uiState.asStateFlow()

    /** 当前页签对应的 recordType，由 initialize 设置 */
    private var filterRecordType: Int = 0
    private var showTabs: Boolean = true

    fun initialize(
        title: String,
        filterRecordType: Int,
        emptyMessage: String,
        showTabs: Boolean,
    ) {
        // The filter is read on each repository emission, so a new value applies only from the
        // next emitted list. Until then, the list already shown stays filtered by the previous
        // type, which starts at 0.
        this.filterRecordType = filterRecordType
        this.showTabs = showTabs

        _uiState.update {
            it.copy(
                emptyMessage = emptyMessage
            )
        }
    }

    /**
     * Property initializers and init blocks run in declaration order, so _uiState and
     * filterRecordType already exist when collection starts here.
     */
    init {
        observeHistory()
    }

    private fun buildDisplayRows(items: List<HistoryItem>): List<HistoryDisplayRowUi> {
        if (items.isEmpty()) return emptyList()

        // Sorting newest first makes the LinkedHashMap's insertion order put the newest date
        // groups first. For example, items on days 3, 1 and 3 sort to 3, 3, 1, giving a day-3
        // group of two and then a day-1 group.
        val sortedItems = items.sortedByDescending { it.receivedtime }
        val grouped = LinkedHashMap<String, MutableList<HistoryItem>>()
        sortedItems.forEach { item ->
            val key = formatDateLabel(item)
            grouped.getOrPut(key) { mutableListOf() }.add(item)
        }

        return buildList {
            // Date labels are the map keys, so each header key is unique. Entry keys combine id
            // and vid.
            grouped.entries.forEachIndexed { index, (dateLabel, groupItems) ->
                add(
                    HistoryDisplayRowUi.Header(
                        key = "header-$index-$dateLabel",
                        title = dateLabel,
                    )
                )
                groupItems.forEach { item ->
                    add(
                        HistoryDisplayRowUi.Entry(
                            key = "item-${item.id}-${item.vid}",
                            item = item,
                        )
                    )
                }
            }
        }
    }

    @OptIn(ExperimentalTime::class)
    private fun formatDateLabel(item: HistoryItem): String {
        // 毫秒时间戳统一换算为秒
        val receivedTime = if (item.receivedtime > 9_999_999_999L) {
            item.receivedtime / 1000
        } else {
            item.receivedtime
        }
        // Zero or negative times all get the same fallback label, so they fall into one group.
        if (receivedTime <= 0L) {
            return "未知日期"
        }

        // Any failure converting the instant falls back to the same label. Otherwise the result is
        // year-month-day in the system zone, with month and day zero-padded, so month 3 becomes
        // 03.
        return runCatching {
            val date = Instant.fromEpochSeconds(receivedTime)
                .toLocalDateTime(TimeZone.currentSystemDefault())
                .date
            "${date.year}-${date.month.number.toString().padStart(2, '0')}-${date.day.toString().padStart(2, '0')}"
        }.getOrDefault("未知日期")
    }

    private fun observeHistory() {
        viewModelScope.launch {
            // If getAllAsFlow returns null, nothing is collected and the state keeps its defaults.
            // Because the list is sorted first, distinctBy keeps the newest item per vid, using id
            // when vid is blank.
            historyRepository.getAllAsFlow()?.collect { list: List<HistoryItem>? ->
                val filtered = list.orEmpty().filter { it.recordType == filterRecordType }
                    .sortedByDescending { it.receivedtime }
                    .distinctBy { if (it.vid.isNullOrBlank()) it.id.toString() else it.vid }
                val displayRows = buildDisplayRows(filtered)
                _uiState.update {
                    // Selected ids that are no longer in the list are dropped.
                    val currentIds = filtered.map { item -> item.id }
                    it.copy(
                        historyList = filtered,
                        displayRows = displayRows,
                        selectedIds = it.selectedIds.intersect(currentIds.toSet()), // 清除已不存在的选中项
                    )
                }
            }
        }
    }

    // region 事件
    fun toggleEdit() {
        // Leaving edit mode clears the selection, while entering it keeps the selection.
        _uiState.update {
            it.copy(
                isEdit = !it.isEdit,
                selectedIds = if (it.isEdit) emptySet() else it.selectedIds,
            )
        }
    }

    fun onPageChanged(page: Int) {
        // When tabs are hidden, page changes are ignored.
        if (!showTabs) return
        // 切到非首页时清掉选中并退出编辑态。
        if (page != 0 && _uiState.value.isEdit) {
            _uiState.update {
                it.copy(
                    isEdit = false,
                    selectedIds = emptySet(),
                )
            }
        }
    }

    fun toggleSelect(id: Long) {
        // Id 0 is never selectable, matching getSelectableIds.
        if (id == 0L) return
        _uiState.update {
            val next = it.selectedIds.toMutableSet().apply {
                // add returns false when the id is already present, so the id is removed instead,
                // which toggles it.
                if (!add(id)) remove(id)
            }
            it.copy(selectedIds = next)
        }
    }

    /** 当前可编辑（选择）的条目 ID 集合，已排除无效 id=0。 */
    fun getSelectableIds(): Set<Long> = _uiState.value.historyList
        .map { it.id }
        .filter { it != 0L }
        .toSet()

    fun isAllSelected(): Boolean {
        val current = _uiState.value
        val selectableIds = getSelectableIds()
        // Only sizes are compared, which assumes selectedIds holds only selectable ids.
        return selectableIds.isNotEmpty() && current.selectedIds.size == selectableIds.size
    }

    fun toggleSelectAll() {
        _uiState.update { current ->
            val selectableIds = current.historyList
                .map { item -> item.id }
                .filter { it != 0L }
                .toSet()
            current.copy(
                selectedIds = if (current.selectedIds.size == selectableIds.size) {
                    emptySet()
                } else {
                    selectableIds
                }
            )
        }
    }

    fun deleteSelected() {
        // The ids are captured before launch, so selection changes made during the deletion do not
        // affect it.
        val ids = _uiState.value.selectedIds
        if (ids.isEmpty()) return

        viewModelScope.launch {
            // 按 ID 删除选中项
            historyRepository.deleteByIds(ids.toList())

            // historyList is not touched here. It changes only through observeHistory's
            // collection.
            _uiState.update {
                it.copy(
                    isEdit = false,
                    selectedIds = emptySet(),
                )
            }
        }
    }

    fun onItemClick(item: HistoryItem) {
        KmpLogUtils.d("onItemClick", "onItemClick onItemClick: $item")
        // In edit mode a click toggles selection. Outside edit mode, items with a blank vid do
        // nothing.
        if (_uiState.value.isEdit) {
            toggleSelect(item.id)
            return
        }
        // 非编辑态点击 item，跳转到详情页
        if (!item.vid.isNullOrBlank()) {
            // A non-numeric type gives source id 0.
            val mainTypeId = item.type.toIntOrNull() ?: 0
            // The title prefers itemname, then name, then an empty string.
            val itemName = item.itemname.takeIf { !it.isNullOrBlank() }
                ?: item.name.takeIf { !it.isNullOrBlank() }
                ?: ""
            sendNavigationEvent(
                HomeEvent.OnDetail(
                    sourceId = mainTypeId,
                    vid = item.vid,
                    title = itemName,
                )
            )
        }
    }
    // endregion

}
