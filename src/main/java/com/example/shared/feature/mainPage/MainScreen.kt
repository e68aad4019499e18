/*
 * Hosts the app's main navigation: a NavHost whose graph comes from NavGraphProvider, driven by
 * destinations collected from NavEventController, with global overlays and dialogs drawn on top. A
 * delayed first-launch interstitial and a hot-start interstitial on resume share gating on
 * agreement-dialog state, the current page name and ADManager frequency checks. A destination
 * listener hides the agreement dialog while a WebView is on screen and restores it afterwards,
 * setting a flag that also blocks the first interstitial. Page pause and resume events are
 * reported on back-stack changes and on lifecycle resume and pause.
 */
package com.example.shared.feature.mainPage

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.example.shared.feature.advertisement.ADManager
import com.example.shared.feature.advertisement.InterstitialConfigRepository
import com.example.shared.feature.advertisement.InterstitialConfigState
import com.example.shared.feature.advertisement.OperateInterstitialOverlay
import com.example.shared.feature.advertisement.model.AdSlotType
import com.example.shared.feature.advertisement.model.OperateInterstitial
import com.example.shared.feature.advertisement.model.OperateMaterial
import com.example.shared.feature.agreement.AgreementUpdateDialogHost
import com.example.shared.feature.agreement.AgreementUpdateUiState
import com.example.shared.feature.home.navigraph.HomeDestination
import com.example.shared.feature.home.navigraph.HomeEvent
import com.example.shared.feature.overlay.GlobalOverlays
import com.example.shared.feature.overlay.LocalOverlayManager
import com.example.shared.feature.overlay.OverlayManager
import com.example.shared.foundation.dataReport.DataReport
import com.example.shared.foundation.utils.KMPTimeUtil
import com.example.shared.navigraph.controller.NavEventController
import com.example.shared.navigraph.destination.Destination
import com.example.shared.navigraph.destination.MainDestination
import com.example.shared.navigraph.extension.isTabPageOnTop
import com.example.shared.navigraph.marker.NativePage
import com.example.shared.navigraph.marker.TabPage
import com.example.shared.navigraph.provider.LocalNavEntryProvider
import com.example.shared.navigraph.provider.NavEntryProvider
import com.example.shared.navigraph.provider.NavGraphProvider
import kotlinx.coroutines.delay
import org.koin.compose.koinInject

/**
 * Matched against the last route segment from currentPageName, so an interstitial can only appear
 * while one of these four pages is on top.
 */
private val INTERSTITIAL_AD_ALLOWED_PAGES = setOf("Home", "Tool", "Control", "Mine")

/**
 * Every effect below is keyed on Unit, navHostController or lifecycleOwner, so their collectors
 * and listeners live for the whole composition unless the controller or owner changes.
 */
@Composable
fun MainScreen(
    modifier: Modifier,
    startDestination: Destination = MainDestination.Tool,
    navHostController: NavHostController = rememberNavController(),
    navEventController: NavEventController = koinInject(),
    navGraphProvider: NavGraphProvider = koinInject(),
    adManager: ADManager = koinInject(),
    repository: InterstitialConfigRepository = koinInject()
) {
    val interstitialConfigState by repository.state.collectAsState()
    // ON_RESUME also fires at launch; this stays true until the 3-second delay ends, so the
    // hot-start interstitial cannot fire on that first resume.
    var isFirstResume by remember { mutableStateOf(true) }
    // 延迟结束后允许展示一次首次插屏
    var isInitialInterstitialDue by remember { mutableStateOf(false) }
    // Drives the operate Dialog; set only by the first-interstitial effect and cleared only by the
    // overlay's onDismiss or a material click.
    var showOperateInterstitial by remember { mutableStateOf(false) }
    val agreementUpdateState by AgreementUpdateUiState.state.collectAsState()
    /**
     * 进入 WebView 时若协议弹窗可见则记录并隐藏，离开后恢复；期间不展示插屏。
     */
    var webViewPaused by remember { mutableStateOf(false) }

    // 启动 3 秒后标记首次插屏到期，并结束首次启动状态
    LaunchedEffect(Unit) {
        delay(3000)
        isInitialInterstitialDue = true
        isFirstResume = false
    }

    // Rebuilt only when a different controller is passed in; otherwise kept across recompositions.
    val navEntryProvider = remember(navHostController) { NavEntryProvider(navHostController) }
    val overlayManager = remember { OverlayManager() }

    LaunchedEffect(Unit) {
        // Emissions are handled one at a time in arrival order; returning from collect skips only
        // the current emission, not the collection.
        navEventController.destinationState.collect { destination ->
            when (destination) {
                is Destination.Back -> {
                    navHostController.popBackStack()
                }

                is Destination.PopUpTo -> {
                    navHostController.popBackStack(
                        destination.target,
                        destination.inclusive,
                    )
                }

                is Destination.Replace -> {
                    // Native pages are not part of the NavHost graph, so replacing with one only
                    // pops the from entry, inclusive, leaving navigation to the native side.
                    if (destination.to is NativePage) {
                        navHostController.popBackStack(destination.from, true)
                    } else {
                        navHostController.navigate(destination.to) {
                            popUpTo(destination.from) { inclusive = true }
                            launchSingleTop = true
                        }
                    }
                }

                is Destination.Restart -> {
                    // Popping the start destination inclusive before navigating to it leaves one
                    // fresh start entry with nothing below it.
                    navHostController.navigate(startDestination) {
                        popUpTo(startDestination) { inclusive = true }
                        launchSingleTop = true
                    }
                }

                is TabPage -> {
                    // Skips re-navigation when the tab is already on top, so the tab's content is
                    // not rebuilt.
                    if (navHostController.isTabPageOnTop(destination)) return@collect
                    // Popping to the graph start with saveState and navigating with restoreState
                    // lets each tab keep and restore its own sub-stack when the user switches
                    // tabs.
                    navHostController.navigate(destination) {
                        popUpTo(
                            navHostController.graph.findStartDestination().route ?: ""
                        ) { saveState = true }
                        launchSingleTop = true
                        restoreState = true
                    }
                }

                is NativePage -> {
                    // NativePage 不在此处导航
                }

                else -> {
                    // Any other destination is pushed onto the current stack; launchSingleTop
                    // avoids a duplicate when it is already on top.
                    navHostController.navigate(destination) {
                        launchSingleTop = true
                    }
                }
            }
        }
    }

    /**
     * 首次插屏到期且协议检测完成、弹窗未显示时，按当前配置尝试展示一次插屏。
     */
    LaunchedEffect(
        isInitialInterstitialDue,
        interstitialConfigState,
        agreementUpdateState.checkCompleted,
        agreementUpdateState.visible
    ) {
        // An early return leaves isInitialInterstitialDue true, so the effect reruns when a key
        // changes; for example, once the agreement dialog closes, visible flips and the check
        // repeats.
        if (!isInitialInterstitialDue) return@LaunchedEffect
        if (!agreementUpdateState.checkCompleted || agreementUpdateState.visible) return@LaunchedEffect
        // webViewPaused is not a key, so its value is read only when the effect starts.
        if (webViewPaused) return@LaunchedEffect
        if (currentPageName(navHostController) !in INTERSTITIAL_AD_ALLOWED_PAGES) return@LaunchedEffect

        when (val state = interstitialConfigState) {
            is InterstitialConfigState.Operate -> {
                if (adManager.canShowByFrequency(
                        AdSlotType.OPERATE_INTERSTITIAL.positionName,
                        state.config.frequency,
                        state.config.frequencyUnit
                    )
                ) {
                    showOperateInterstitial = true
                }
            }

            is InterstitialConfigState.Ad,
            is InterstitialConfigState.LegacyPlayedAds -> {
                // Checking showInterstitialAd first keeps a second overlay from being requested
                // while one is already showing.
                if (adManager.canShowInterstitialAD() && !overlayManager.showInterstitialAd) {
                    overlayManager.showInterstitialAdOverlay()
                }
            }

            else -> Unit
        }
        // Reached whether or not anything was shown, such as a failed frequency check or a config
        // in another state, so the first interstitial is tried at most once past the guards.
        isInitialInterstitialDue = false
    }

    /**
     * 进入 WebView 时隐藏协议弹窗，离开后重新显示。
     */
    DisposableEffect(navHostController) {
        val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
            val onWebView = destination.hasRoute(HomeDestination.WebView::class)
            if (onWebView) {
                // 如果协议弹窗当前可见，立即将其隐藏。
                webViewPaused = agreementUpdateState.visible
                if (agreementUpdateState.visible) AgreementUpdateUiState.hide()
            } else {
                // 离开 WebView 时恢复之前隐藏的协议弹窗。
                if (webViewPaused) {
                    webViewPaused = false
                    AgreementUpdateUiState.show()
                }
            }
        }
        // The listener is removed on dispose, so a replaced controller does not keep updating this
        // composition's state.
        navHostController.addOnDestinationChangedListener(listener)
        onDispose {
            navHostController.removeOnDestinationChangedListener(listener)
        }
    }

    CompositionLocalProvider(
        LocalNavEntryProvider provides navEntryProvider,
        LocalOverlayManager provides overlayManager
    ) {
        val lifecycleOwner = LocalLifecycleOwner.current

        // previousEntry lives inside this coroutine so each change emits pause for the old page
        // and then resume for the new one.
        LaunchedEffect(navHostController) {
            var previousEntry: NavBackStackEntry? = null
            navHostController.currentBackStack.collect { backStack ->
                val currentEntry = backStack.lastOrNull() ?: return@collect
                // Identity comparison skips emissions where only entries below the top changed and
                // the top entry is the same object.
                if (currentEntry === previousEntry) return@collect

                previousEntry?.pageNameOf()?.let { previousPageName ->
                    reportPageEvent(previousPageName, "pause")

                    // Only the four tab pages have labels here, so leaving a non-tab page sends no
                    // tab-leave event.
                    TAB_LEAVE_REPORT[previousPageName]?.let { tabName ->
                        DataReport.event("3F588E91F9", mapOf("tabName" to tabName))
                    }
                }

                currentEntry.pageNameOf()
                    ?.let { currentPageName -> reportPageEvent(currentPageName, "resume") }
                previousEntry = currentEntry
            }
        }

        DisposableEffect(lifecycleOwner) {
            // The delegated state values are read when the callback runs, so the observer sees the
            // current config and dialog state even though the effect is keyed only on
            // lifecycleOwner.
            val observer = LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        // The current page and a fixed tcast entry are both reported on every
                        // resume, ahead of the interstitial check.
                        navHostController.reportCurrentPage("resume")
                        reportPageEvent("tcast", "resume")
                        /**
                         * 切回前台时尝试展示热启动插屏：需非首次启动、协议检测完成且当前为 ad/legacy 配置。
                         */
                        if (!isFirstResume &&
                            (interstitialConfigState is InterstitialConfigState.Ad ||
                                    interstitialConfigState is InterstitialConfigState.LegacyPlayedAds) &&
                            agreementUpdateState.checkCompleted &&
                            !agreementUpdateState.visible &&
                            currentPageName(navHostController) in INTERSTITIAL_AD_ALLOWED_PAGES &&
                            !overlayManager.showInterstitialAd &&
                            adManager.showHotInterstitialAd()
                        ) {
                            // Because the conditions short-circuit, showHotInterstitialAd is
                            // called only after every cheaper check above has passed.
                            overlayManager.showInterstitialAdOverlay()
                        }
                    }

                    Lifecycle.Event.ON_PAUSE -> {
                        navHostController.reportCurrentPage("pause")
                        reportPageEvent("tcast", "pause")
                    }

                    else -> Unit
                }
            }

            // Adding the observer to an already-resumed lifecycle delivers the pending events,
            // including ON_RESUME, which is why isFirstResume guards that first call.
            lifecycleOwner.lifecycle.addObserver(observer)
            onDispose {
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }

        Box(modifier = modifier) {
            // All four transitions are 180 ms fades, so forward and back navigation look the same.
            NavHost(
                navController = navHostController,
                startDestination = startDestination,
                modifier = Modifier.fillMaxSize(),
                enterTransition = {
                    fadeIn(animationSpec = tween(180))
                },
                exitTransition = {
                    fadeOut(animationSpec = tween(180))
                },
                popEnterTransition = {
                    fadeIn(animationSpec = tween(180))
                },
                popExitTransition = {
                    fadeOut(animationSpec = tween(180))
                }
            ) {
                // The graph builder comes entirely from NavGraphProvider; routes it registers must
                // match the destinations sent through NavEventController.
                navGraphProvider.navigationGraph.invoke(this)
            }

            // Drawn after the NavHost inside the Box so overlays sit above pages; their navigation
            // goes back through NavEventController and the collector above.
            GlobalOverlays(
                overlayManager = overlayManager,
                onNavigate = { navEventController.sendEvent(it) }
            )

            /**
             * 操作位插屏（频控通过时展示）
             */
            if (showOperateInterstitial && !agreementUpdateState.visible) {
                // If the config has since left the Operate state, the cast gives null and nothing
                // is drawn, while showOperateInterstitial stays true.
                val operate =
                    (interstitialConfigState as? InterstitialConfigState.Operate)?.config
                if (operate != null) {
                    // Back press and outside taps are disabled and onDismissRequest does nothing,
                    // so the dialog closes only through the overlay's onDismiss or a material
                    // click.
                    Dialog(
                        onDismissRequest = { },
                        properties = DialogProperties(
                            dismissOnBackPress = false,
                            dismissOnClickOutside = false,
                            usePlatformDefaultWidth = false
                        )
                    ) {
                        // onShown records the impression with the same position name, frequency
                        // and unit used by canShowByFrequency, so later checks count it.
                        OperateInterstitialOverlay(
                            config = operate,
                            onDismiss = { showOperateInterstitial = false },
                            onShown = {
                                adManager.recordByFrequency(
                                    AdSlotType.OPERATE_INTERSTITIAL.positionName,
                                    operate.frequency,
                                    operate.frequencyUnit
                                )
                            },
                            onMaterialClick = { material ->
                                showOperateInterstitial = false
                                material.jumpUrl
                                    ?.takeUnless { it.isBlank() }
                                    ?.let { url ->
                                        navEventController.sendEvent(HomeEvent.OnWebView("", url))
                                    }
                            }
                        )
                    }
                }
            }

            // Composed last in the Box so the agreement dialog host sits above the NavHost and the
            // other overlays.
            AgreementUpdateDialogHost(onNavigate = navEventController::sendEvent)
        }
    }
}

/**
 * Keeps the text after the last dot, then before the first slash; for example, a route ending in
 * MainDestination.Tool gives Tool, and one ending in WebView/{a}/{b} gives WebView. Returns null
 * when the route is null.
 */
private fun NavBackStackEntry.pageNameOf(): String? =
    destination.route?.substringAfterLast(".")?.substringBefore("/")

/**
 * Does nothing when there is no current back-stack entry or its route is null.
 */
private fun NavHostController.reportCurrentPage(actionType: String) {
    currentBackStackEntry?.pageNameOf()?.let { reportPageEvent(it, actionType) }
}

/**
 * The timestamp is taken from KMPTimeUtil when the call runs, so it marks the moment of reporting.
 */
internal fun reportPageEvent(activityName: String, actionType: String) {
    DataReport.event(
        eventId = "3J8XW55KD1",
        params = mapOf(
            "activityName" to activityName,
            "timeStamp" to KMPTimeUtil.nowFormatted(),
            "actionType" to actionType
        )
    )
}

/**
 * Keys are page names as produced by pageNameOf; values are the tab labels sent with the tab-leave
 * event.
 */
private val TAB_LEAVE_REPORT = mapOf(
    "Tool" to "首页",
    "Home" to "影视投屏",
    "Control" to "遥控器",
    "Mine" to "我的"
)

/**
 * 获取当前页面名
 */
private fun currentPageName(navController: NavHostController): String? =
    navController.currentBackStackEntry?.destination?.route?.substringAfterLast(".")
        ?.substringBefore("/")
