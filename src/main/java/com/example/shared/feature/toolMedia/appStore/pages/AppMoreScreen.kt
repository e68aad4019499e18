/*
 * Shows a full-screen white list of apps for one channel, either as a category list that loads
 * more pages while scrolling or as a "more apps" list loaded once from here. The screen collects
 * four view-model flows as state and triggers the first load when it enters composition. In
 * category mode it also wires scrolling to further loads. Row taps, trailing-view taps and the
 * title bar's back action all go up through onClick as navigation events.
 */
package com.example.shared.feature.toolMedia.appStore.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.example.shared.common.ui.PagingListFooter
import com.example.shared.common.ui.PagingLoadMoreEffect
import com.example.shared.common.ui.TCastTitleBar
import com.example.shared.feature.tool.navigraph.ToolEvent
import com.example.shared.feature.toolMedia.apkPush.InstallStatusViewCompose
import com.example.shared.feature.toolMedia.appStore.AppMediaViewModel
import com.example.shared.feature.toolMedia.appStore.widgets.AppListItem
import com.example.shared.navigraph.event.Event

@Composable
fun AppMoreScreen(viewModel: AppMediaViewModel,title:String,channelId: String,type:Int,isCategory:Boolean, onClick: (event: Event) -> Unit) {
    val appMoreList = viewModel.appMoreList.collectAsState()
    val categoryAppList = viewModel.categoryAppList.collectAsState()
    val categoryIsEndReached = viewModel.categoryIsEndReached.collectAsState()
    val categoryLoading = viewModel.categoryLoading.collectAsState()

    // Keyed on Unit, so the first load runs once per entry into composition and not on
    // recomposition. Changing channelId, type or isCategory while the screen is shown does not
    // reload.
    LaunchedEffect(Unit) {
        if (isCategory) {
            viewModel.searchCategoryApp(channelId)
        } else {
            viewModel.searchMoreApp(channelId,type)
        }
    }

    val listState = rememberLazyListState()
    // Paging is wired only in category mode and receives the current loading and end flags. onLoad
    // repeats searchCategoryApp with the same channelId, so the view model must track which page
    // comes next.
    if (isCategory) {
        PagingLoadMoreEffect(
            listState = listState,
            isLoading = categoryLoading.value,
            isEndReached = categoryIsEndReached.value,
            onLoad = { viewModel.searchCategoryApp(channelId) }
        )
    }
    Column(modifier = Modifier
           .background(Color.White)
           .fillMaxSize()
           .systemBarsPadding(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        TCastTitleBar(title, { onClick(Event.OnBack) })
        // The list state is shared with the paging effect above, which lets that effect observe
        // the scroll position.
        LazyColumn(modifier = Modifier.fillMaxSize(), state = listState, contentPadding = WindowInsets.navigationBars.asPaddingValues(), horizontalAlignment = Alignment.CenterHorizontally) {
            if (isCategory) {
                // A null title or packageName falls back to an empty string, and size 12 is shown
                // as "12MB". Both the row and its trailing view open the same detail event.
                items(categoryAppList.value) { item ->
                    AppListItem(item.title ?: "", "${item.size}MB", image = item.iconUrl,
                        onClick = { onClick(ToolEvent.OnAppDetail(item.packageName ?: "")) }, trailing = { InstallStatusViewCompose(0, 1, {onClick(ToolEvent.OnAppDetail(item.packageName ?: ""))}) })
                }
            } else {
                items(appMoreList.value) { item ->
                    AppListItem(item.title ?: "", "${item.size}MB", image = item.iconUrl,
                        onClick = { onClick(ToolEvent.OnAppDetail(item.packageName ?: "")) }, trailing = { InstallStatusViewCompose(0, 1, {onClick(ToolEvent.OnAppDetail(item.packageName ?: ""))}) })
                }
            }
            // The footer is the last item and appears only in category mode. It gets hasData false
            // while the category list is still empty.
            if (isCategory) {
                item {
                    PagingListFooter(
                        isLoading = categoryLoading.value,
                        isEndReached = categoryIsEndReached.value,
                        hasData = categoryAppList.value.isNotEmpty()
                    )
                }
            }
        }
    }
}
