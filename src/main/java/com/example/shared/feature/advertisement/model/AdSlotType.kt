/*
 * Ad slot kinds with position name strings; only SPLASH maps to a string other than its own
 * lowercased name.
 */
package com.example.shared.feature.advertisement.model

enum class AdSlotType(val positionName: String) {
    SPLASH("launch"),
    INTERSTITIAL("interstitial"),
    BANNER("banner"),
    MEDIA_DETAIL("media_detail"),
    NATIVE("native"),
    OPERATE_INTERSTITIAL("operate_interstitial")
}
