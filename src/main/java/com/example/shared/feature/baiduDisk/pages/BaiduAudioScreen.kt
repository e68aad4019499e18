/*
 * Shows a paged, searchable and sortable list of Baidu disk audio files, and lets the user cast
 * one of them to a device. BaiduAudioScreen collects the view model's filtered list, its
 * more-pages flag and the connected IP. It starts the first load once, and it asks for the next
 * page from inside the list when one of the last rows is composed. Rows are drawn by
 * BaiduFileListItem and the footer by LoadingFooter or NoMoreDataFooter. The sort choice comes
 * back from SourceSwitchDialog as a label, and that label is mapped to a "name" or "time" key
 * before sortFileList is called. Row taps and the cast button both call startCastAudio with the
 * same token.
 */
package com.example.shared.feature.baiduDisk.pages

import com.example.shared.base.viewModel.UiEvent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.example.shared.common.config.color333333
import com.example.shared.feature.baiduDisk.domain.BaiduDiskFileCategory
import com.example.shared.feature.baiduDisk.domain.BaiduFileItem
import com.example.shared.feature.baiduDisk.model.BaiduViewModel
import com.example.shared.feature.overlay.LocalOverlayManager
import com.example.shared.feature.toolMedia.widgets.MediaTitleView
import com.example.shared.foundation.extend.noEffectClickable
import com.example.shared.navigraph.event.Event
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.defaultDoc
import cn.evvitra.ad.inland.resources.defaultFile
import cn.evvitra.ad.inland.resources.defaultMusic
import cn.evvitra.ad.inland.resources.defaultPdf
import cn.evvitra.ad.inland.resources.defaultPpt
import cn.evvitra.ad.inland.resources.defaultTxt
import cn.evvitra.ad.inland.resources.defaultXls
import cn.evvitra.ad.inland.resources.down
import cn.evvitra.ad.inland.resources.tcast_defaultImage
import cn.evvitra.ad.inland.resources.tcast_history_check_normal
import cn.evvitra.ad.inland.resources.tcast_history_check_selected
import cn.evvitra.ad.inland.resources.tcast_music_title
import cn.evvitra.ad.inland.resources.tcast_pushToTvIcon

/**
 * BaiduAudioScreen - 百度云盘音频页面
 *
 * @param viewModel 百度业务 ViewModel
 * @param token 百度 access_token
 * @param onClick 事件回调，用于返回等
 */
@Composable
fun BaiduAudioScreen(
    viewModel: BaiduViewModel,
    token: String,
    onClick: (Event) -> Unit,
) {
    val overlayManager = LocalOverlayManager.current
    // Controls whether the sort sheet is composed. DocsCategoryBar sets it true, and both
    // dismissing and confirming set it back to false.
    val showSourceSheet = remember { mutableStateOf(false) }
    // Holds the shown label, not the sort key. It starts as the first label in
    // SourceSwitchDialog's list, so that option is checked the first time the sheet opens. The
    // label must match those strings exactly, because the selected check and the key mapping both
    // compare strings.
    val sortOrder = remember { mutableStateOf("按文件名排序") }

    // ─── 在 ViewModel 中采集状态 ───────────────────────────────
    val fileList by viewModel.filterFileList.collectAsState()               // 当前文件列表
    val hasMore by viewModel.hasMore.collectAsState()                      // 是否有更多页
    val connectedIp by viewModel.connectedIp.collectAsState()
    // An empty IP string means no device. Any non-empty value counts as connected, and that value
    // drives both the title's connected flag and whether a row tap casts.
    val hasConnectedIp by derivedStateOf { connectedIp.isNotEmpty() }
    // ─── 收集 UI 一次性事件（Toast、设备弹窗等） ─────────────────────────
    LaunchedEffect(Unit) {
        // Collection starts once, keyed on Unit, and runs while this screen stays in composition.
        viewModel.uiEvent.collect { event ->
            when (event) {
                is UiEvent.ShowToast -> {}
                is UiEvent.ShowDiscoverDeviceSheet -> {}
                else -> {}
            }
        }
    }
    //加载音频文件
    LaunchedEffect(Unit) {
        // Loads the first page. Keyed on Unit, it runs once each time the screen enters
        // composition, not when the token changes. Later pages come from the prefetch check in the
        // list, which passes the same category and token.
        viewModel.loadFileList(
            BaiduDiskFileCategory.Audio.value,
            token
        )
    }

    // ─── 页面主容器 ────────────────────────────────────────────────────────
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // ─── 顶部标题栏 ──────────────────────────────
        // isVisibleCast : 是否有已连接设备 IP
        // onBack        : 返回按钮，发送 Event.OnBack
        // onAction      : 右侧投屏按钮，点击弹出设备列表
        MediaTitleView(
            true,
            stringResource(Res.string.tcast_music_title),
            modifier = Modifier.fillMaxWidth(),
            connected = hasConnectedIp,
            backAction = {
                onClick(Event.OnBack)
            },
            connectAction = {
                overlayManager.showDiscoverDeviceSheet()
            },
        )



        Spacer(modifier = Modifier.height(15.dp))
        //── 搜索框 ────────────────────────────────────────────────────────────
        SearchBar(
            onValueChange = { query ->
                viewModel.searchFile(query)
            }
        )

        // 排序方式
        DocsCategoryBar(
            title = sortOrder.value,
            onClick = { showSourceSheet.value = true }
        )

        // ── 文件列表 ──────────────────────────────────────────────────────
        // contentPadding bottom = 16dp，底部留出间距
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(bottom = 16.dp),
        ) {
            // Rows are addressed by position. Each callback reads fileList[index] from the list
            // captured in this composition, so a tap acts on the file shown at that position.
            itemsIndexed(fileList) { index, _ ->
                BaiduFileListItem(
                    fileInfo = fileList[index],
                    onItemClick = {
                        if (hasConnectedIp){
                            // A row tap casts only while a device is connected. The cast button
                            // below casts with no such check.
                            viewModel.startCastAudio(fileList[index], token)
                        }
                    },
                    onCastClick = {
                        viewModel.startCastAudio(fileList[index], token)
                    },
                )
                // Prefetch rule: when a row in the last five positions is composed and hasMore is
                // true, the next page is requested. For example, with 20 files the threshold is
                // 15, so composing any of rows 15 to 19 triggers a load. With 3 files the
                // threshold is -2, so every row qualifies. The check runs during composition, so
                // it runs again whenever one of those rows recomposes.
                if (index >= fileList.size - 5 && hasMore) {
                    viewModel.loadFileList(BaiduDiskFileCategory.Audio.value, token)
                }
            }

            // ── 底部区域状态 ───────────────────────────────────────────────
            // 三种状态互斥：
            //   ① hasMore  → 显示转圈
            //   ② !hasMore && !empty → 显示"已经到底了"文字提示
            //   ③ other    → 不渲染（fileList 为空时也不显示）
            item {
                // The footer is a single extra item. A spinner shows while more pages remain, the
                // end text shows once paging is done and the list has items, and nothing shows for
                // an empty finished list.
                when {
                    hasMore -> LoadingFooter()
                    fileList.isNotEmpty() -> NoMoreDataFooter()
                }
            }
        }

    }

    // The sheet is shown only while the flag is true. Setting the flag false removes the sheet
    // from composition, which is how it closes.
    if (showSourceSheet.value) {
        // On confirm, the label is stored first and then mapped: "按文件名排序" becomes "name", "按时间排序"
        // becomes "time", and any other label becomes an empty key. Choosing the label that is
        // already selected still calls sortFileList.
        SourceSwitchDialog(
            selectedSource = sortOrder.value,
            onDismiss = { showSourceSheet.value = false },
            onConfirmed = { name ->
                showSourceSheet.value = false
                sortOrder.value = name
                val sort = when (sortOrder.value) {
                    "按文件名排序" -> "name"
                    "按时间排序" -> "time"
                    else -> ""
                }
                viewModel.sortFileList(sort)
            }
        )
    }
}

/**
 * 百度云盘文件列表项
 *
 * 缩略图加载失败或加载中时的默认图标由 [BaiduFileItem.category] 的数字类型决定：
 *   2 → 音频
 *   3 → 文件
 *   4 → 文档（按文件名区分 doc / pdf / xls / ppt / 其他）
 *   其他 → 默认图片
 */
@Composable
fun BaiduFileListItem(
    fileInfo: BaiduFileItem,
    onItemClick: () -> Unit,
    onCastClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(72.dp)
            .clickable { onItemClick() }
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The fallback icon depends on the numeric category. For category 4, the name is searched
        // in the order doc, pdf, xls, ppt, and the first match wins. For example, "a.xlsx" gets
        // the spreadsheet icon, while "Report.PDF" gets the text icon, because contains is
        // case-sensitive here.
        val defaultIcon = when (fileInfo.category) {
            2 -> Res.drawable.defaultMusic
            3 -> Res.drawable.defaultFile
            4 -> when {
                fileInfo.serverFilename.contains("doc") -> Res.drawable.defaultDoc
                fileInfo.serverFilename.contains("pdf") -> Res.drawable.defaultPdf
                fileInfo.serverFilename.contains("xls") -> Res.drawable.defaultXls
                fileInfo.serverFilename.contains("ppt") -> Res.drawable.defaultPpt
                else -> Res.drawable.defaultTxt
            }
            else -> Res.drawable.tcast_defaultImage
        }

        // The thumbnail URL may be null. The category icon serves both as the placeholder while
        // loading and as the error image.
        AsyncImage(
            model = fileInfo.thumbs?.icon,
            contentDescription = null,
            modifier = Modifier.size(44.dp).clip(RoundedCornerShape(4.dp)).background(Color(0xFFF5F5F5)),
            error = painterResource(defaultIcon),
            placeholder = painterResource(defaultIcon),
            contentScale = ContentScale.Crop,
        )

        Spacer(modifier = Modifier.width(16.dp))
        // 中间文字内容
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The file name stays on one line and is cut with an ellipsis, so every row keeps its
            // fixed 72dp height.
            Text(
                text = fileInfo.serverFilename,
                color = Color(0xFF333333),
                fontSize = 16.sp,
                overflow = TextOverflow.Ellipsis,  // 文字超出显示...
                softWrap = false,
                maxLines = 1,
            )
            Spacer(Modifier.height(4.dp))
            // Date and size arrive as preformatted strings from BaiduFileItem and are joined with
            // two spaces.
            Text(
                text = fileInfo.dateTimeString + "  " + fileInfo.sizeString,
                color = Color(0xFF999999),
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,  // 文字超出显示...
                softWrap = false,
                maxLines = 1,
            )
        }

        // 投屏按钮（上下居中）
        Box(
            modifier = Modifier.padding(start = 10.dp).size(36.dp),
            contentAlignment = Alignment.Center
        ) {
            // requiredSize ignores the 36dp constraint set by the outer box. The clickable target
            // is therefore 48dp and centered, while the row still lays out only a 36dp slot.
            Box(
                modifier = Modifier.requiredSize(48.dp).noEffectClickable {
                    // The cast button calls onCastClick without checking the connection itself. In
                    // the audio screen that callback casts whether or not a device is connected.
                    onCastClick()
                },
                contentAlignment = Alignment.Center
            ) {

                Image(
                    painter = painterResource(Res.drawable.tcast_pushToTvIcon),
                    contentDescription = "Cast",
                    modifier = Modifier.size(36.dp),
                )
            }
        }
    }
}

// ─── 分类标题条 ───────────────────────────────────────────────

/**
 * 分类标题条
 *
 * 左侧文字 + 右侧下拉箭头，点击触发 [onClick]。
 */
@Composable
fun DocsCategoryBar(
    title: String = "全部文件",
    onClick: () -> Unit = {}
) {
    // The whole bar is the click target, not just the arrow. When no title is passed, the default
    // label is shown.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .padding(start = 16.dp)
            .noEffectClickable {
            onClick()
        },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Text(
            title,
            color = Color(0xFF999999),
            fontSize = 12.sp,
            style = MaterialTheme.typography.bodySmall,
        )

        // The arrow sits 6dp after the text, so it moves with the length of the title.
        Image(
            painter = painterResource(Res.drawable.down),
            contentDescription = "Dropdown",
            modifier = Modifier.padding(start = 6.dp),
        )
    }
}

// ─── Footer 组件 ─────────────────────────────────────────────────────────

/**
 * 加载中 Footer
 *
 * 显示一个小型 CircularProgressIndicator，
 * 在还有更多数据（hasMore）时出现在列表底部。
 */
@Composable
fun LoadingFooter() {
    // Added as the list's last item while hasMore is true. Its padding gives the spinner room
    // below the final row.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            strokeWidth = 2.dp,
        )
    }
}

/**
 * 已经到底了 Footer
 *
 * 在没有更多数据（hasMore=false）且列表非空时显示。
 * 文字以灰色小字居中展示。
 */
@Composable
fun NoMoreDataFooter() {
    // Shown only after paging has finished and the list is non-empty, as chosen by the footer's
    // when in BaiduAudioScreen.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 24.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = "— 已经到底了 —",
            style = TextStyle(
                color = Color(0xFF999999),
                fontSize = 13.sp,
                textAlign = TextAlign.Center,
            ),
        )
    }
}

// ─── 排序方式弹窗 ───────────────────────────────────────────────────────

/**
 * 排序方式选项行
 *
 * @param selected 是否为当前已选的排序方式
 */
@Composable
fun SourceItem(
    title: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // The click area spans the full width. SpaceBetween pushes the check icon to the far right
    // edge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(
            text = title,
            color = color333333,
            fontSize = 14.sp,
        )

        // Only the check image changes with the selection state; the title text is drawn the same
        // either way.
        Image(
            painter = painterResource(
                if (selected) {
                    Res.drawable.tcast_history_check_selected
                } else {
                    Res.drawable.tcast_history_check_normal
                }
            ),
            contentDescription = "Selected",
            modifier = Modifier.size(20.dp),
        )
    }
}

/**
 * 底部弹出的排序方式选择 Sheet
 *
 * @param selectedSource 当前已选的排序方式
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SourceSwitchDialog(
    selectedSource: String,
    onDismiss: () -> Unit,
    onConfirmed: (String) -> Unit,
) {
    // These labels must match the strings that BaiduAudioScreen maps to sort keys. If one is
    // renamed here only, confirming that option sends an empty key.
    val list = listOf("按文件名排序", "按时间排序")

    // Dismissing by swipe or an outside tap calls only onDismiss, so the current sort order stays
    // unchanged.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        containerColor = Color.White,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = "排序",
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                color = color333333,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            )

            HorizontalDivider(
                thickness = 0.5.dp,
                color = Color(0xFFEEEEEE),
            )

            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // A tap calls onConfirmed and then onDismiss. In the audio screen, both callbacks
                // set the sheet flag to false, so the sheet closes with the new label already
                // stored.
                items(list.size) { index ->
                    SourceItem(
                        title = list[index],
                        selected = list[index] == selectedSource,
                        onClick = {
                            onConfirmed(list[index])
                            onDismiss()
                        },
                    )
                }
            }
        }
    }
}
