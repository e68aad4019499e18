/*
 * Cleans up an interstitial ad overlay when its Compose effect leaves. dispose first reports the
 * exposure duration if a start time was stored. It then clears the container and destroys the
 * native advert held in adRef.
 */
package com.example.shared.platform

import android.widget.FrameLayout

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

import cn.evvitra.ad.inland.base.natives.EvvitraNativeAdvert

import com.example.shared.feature.advertisement.ADManager
import com.example.shared.feature.advertisement.ADReporter
import com.example.shared.foundation.utils.KMPTimeUtil
import com.example.shared.foundation.utils.KmpLogUtils

import java.util.Locale

private class PlatformInterstitialAdOverlayDispose(
    private val exposureStartTimeRef: LongArray,
    private val adManager: ADManager?,
    private val container: FrameLayout,
    private val thisDisposableEffect: DisposableEffectScope,
    private val adRef: MutableRefHolder<*>
) : DisposableEffectResult {
    override fun dispose() {
        // Zero or less means no exposure start was stored, so nothing is reported.
        val st = exposureStartTimeRef[0]
        if (st > 0L) {
            // Elapsed milliseconds become seconds. For example, start 10,000 and now 12,500 give
            // 2.5, which is reported as "2.50". Locale.US keeps the decimal point whatever the
            // device locale is.
            val d = (KMPTimeUtil.getCurrentMilliSeconds() - st) / 1000.0
            KmpLogUtils.d("PlatformAdComponents", "interstitial ad exposure duration: ${d}s")
            ADReporter.reportExposureAd("1", null, null, String.format(Locale.US, "%.2f", d), adManager?.interstitialAd(), "interstitial", EvvitraAdSdkInitializer.getAdSdkVersion())
        }
        container.removeAllViews()
        // A value that is not a EvvitraNativeAdvert throws inside the try, so it is only logged.
        try { (adRef.value as EvvitraNativeAdvert?)?.destroy() } catch (t: Throwable) { KmpLogUtils.e("PlatformAdComponents", "EvvitraNativeAdvert destroy error: ${t.message}") }
    }
}
