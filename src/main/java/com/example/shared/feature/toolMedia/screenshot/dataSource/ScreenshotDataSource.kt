package com.example.shared.feature.toolMedia.screenshot.dataSource

/** Downloads screenshots by URL. */
interface ScreenshotDataSource {
    /**
     * Failures come back inside the Result rather than being thrown.
     */
    suspend fun downloadScreenshot(url: String): Result<ByteArray>
}
