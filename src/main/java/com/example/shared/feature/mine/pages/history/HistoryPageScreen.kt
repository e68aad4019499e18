/*
 * Renders a Compose screen for a history-style list, either tabbed or a single grid.
 * HistoryPageScreen injects HistoryPageViewModel through Koin, collects its uiState and forwards
 * its navigationEvent values to onClick. It calls initialize whenever filterRecordType or showTabs
 * change. With tabs, a two-page pager shows the grid on page 0 and a fixed message on page 1;
 * without tabs the grid fills the body. Grid cells either toggle selection or report a click,
 * depending on edit mode, and EditActionBar sends select-all and delete back to the same
 * ViewModel, whose state drives every visible flag. The opt-in covers the experimental Material3
 * API that PrimaryTabRow needs.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.example.shared.feature.mine.pages.history

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.PrimaryTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import com.example.shared.base.database.entity.HistoryItem
import com.example.shared.common.config.BackgroundGray as backgroundGray
import com.example.shared.common.config.color333333
import com.example.shared.common.config.primaryTextDark
import com.example.shared.common.config.secondaryTextGray
import com.example.shared.common.config.ThemeRed as themeRed
import com.example.shared.feature.mine.pages.history.model.HistoryDisplayRowUi
import com.example.shared.feature.mine.pages.history.model.HistoryPageViewModel
import com.example.shared.foundation.extend.noEffectClickable
import com.example.shared.navigraph.event.Event
import com.example.shared.platform.SetStatusBarDarkIcons
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

/**
 * Fixed 48dp bar with back icon, centred title and edit label; isEdit is owned by the caller, so
 * tapping the label only calls onEditToggle and the text changes after the caller's state flips.
 */
@Composable
private fun HistoryTopBar(
    title: String,
    isEdit: Boolean,
    onBack: () -> Unit,
    onEditToggle: () -> Unit
) {
    // A Box rather than a Row lets the three children overlap by alignment, so the title is
    // centred on the full width whatever the widths of the side elements.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .align(Alignment.CenterStart),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Color.Unspecified as tint draws the vector with its own colours instead of the
            // current content colour.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "Back",
                tint = Color.Unspecified,
                modifier = Modifier.noEffectClickable { onBack() }
            )
        }
        Text(
            text = title,
            modifier = Modifier.align(Alignment.Center),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            color = color333333
        )
        // The label text is chosen from isEdit alone, so it always mirrors the ViewModel state
        // passed in.
        Text(
            text = if (isEdit) "取消" else "编辑",
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            color = color333333,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .noEffectClickable { onEditToggle() }
        )
    }
}

/**
 * 圆形勾选框（未选：白底；选中：品牌红底白勾）。
 */
@Composable
private fun RoundCheckbox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // When checked, the border is transparent so the red fill has no outline; when unchecked, a
    // white fill sits inside a near-opaque white ring.
    val fillColor = if (checked) themeRed else Color.White
    val borderColor = if (checked) Color.Transparent else Color.White.copy(alpha = 0.9f)

    // Clip comes before background so the fill is circular; toggleable calls onCheckedChange with
    // the negated value, e.g. checked false passes true.
    Box(
        modifier = modifier
            .size(20.dp)
            .clip(CircleShape)
            .background(fillColor)
            .border(BorderStroke(1.5.dp, borderColor), CircleShape)
            .toggleable(
                value = checked,
                role = Role.Checkbox,
                onValueChange = onCheckedChange
            ),
        contentAlignment = Alignment.Center
    ) {
        // The tick is drawn only in the checked state; the unchecked state is just the white
        // circle.
        if (checked) {
            Icon(
                imageVector = Icons.Filled.Check,
                contentDescription = null,
                modifier = Modifier.size(12.dp),
                tint = Color.White
            )
        }
    }
}

/**
 * 我的收藏页面，复用 [HistoryPageScreen]，不显示 Tab。
 */
@Composable
fun FavoritesPageScreen(
    onClick: (Event) -> Unit
) {
    // Favourites pass filterRecordType 1 and showTabs false, so the body is a single grid and the
    // action bar appears whenever edit mode is on.
    HistoryPageScreen(
        title = "我的收藏",
        filterRecordType = 1,
        emptyMessage = "暂无收藏",
        showTabs = false,
        onClick = onClick
    )
}

/** 分区标题 */
@Composable
internal fun HistoryGroupHeader(text: String) {
    // VideoHistoryGrid gives header rows the full line span, so fillMaxWidth here covers all three
    // columns.
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 2.dp),
        color = Color(0xFF666666),
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium
    )
}

/**
 * 投屏历史页面（三列宫格，按分区展示）。
 *
 * @param filterRecordType 指定列表类型（投屏历史/收藏等）
 */
@Composable
fun HistoryPageScreen(
    title: String = "投屏历史",
    filterRecordType: Int = 0,
    emptyMessage: String = "暂无投屏历史",
    showTabs: Boolean = true,
    onClick: (Event) -> Unit
) {
    SetStatusBarDarkIcons(true)

    // 页内状态与 UI 逻辑统一沉到 ViewModel，Screen 只负责订阅和渲染。
    val viewModel = koinInject<HistoryPageViewModel>()
    // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED and
    // resumes it afterwards.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle() // 收集状态

    // Keyed on Unit, so one collector starts when the screen enters composition and runs until it
    // leaves, handing each navigation event to onClick.
    LaunchedEffect(Unit) {
        viewModel.navigationEvent.collect { event ->
            onClick(event)
        }
    }

    // Re-runs only when filterRecordType or showTabs change; a new title or emptyMessage on its
    // own does not call initialize again.
    LaunchedEffect(filterRecordType, showTabs) {
        viewModel.initialize(
            title = title,
            filterRecordType = filterRecordType,
            emptyMessage = emptyMessage,
            showTabs = showTabs
        )
    }

    // The page count comes from tabs.size, which is two when tabs are shown.
    val tabs = if (showTabs) listOf("影视", "短视频") else emptyList()
    // pagerState is null without tabs, and every later branch on tabs checks this null.
    val pagerState = if (showTabs) rememberPagerState { tabs.size } else null
    val scope = rememberCoroutineScope()

    // Reports each new page index to the ViewModel; without tabs the key is null, so the effect
    // runs once and does nothing.
    LaunchedEffect(pagerState?.currentPage) {
        pagerState?.let { viewModel.onPageChanged(it.currentPage) }
    }

    // 2. UI 渲染
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundGray)
            .systemBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            HistoryTopBar(
                title = title,
                isEdit = uiState.isEdit, // 使用 ViewModel 状态
                onBack = { onClick(Event.OnBack) },
                onEditToggle = {
                    viewModel.toggleEdit()
                }
            )

            // 3. 页面主体
            if (showTabs && pagerState != null) {
                PrimaryTabRow(
                    selectedTabIndex = pagerState.currentPage,
                    containerColor = Color.Unspecified,
                    contentColor = themeRed,
                    indicator = {
                        TabRowDefaults.PrimaryIndicator(
                            modifier = Modifier
                                .tabIndicatorOffset(pagerState.currentPage)
                                .width(4.dp)
                                .clip(RoundedCornerShape(4.dp)),
                            width = 4.dp,
                            color = themeRed
                        )
                    }
                ) {
                    // In edit mode, tab taps are ignored and the pager's swipe is disabled, so a
                    // selection session stays on the page where it started.
                    tabs.forEachIndexed { index, tab ->
                        val selected = pagerState.currentPage == index
                        Tab(
                            selected = selected,
                            onClick = {
                                if (!uiState.isEdit) {
                                    // animateScrollToPage suspends, so it runs in the remembered
                                    // composition scope rather than in the click handler.
                                    scope.launch { pagerState.animateScrollToPage(index) }
                                }
                            },
                            text = {
                                Text(
                                    text = tab,
                                    fontSize = 16.sp,
                                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                                    color = if (selected) themeRed else Color(0xFF747474)
                                )
                            }
                        )
                    }
                }
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxSize(),
                    userScrollEnabled = !uiState.isEdit
                ) { page ->
                    if (page == 0) {
                        // Only page 0 shows the ViewModel's grouped rows and selection; page 1
                        // reads no list data.
                        VideoHistoryGrid(
                            rows = uiState.displayRows, // 使用 ViewModel 聚合后的分区展示数据
                            isEdit = uiState.isEdit,
                            selectedIds = uiState.selectedIds,
                            onToggleSelect = viewModel::toggleSelect, // 绑定 ViewModel 方法
                            onItemClick = viewModel::onItemClick, // 绑定 ViewModel 方法
                            emptyMessage = uiState.emptyMessage
                        )
                    } else {
                        // Fixed placeholder for the second tab, independent of
                        // uiState.emptyMessage.
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            Text("暂无短视频投屏历史", color = secondaryTextGray, fontSize = 14.sp)
                        }
                    }
                }
            } else {
                // Without tabs the grid is shown directly, with the same state and callbacks as
                // page 0.
                VideoHistoryGrid(
                    rows = uiState.displayRows,
                    isEdit = uiState.isEdit,
                    selectedIds = uiState.selectedIds,
                    onToggleSelect = viewModel::toggleSelect,
                    onItemClick = viewModel::onItemClick,
                    emptyMessage = uiState.emptyMessage
                )
            }
        }

        // 4. 底部操作栏
        val isTabSelected = !showTabs || (pagerState?.currentPage == 0)
        // isTabSelected is true without tabs or on page 0; e.g. with tabs on page 1 it is false,
        // so the bar stays hidden even in edit mode.
        if (uiState.isEdit && isTabSelected) {
            // Declared after the Column inside the Box, so the bar is drawn on top of the list at
            // the bottom edge.
            EditActionBar(
                modifier = Modifier
                    .align(Alignment.BottomCenter),
                allSelected = viewModel.isAllSelected(),
                selectedCount = uiState.selectedIds.size,
                onToggleAll = { viewModel.toggleSelectAll() },
                onDelete = viewModel::deleteSelected
            )
        }
    }
}

/** 横屏 16:9 缩略图 + 右下角选择框 + 标题 */
@Composable
internal fun HistoryGridItem(
    item: HistoryItem,
    showCheckbox: Boolean,
    selected: Boolean,
    onToggleSelect: (Long) -> Unit,
    onItemClick: (HistoryItem) -> Unit
) {
    // The whole cell is clickable: in edit mode a tap toggles this item's id, otherwise the item
    // is passed to onItemClick.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .noEffectClickable {
                if (showCheckbox) {
                    onToggleSelect(item.id)
                } else {
                    onItemClick(item)
                }
            },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f)
                .clip(RoundedCornerShape(8.dp))
                .background(backgroundGray),
            contentAlignment = Alignment.BottomEnd
        ) {
            // ifBlank treats empty or whitespace-only values as missing, so pic falls back to
            // horizontalPicUrl and itemname falls back to name.
            AsyncImage(
                model = item.pic.ifBlank { item.horizontalPicUrl },
                contentDescription = item.itemname.ifBlank { item.name },
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            // The Box's BottomEnd alignment places the checkbox in the thumbnail corner; tapping
            // it or elsewhere on the cell both call onToggleSelect with item.id.
            if (showCheckbox) {
                RoundCheckbox(
                    checked = selected,
                    onCheckedChange = { onToggleSelect(item.id) },
                    modifier = Modifier.padding(4.dp)
                )
            }
        }
        Spacer(Modifier.height(6.dp))
        // Same itemname-or-name fallback as the image description, limited to two lines and
        // ellipsised.
        Text(
            text = item.itemname.ifBlank { item.name },
            modifier = Modifier.fillMaxWidth(),
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
            color = primaryTextDark,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * Lays out the grouped rows in a three-column grid, or shows emptyMessage when there are no rows.
 */
@Composable
private fun VideoHistoryGrid(
    rows: List<HistoryDisplayRowUi>,
    isEdit: Boolean,
    selectedIds: Set<Long>,
    onToggleSelect: (Long) -> Unit,
    onItemClick: (HistoryItem) -> Unit,
    emptyMessage: String
) {
    // An empty list returns early with a centred message, so no grid is composed.
    if (rows.isEmpty()) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = emptyMessage,
                fontSize = 14.sp,
                color = secondaryTextGray
            )
        }
        return
    }
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Keys must be unique across rows, because LazyVerticalGrid rejects duplicate keys; header
        // rows take maxLineSpan (three here) and other rows take one cell.
        itemsIndexed(
            items = rows,
            key = { _, row -> row.key },
            span = { _, row ->
                // 分区标题需要跨满一行，普通历史项仍然保持原来的三列布局。
                if (row is HistoryDisplayRowUi.Header) GridItemSpan(maxLineSpan) else GridItemSpan(1)
            }
        ) { index, _ ->
            VideoHistoryGridItemContent(rows, isEdit, selectedIds, onToggleSelect, onItemClick)(this, index)
        }
    }
}

/**
 * Two equal-weight buttons for toggling select-all and deleting, both driven by counts and flags
 * the caller computes.
 */
@Composable
private fun EditActionBar(
    modifier: Modifier = Modifier,
    allSelected: Boolean,
    selectedCount: Int,
    onToggleAll: (Boolean) -> Unit,
    onDelete: () -> Unit
) {
    // With nothing selected, delete taps are swallowed and the label is greyed.
    val canDelete = selectedCount > 0

    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Passes the negation of allSelected, e.g. true passes false; HistoryPageScreen drops this
        // Boolean and calls toggleSelectAll.
        Box(
            modifier = Modifier
                .weight(1f)
                .height(40.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(backgroundGray)
                .noEffectClickable { onToggleAll(!allSelected) },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = if (allSelected) "取消全选" else "全选",
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                color = if (allSelected) themeRed else color333333
            )
        }

        Spacer(modifier = Modifier.width(12.dp))

        Box(
            modifier = Modifier
                .weight(1f)
                .height(40.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(backgroundGray)
                .noEffectClickable { if (canDelete) onDelete() },
            contentAlignment = Alignment.Center
        ) {
            // Appends the count only when something is selected, e.g. 3 selected gives the label
            // with "(3)" and 0 gives the bare label.
            Text(
                text = "删除${if (selectedCount > 0) "($selectedCount)" else ""}",
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                color = if (canDelete) themeRed else Color(0xFFBBBBBB)
            )
        }
    }
}
