/*
 * Shows a scrollable list of game resources loaded by a view model, with loading, error-with-retry
 * and empty states, and reports each item's exposure and click through the SDK manager. State
 * flows from viewModel.uiState into a when-block whose first true condition picks the body, so
 * loading wins over an error and an error wins over an empty list. A click both reports the item
 * and emits a login event carrying the item's eleValue and title. On iOS the screen emits a back
 * event instead of rendering or loading anything.
 */
package com.example.shared.feature.home.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import cn.evvitra.ad.inland.support.HypReportEvent
import com.example.shared.common.ui.TCastTitleBar
import com.example.shared.feature.home.domain.HypResourceItemUiModel
import com.example.shared.feature.home.domain.HypResourceUiModel
import com.example.shared.feature.home.model.HypMoreGamesViewModel
import com.example.shared.feature.user.navigraph.UserEvent
import com.example.shared.navigraph.event.Event
import com.example.shared.platform.HypSdkManager
import com.example.shared.platform.platformIsIOS

@Composable
fun HypMoreGamesScreen(
    viewModel: HypMoreGamesViewModel,
    onClick: (Event) -> Unit,
) {
    // Collecting the flow as state makes this composable recompose whenever the view model
    // publishes a new state.
    val state by viewModel.uiState.collectAsState()
    // On iOS this screen only navigates back
    if (platformIsIOS()) {
        // Keyed on Unit, so the back event fires once when the screen enters composition, not on
        // every recomposition.
        LaunchedEffect(Unit) {
            onClick(Event.OnBack)
        }
        // Returning here also skips the load effect below, so no request is made on iOS.
        return
    }
    // Keyed on the view model, so load runs once per view model instance, and a different instance
    // triggers a fresh load.
    LaunchedEffect(viewModel) { viewModel.load() }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF7F7FB))
            .statusBarsPadding()
    ) {
        TCastTitleBar(
            title = "更多游戏",
            onBackClick = { onClick(Event.OnBack) },
            backgroundColor = Color(0xFFF7F7FB)
        )

        when {
            state.isLoading -> {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }

            state.errorMessage != null -> {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(text = state.errorMessage ?: "", color = Color(0xFF666666))
                        // Retry passes true, unlike the first call; what that flag changes is
                        // decided inside load.
                        TextButton(onClick = { viewModel.load(true) }) { Text("重试") }
                    }
                }
            }

            // Reached only when nothing is loading and there is no error message, so a successful
            // but empty result shows this placeholder.
            state.items.isEmpty() -> {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text(text = "暂无内容", color = Color(0xFF999999))
                }
            }

            else -> {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(bottom = 20.dp)
                ) {
                    // All items are wrapped in a single section model built on the spot; the
                    // trailing null is passed by position to the section's last parameter.
                    HypResourceSection(
                        resource = HypResourceUiModel(
                            "hyp-more-games",
                            "",
                            1,
                            state.items
                        ),
                        onItemClick = { item ->
                            reportHypMoreGame(item = item, actionType = "点击")
                            onClick(UserEvent.AuthorizedLogin(item.eleValue, item.title))
                        },
                        onItemExposed = { item ->
                            reportHypMoreGame(item = item, actionType = "曝光")
                        },
                        null
                    )
                }
            }
        }
    }
}

/**
 * Clicks and exposures share one page code and event name and differ only in actionType; contentId
 * is the same eleValue that a click passes to the login event.
 */
private fun reportHypMoreGame(item: HypResourceItemUiModel, actionType: String) {
    HypSdkManager.report(
        event = HypReportEvent(
            pageCode = "Multi_hyp_more",
            eventName = "多屏互动互影派全部列表",
            contentId = item.eleValue,
            elementName = item.elementName,
            actionType = actionType
        )
    )
}
