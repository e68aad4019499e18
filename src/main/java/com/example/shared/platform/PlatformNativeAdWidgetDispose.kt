/*
 * Releases a native ad widget when its Compose effect is disposed. When the start time in slot 0
 * of the shared LongArray is positive, it reports the exposure duration. It then empties the
 * container and destroys the advert held in advertRef.
 */
package com.example.shared.platform

import android.widget.FrameLayout

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

import cn.evvitra.ad.inland.base.natives.EvvitraNativeAdvert

import com.example.shared.feature.advertisement.ADReporter
import com.example.shared.feature.advertisement.model.PlayedAd
import com.example.shared.foundation.utils.KMPTimeUtil
import com.example.shared.foundation.utils.KmpLogUtils

import java.util.Locale

private class PlatformNativeAdWidgetDispose(
    private val exposureStartTimeRef: LongArray,
    private val matchedAd: PlayedAd,
    private val container: FrameLayout,
    private val thisDisposableEffect: DisposableEffectScope,
    private val advertRef: MutableRefHolder<*>
) : DisposableEffectResult {
    override fun dispose() {
        val st = exposureStartTimeRef[0]
        if (st > 0L) {
            val d = (KMPTimeUtil.getCurrentMilliSeconds() - st) / 1000.0
            KmpLogUtils.d("PlatformAdComponents", "native ad exposure duration: ${d}s")
            ADReporter.reportExposureAd("1", null, null, String.format(Locale.US, "%.2f", d), matchedAd, "native", EvvitraAdSdkInitializer.getAdSdkVersion())
        }
        container.removeAllViews()
        // A null holder value skips destroy, and any throw from the cast or from destroy is logged
        // instead of escaping dispose.
        try { (advertRef.value as EvvitraNativeAdvert?)?.destroy() } catch (t: Throwable) { KmpLogUtils.e("PlatformAdComponents", "EvvitraNativeAd destroy error: ${t.message}") }
    }
}
