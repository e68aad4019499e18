/*
 * Sealed set of singleton alert states, so a when over them needs no else branch.
 */
package com.example.shared.feature.home.pages

sealed interface ScannerAlert {
    object None : ScannerAlert

    object Invalid : ScannerAlert
    object UnsupportedHotspot : ScannerAlert
    object ConnectSameWifi : ScannerAlert
    object ConnectSameWifiV2 : ScannerAlert
    object NeedTvUpdate : ScannerAlert
}
