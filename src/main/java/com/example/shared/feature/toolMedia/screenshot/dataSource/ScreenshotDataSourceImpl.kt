package com.example.shared.feature.toolMedia.screenshot.dataSource

import com.example.shared.platform.platformHttpDownload

/**
 * Hands the download (http:// added when the URL has no scheme) to platformHttpDownload and returns its Result unchanged.
 */
class ScreenshotDataSourceImpl : ScreenshotDataSource {
    override suspend fun downloadScreenshot(url: String): Result<ByteArray> {
        val full = if (url.contains("://")) url else "http://$url"
        return platformHttpDownload(full)
    }
}
