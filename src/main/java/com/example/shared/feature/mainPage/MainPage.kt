/*
 * MainPage is the app's root composable. It takes the ad manager and two config repositories from
 * Koin and starts the ad load, the tab and interstitial config loads and an agreement update check
 * in one effect. It shows LaunchScreen until the launch flag clears and the tab list is non-empty.
 * MainLoader then maps the tabs to bottom-bar items and finds which tab matches the current tab
 * page of the NavHostController. Its bar sends a tab-click event plus a data report, and it hosts
 * MainScreen with the first tab as start destination.
 */
package com.example.shared.feature.mainPage

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController

import org.koin.compose.koinInject

import com.example.shared.feature.advertisement.ADManager
import com.example.shared.feature.advertisement.InterstitialConfigRepository
import com.example.shared.feature.agreement.AgreementUpdateChecker
import com.example.shared.feature.agreement.AgreementUpdateUiState
import com.example.shared.feature.mainPage.bottomNav.BottomNavConfigRepository
import com.example.shared.feature.mainPage.bottomNav.domain.BottomTab
import com.example.shared.feature.mainPage.bottomNaviBar.BottomNaviBar
import com.example.shared.feature.mainPage.bottomNaviBar.toNavigationTabItem
import com.example.shared.foundation.dataReport.DataReport
import com.example.shared.navigraph.controller.NavEventController
import com.example.shared.navigraph.destination.Destination
import com.example.shared.navigraph.destination.MainDestination
import com.example.shared.navigraph.event.MainEvent
import com.example.shared.navigraph.extension.currentTabPageFlow
import com.example.shared.navigraph.provider.NavGraphProvider
import com.example.shared.platform.SetStatusBarDarkIcons

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * App 启动后的主视图容器。
 * 负责加载后台配置 (Repository load)、处理引导页状态以及底部的导航栏控制。
 */
@Composable
fun MainPage() {
    val adManager = koinInject<ADManager>()
    val bottomNavRepository = koinInject<BottomNavConfigRepository>()
    val interstitialConfigRepository = koinInject<InterstitialConfigRepository>()

    // 根据广告 SDK 状态判断是否需要展示 Launch Screen
    val showSplashAD = adManager.canShowSplashAD(true)
    // remember keeps only the first value, so a later change in canShowSplashAD does not reset the
    // flag. When a splash ad can show, the flag starts false and the launch screen then waits only
    // on the tab list.
    val showLaunch = remember {
        mutableStateOf(!showSplashAD)
    }

    // 从 Repository 中收集 Tab 的状态流
    val bottomTabs =
        bottomNavRepository.tabs.collectAsStateWithLifecycle()

    // The Unit key runs this effect once while MainPage stays in composition. loadAD is called
    // before the child launches, so if it suspends, every load and the 1500 ms delay start only
    // after it returns.
    LaunchedEffect(Unit) {
        // 加载广告，并拉取底部按钮、插屏配置以及检查协议更新
        adManager.loadAD()
        launch { bottomNavRepository.load() }
        launch { interstitialConfigRepository.load() }
        launch {
            // runCatching keeps a thrown check from escaping, so markCheckCompleted runs after
            // success, a false result or a failure alike.
            runCatching { AgreementUpdateChecker.checkForUpdate() }
                .onSuccess {
                    if (it) {
                        AgreementUpdateUiState.show()
                    }
                }
            AgreementUpdateUiState.markCheckCompleted()
        }
        delay(1500)
        showLaunch.value = false
    }
    // 当配置加载完毕时显示主导航框架，否则展示启动页
    if (!showLaunch.value && bottomTabs.value.isNotEmpty()) {
        // If the tab list stays empty, for example because the load fails, the launch screen
        // remains even after the delay.
        MainLoader(bottomTabs.value)
    } else {
        LaunchScreen()
    }
}

/**
 * 主底部 Tab 加载器部分。
 */
@Composable
private fun MainLoader(
    list: List<BottomTab>,
    controller: NavHostController = rememberNavController(),
    eventController: NavEventController = koinInject(),
    provider: NavGraphProvider = koinInject(),
) {
    // Keyed on list, so tabs are mapped again only when the repository emits a new list.
    val navigationTabItems =
        remember(list) { list.map { it.toNavigationTabItem() } }

    // Starts as null before the flow emits, which makes selectedIndex -1 and hides the bar at
    // first.
    val page = controller.currentTabPageFlow().collectAsStateWithLifecycle(null).value

    // indexOfFirst gives -1 when the current page is not one of the tabs, such as a pushed detail
    // page.
    val selectedIndex = remember(list, page) {
        list.indexOfFirst {
            it.destination == page
        }
    }

    // When the bar's visibility changes, it fades in or out over 300 ms.
    val visible = selectedIndex >= 0

    SetStatusBarDarkIcons(true)

    // Only the bottom inset is applied to MainScreen, so content is kept clear of the bottom bar
    // but not the top.
    Scaffold(
        bottomBar = {
            AnimatedVisibility(
                visible = visible,
                enter = fadeIn(tween(300)),
                exit = fadeOut(tween(300)),
            ) {
                // Remembered on list and eventController so the bar gets a stable lambda, and
                // getOrNull makes an out-of-range index do nothing.
                val onItemClick = remember(list, eventController) {
                    { index: Int ->
                        val tab = list.getOrNull(index)
                        if (tab != null) {
                            eventController.sendEvent(
                                MainEvent.OnTabClick(
                                    tab.destination,
                                ),
                            )

                            // 埋点上报，携带点击的 Tab 来源
                            DataReport.event(
                                "3J8Y2H8X85",
                                mapOf(
                                    "source" to tab.builtIn.reportName,
                                ),
                            )
                        }
                    }
                }
                BottomNaviBar(navigationTabItems, selectedIndex, onItemClick)
            }
        },
    ) { innerPadding ->
        MainScreen(
            Modifier.fillMaxSize().padding(bottom = innerPadding.calculateBottomPadding()),
            (list.firstOrNull()?.destination ?: MainDestination.Tool) as Destination,
            controller,
            eventController,
            provider,
        )
    }
}
