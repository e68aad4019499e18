/*
 * Serializable interstitial config holding a raw type string plus optional operate, ad and
 * played-ad parts.
 */
package com.example.shared.feature.advertisement.model

import kotlinx.serialization.Serializable

@Serializable
data class InterstitialConfigData(
    val type: String? = null,
    val operate: OperateInterstitial? = null,
    val ad: AdInterstitial? = null,
    val playedAds: PlayedAd? = null
) {
    /**
     * Recomputed from type on every read with no backing field, so it is never serialized.
     */
    val interstitialType: InterstitialType? get() = InterstitialType.fromRaw(type)
}
