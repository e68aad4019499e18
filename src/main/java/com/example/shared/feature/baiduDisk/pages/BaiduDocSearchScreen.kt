/*
 * Shows a searchable, sortable list of document files from the view model and lets the user cast
 * one to a connected device. On first composition it starts collecting the view model's UI events
 * and requests the first document page with the given token. Typing in the search bar, picking a
 * sort option and scrolling near the end all call back into the same view model, whose filtered
 * list flow redraws the list. A file tap casts only when the connected-IP value is non-empty;
 * otherwise it opens the device picker.
 */
package com.example.shared.feature.baiduDisk.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.example.shared.base.viewModel.UiEvent
import com.example.shared.feature.baiduDisk.domain.BaiduDiskFileCategory
import com.example.shared.feature.baiduDisk.model.BaiduViewModel
import com.example.shared.feature.overlay.LocalOverlayManager
import com.example.shared.feature.toolMedia.widgets.MediaTitleView
import com.example.shared.foundation.dataReport.DataReport
import com.example.shared.foundation.utils.KMPToastUtils
import com.example.shared.navigraph.event.Event
import org.jetbrains.compose.resources.stringResource
import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.documentSearchTitle

/**
 * @Description：文档搜索页面
 */
@Composable
fun BaiduDocSearchScreen(
    viewModel: BaiduViewModel,
    token: String,
    onClick: (Event) -> Unit
) {
    val overlayManager = LocalOverlayManager.current
    //是否显示排序弹窗
    val showSortDialog = remember { mutableStateOf(false) }
    //文档当前排序
    val sortType = remember { mutableStateOf("按文件名排序") }
    val fileList = viewModel.filterFileList.collectAsState()
    val hasMore = viewModel.hasMore.collectAsState()
    // An empty string means no device is connected. isConnected turns this into the flag passed to
    // the title bar and checked on each file tap.
    val connectingId = viewModel.connectedIp.collectAsState()
    //设备是否连接
    val isConnected = derivedStateOf { connectingId.value.isNotEmpty() }

    // 处理事件流
    LaunchedEffect(Unit) {
        // Collects for as long as the screen stays composed. Only toast events are acted on; every
        // other event type is dropped.
        viewModel.uiEvent.collect { event ->
            when (event) {
                is UiEvent.ShowToast -> {
                    KMPToastUtils.showToast(event.message)
                }
                else -> {}
            }
        }
    }
    // Keyed on Unit, so the first document page is requested once when the screen enters
    // composition, not on each recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadFileList(BaiduDiskFileCategory.Document.value, token)
    }
    Column(
        modifier = Modifier
            .fillMaxSize().background(Color.White)
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val title = stringResource(Res.string.documentSearchTitle)
        MediaTitleView(
            true,
            title,
            Modifier.fillMaxWidth(),
            isConnected.value,
            {
                onClick(Event.OnBack)
            }, {
                //显示投屏设备
                overlayManager.showDiscoverDeviceSheet()
            }
        )
        Spacer(modifier = Modifier.height(15.dp))
        // Each text change is forwarded as is. Filtering happens in the view model, and the result
        // reaches the screen through filterFileList.
        SearchBar(onValueChange = {
            viewModel.searchFile(it)
        })

        //分类筛选
        DocsCategoryBar(sortType.value, {
            showSortDialog.value = true
        })

        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(bottom = 16.dp),
        ) {
            itemsIndexed(fileList.value) { index, item ->
                BaiduFileListItem(item, {

                }, {
                    //判断是否选择设备
                    val isC = isConnected.value
                    // Read at click time, so a device connected after the list was drawn is picked
                    // up.
                    if (!isC) {
                        //显示选择投屏设备
                        overlayManager.showDiscoverDeviceSheet()
                    } else {
                        // Casting and the report event happen only on the connected branch.
                        viewModel.startCastDocument(item, token)
                        DataReport.event(
                            "3JK3K6FJZ2", mapOf(
                                "operation" to "点击",
                                "position" to "百度网盘-文档搜索"
                            )
                        )
                    }
                })

                //滚动到底部 加载下一页
                if (index >= fileList.value.size - 5 && hasMore.value) {
                    // Requests the next page once an item within the last five is composed while
                    // hasMore is true. With 20 files, composing index 15 or later triggers it.
                    // With 3 files, every index does, because 3 - 5 is negative.
                    viewModel.loadFileList(BaiduDiskFileCategory.Document.value, token)
                }
            }
            //显示加载中或 无更多数据
            item {
                // While more pages remain, the loading footer shows. Otherwise the end footer
                // shows only if at least one file exists, so an empty finished list shows no
                // footer.
                when {
                    hasMore.value -> LoadingFooter()
                    fileList.value.isNotEmpty() -> NoMoreDataFooter()
                }
            }
        }
    }
    //显示排序弹窗
    if (showSortDialog.value) {
        // Confirming closes the dialog, stores the chosen label and converts it for the view
        // model. The file-name label sends "name", the time label sends "time", and any other
        // label sends an empty string.
        SourceSwitchDialog(
            selectedSource = sortType.value,
            onDismiss = {
                showSortDialog.value = false
            },
            onConfirmed = { source ->
                showSortDialog.value = false
                sortType.value = source
                viewModel.sortFileList(
                    when (sortType.value) {
                        "按文件名排序" -> "name"
                        "按时间排序" -> "time"
                        else -> ""
                    }
                )
            }
        )
    }
}
