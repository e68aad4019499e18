package com.example.shared.feature.toolMedia.screenshot.dataSource

import cn.evvitra.ad.inland.support.UrlHelper
import com.example.shared.platform.platformHttpDownload

/**
 * Hands the download to platformHttpDownload and returns its Result unchanged.
 */
class ScreenshotDataSourceImpl : ScreenshotDataSource {
    override suspend fun downloadScreenshot(url: String): Result<ByteArray> {
        val full = UrlHelper.normalize(url)
        return platformHttpDownload(url)
    }
}
