/*
 * Registers the remote-pairing module's five screens on a NavGraphBuilder, each bound to a typed
 * route in RemoteBindDestination. Every screen reports its events by calling
 * NavEventController.sendEvent, so this graph only passes events on and does not navigate by
 * itself. The scan, my-device and family-management screens fetch RemoteBindViewModel from the
 * RemoteBind back-stack entry, so they share one instance with the pairing home page. That home
 * page must therefore be on the back stack before any of those three opens.
 */
package com.example.shared.feature.remoteBind.navigraph

import androidx.compose.runtime.remember
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.example.shared.common.config.ScreenAdapt
import com.example.shared.feature.home.model.HomePageViewModel
import com.example.shared.feature.remoteBind.RemoteAddScanScreen
import com.example.shared.feature.remoteBind.RemoteBindScreen
import com.example.shared.feature.remoteBind.RemoteFamilyManageScreen
import com.example.shared.feature.remoteBind.RemoteHotRecommendScreen
import com.example.shared.feature.remoteBind.RemoteMyDeviceScreen
import com.example.shared.feature.remoteBind.model.RemoteBindViewModel
import com.example.shared.navigraph.controller.NavEventController
import com.example.shared.navigraph.event.Event
import com.example.shared.navigraph.provider.LocalNavEntryProvider
import com.example.shared.navigraph.provider.NavGraph
import org.koin.compose.viewmodel.koinViewModel

/**
 * Implements NavGraph by exposing navGraph as a lambda; nothing is registered until a caller
 * invokes it with a builder and a controller.
 */
class RemoteBindNavGraph : NavGraph {

    /**
     * 遥控配对模块导航图
     */
    override val navGraph: (NavGraphBuilder, NavEventController) -> Unit = { navGraphBuilder, navEventController ->
        // 配对首页
        navGraphBuilder.composable<RemoteBindDestination.RemoteBind> { backStackEntry ->
            val route = backStackEntry.toRoute<RemoteBindDestination.RemoteBind>()
            // The ViewModel is fetched with the default owner, which is this RemoteBind entry;
            // that instance is the one the three sub-screens look up below.
            ScreenAdapt {
                val viewModel: RemoteBindViewModel = koinViewModel()
                RemoteBindScreen(
                    viewModel = viewModel,
                    inviteCode = route.inviteCode,
                    onEvent = remember(navEventController) {
                        // Keyed on navEventController, remember keeps the same function instance
                        // across recompositions and only builds a new one when the controller
                        // changes.
                        fun(event: Event) {
                            navEventController.sendEvent(event = event)
                        }
                    }
                )
            }
        }
        // 扫一扫添加页
        navGraphBuilder.composable<RemoteBindDestination.RemoteAddScan> { backStackEntry ->
            val navControllerProvider = LocalNavEntryProvider.current
            // Shares the view model scoped to the RemoteBind entry
            val viewModelStoreOwner = remember(backStackEntry) {
                // Finds the newest RemoteBind entry on the back stack; NavController's
                // getBackStackEntry throws IllegalArgumentException when none exists. Keying
                // remember on backStackEntry runs this lookup once for each entry.
                navControllerProvider.navController.getBackStackEntry<RemoteBindDestination.RemoteBind>()
            }
            // With the RemoteBind entry as owner, this returns the ViewModel held by that entry
            // rather than creating one scoped to the scan screen.
            val viewModel: RemoteBindViewModel = koinViewModel(viewModelStoreOwner = viewModelStoreOwner)
            RemoteAddScanScreen(
                remoteBindViewModel = viewModel,
                onClick = remember(navEventController) {
                    fun(event: Event) {
                        navEventController.sendEvent(event = event)
                    }
                }
            )
        }
        // 我的设备
        navGraphBuilder.composable<RemoteBindDestination.RemoteMyDevice> {  backStackEntry ->
            val navControllerProvider = LocalNavEntryProvider.current
            // Same lookup as the scan screen, so device data read here comes from the shared
            // RemoteBind ViewModel.
            val viewModelStoreOwner = remember(backStackEntry) {
                navControllerProvider.navController.getBackStackEntry<RemoteBindDestination.RemoteBind>()
            }
            val viewModel: RemoteBindViewModel = koinViewModel(viewModelStoreOwner = viewModelStoreOwner)
            ScreenAdapt {
                RemoteMyDeviceScreen(
                    remoteBindViewModel = viewModel,
                    onClick = remember(navEventController) {
                        fun(event: Event) {
                            navEventController.sendEvent(event = event)
                        }
                    }
                )
            }

        }

        // 家庭成员管理
        navGraphBuilder.composable<RemoteBindDestination.RemoteFamilyManage> {  backStackEntry ->
            val navControllerProvider = LocalNavEntryProvider.current
            // Again scoped to the RemoteBind entry, so family changes made here are visible to the
            // other pairing screens while that entry stays on the stack.
            val viewModelStoreOwner = remember(backStackEntry) {
                navControllerProvider.navController.getBackStackEntry<RemoteBindDestination.RemoteBind>()
            }
            val viewModel: RemoteBindViewModel = koinViewModel(viewModelStoreOwner = viewModelStoreOwner)
            ScreenAdapt {
                RemoteFamilyManageScreen(
                    remoteBindViewModel = viewModel,
                    onClick = remember(navEventController) {
                        fun(event: Event) {
                            navEventController.sendEvent(event = event)
                        }
                    }
                )
            }
        }

        // 热门推荐
        navGraphBuilder.composable<RemoteBindDestination.RemoteHotRecommend> {  backStackEntry ->
            val route = backStackEntry.toRoute<RemoteBindDestination.RemoteHotRecommend>()
            // With the default owner, this HomePageViewModel belongs to the hot-recommend entry
            // and is cleared when that entry is popped.
            val viewModel: HomePageViewModel = koinViewModel()
            ScreenAdapt {
                RemoteHotRecommendScreen(
                    deviceId = route.deviceId,
                    model = viewModel,
                    onClick = remember(navEventController) {
                        fun(event: Event) {
                            navEventController.sendEvent(event = event)
                        }
                    }
                )
            }
        }
    }


}
