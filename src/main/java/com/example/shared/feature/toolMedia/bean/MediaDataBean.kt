/*
 * Builds resource IDs: asset names with spaces swapped for underscores, and music IDs that depend
 * on the platform.
 */
package com.example.shared.feature.toolMedia.bean

import com.example.shared.platform.platformIsIOS

/**
 * 用 MediaAsset 生成资源的ID
 */
fun MediaAsset.castResourceId(): String {
    return displayName.replace(" ", "_")
}

fun MedialMusic.castResourceId(): String {
    // For example, id 42 gives 42.m4a on iOS and 42 elsewhere.
    if (platformIsIOS()) {
        return "${id}.m4a"
    } else {
        return "${id}"
    }
}
