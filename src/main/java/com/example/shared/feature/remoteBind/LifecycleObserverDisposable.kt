/*
 * Compose effect result that detaches the given observer from the owner's lifecycle when the
 * effect is disposed, either by leaving composition or by restarting.
 */
package com.example.shared.feature.remoteBind

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
