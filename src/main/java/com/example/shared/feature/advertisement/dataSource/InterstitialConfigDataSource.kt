package com.example.shared.feature.advertisement.dataSource

interface InterstitialConfigDataSource {
    /**
     * The config is untyped and may be null; callers cast it themselves.
     */
    suspend fun getInterstitialConfig(): Result<Any?>
}
