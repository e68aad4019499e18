/*
 * Extensions that inspect a navigation controller's back stack to find which tab page is on top,
 * either as a flow that updates on every back-stack change or as a one-off check, plus a
 * route-prefix test for the main tabs.
 */
package com.example.shared.navigraph.extension

import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import com.example.shared.navigraph.destination.MainDestination
import com.example.shared.navigraph.destination.TabPageDestinations
import com.example.shared.navigraph.marker.TabPage
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

/** 当前处于 栈顶位置 的 Page */
@OptIn(ExperimentalCoroutinesApi::class)
fun NavHostController.currentTabPageFlow(): Flow<TabPage?> =
    currentBackStack.mapLatest {
        // Only the last entry counts; an empty stack, or a top destination matching no entry of
        // TabPageDestinations, yields null.
        it
            .lastOrNull()
            ?.destination
            ?.run { TabPageDestinations.firstOrNull { this.hasRoute(it::class) } }
    }

/** 判断 route 是否以某个 Tab 目的地的类名开头 */
fun NavDestination.isTabDestination(): Boolean {
    val route = this.route ?: return false
    // Matching is by prefix, so any route that begins with one of these five class names counts,
    // whatever follows it.
    return route.startsWith(MainDestination.Home::class.qualifiedName ?: "") ||
            route.startsWith(MainDestination.Control::class.qualifiedName ?: "") ||
            route.startsWith(MainDestination.Tool::class.qualifiedName ?: "") ||
            route.startsWith(MainDestination.Mine::class.qualifiedName ?: "") ||
            route.startsWith(MainDestination.Earn::class.qualifiedName ?: "")
}

/** 判断传递进来的 [TabPage] 是否处于 栈顶位置 */
fun NavHostController.isTabPageOnTop(tabPage: TabPage): Boolean {
    // Reads the current entry once and does not track later changes; with no entry the result is
    // false.
    return currentBackStackEntry
        ?.destination
        ?.matchesTabPage(tabPage) ?: false
}

/** 判断 NavDestination 是否对应特定的 [TabPage] */
private fun NavDestination.matchesTabPage(tabPage: TabPage): Boolean {
    // Matches by the tab page's runtime class, not by the instance or its fields.
    return this.hasRoute(tabPage::class)
}
