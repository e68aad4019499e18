/*
 * Maps raw type strings to enum entries by exact, case-sensitive match, giving null for null or
 * unknown input.
 */
package com.example.shared.feature.advertisement.model

enum class InterstitialType(
    val rawValue: String,
) {
    OPERATE("operate"),
    AD("ad"),
    PLAYED_ADS("playedAds"),
    ;

    companion object {
        fun fromRaw(rawValue: String?): InterstitialType? = entries.firstOrNull { it.rawValue == rawValue }
    }
}
