/*
 * Handles SDK events for one native ad. onExposure records the start time in slot 0 of the given
 * LongArray and counts the exposure by the ad's topic. Clicks, show failures and closes are
 * reported against the ad passed in, and a close also calls onDismiss.
 */
package com.example.shared.platform

import cn.evvitra.ad.inland.base.natives.EvvitraNativeADEventListener

import com.example.shared.feature.advertisement.ADManager
import com.example.shared.feature.advertisement.ADReporter
import com.example.shared.feature.advertisement.model.PlayedAd
import com.example.shared.foundation.utils.KMPTimeUtil
import com.example.shared.foundation.utils.KmpLogUtils

internal class PlatformNativeAdEventListener(
    private val exposureTimeRef: LongArray,
    private val adManager: ADManager?,
    private val ad: PlayedAd?,
    private val onDismiss: () -> Unit
) : EvvitraNativeADEventListener {
    override fun onExposure() {
        KmpLogUtils.d("PlatformAdComponents", "EvvitraNativeAd onExposure")
        exposureTimeRef[0] = KMPTimeUtil.getCurrentMilliSeconds()
        KmpLogUtils.d("PlatformAdComponents", "native ad exposure start time: ${exposureTimeRef[0]}")
        // A null ad or topic still reaches recordNativeAdByTopic as a null topic, while a null
        // adManager skips the count.
        adManager?.recordNativeAdByTopic(ad?.topic)
    }
    override fun onClick() {
        KmpLogUtils.d("PlatformAdComponents", "EvvitraNativeAd onClick")
        ADReporter.reportClickAd("ad", "web", ad, "native", EvvitraAdSdkInitializer.getAdSdkVersion())
    }
    override fun onAdShowFailure(code: Int, msg: String?) {
        KmpLogUtils.e("PlatformAdComponents", "EvvitraNativeAd onAdShowFailure: $code / $msg")
        // A show failure stores no start time, so a disposal that checks slot 0 reports no
        // duration unless an earlier exposure set one.
        ADReporter.reportExposureAd("0", msg, null, null, ad, "native", EvvitraAdSdkInitializer.getAdSdkVersion())
    }
    override fun onClose() {
        KmpLogUtils.d("PlatformAdComponents", "EvvitraNativeAd onClose")
        ADReporter.reportClickAd("close_ad", null, ad, "native", EvvitraAdSdkInitializer.getAdSdkVersion())
        onDismiss()
    }
}
