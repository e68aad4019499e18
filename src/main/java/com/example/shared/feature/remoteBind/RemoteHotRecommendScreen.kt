/*
 * Shows the hot recommendation feed of a HomePageViewModel under a back-enabled title bar, with
 * item and title clicks handled in remote cast mode. The model's uiState drives the list.
 * Navigation events from the model, and the back press, both go out through onClick. The first
 * page is requested once when the screen enters composition.
 */
package com.example.shared.feature.remoteBind

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.example.shared.common.ui.TCastTitleBar
import com.example.shared.feature.home.model.HomePageViewModel
import com.example.shared.feature.home.pages.HomeContent
import com.example.shared.feature.home.pages.StyleAction
import com.example.shared.navigraph.event.Event
import kotlinx.coroutines.launch

/**
 * 热门推荐：复用 [HomeContent] 展示首页数据，支持刷新与加载更多。
 * 点击条目时以远程投屏模式处理。
 */
@Composable
fun RemoteHotRecommendScreen(
    deviceId: String,
    model: HomePageViewModel,
    onClick: (Event) -> Unit
) {
    // Each new uiState value recomposes the screen, which redraws the list, loading and refreshing
    // flags.
    val uiState by model.uiState.collectAsState()

    // Keyed on model, so the collector restarts only if a different model instance is passed.
    // Every navigation event it emits goes straight to the caller's onClick.
    LaunchedEffect(model) {
        launch {
            model.navigationEvent.collect { event ->
                onClick(event)
            }
        }
    }

    // The Unit key runs this once per entry into composition, not on recomposition. It calls
    // requestHomeData with no argument, while load-more passes false.
    LaunchedEffect(Unit) {
        model.requestHomeData()
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .systemBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Back is reported as Event.OnBack through the same onClick that receives the model's
            // navigation events.
            TCastTitleBar(title = "热门推荐", onBackClick = {
                onClick(Event.OnBack)
            })

            // For item clicks, remote cast mode and this screen's deviceId are set on the model
            // before onClickItem runs.
            HomeContent(
                dataList = uiState.homeDataList,
                isLoading = uiState.isLoading,
                isRefreshing = uiState.isRefreshing,
                onLoadMore = { model.requestHomeData(false) },
                onRefresh = { model.refreshHomeData() },
                onItemClick = { _, _, item ->
                    model.setRemoteCastMode(true)
                    model.setDeviceId(deviceId)
                    model.onClickItem(item)
                },
                onTitleClick = { _, categoryItem, action ->
                    when (action) {
                        // Title clicks enable remote cast mode but, unlike item clicks, do not set
                        // the device id.
                        StyleAction.None, StyleAction.More -> {
                            model.setRemoteCastMode(true)
                            model.onTitleClick(categoryItem)
                        }

                        // Refresh actions on a category title are ignored here.
                        StyleAction.Refresh -> {}
                    }
                },
                fetchRenewal = model::fetchRenewal
            )
        }
    }
}
