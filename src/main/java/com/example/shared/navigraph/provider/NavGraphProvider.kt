package com.example.shared.navigraph.provider

import androidx.navigation.NavGraphBuilder
import com.example.shared.navigraph.controller.NavEventController

/**
 * 汇总 Koin 中注册的所有 [NavGraph]，供 MainScreen 的 NavHost 一次性构建导航图。
 */
class NavGraphProvider(
    private val navEventController: NavEventController,
    private val navGraphs: List<NavGraph>,
) {
    val navigationGraph: NavGraphBuilder.() -> Unit = {
        navGraphs.forEach { graph -> graph.navGraph(this, navEventController) }
    }
}
