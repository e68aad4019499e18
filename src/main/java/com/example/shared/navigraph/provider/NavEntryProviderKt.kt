/*
 * Exposes a NavEntryProvider to composables and remembers the back stack entry for a route type.
 */
package com.example.shared.navigraph.provider

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry

val LocalNavEntryProvider = compositionLocalOf<NavEntryProvider> {
    error("No NavEntryProvider provided")
}

/**
 * 获取指定路由的 NavBackStackEntry
 */
@Composable
inline fun <reified Route : Any> rememberBackStackEntry(backStackEntry: NavBackStackEntry): NavBackStackEntry {
    val provider = LocalNavEntryProvider.current
    // The passed entry only keys the cache, so the lookup runs again when it changes.
    return remember(backStackEntry) {
        provider.getEntry<Route>()
    }
}
