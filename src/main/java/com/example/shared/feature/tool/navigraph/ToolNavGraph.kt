/*
 * Registers the tool feature's screens on a Compose Navigation graph and ties each one to its view
 * models and to the app's event controller. The navGraph lambda receives a NavGraphBuilder and a
 * NavEventController; every destination except the empty Earn one builds an event callback that
 * forwards to navEventController.sendEvent, gets its view models from Koin through
 * rememberViewModel, and reads route arguments with toRoute. The nested graphs for images, audio,
 * documents and app media look up their parent graph's back-stack entry and use it as the
 * ViewModelStoreOwner, so the pages inside one graph share a single view model instance. Other
 * destinations get view models from the current LocalViewModelStoreOwner. Most screens are wrapped
 * in ScreenAdapt.
 */
package com.example.shared.feature.tool.navigraph

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.toRoute
import androidx.compose.runtime.remember
import org.koin.compose.viewmodel.koinViewModel
import com.example.shared.common.config.ScreenAdapt
import com.example.shared.feature.tool.ToolPageMoreScreen
import com.example.shared.feature.tool.ToolPageScreen
import com.example.shared.feature.tool.model.ToolPageViewModel
import com.example.shared.feature.tool.pages.MirrorScreen
import com.example.shared.feature.toolMedia.apkPush.APKPushScreen
import com.example.shared.feature.toolMedia.apkPush.ApkPushViewModel
import com.example.shared.feature.toolMedia.appStore.AppMediaViewModel
import com.example.shared.feature.toolMedia.appStore.pages.AppDetailScreen
import com.example.shared.feature.toolMedia.appStore.pages.AppManageScreen
import com.example.shared.feature.toolMedia.appStore.pages.AppMoreScreen
import com.example.shared.feature.toolMedia.audio.AudioListCastPageScreen
import com.example.shared.feature.toolMedia.audio.AudioPlayPageScreen
import com.example.shared.feature.toolMedia.audio.AudioViewModel
import com.example.shared.feature.toolMedia.document.DocumentListScreen
import com.example.shared.feature.toolMedia.document.DocumentTypeListScreen
import com.example.shared.feature.toolMedia.document.DocumentViewModel
import com.example.shared.feature.toolMedia.image.ImageGridScreen
import com.example.shared.feature.toolMedia.image.ImageListCastPageScreen
import com.example.shared.feature.toolMedia.image.ImagePlayPageScreen
import com.example.shared.feature.toolMedia.image.ImageViewModel
import com.example.shared.feature.toolMedia.screenshot.ScreenShotPageScreen
import com.example.shared.feature.toolMedia.screenshot.model.ScreenshotViewModel
import com.example.shared.feature.toolMedia.tv.TVCleanScreen
import com.example.shared.feature.toolMedia.tv.TVCleanViewModel
import com.example.shared.feature.toolMedia.video.grid.VideoGridScreen
import com.example.shared.feature.toolMedia.video.grid.VideoGridViewModel
import com.example.shared.feature.toolMedia.video.list.MediaListScreen
import com.example.shared.feature.toolMedia.video.list.VideoListCastPageScreen
import com.example.shared.feature.toolMedia.video.list.VideoListViewModel
import com.example.shared.feature.toolMedia.video.play.VideoPlayPageScreen
import com.example.shared.feature.toolMedia.video.play.VideoPlayViewModel
import com.example.shared.navigraph.controller.NavEventController
import com.example.shared.navigraph.destination.MainDestination
import com.example.shared.navigraph.event.Event
import com.example.shared.navigraph.provider.LocalNavEntryProvider
import com.example.shared.navigraph.provider.NavGraph

/**
 * Holds no state of its own; all the work happens in the navGraph lambda, which the caller must
 * invoke with a builder and controller before these routes can be navigated to.
 */
class ToolNavGraph: NavGraph {

    /**
     * Only declares destinations on the builder; no screen is composed until navigation reaches
     * its route, and each lambda below runs again on recomposition of its entry.
     */
    override val navGraph: (NavGraphBuilder, NavEventController) -> Unit = { navGraphBuilder, navEventController ->


        navGraphBuilder.composable<MainDestination.Tool> {

            //主屏幕
            ScreenAdapt {
                // Uses the default owner, whatever LocalViewModelStoreOwner holds at this point,
                // so the instance is kept across recompositions and is not shared with other
                // destinations.
                val pageViewModel = rememberViewModel<ToolPageViewModel>()

                // Keyed on navEventController so the same lambda instance is reused on every
                // recomposition and replaced only if a different controller is passed in.
                val onEvent: (Event) -> Unit = remember (navEventController){
                    {event ->
                        navEventController.sendEvent(event)
                    }
                }
                ToolPageScreen(pageViewModel, onEvent)
            }
        }

        navGraphBuilder.composable<MainDestination.Earn> {


        }
        //更多
        navGraphBuilder.composable<ToolDestination.ToolMore> {
            ScreenAdapt {
                // Same view model type as the Tool destination, but resolved from this
                // destination's own owner, so it is a separate instance and state set on the Tool
                // screen is not seen here.
                val pageViewModel = rememberViewModel<ToolPageViewModel>()

                val onEvent: (Event) -> Unit = remember (navEventController){
                    {event ->
                        navEventController.sendEvent(event)
                    }
                }

                ToolPageMoreScreen(pageViewModel, onEvent)
            }


        }

        //截屏
        navGraphBuilder.composable<ToolDestination.ScreenShot> {
            ScreenAdapt {
                val pageViewModel = rememberViewModel<ScreenshotViewModel>()
                val onEvent: (Event) -> Unit = remember (navEventController){
                    {event ->
                        navEventController.sendEvent(event)
                    }
                }
                ScreenShotPageScreen(pageViewModel, onEvent)
            }
        }

        //镜像
        navGraphBuilder.composable<ToolDestination.TCastMirror> {

            ScreenAdapt {
                // The mirror screen takes no view model; the event callback is its only link to
                // the rest of the app.
                val onEvent: (Event) -> Unit = remember (navEventController){
                    {event ->
                        navEventController.sendEvent(event)
                    }
                }
                MirrorScreen(onEvent)
            }
        }

        //图片列表
        navGraphBuilder.composable<ToolDestination.ImageListCast> {

            ScreenAdapt {
                // This ImageViewModel comes from this destination's owner, so it is a different
                // instance from the one shared by the pages of ImageGraph below.
                val pageViewModel = rememberViewModel<ImageViewModel>()
                val onEvent: (Event) -> Unit = remember (navEventController){
                    {event ->
                        navEventController.sendEvent(event)
                    }
                }
                ImageListCastPageScreen(pageViewModel, onEvent)
            }
        }

        //图片九宫格
        navGraphBuilder.navigation<ToolDestination.ImageGraph>(startDestination = ToolDestination.ImageGridPage) {
            // Navigating to ImageGraph opens this page first, because it is the graph's
            // startDestination.
            composable<ToolDestination.ImageGridPage> { backStackEntry ->

                val navEntryProvider = LocalNavEntryProvider.current
                // Remembered per backStackEntry so the lookup runs once per entry rather than on
                // every recomposition; getBackStackEntry throws if ImageGraph is not on the back
                // stack, which holds while one of its child pages is shown.
                val parentEntry = remember(backStackEntry) {
                    navEntryProvider.navController.getBackStackEntry(ToolDestination.ImageGraph::class)
                }
                // Title and albumId are read from the parent graph's route, so they must be
                // supplied when navigating to ImageGraph, not to ImageGridPage.
                val destination = parentEntry.toRoute<ToolDestination.ImageGraph>()

                // Stored in the parent entry's ViewModelStore, so ImagePlayPage below gets this
                // same instance, and it is cleared only when ImageGraph itself leaves the back
                // stack.
                val pageViewModel = rememberViewModel<ImageViewModel>(viewModelStoreOwner = parentEntry)
                val title = destination.title
                val id = destination.albumId
                val onEvent: (Event) -> Unit = remember(navEventController) {
                    { event ->
                        navEventController.sendEvent(event)
                    }
                }
                // Rendered without ScreenAdapt, unlike the list screens.
                ImageGridScreen(
                    pageViewModel,
                    title,
                    id,
                    onEvent
                )

            }

            // Unlike the grid page, this page takes title, albumId and current from its own route,
            // while still sharing the ImageViewModel through the ImageGraph entry.
            composable<ToolDestination.ImagePlayPage> { backStackEntry ->

                val destination = backStackEntry.toRoute<ToolDestination.ImagePlayPage>()
                val navEntryProvider = LocalNavEntryProvider.current
                val parentEntry = remember(backStackEntry) {
                    navEntryProvider.navController.getBackStackEntry(ToolDestination.ImageGraph::class)
                }
                // Same owner and type as on the grid page, so both pages operate on one
                // ImageViewModel instance.
                val pageViewModel = rememberViewModel<ImageViewModel>(viewModelStoreOwner = parentEntry)
                val title = destination.title
                val id = destination.albumId
                val current = destination.current
                val onEvent: (Event) -> Unit = remember(navEventController) {
                    { event ->
                        navEventController.sendEvent(event)
                    }
                }
                ImagePlayPageScreen(
                    pageViewModel,
                    title,
                    id,
                    current,
                    onEvent
                )

            }
        }

        //视频列表
        navGraphBuilder.composable<ToolDestination.VideoListCast> {

            ScreenAdapt {
                // Scoped to this destination's own owner; no other destination in this graph
                // receives this instance.
                val pageViewModel = rememberViewModel<VideoListViewModel>()

                val onEvent: (Event) -> Unit = remember (navEventController){
                    {event ->
                        navEventController.sendEvent(event)
                    }
                }

                VideoListCastPageScreen(pageViewModel, onEvent)
            }

        }

        //视频九宫格
        navGraphBuilder.composable<ToolDestination.VideoGridPage> { backStackEntry ->
            val destination = backStackEntry.toRoute<ToolDestination.VideoGridPage>()
            // VideoGridPage is not inside a nested graph, so its view model belongs to this entry
            // alone and nothing is shared with VideoPlayPage.
            val pageViewModel = rememberViewModel<VideoGridViewModel>()
            val title = destination.title
            val id = destination.albumId
            val onEvent: (Event) -> Unit = remember(navEventController) {
                { event ->
                    navEventController.sendEvent(event)
                }
            }
            VideoGridScreen(
                pageViewModel,
                title,
                id,
                onEvent
            )

        }

        //视频播放
        navGraphBuilder.composable<ToolDestination.VideoPlayPage> { backStackEntry ->

            val destination = backStackEntry.toRoute<ToolDestination.VideoPlayPage>()
            val pageViewModel = rememberViewModel<VideoPlayViewModel>()
            val title = destination.title
            // The route property phassetId is passed to the screen as its id.
            val id = destination.phassetId
            val onEvent: (Event) -> Unit = remember(navEventController) {
                { event ->
                    navEventController.sendEvent(event)
                }
            }
            VideoPlayPageScreen(
                pageViewModel,
                title,
                id,
                onEvent
            )

        }


        //音频列表
        navGraphBuilder.navigation<ToolDestination.AudioGraph>(startDestination = ToolDestination.AudioListCast) {

            // Start page of AudioGraph; its view model is taken from the graph entry so that
            // AudioPlay can reach the same instance.
            composable<ToolDestination.AudioListCast> { backStackEntry ->


                val navEntryProvider = LocalNavEntryProvider.current
                val parentEntry = remember(backStackEntry) {
                    navEntryProvider.navController.getBackStackEntry(ToolDestination.AudioGraph::class)
                }
                // Resolved before ScreenAdapt and with an explicit owner, so the scope does not
                // depend on what LocalViewModelStoreOwner holds inside the wrapper.
                val pageViewModel = rememberViewModel<AudioViewModel>(viewModelStoreOwner = parentEntry)


                ScreenAdapt {
                    val onEvent: (Event) -> Unit = remember(navEventController) {
                        { event ->
                            navEventController.sendEvent(event)
                        }
                    }

                    AudioListCastPageScreen(
                    pageViewModel,
                    onEvent
                    )
                }


            }

            //音频播放
            composable<ToolDestination.AudioPlay> { backStackEntry ->

                val destination = backStackEntry.toRoute<ToolDestination.AudioPlay>()
                // The route is decoded outside ScreenAdapt and captured by the content lambda
                // below.
                val navEntryProvider = LocalNavEntryProvider.current
                //共享

                val parentEntry = remember(backStackEntry) {
                    navEntryProvider.navController.getBackStackEntry(ToolDestination.AudioGraph::class)
                }
                // Same owner and type as on AudioListCast, so the list and play pages operate on
                // one AudioViewModel instance for as long as AudioGraph is on the back stack.
                val pageViewModel = rememberViewModel<AudioViewModel>(viewModelStoreOwner = parentEntry)

                ScreenAdapt {
                    val id = destination.id

                    val onEvent: (Event) -> Unit = remember(navEventController) {
                        { event ->
                            navEventController.sendEvent(event)
                        }
                    }

                    AudioPlayPageScreen(pageViewModel, id, onEvent)
                }



            }

        }

        //文档
        navGraphBuilder.navigation<ToolDestination.DocumentGraph>(startDestination = ToolDestination.DocumentListPage) {


            // Start page of DocumentGraph; it takes no route arguments and shares its view model
            // with DocumentTypeListPage.
            composable<ToolDestination.DocumentListPage> { backStackEntry ->


                val navEntryProvider = LocalNavEntryProvider.current
                val parentEntry = remember(backStackEntry) {
                    navEntryProvider.navController.getBackStackEntry(ToolDestination.DocumentGraph::class)
                }
                // Kept in the DocumentGraph entry's store, so it outlives this page while the user
                // moves to a type list and back.
                val pageViewModel = rememberViewModel<DocumentViewModel>(viewModelStoreOwner = parentEntry)


               ScreenAdapt {
                   val onEvent: (Event) -> Unit = remember(navEventController) {
                       { event ->
                           navEventController.sendEvent(event)
                       }
                   }
                    DocumentListScreen(
                        viewModel = pageViewModel,
                        onEvent = onEvent
                    )
                }

            }

            // The type argument comes from this page's own route; the view model comes from the
            // graph entry.
            composable<ToolDestination.DocumentTypeListPage> { backStackEntry ->

                val destination = backStackEntry.toRoute<ToolDestination.DocumentTypeListPage>()
                val navEntryProvider = LocalNavEntryProvider.current
                val parentEntry = remember(backStackEntry) {
                    navEntryProvider.navController.getBackStackEntry(ToolDestination.DocumentGraph::class)
                }
                // Same instance as DocumentListPage's, because owner and type match.
                val pageViewModel = rememberViewModel<DocumentViewModel>(viewModelStoreOwner = parentEntry)

                ScreenAdapt {
                    val type = destination.type
                    val onEvent: (Event) -> Unit = remember(navEventController) {
                        { event ->
                            navEventController.sendEvent(event)
                        }
                    }

                    DocumentTypeListScreen(pageViewModel, type , onEvent)
                }


            }

        }

        //App Manage 管理
        navGraphBuilder.navigation<ToolDestination.AppMediaGraph>(startDestination = ToolDestination.AppManage) {


            // Start page of AppMediaGraph; the three app pages below all share one
            // AppMediaViewModel held by the graph entry.
            composable<ToolDestination.AppManage> { backStackEntry ->

                val navEntryProvider = LocalNavEntryProvider.current
                val parentEntry = remember(backStackEntry) {
                    navEntryProvider.navController.getBackStackEntry(ToolDestination.AppMediaGraph::class)
                }

                val pageViewModel = rememberViewModel<AppMediaViewModel>(viewModelStoreOwner = parentEntry)

                ScreenAdapt {

                    val onEvent: (Event) -> Unit = remember(navEventController) {
                        { event ->
                            navEventController.sendEvent(event)
                        }
                    }

                    AppManageScreen(viewModel = pageViewModel, onEvent = onEvent)
                }

            }

            //APP 详情
            composable<ToolDestination.AppDetail> { backStackEntry ->
                val destination = backStackEntry.toRoute<ToolDestination.AppDetail>()

                val navEntryProvider = LocalNavEntryProvider.current
                val parentEntry = remember(backStackEntry) {
                    navEntryProvider.navController.getBackStackEntry(ToolDestination.AppMediaGraph::class)
                }
                // Same owner and type as AppManage, so this is the AppManage instance and not a
                // fresh one.
                val pageViewModel = rememberViewModel<AppMediaViewModel>(viewModelStoreOwner = parentEntry)


                ScreenAdapt {

                    val packageName = destination.packageName
                    val onEvent: (Event) -> Unit = remember(navEventController) {
                        { event ->
                            navEventController.sendEvent(event)
                        }
                    }

                    AppDetailScreen(
                        pageViewModel,
                        packageName,
                        onEvent
                    )
                }

            }

            //APP 分类
            composable<ToolDestination.AppMore> { backStackEntry ->
                val destination = backStackEntry.toRoute<ToolDestination.AppMore>()

                val navEntryProvider = LocalNavEntryProvider.current
                val parentEntry = remember(backStackEntry) {
                    navEntryProvider.navController.getBackStackEntry(ToolDestination.AppMediaGraph::class)
                }
                // Shares the AppMediaGraph view model with the manage and detail pages.
                val pageViewModel = rememberViewModel<AppMediaViewModel>(viewModelStoreOwner = parentEntry)


                ScreenAdapt {

                    val title = destination.title
                    val channelId = destination.channelId
                    val type = destination.type
                    // Route property isCategory is passed on under the local name isCatgray.
                    val isCatgray = destination.isCategory
                    val onEvent: (Event) -> Unit = remember(navEventController) {
                        { event ->
                            navEventController.sendEvent(event)
                        }
                    }

                    AppMoreScreen(
                        pageViewModel,
                        title,
                        channelId,
                        type,
                        isCatgray,
                        onEvent
                    )
                }

            }

        }

        //电视清理
        navGraphBuilder.composable<ToolDestination.TVClean> {

            ScreenAdapt {
                // Scoped to this destination's owner; no other destination here receives it.
                val pageViewModel = rememberViewModel<TVCleanViewModel>()

                val onEvent: (Event) -> Unit = remember (navEventController){
                    {event ->
                        navEventController.sendEvent(event)
                    }
                }

                TVCleanScreen(pageViewModel, onEvent)
            }

        }


        //APK 推送
        navGraphBuilder.composable<ToolDestination.APKPush> {

            ScreenAdapt {
                // Gets its own DocumentViewModel from this destination's owner, separate from the
                // instance shared inside DocumentGraph.
                val documentViewModel = rememberViewModel<DocumentViewModel>()
                // A second view model from the same owner; different types give separate instances
                // in one store.
                val pageViewModel = rememberViewModel<ApkPushViewModel>()

                val onEvent: (Event) -> Unit = remember (navEventController){
                    {event ->
                        navEventController.sendEvent(event)
                    }
                }

                APKPushScreen(documentViewModel, pageViewModel, onEvent)
            }

        }


        //媒体文件列表 （图片 & 视频）
        navGraphBuilder.composable<ToolDestination.MediaListCast> {

            ScreenAdapt {
                // Two view models of different types from the same owner, so each is a separate
                // instance; the ImageViewModel here is also separate from the ImageGraph one.
                val videoListViewModel = rememberViewModel<VideoListViewModel>()
                val imageListViewModel = rememberViewModel<ImageViewModel>()

                val onEvent: (Event) -> Unit = remember (navEventController){
                    {event ->
                        navEventController.sendEvent(event)
                    }
                }

                // The video view model goes to viewModel1 and the image view model to viewModel2;
                // swapping them would not compile only if the parameter types differ.
                MediaListScreen(viewModel1 = videoListViewModel, viewModel2 = imageListViewModel , onEvent = onEvent)
            }

        }



    }
}

//从 ViewModelStoreOwner 获取 ViewModel（默认取当前 LocalViewModelStoreOwner）
@Composable
private inline fun <reified T : ViewModel> rememberViewModel(
    viewModelStoreOwner: ViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
): T {
    // Resolves T from Koin and keeps it in the owner's ViewModelStore, so later calls with the
    // same owner and type get the same instance back; the default owner is read during composition
    // at the call site, and checkNotNull throws IllegalStateException with the message above when
    // none is provided.
    return koinViewModel<T>(viewModelStoreOwner = viewModelStoreOwner)
}
