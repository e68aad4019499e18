/*
 * Compose helper that switches the status bar icon appearance while it is in composition and puts
 * back the prior setting when it leaves.
 */
package com.example.shared.platform

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

@Composable
fun SetStatusBarDarkIcons(darkIcons: Boolean) {
    val view = LocalView.current
    val activity = view.context as? Activity
    val window = activity?.window

    // The keys re-run the effect whenever the window, view or flag changes; each run saves the
    // current value, and its dispose step restores that value before the next run applies the new
    // one.
    DisposableEffect(window, view, darkIcons) {
        // Without a window there is nothing to change or restore
        if (window == null) {
            return@DisposableEffect onDispose {}
        }
        val insetsController = WindowCompat.getInsetsController(window, view)
        // Saved before the write so that disposal restores it; for example, if it was true and
        // darkIcons is false, leaving composition sets it back to true.
        val previous = insetsController.isAppearanceLightStatusBars
        insetsController.isAppearanceLightStatusBars = darkIcons
        onDispose {
            insetsController.isAppearanceLightStatusBars = previous
        }
    }
}
