/*
 * Handle returned from a Compose DisposableEffect: dispose detaches observer from the owner's
 * lifecycle, so the observer stops getting lifecycle events once the effect leaves.
 */
package com.example.shared.feature.mine

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class ObserverDisposable(
    private val lifecycleOwner: LifecycleOwner, private val observer: LifecycleEventObserver
) : DisposableEffectResult {

    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }

}
