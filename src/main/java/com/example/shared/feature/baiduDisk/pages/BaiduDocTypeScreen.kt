/*
 * Shows a paged list of Baidu disk documents of one type and lets the user cast a chosen file to a
 * connected device. The composable collects the view model's filtered list, paging flag and
 * connected IP as state. It requests the first page on entry and more pages as items near the list
 * end are composed. Toast events come from the view model's event flow. A dialog picks the sort
 * label, which is mapped to a key for sortFileList.
 */
package com.example.shared.feature.baiduDisk.pages

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.shared.base.viewModel.UiEvent
import com.example.shared.common.config.color333333
import com.example.shared.feature.baiduDisk.domain.BaiduDiskFileCategory
import com.example.shared.feature.baiduDisk.model.BaiduViewModel
import com.example.shared.feature.overlay.LocalOverlayManager
import com.example.shared.feature.toolMedia.widgets.MediaTitleView
import com.example.shared.foundation.dataReport.DataReport
import com.example.shared.foundation.utils.KMPToastUtils
import com.example.shared.navigraph.event.Event
import org.jetbrains.compose.resources.painterResource
import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.cachedTvEmptyIcon
import org.jetbrains.compose.resources.DrawableResource

@Composable
fun BaiduDocTypeScreen(
    viewModel: BaiduViewModel,
    token: String,
    title: String,
    docType: String,
    onClick: (Event) -> Unit,
) {
    val overlayManager = LocalOverlayManager.current
    var showSourceDialog by remember { mutableStateOf(false) }
    // The initial label must match one of the strings in the sort mapping at the bottom, or the
    // sort key becomes empty.
    var sortLabel by remember { mutableStateOf("按文件名排序") }
    val fileList by viewModel.filterFileList.collectAsState()
    val hasMore by viewModel.hasMore.collectAsState()
    val connectedIp by viewModel.connectedIp.collectAsState()
    // Connection is judged only by the collected IP string: an empty string means not connected,
    // and any other value means connected.
    val isConnected by derivedStateOf { connectedIp.isNotEmpty() }
    // Keyed on Unit, this runs once while the screen stays in composition and collects events for
    // its whole lifetime. Only ShowToast is acted on; other events are ignored.
    LaunchedEffect(Unit) {
        viewModel.uiEvent.collect { event ->
            when (event) {
                is UiEvent.ShowToast -> {
                    KMPToastUtils.showToast(event.message)
                }
                else -> {}
            }
        }
    }
    LaunchedEffect(Unit) {
        // Requests the first page with the document category, token and docType; the paging call
        // below passes the same arguments.
        viewModel.loadFileList(BaiduDiskFileCategory.Document.value,token,docType)
    }
    Column(
        modifier = Modifier.fillMaxSize().background(Color.White).systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        MediaTitleView(
            true,
            title,
            Modifier.fillMaxWidth(),
            isConnected,
            backAction = {
                onClick(Event.OnBack)
            },
            connectAction = {
                overlayManager.showDiscoverDeviceSheet()
            })
        Spacer(Modifier.height(15.dp))
        DocsCategoryBar(sortLabel) {
            showSourceDialog = true
        }
        // The empty placeholder also shows before the first page arrives, because the list starts
        // empty until the view model fills it.
        if (fileList.isEmpty()) {
            Image(
                painter = painterResource(
                    Res.drawable.cachedTvEmptyIcon
                ),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterHorizontally).padding(top = 100.dp)
                    .size(width = 180.dp, height = 132.dp), contentScale = ContentScale.Crop,
            )
            Text(
                text = "很抱歉，未能找到相关内容",
                modifier = Modifier.align(Alignment.CenterHorizontally).padding(top = 20.dp),
                color = color333333,
                fontSize = 14.sp
            )
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(bottom = 16.dp)
            ) {
                itemsIndexed(fileList) { index, item ->
                    BaiduFileListItem(item,
                        {

                        }, {
                            // Without a connection the tap only opens the discovery sheet, so
                            // nothing is cast and no report is sent.
                            if (!isConnected) {
                                overlayManager.showDiscoverDeviceSheet()
                            } else {
                                viewModel.startCastDocument(item, token)
                                // The report is sent only after a cast has been started, tagged
                                // with this screen's title as the position.
                                DataReport.event(
                                    "3JK3K6FJZ2",
                                    mapOf("operation" to "点击", "position" to "百度网盘-$title")
                                )
                            }
                        })
                    // Load the next page when nearing the end of the list
                    if (index >= fileList.size - 5 && hasMore) {
                        // This fires while one of the last five items is composed. With 20 items,
                        // indexes 15 to 19 each trigger it while hasMore is true, so it can run
                        // several times per page.
                        viewModel.loadFileList(BaiduDiskFileCategory.Document.value,token,docType)
                    }
                }
                item {
                    // This footer item is always appended after the files. It shows a loading row
                    // while more pages remain and an end-of-list row otherwise.
                    if (hasMore) {
                        LoadingFooter()
                    } else if (fileList.isNotEmpty()) {
                        NoMoreDataFooter()
                    }
                }

            }
        }
    }
    if (showSourceDialog) {
        // A selection closes the dialog and stores the new label before re-sorting, so the when
        // below reads the chosen label.
        SourceSwitchDialog(sortLabel, onDismiss = { showSourceDialog = false }) { it ->
            showSourceDialog = false
            sortLabel = it
            // "按时间排序" maps to "time" and "按文件名排序" maps to "name"; any other label passes an empty
            // string.
            viewModel.sortFileList(
                when (sortLabel) {
                    "按时间排序" -> "time"
                    "按文件名排序" -> "name"
                    else -> ""
                }
            )
        }
    }
}
