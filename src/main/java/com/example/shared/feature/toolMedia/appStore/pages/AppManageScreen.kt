package com.example.shared.feature.toolMedia.appStore.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.example.shared.common.ui.TCastTitleBar
import com.example.shared.feature.toolMedia.appStore.AppMediaViewModel
import com.example.shared.feature.toolMedia.appStore.bean.AppGroupBean
import com.example.shared.feature.toolMedia.appStore.bean.AppItem
import com.example.shared.feature.toolMedia.appStore.bean.TVAppInfo
import com.example.shared.feature.toolMedia.appStore.widgets.AppListItem
import com.example.shared.navigraph.event.Event
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 电视应用管理：两页，"精选"（应用商店分组）与"电视应用"（电视上已装应用，可打开或卸载）。
 */
@Composable
fun AppManageScreen(viewModel: AppMediaViewModel, onEvent: (Event) -> Unit) {
    val groups = viewModel.appList.collectAsState()
    val tvApps by viewModel.tvAppsList.collectAsState()
    val storage by viewModel.tvStorageAvailableSize.collectAsState()
    val pagerState = rememberPagerState(pageCount = { 2 })
    val scope = rememberCoroutineScope()
    val uninstallTarget = remember { mutableStateOf<TVAppInfo?>(null) }
    val showUninstallDialog = remember { mutableStateOf(false) }

    LaunchedEffect(Unit) {
        viewModel.requestAppList()
        viewModel.refreshTVAppsAndStorage()
    }

    Column(modifier = Modifier.fillMaxSize().background(Color.White).systemBarsPadding()) {
        TCastTitleBar(title = "电视应用管理", onBackClick = { onEvent(Event.OnBack) })
        TabRow(selectedTabIndex = pagerState.currentPage, containerColor = Color.White) {
            listOf("精选", "电视应用").forEachIndexed { index, title ->
                Tab(selected = pagerState.currentPage == index, onClick = { scope.launch { scrollPagerToIndex(pagerState, index) } }, text = { Text(title) })
            }
        }
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
            if (page == 0) {
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    items(count = groups.value.size) { index ->
                        AppSelectPageItemContent(groups.value, onEvent, groups)(this, index)
                    }
                }
            } else {
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    item {
                        Text("可用空间 ${storage / (1024 * 1024)}MB", fontSize = 12.sp, color = Color(0xFF999999), modifier = Modifier.padding(16.dp, 8.dp))
                    }
                    items(count = tvApps.size) { index ->
                        AppManageItemContent(tvApps, viewModel, uninstallTarget, showUninstallDialog)(this, index)
                    }
                }
            }
        }
    }

    val target = uninstallTarget.value
    if (showUninstallDialog.value && target != null) {
        AlertDialog(
            onDismissRequest = { showUninstallDialog.value = false },
            text = ComposableSingletonsAppManageScreenKt.uninstallConfirmMessage,
            confirmButton = {
                TextButton(onClick = {
                    showUninstallDialog.value = false
                    viewModel.uninstallAppOnTV(target.packageName, target.appName)
                }, content = ComposableSingletonsAppManageScreenKt.confirmButtonLabel)
            },
            dismissButton = {
                TextButton(onClick = { showUninstallDialog.value = false }, content = ComposableSingletonsAppManageScreenKt.cancelButtonLabel)
            },
        )
    }
}

/** 电视上的一个应用：点行打开，尾部"卸载"。 */
@Composable
internal fun TVAppItem(info: TVAppInfo, onClick: () -> Unit, trailing: () -> Unit) {
    AppListItem(title = info.appName, info = "${info.size / (1024 * 1024)}MB", image = info.iconUrl, isSystem = info.isSystemApp, onClick = onClick) {
        TextButton(onClick = trailing) { Text("卸载", color = Color(0xFFF03D37)) }
    }
}

/** 分组样式 0：海报轮播，每 3 秒翻一页。 */
@Composable
internal fun AutoScrollingPager(group: AppGroupBean, onAppClick: (AppItem) -> Unit) {
    if (group.list.isEmpty()) return
    val state = rememberPagerState(pageCount = { group.list.size })
    LaunchedEffect(state, group.list.size) {
        while (true) {
            delay(3000)
            state.animateScrollToPage((state.currentPage + 1) % group.list.size)
        }
    }
    HorizontalPager(state = state, modifier = Modifier.fillMaxWidth().height(160.dp).padding(16.dp, 8.dp)) { page ->
        val app = group.list[page]
        AsyncImage(
            model = app.pictureUrl,
            contentDescription = app.title,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(8.dp)).clickable { onAppClick(app) }
        )
    }
}

/** 分组样式 12：一行横向应用。 */
@Composable
internal fun OneLinesItem(group: AppGroupBean, onAppClick: (AppItem) -> Unit) {
    Column(modifier = Modifier.padding(vertical = 8.dp)) {
        Text(group.title, fontSize = 16.sp, color = Color(0xFF333333), modifier = Modifier.padding(horizontal = 16.dp))
        AppRow(group.list, onAppClick)
    }
}

/** 分组样式 11：标题带"更多"的一行应用。 */
@Composable
internal fun AppItemWithMore(group: AppGroupBean, onAppClick: (AppItem) -> Unit, onMore: (AppGroupBean) -> Unit) {
    Column(modifier = Modifier.padding(vertical = 8.dp)) {
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(group.title, fontSize = 16.sp, color = Color(0xFF333333))
            Text("更多", fontSize = 13.sp, color = Color(0xFF999999), modifier = Modifier.clickable { onMore(group) })
        }
        AppRow(group.list, onAppClick)
    }
}

@Composable
private fun AppRow(apps: List<AppItem>, onAppClick: (AppItem) -> Unit) {
    LazyRow(modifier = Modifier.padding(top = 8.dp)) {
        items(apps, key = { it.id + it.packageName }) { app ->
            Column(
                modifier = Modifier.width(80.dp).clickable { onAppClick(app) },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                AsyncImage(model = app.pictureUrl, contentDescription = app.title, modifier = Modifier.size(56.dp).clip(RoundedCornerShape(12.dp)))
                Text(app.title, fontSize = 12.sp, color = Color(0xFF333333), maxLines = 1)
            }
        }
    }
}
