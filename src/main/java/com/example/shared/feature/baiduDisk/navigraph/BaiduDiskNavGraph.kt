/*
 * Registers the Baidu disk feature's screens in a Navigation Compose graph. Each destination is a
 * type-safe route class. Its composable decodes the arguments with toRoute and hands them, usually
 * with a ViewModel, to a screen, and every screen's callback forwards its events to the shared
 * NavEventController. Most screens get a ViewModel scoped to their own back stack entry. The photo
 * list and photo detail sit in a nested graph and share one BaiduViewModel scoped to that graph's
 * entry.
 */
package com.example.shared.feature.baiduDisk.navigraph

import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.toRoute
import com.example.shared.feature.baiduDisk.model.BaiduViewModel
import com.example.shared.feature.baiduDisk.navigraph.BaiduDiskDestination.BaiduDiskAudio
import com.example.shared.feature.baiduDisk.navigraph.BaiduDiskDestination.BaiduDiskDoc
import com.example.shared.feature.baiduDisk.navigraph.BaiduDiskDestination.BaiduDiskDocType
import com.example.shared.feature.baiduDisk.navigraph.BaiduDiskDestination.BaiduDiskHome
import com.example.shared.feature.baiduDisk.navigraph.BaiduDiskDestination.BaiduDiskPhoto
import com.example.shared.feature.baiduDisk.navigraph.BaiduDiskDestination.BaiduDiskPhotoDetail
import com.example.shared.feature.baiduDisk.navigraph.BaiduDiskDestination.BaiduDiskSearch
import com.example.shared.feature.baiduDisk.navigraph.BaiduDiskDestination.BaiduDiskVideo
import com.example.shared.feature.baiduDisk.navigraph.BaiduDiskDestination.BaiduLogin
import com.example.shared.feature.baiduDisk.navigraph.BaiduDiskDestination.BaiduPhotoGraph
import com.example.shared.feature.baiduDisk.pages.BaiduAudioScreen
import com.example.shared.feature.baiduDisk.pages.BaiduDiskHomeScreen
import com.example.shared.feature.baiduDisk.pages.BaiduDocScreen
import com.example.shared.feature.baiduDisk.pages.BaiduDocSearchScreen
import com.example.shared.feature.baiduDisk.pages.BaiduDocTypeScreen
import com.example.shared.feature.baiduDisk.pages.BaiduLoginScreen
import com.example.shared.feature.baiduDisk.pages.BaiduPhotoDetail
import com.example.shared.feature.baiduDisk.pages.BaiduPhotoScreen
import com.example.shared.feature.baiduDisk.pages.BaiduVideoScreen
import com.example.shared.navigraph.controller.NavEventController
import com.example.shared.navigraph.provider.NavGraph
import com.example.shared.navigraph.provider.LocalNavEntryProvider

class BaiduDiskNavGraph : NavGraph {
    /**
     * The lambda is an extension on NavGraphBuilder, so none of these destinations exist until a
     * caller runs it inside a graph builder and supplies the controller that receives every screen
     * event.
     */
    override val navGraph: NavGraphBuilder.(NavEventController) -> Unit = { controller ->
        // 百度云网盘 - 登录
        composable<BaiduLogin> {
            // Login reads no route arguments; the screen only reports events, which go straight to
            // the controller.
            BaiduLoginScreen {
                controller.sendEvent(it)
            }
        }
        // 百度云网盘 - 主页
        composable<BaiduDiskHome> {
            // toRoute rebuilds the route object from the entry's saved arguments, so the token
            // arrives as the value passed when this destination was navigated to.
            val route = it.toRoute<BaiduDiskHome>()
            // Called with no owner, viewModel() uses the current back stack entry as owner, so
            // each visit gets its own ViewModel, which is cleared when the entry is popped.
            BaiduDiskHomeScreen(
                viewModel = viewModel(),
                token = route.token,
            ) {
                controller.sendEvent(it)
            }
        }
        // 百度云网盘 - 文档类型
        composable<BaiduDiskDocType> {
            val route = it.toRoute<BaiduDiskDocType>()
            BaiduDocTypeScreen(
                viewModel = viewModel(),
                token = route.token,
                title = route.title,
                docType = route.docType
            ) {
                controller.sendEvent(it)
            }
        }
        // 百度云网盘 - 文档
        composable<BaiduDiskDoc> {
            val route = it.toRoute<BaiduDiskDoc>()
            // This screen receives only the token and no ViewModel from here.
            BaiduDocScreen(route.token) {
                controller.sendEvent(it)
            }
        }
        // 网盘 - 搜索
        composable<BaiduDiskSearch> {
            val route = it.toRoute<BaiduDiskSearch>()
            BaiduDocSearchScreen(
                viewModel = viewModel(),
                token = route.token
            ) {
                controller.sendEvent(it)
            }
        }
        // 百度云网盘 - 音乐
        composable<BaiduDiskAudio> {
            val route = it.toRoute<BaiduDiskAudio>()
            BaiduAudioScreen(
                viewModel = viewModel(),
                token = route.token
            ) {
                controller.sendEvent(it)
            }
        }
        // 百度云网盘 - 相册
        navigation<BaiduPhotoGraph>(BaiduDiskPhoto()) {
            composable<BaiduDiskPhoto> {
                val route = it.toRoute<BaiduDiskPhoto>()
                val entryProvider = LocalNavEntryProvider.current
                // remember(it) does the back stack lookup once per entry. getBackStackEntry throws
                // if the graph entry is absent, but it stays on the stack while any child of the
                // graph is shown.
                val viewModel = viewModel<BaiduViewModel>(viewModelStoreOwner = remember(it) {
                    entryProvider.navController.getBackStackEntry<BaiduPhotoGraph>()
                })
                // Use the viewModels function to get the share view model scoped to your nested navigation graph
                BaiduPhotoScreen(viewModel = viewModel, token = route.token) {
                    controller.sendEvent(it)
                }
            }
            // The detail screen looks up the same graph entry, so it gets the same BaiduViewModel
            // instance as the list, and state loaded there is visible here.
            composable<BaiduDiskPhotoDetail> {
                val route = it.toRoute<BaiduDiskPhotoDetail>()
                val entryProvider = LocalNavEntryProvider.current
                val viewModel = viewModel<BaiduViewModel>(viewModelStoreOwner = remember(it) {
                    entryProvider.navController.getBackStackEntry<BaiduPhotoGraph>()
                })
                BaiduPhotoDetail(
                    viewModel = viewModel,
                    fsId = route.fileid,
                    title = route.title,
                    token = route.token
                ) {
                    controller.sendEvent(it)
                }
            }
        }

        // 百度云网盘 - 影视库
        composable<BaiduDiskVideo> {
            val route = it.toRoute<BaiduDiskVideo>()
            // Besides the token, this screen also receives the route's vipType.
            BaiduVideoScreen(
                viewModel = viewModel(),
                token = route.token,
                vipType = route.vipType,
            ) {
                controller.sendEvent(it)
            }
        }
    }
}
