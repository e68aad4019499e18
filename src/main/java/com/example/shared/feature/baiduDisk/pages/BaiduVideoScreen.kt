/*
 * Shows a searchable, sortable list of the user's Baidu disk video files and lets each one be cast
 * to a connected device. The list, paging flag and connected IP come from the view model as state;
 * this screen only triggers loading, searching, sorting and casting on it. The first page loads
 * once on entry, and further pages load as the user scrolls near the end. Casting needs a
 * non-empty connected IP; otherwise the device discovery sheet opens instead.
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
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.baiduVideoTitle

import com.example.shared.feature.baiduDisk.domain.BaiduDiskFileCategory
import com.example.shared.feature.baiduDisk.model.BaiduViewModel
import com.example.shared.feature.overlay.LocalOverlayManager
import com.example.shared.feature.toolMedia.widgets.MediaTitleView
import com.example.shared.navigraph.event.Event
import com.example.shared.foundation.dataReport.DataReport
import com.example.shared.foundation.utils.KMPToastUtils

import org.jetbrains.compose.resources.stringResource

@Composable
fun BaiduVideoScreen(
    viewModel: BaiduViewModel,
    token: String,
    vipType: Int,
    onClick: (Event) -> Unit
) {
    val overlayManager = LocalOverlayManager.current
    // Controls whether the sort dialog is shown: the category bar sets it to true, and dismissing
    // or confirming the dialog sets it back to false.
    var showDialog by remember { mutableStateOf(false) }
    // 记录选中的排序方式
    var showType by remember { mutableStateOf("按文件名排序") }

    val fileList = viewModel.filterFileList.collectAsState()
    val hasMore = viewModel.hasMore.collectAsState()
    val isConnected = viewModel.connectedIp.collectAsState()
    // A device counts as connected when the IP string is not empty; an empty value makes casting
    // open the discovery sheet.
    val scanIsConnected = androidx.compose.runtime.derivedStateOf { isConnected.value.isNotEmpty() }
    // Keyed on Unit, so the first page loads once when the screen enters composition and not again
    // on recomposition.
    LaunchedEffect(Unit) {
        // 初始化或获取数据
        viewModel.loadFileList(BaiduDiskFileCategory.Video.value, token)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ) {
        MediaTitleView(
            true,
            displayTitle = stringResource(Res.string.baiduVideoTitle),
            modifier = Modifier.fillMaxWidth(),
            connected = scanIsConnected.value,
            backAction = {
                onClick(Event.OnBack)
            },
            connectAction = { overlayManager.showDiscoverDeviceSheet() }
        )
        Spacer(modifier = Modifier.height(15.dp))
        // Each text change goes to searchFile; the filtered result comes back through
        // filterFileList.
        SearchBar(onValueChange = {
            viewModel.searchFile(it)
        })

        // Shows the current sort label; tapping it opens the sort dialog.
        DocsCategoryBar(showType, onClick = {
            showDialog = true
        })
        androidx.compose.foundation.lazy.LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(bottom = 16.dp)
        ) {
            itemsIndexed(fileList.value) { index, item ->
                BaiduFileListItem(
                    fileInfo = item,
                    onItemClick = { /* 条目点击不做处理 */ },
                    onCastClick = {
                        if (!scanIsConnected.value) {
                            overlayManager.showDiscoverDeviceSheet()
                            // Leaves only the cast lambda, so nothing is cast until a device is
                            // connected.
                            return@BaiduFileListItem
                        }

                        viewModel.startCastVideo(item, token) {
                            // A vipType of 0 gets only a toast warning that playback may stutter;
                            // any other value gets a cast confirmation toast and a report event
                            // that carries vipType as a string.
                            if (vipType == 0) {
                                KMPToastUtils.showToast("由于限速原因，视频可能会卡顿哦，请您耐心等待")
                            } else {
                                KMPToastUtils.showToast("已投屏")
                                DataReport.event("3JK3K6FJZ2", mapOf(
                                    "operation" to "点击",
                                    "position" to "百度网盘|扩展屏视频投屏",
                                    "vipType" to vipType.toString()
                                ))

                            }
                        }
                    }
                )
                // Requests the next page once an item within the last five is composed, e.g. with
                // 20 items, indices 15 to 19 trigger it while hasMore is true.
                if (index >= fileList.value.size - 5 && hasMore.value) {
                    //加载下一页
                    viewModel.loadFileList(BaiduDiskFileCategory.Video.value, token)
                }
            }
            item {
                // 底部加载更多状态
                when {
                    // hasMore is checked first, so the loading footer wins even over an empty
                    // list; an empty list with no more pages shows no footer.
                    hasMore.value -> {
                        LoadingFooter()
                    }

                    fileList.value.isNullOrEmpty() -> {}
                    else -> {
                        NoMoreDataFooter()
                    }
                }
            }
        }
        if (showDialog) {
            // On confirm, the chosen label is stored and mapped to a sort key: the default label
            // maps to "name", the time label to "time", and any other label to "".
            SourceSwitchDialog(
                selectedSource = showType,
                onDismiss = {
                    showDialog = false
                },
                onConfirmed = {
                    showDialog = false
                    showType = it
                    viewModel.sortFileList(
                        when (showType) {
                            "按文件名排序" -> "name"
                            "按时间排序" -> "time"
                            else -> ""
                        }
                    )
                },
            )
        }
    }
}
