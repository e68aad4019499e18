/*
 * Registers the home feature's screens on a Compose navigation graph, one typed destination each,
 * from the main home page to the search, detail, topic, web and scan pages. For each entry it
 * decodes the typed route from the back-stack entry and resolves a view model or services through
 * Koin. It then passes the screen a callback that forwards every Event to the shared
 * NavEventController. Screens never touch the NavController themselves. They emit events, and the
 * controller supplied along with the builder decides what happens next.
 */
package com.example.shared.feature.home.navigraph

import androidx.compose.runtime.remember
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.example.shared.common.config.ScreenAdapt
import com.example.shared.common.ui.WebViewPage
import com.example.shared.feature.adblock.AdBlockWebPage
import com.example.shared.feature.detail.DetailPageScreen
import com.example.shared.feature.detail.model.DetailPageViewModel
import com.example.shared.feature.home.model.HomePageViewModel
import com.example.shared.feature.home.model.HypMoreGamesViewModel
import com.example.shared.feature.home.pages.HomePageScreen
import com.example.shared.feature.home.pages.HypMoreGamesScreen
import com.example.shared.feature.home.pages.SecondaryPageScreen
import com.example.shared.feature.home.pages.TScannerView
import com.example.shared.feature.search.SearchScreen
import com.example.shared.feature.search.analytics.SearchSource
import com.example.shared.feature.search.model.SearchViewModel
import com.example.shared.feature.topic.TopicPageScreen
import com.example.shared.feature.topic.model.TopicViewModel
import com.example.shared.navigraph.controller.NavEventController
import com.example.shared.navigraph.destination.MainDestination
import com.example.shared.navigraph.event.Event
import com.example.shared.navigraph.provider.NavGraph
import com.example.shared.platform.NetworkMonitor
import com.example.shared.tcastprotocol.store.TcastStore
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

/**
 * Implements NavGraph by exposing its registrations as a function value rather than running them
 * at construction, so nothing is added to a graph until a caller invokes navGraph with a builder
 * and controller.
 */
class HomeNavGraph : NavGraph{
    /**
     * Each call adds every destination below to the given builder, so invoking it twice on the
     * same builder registers the same route types twice.
     */
    override val navGraph: (NavGraphBuilder, NavEventController) -> Unit = {
            builder , navEventController ->
        builder.composable<MainDestination.Home>{
            ScreenAdapt{
                // koinViewModel with no explicit owner scopes the instance to the destination's
                // back-stack entry, so this home page and the secondary page each get their own
                // HomePageViewModel.
                val viewModel = koinViewModel<HomePageViewModel>()
                // remember keyed on the controller keeps one lambda instance across recompositions
                // and builds a new one only if a different controller is passed in.
                val onEvent = remember(navEventController) {
                    { event: Event ->
                        navEventController.sendEvent(
                            event
                        )
                    }
                }
                // Navigation requests from the home page leave only through onClick, which hands
                // each Event to the controller unchanged.
                HomePageScreen(
                    viewModel = viewModel,
                    onClick = onEvent
                )
            }
        }
        builder.composable<HomeDestination.Secondary> { navBackStackEntry ->
            val length = navBackStackEntry.toRoute<HomeDestination.Secondary>()
            ScreenAdapt {
                // This is a separate HomePageViewModel from the main home destination's, because
                // it is tied to this back-stack entry.
                val homeViewModel: HomePageViewModel = koinViewModel()
                val onEvent = remember(navEventController) {
                    { event: Event ->
                        navEventController.sendEvent(
                            event
                        )
                    }
                }
                // The title, functionId and style come straight from the decoded route, so two
                // Secondary entries with different functionIds show different content on the same
                // screen type.
                SecondaryPageScreen(
                    viewModel = homeViewModel,
                    title = length.title,
                    functionId = length.functionId,
                    style = length.style,
                    onClick = onEvent,
                )
            }
        }
        builder.composable<HomeDestination.Scan> {
            // This destination uses services injected directly rather than a view model, and
            // unlike most entries here it is not wrapped in ScreenAdapt.
            val networkMonitor: NetworkMonitor = koinInject()
            val tcastStore: TcastStore = koinInject()
            val onEvent = remember(navEventController) {
                { event: Event ->
                    navEventController.sendEvent(
                        event
                    )
                }
            }
            // TScannerView receives the network monitor and TcastStore as plain parameters, so it
            // shares whatever instances the Koin container provides.
            TScannerView(
                networkMonitor = networkMonitor,
                tcastStore = tcastStore,
                onClick = onEvent
            )
        }
        builder.composable<HomeDestination.DetailPage> { navBackStackEntry ->
            val length = navBackStackEntry.toRoute<HomeDestination.DetailPage>()
            ScreenAdapt {
                val viewModel = koinViewModel<DetailPageViewModel>()
                val onEvent = remember(navEventController) {
                    { event: Event ->
                        navEventController.sendEvent(
                            event
                        )
                    }
                }
                // Every field the detail screen needs, including the cast flags and deviceId,
                // travels in the route itself, so a caller must fill them all when navigating
                // here.
                DetailPageScreen(
                    viewModel = viewModel,
                    sourceId = length.sourceId,
                    vid = length.vid,
                    title = length.title,
                    isRemoteCast = length.isRemoteCast,
                    deviceId = length.deviceId,
                    autoCast = length.autoCast,
                    onClick = onEvent
                )
            }
        }
        builder.composable<HomeDestination.Topic> { navBackStackEntry ->
            val length = navBackStackEntry.toRoute<HomeDestination.Topic>()
            ScreenAdapt {
                val viewModel = koinViewModel<TopicViewModel>()
                val onEvent = remember(navEventController) {
                    { event: Event ->
                        navEventController.sendEvent(
                            event
                        )
                    }
                }
                // The route's cateId is passed to the screen under the name extraId.
                TopicPageScreen(
                    viewModel = viewModel,
                    topicId = length.topicId,
                    channelId = length.channelId,
                    title = length.title,
                    extraId = length.cateId,
                    onClick = onEvent
                )
            }
        }
        builder.composable<HomeDestination.Search> { navBackStackEntry ->
            val destination = navBackStackEntry.toRoute<HomeDestination.Search>()
            // Unknown source values fall back to the search bar
            val source = SearchSource.entries.find { it.reportValue == destination.source }
                ?: SearchSource.FROM_SEARCH_BAR
            ScreenAdapt {
                val viewModel = koinViewModel<SearchViewModel>()
                val onEvent = remember(navEventController) {
                    { event: Event ->
                        navEventController.sendEvent(
                            event
                        )
                    }
                }
                // The source passed here is always a SearchSource value, never the raw route
                // string. find returns the first entry whose reportValue matches, so a route value
                // of "unknown" becomes FROM_SEARCH_BAR.
                SearchScreen(
                    viewModel = viewModel,
                    source = source,
                    onClick = onEvent,
                )
            }
        }
        builder.composable<HomeDestination.WebView> { navBackStackEntry ->
            val length = navBackStackEntry.toRoute<HomeDestination.WebView>()
            // Like the scan page, this web destination renders without ScreenAdapt.
            val onEvent = remember(navEventController) {
                { event: Event ->
                    navEventController.sendEvent(
                        event
                    )
                }
            }
            // enableAdBlocking is read from the route, so the same WebViewPage serves both plain
            // and ad-blocked loads depending on how the caller built the destination.
            WebViewPage(
                title = length.title,
                url = length.url,
                enableAdBlocking = length.enableAdBlocking,
                onClick = onEvent,
            )
        }

        builder.composable<HomeDestination.AdBlockWeb> { navBackStackEntry ->
            val webViewPage = navBackStackEntry.toRoute<HomeDestination.AdBlockWeb>()
            // Unlike the plain WebView entry, this route carries no enableAdBlocking flag. Only
            // its title and url reach AdBlockWebPage.
            ScreenAdapt {
                val onEvent = remember(navEventController) {
                    { event: Event ->
                        navEventController.sendEvent(
                            event
                        )
                    }
                }
                AdBlockWebPage(
                    title = webViewPage.title,
                    url = webViewPage.url,
                    onClick = onEvent,
                )
            }
        }
        builder.composable<HomeDestination.HypMoreGames>{
            ScreenAdapt {
                // No route arguments are read here, so the screen's content depends only on its
                // view model.
                val viewModel = koinViewModel<HypMoreGamesViewModel>()
                val onEvent = remember(navEventController) {
                    { event: Event ->
                        navEventController.sendEvent(
                            event
                        )
                    }
                }
                // Events from this screen reach the same controller as every other destination,
                // keeping navigation handling in one place.
                HypMoreGamesScreen(
                    viewModel = viewModel,
                    onClick = onEvent
                )
            }
        }
    }
}
