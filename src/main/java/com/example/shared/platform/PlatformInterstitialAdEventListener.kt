/*
 * Receives interstitial ad events from the SDK and turns them into timing, counting and reporting
 * calls. onExposure writes the exposure start into slot 0 of the LongArray it is given, the same
 * slot the disposal classes here read to compute an exposure duration. Clicks, show failures and
 * closes are each reported against the ad returned by adManager, and a close also runs both
 * callbacks.
 */
package com.example.shared.platform

import cn.evvitra.ad.inland.base.natives.EvvitraNativeADEventListener

import com.example.shared.feature.advertisement.ADManager
import com.example.shared.feature.advertisement.ADReporter
import com.example.shared.feature.advertisement.model.AdSlotType
import com.example.shared.foundation.utils.KMPTimeUtil
import com.example.shared.foundation.utils.KmpLogUtils

internal class PlatformInterstitialAdEventListener(
    private val exposureTimeRef: LongArray,
    private val adManager: ADManager?,
    private val onConfirm: () -> Unit,
    private val onDismiss: () -> Unit
) : EvvitraNativeADEventListener {
    override fun onExposure() {
        KmpLogUtils.d("PlatformAdComponents", "interstitialeAd onExposure")
        // Overwritten on every exposure, so a repeated exposure restarts the duration measurement.
        exposureTimeRef[0] = KMPTimeUtil.getCurrentMilliSeconds()
        KmpLogUtils.d("PlatformAdComponents", "interstitialeAd ad exposure start time: ${exposureTimeRef[0]}")
        adManager?.recordAD(AdSlotType.INTERSTITIAL)
    }
    override fun onClick() {
        KmpLogUtils.d("PlatformAdComponents", "interstitialeAd onClick")
        ADReporter.reportClickAd("ad", "web", adManager?.interstitialAd(), "interstitial", EvvitraAdSdkInitializer.getAdSdkVersion())
    }
    override fun onAdShowFailure(code: Int, msg: String?) {
        KmpLogUtils.e("PlatformAdComponents", "interstitialeAd onAdShowFailure: $code / $msg")
        ADReporter.reportExposureAd("0", msg, null, null, adManager?.interstitialAd(), "interstitial", EvvitraAdSdkInitializer.getAdSdkVersion())
    }
    override fun onClose() {
        KmpLogUtils.d("PlatformAdComponents", "interstitialeAd onClose")
        ADReporter.reportClickAd("close_ad", null, adManager?.interstitialAd(), "interstitial", EvvitraAdSdkInitializer.getAdSdkVersion())
        // onConfirm always runs before onDismiss.
        onConfirm()
        onDismiss()
    }
}
