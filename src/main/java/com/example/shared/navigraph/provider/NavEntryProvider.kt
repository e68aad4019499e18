/*
 * Wraps a NavController to fetch the back stack entry for a route type.
 */
package com.example.shared.navigraph.provider

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

/**
 * 导航入口提供者
 * 用于获取特定路由的 NavBackStackEntry
 */
class NavEntryProvider internal constructor(
    @PublishedApi internal val navController: NavController
) {
    /**
     * 获取指定路由的 NavBackStackEntry
     */
    inline fun <reified T : Any> getEntry(): NavBackStackEntry {
        // Throws when no entry for this route class is on the back stack.
        return navController.getBackStackEntry(T::class)
    }
}
