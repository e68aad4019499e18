/*
 * Renders a secondary page: a title bar with a back action and, for some styles, a right-hand
 * icon, above a body that shows either a loading spinner or the home content list. The screen
 * derives a loading-or-default value from HomePageViewModel's uiState, while SecondaryHomeBody
 * collects the full state for HomeContent. One remembered SecondaryCallbacks object sends
 * load-more and refresh back to the view model and turns clicks into navigation events through
 * onClick.
 */
package com.example.shared.feature.home.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.cachedMoreBlackIcon
import com.example.shared.common.ui.TCastTitleBar
import com.example.shared.feature.home.model.HomePageViewModel
import com.example.shared.feature.home.navigraph.HomeEvent
import com.example.shared.feature.topic.model.CommonExceptionType
import com.example.shared.foundation.dataReport.DataReport
import com.example.shared.foundation.extend.noEffectClickable
import com.example.shared.navigraph.event.Event
import kotlinx.coroutines.flow.map
import org.jetbrains.compose.resources.imageResource

/**
 * Style values for which the title bar shows the right-hand icon; any other style leaves it out.
 */
private val SHOW_RIGHT_ACTION_STYLES = intArrayOf(11, 31, 15)

/**
 * 次级页面
 */
@Composable
fun SecondaryPageScreen(
    viewModel: HomePageViewModel,
    title: String,
    functionId: String,
    style: Int,
    onClick: (Event) -> Unit
) {
    val showRightAction = SHOW_RIGHT_ACTION_STYLES.contains(style)

    // Show the loading indicator only while the first page is still empty
    val domainType by viewModel.uiState.map { state ->
        if (state.isLoading && state.homeDataList.isEmpty()) {
            CommonExceptionType.Loading
        } else {
            CommonExceptionType.Default
        }
    }.collectAsState(CommonExceptionType.Default)

    // Keyed on functionId, so a fresh first page is requested (the true flag, as onRefresh passes)
    // whenever a different function is shown; a change of title alone does not reload.
    LaunchedEffect(functionId) {
        viewModel.requestHomeData(true, functionId)
    }

    // Keyed on Unit, so the report is sent once each time the screen enters composition, with the
    // title appended to a fixed label; later title changes are not reported again.
    LaunchedEffect(Unit) {
        DataReport.event("3JJGIOTW98", mapOf("title" to "影视投屏-$title"))
    }

    // Remembered against every value the lambdas capture, so the same callbacks object survives
    // recompositions and is rebuilt only when functionId, title, onClick or the view model change.
    val addBannerViewEvent = remember(functionId, title, onClick, viewModel) {
        // The right icon opens the topic page with functionId where title clicks pass channelId,
        // the page title as title, and empty topic and category ids.
        SecondaryCallbacks(
            onLoadMore = { viewModel.requestHomeData(false, functionId) },
            onRefresh = { viewModel.requestHomeData(true, functionId) },
            onItemClick = { index, item, bean ->
                val sourceId = bean.sourceId
                val vid = bean.vid
                val title = item.title ?: ""
                if (sourceId != null && vid != null) {
                    // Detail navigation happens only when both sourceId and vid are present; a
                    // missing item title becomes an empty string.
                    onClick(HomeEvent.OnDetail(sourceId, vid, title))
                }
            },
            onTitleClick = { index, item, action ->
                when (action) {
                    // None and More both open the topic page, replacing each missing id or title
                    // with an empty string.
                    StyleAction.None, StyleAction.More -> {
                        onClick(
                            HomeEvent.OnTopic(
                                item.topicId ?: "",
                                item.channelId ?: "",
                                item.title ?: "",
                                item.cateId ?: ""
                            )
                        )
                    }

                    // Refresh is accepted but does nothing on this page.
                    StyleAction.Refresh -> {}
                }
            },
            onRightActionClick = {
                onClick(
                    HomeEvent.OnTopic(
                        "",
                        functionId,
                        title,
                        ""
                    )
                )
            },
            onBackClick = { onClick(Event.OnBack) },
            fetchRenewal = viewModel::fetchRenewal
        )
    }

    Column(
        modifier = Modifier.fillMaxSize().background(Color(0xFFF7F7FB)).statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TCastTitleBar(
            title = title,
            onBackClick = addBannerViewEvent.onBackClick,
            content = {
                if (showRightAction) {
                    Icon(
                        bitmap = imageResource(Res.drawable.cachedMoreBlackIcon),
                        contentDescription = null,
                        modifier = Modifier.size(28.dp).noEffectClickable(addBannerViewEvent.onRightActionClick),
                        tint = Color.Unspecified
                    )
                }
            },
            backgroundColor = Color(0xFFF7F7FB)
        )

        // Fills the height left under the title bar via weight(1f), and its retry is wired to a
        // first-page refresh.
        CommonExceptionComponent(
            domainType,
            addBannerViewEvent.onRefresh,
            Modifier.fillMaxWidth().weight(1f)
        ) {
            SecondaryHomeBody(viewModel, addBannerViewEvent)
        }
    }
}

@Composable
private fun CommonExceptionComponent(
    domainType: CommonExceptionType,
    retry: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // Default draws the caller's content, Loading a centered progress indicator, and Error a
    // centered failure message with a button that calls retry.
    when (domainType) {
        CommonExceptionType.Default -> {
            Box(modifier = modifier) {
                content()
            }
        }

        CommonExceptionType.Loading -> {
            Box(
                modifier = modifier,
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        }

        CommonExceptionType.Error -> {
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(text = "加载失败，请重试")
                TextButton(onClick = retry) {

                }
            }
        }
    }
}

@Composable
private fun SecondaryHomeBody(
    viewModel: HomePageViewModel,
    callbacks: SecondaryCallbacks
) {
    // Collecting the full state here means list, loading and refreshing updates recompose this
    // body, while the outer screen follows only the derived loading-or-default value.
    val homeUiState by viewModel.uiState.collectAsState()
    HomeContent(
        dataList = homeUiState.homeDataList,
        isLoading = homeUiState.isLoading,
        isRefreshing = homeUiState.isRefreshing,
        onLoadMore = callbacks.onLoadMore,
        onRefresh = callbacks.onRefresh,
        onItemClick = callbacks.onItemClick,
        onTitleClick = callbacks.onTitleClick,
        fetchRenewal = callbacks.fetchRenewal
    )
}
