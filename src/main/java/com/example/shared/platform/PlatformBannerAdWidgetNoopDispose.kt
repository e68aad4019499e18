/*
 * Disposal result that does nothing, for effects with nothing to release.
 */
package com.example.shared.platform

import androidx.compose.runtime.DisposableEffectResult

private class PlatformBannerAdWidgetNoopDispose : DisposableEffectResult { override fun dispose() {} }
