/*
 * Callback that receives fetched media assets, or null.
 */
package com.example.shared.platform

import com.example.shared.feature.toolMedia.bean.MediaAsset

interface MediaFetchersCallback {
    fun onMediaFetchersResult(imageAssets: List<MediaAsset>?)
}
