/*
 * Holds one media item's metadata: URI, MIME type, byte size, pixel dimensions, and an optional
 * duration, capture time and location.
 */
package com.example.shared.feature.toolMedia.bean

import androidx.compose.runtime.Immutable
import kotlin.time.Instant

@Immutable
data class MediaAsset(
    val id: String,
    val uri: String,
    val displayName: String,
    val mimeType: String,
    val size: Long,
    val width: Int,
    val height: Int,
    val duration: Long? = null,
    val dateTaken: Instant? = null,
    val latitude: Double? = null,
    val longitude: Double? = null
) {
    /**
     * Both flags test only the MIME prefix, so an asset of type audio/mpeg has neither flag set.
     */
    val isImage get() = mimeType.startsWith("image/")
    val isVideo get() = mimeType.startsWith("video/")

    /**
     * Assets built from a bare URI report zero size and dimensions, and isImage is always true for
     * them because of the fixed MIME type.
     */
    companion object {
        /**
         * scene: 从 URI 构造 MediaAsset。
         * id 取 hashCode, displayName 取最后一段路径, mimeType 固定为 image/jpeg.
         */
        fun fromUri(uri: String): MediaAsset = MediaAsset(
            id = uri.hashCode().toString(),
            uri = uri,
            displayName = uri.substringAfterLast("/"),
            mimeType = "image/jpeg",
            size = 0L,
            width = 0,
            height = 0,
        )
    }
}
