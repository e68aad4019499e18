/*
 * Decides whether a media asset is a blocked image format. It checks the MIME type first and falls
 * back to the file-name extension, and either list matching is enough to block the asset.
 */
package com.example.shared.platform

import com.example.shared.feature.toolMedia.bean.MediaAsset
import java.util.Locale

/**
 * 媒体格式过滤器（HEIC/AVIF 等）
 *
 * 黑名单为空时不拦截；命中黑名单（扩展名或 mimetype）即视为被过滤的图片。
 */
object MediaFormatFilter {
    /**
     * 黑名单（扩展名 / mimetype）。
     *
     * 默认端侧配置：过滤这些 Apple/Pro 格式。
     */
    val blockedImageExtensions: Set<String> = setOf(
        // HEIC / HEIF / iPhone & iPad
        "heic",
        "heif",
        "heics",
        "heifs",
        // AVIF
        "avif",
        "avifs",
        // 矢量图：SVG / SVGZ
        "svg",
        "svgz",
        // TIFF/TIF
        "tif",
        "tiff",
        // 图标格式：Windows ICO / macOS ICNS
        "ico",
        "icns",
        // Adobe 工程文件：PSD/PSB/EPS/AI
        "psd",
        "psb",
        "eps",
        "ai",
        // DNG/RAW：专业摄影原图格式
        "dng",
        "cr2",
        "cr3",
        "nef",
        "nrw",
        "arw",
        "srf",
        "sr2",
        "orf",
        "rw2",
        "pef",
        "srw",
        "raf",
        "x3f",
        "raw",
    )

    /**
     * Entries are lowercase, which matches the lowercasing applied to the incoming MIME type.
     */
    val blockedImageMimeTypes: Set<String> = setOf(
        "image/heic",
        "image/heif",
        "image/heics",
        "image/heifs",
        "image/avif",
        "image/avifs",
        "image/svg+xml",
        "image/svg",
        "image/tiff",
        "image/x-tiff",
        "image/x-icon",
        "image/vnd.microsoft.icon",
        "image/icns",
        "image/vnd.adobe.photoshop",
        "image/x-photoshop",
        "image/eps",
        "image/x-eps",
        "image/illustrator",
        "image/x-adobe-dng",
        "image/x-canon-cr2",
        "image/x-canon-cr3",
        "image/x-nikon-nef",
        "image/x-nikon-nrw",
        "image/x-sony-arw",
        "image/x-sony-srf",
        "image/x-sony-sr2",
        "image/x-olympus-orf",
        "image/x-panasonic-rw2",
        "image/x-pentax-pef",
        "image/x-samsung-srw",
        "image/x-fuji-raf",
        "image/x-sigma-x3f",
        "image/raw",
        "image/x-raw",
    )

    /**
     * When both lists are empty, nothing is blocked.
     */
    fun isEmpty(): Boolean = blockedImageExtensions.isEmpty() && blockedImageMimeTypes.isEmpty()

    fun isBlockedImage(displayName: String?, mimeType: String?): Boolean {
        // Empty lists short-circuit every lookup.
        if (isEmpty()) return false
        // A blank MIME type counts as absent, so the check falls through to the extension.
        val mime = mimeType?.takeIf { it.isNotBlank() }?.lowercase()
        // A MIME type that is known but not blocked does not clear the asset; the extension is
        // still checked.
        if (mime != null && blockedImageMimeTypes.contains(mime)) return true
        // For example, "IMG_1.HEIC" yields "heic" and is blocked even when the MIME type is
        // image/jpeg.
        val ext = extensionOf(displayName)
        return ext.isNotEmpty() && blockedImageExtensions.contains(ext)
    }

    fun isBlockedImage(asset: MediaAsset): Boolean =
        isBlockedImage(asset.displayName, asset.mimeType)

    /**
     * Takes the text after the last dot, lowercased with Locale.ROOT. For example, "a.tar.GZ"
     * gives "gz".
     */
    fun extensionOf(name: String?): String {
        if (name.isNullOrBlank()) return ""
        val idx = name.lastIndexOf('.')
        // A name with no dot, or one ending in a dot such as "photo.", has no extension and is
        // never blocked by extension.
        if (idx < 0 || idx == name.length - 1) return ""
        return name.substring(idx + 1).lowercase(Locale.ROOT)
    }
}
