/*
 * Holds the earn placeholder route's composable lambdas as object-level values, so they are
 * created once and then shared.
 */
package com.example.shared.feature.tool.navigraph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.example.shared.common.config.ScreenAdapt
import com.example.shared.feature.mainPage.EarnPlaceholderScreen

object ComposableSingletons {
    internal val earnPlaceholderContent: @Composable (() -> Unit) = {
        EarnPlaceholderScreen()
    }

    /**
     * Destination body: ignores its NavBackStackEntry and wraps the placeholder content in
     * ScreenAdapt.
     */
    internal val earnPlaceholderDestination: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        ScreenAdapt(content = earnPlaceholderContent)
    }

}
