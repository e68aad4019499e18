package com.example.shared.feature.advertisement.dataSource

import com.example.shared.feature.advertisement.model.InterstitialConfigResponse
interface InterstitialConfigDataSource {
    /**
     * The interstitial config response of the ad back end.
     */
    suspend fun getInterstitialConfig(): Result<InterstitialConfigResponse>
}
