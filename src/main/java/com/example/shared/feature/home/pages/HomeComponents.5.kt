package com.example.shared.feature.home.pages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.shared.feature.home.domain.HomeDataBean
import com.example.shared.feature.home.domain.ListBean
import com.example.shared.foundation.dataReport.DataReport
import com.example.shared.foundation.utils.KmpLogUtils
import kotlinx.coroutines.launch

@Composable
fun Style13(
    bean: HomeDataBean,
    onPosterClick: (ListBean) -> Unit,
    onMoreClick: (HomeDataBean, StyleAction) -> Unit,
    fetchRenewal: suspend (String, Int) -> Result<HomeDataBean>,
) {
    val list = bean.list.orEmpty()
    // Seeded once from bean and then replaced only by refresh results.
    var module by remember { mutableStateOf(bean) }
    var isRefreshing by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    fun moreAction() = onMoreClick(module, StyleAction.More)

    // Ignores the more click while a refresh is running.
    fun moreActionIfIdle() {
        if (!isRefreshing) {
            onMoreClick(module, StyleAction.More)
        }
    }

    // Loads the next batch for this module's renewal template and bumps the renewal counter on success
    fun refreshModule() {
        val templateId = module.renewalTemplateId
        // Skips when no template is set or a fetch is running, so only one fetch runs at a time
        // and offsets are not reused.
        if (templateId.isNullOrEmpty() || isRefreshing) return

        isRefreshing = true
        scope.launch {
            val offset = module.renewalCount ?: 0
            fetchRenewal(templateId, offset)
                .onSuccess { result ->
                    module = result.copy(renewalCount = (module.renewalCount ?: 0) + 1)
                }
                .onFailure { throwable ->
                    KmpLogUtils.e("Style13", "refresh failed: ${throwable.message}")
                }
            // Cleared after both success and failure, so a failed fetch does not block later
            // refreshes.
            isRefreshing = false
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TitleRow(
            title = bean.title,
            subtitle = bean.rt,
            onClick = ::moreAction
        )
        Box(modifier = Modifier.padding(top = 10.dp)) {
            val style = bean.style
            when {
                style == null -> EmptyOrStatus("暂无内容")
                style.dataSize == null -> EmptyOrStatus("未知的数据结构")
                // The declared size must equal the list size exactly, or a status text shows
                // instead of content.
                style.dataSize != list.size -> EmptyOrStatus("数据结构不匹配")
                // The first item is the banner and the rest fill the grid; an empty list gives a
                // null banner and an empty grid.
                style.tpId == 1 -> PlaylogTopBanner(
                    item = list.firstOrNull(),
                    gridBean = if (list.size > 1) list.subList(1, list.size) else emptyList(),
                    onItemClick = onPosterClick,
                    onMoreClick = ::moreActionIfIdle,
                    isRefreshing = isRefreshing,
                    onRefresh = {
                        if (!isRefreshing) {
                            refreshModule()
                        }
                    }
                )

                style.tpId == 2 -> Style13Item(list, onPosterClick, ::moreAction)
                else -> EmptyOrStatus("未知模板ID")
            }
        }
    }
}

@Composable
fun Style2(
    item: HomeDataBean,
    onItemClick: (ListBean) -> Unit,
    onTitleClick: (HomeDataBean, StyleAction) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Keyed on Unit, so these events fire once per entry into composition, not on
        // recomposition.
        LaunchedEffect(Unit) {
            DataReport.event("36BFEE1B47", mapOf("position" to "媒资专题_${item.title}", "source" to "影视投屏"))
            DataReport.event("36BFEE1B47", mapOf("position" to "${item.title}_更多", "source" to "影视投屏"))
        }
        //标题
        TitleRow(
            item.title,
            item.rt
        ) { onTitleClick(item, StyleAction.None) }
        item.list?.let { Style2Item(it, onItemClick) }

    }
}
