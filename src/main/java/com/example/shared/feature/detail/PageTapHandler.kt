/*
 * Handles pointer input on the detail page by detecting tap gestures and forwarding double taps to
 * the shared DetailCallbacks.
 */
package com.example.shared.feature.detail

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

private class PageTapHandler(
    private val callbacks: DetailCallbacks
) : PointerInputEventHandler {
    /**
     * Single taps, presses and long presses get no handler here, so they do nothing.
     */
    override suspend fun PointerInputScope.invoke() {
        // A double tap toggles the floating button
        detectTapGestures(
            onDoubleTap = { callbacks.onToggleFabVisibility() }
        )
    }
}
