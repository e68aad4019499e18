/*
 * Ends a banner ad's on-screen lifetime when its Compose effect is disposed. dispose reports how
 * long the banner was shown, using the start time kept in slot 0 of a shared LongArray. It then
 * empties the host FrameLayout and destroys the SDK banner.
 */
package com.example.shared.platform

import android.widget.FrameLayout

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

import cn.evvitra.ad.inland.core.banner.EvvitraBannerAd

import com.example.shared.feature.advertisement.ADReporter
import com.example.shared.feature.advertisement.model.AdSlotType
import com.example.shared.feature.advertisement.model.PlayedAd
import com.example.shared.foundation.utils.KMPTimeUtil
import com.example.shared.foundation.utils.KmpLogUtils

import java.util.Locale

private class PlatformBannerAdWidgetDispose(
    private val exposureStartTimeRef: LongArray,
    private val slotAd: PlayedAd?,
    private val adSlotType: AdSlotType,
    private val container: FrameLayout,
    private val thisDisposableEffect: DisposableEffectScope,
    private val bannerAd: EvvitraBannerAd?
) : DisposableEffectResult {
    override fun dispose() {
        // Slot 0 holds the exposure start in milliseconds. Zero or less means no exposure was
        // stored, so no duration is reported and cleanup still runs.
        val st = exposureStartTimeRef[0]
        if (st > 0L) {
            val d = (KMPTimeUtil.getCurrentMilliSeconds() - st) / 1000.0
            KmpLogUtils.d("PlatformAdComponents", "banner ad exposure duration: ${d}s")
            ADReporter.reportExposureAd("1", null, null, String.format(Locale.US, "%.2f", d), slotAd, adSlotType.positionName, EvvitraAdSdkInitializer.getAdSdkVersion())
        }
        container.removeAllViews()
        try { bannerAd?.destroy() } catch (t: Throwable) { KmpLogUtils.e("PlatformAdComponents", "EvvitraBannerAd destroy error: ${t.message}") }
    }
}
