/*
 * Links Glide's result for the native ad image to whether the ad is shown. A loaded image shows
 * the ad content, and a failed load logs the error and dismisses the ad.
 */
package com.example.shared.platform

import android.graphics.drawable.Drawable

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.example.shared.foundation.utils.KmpLogUtils

internal class PlatformNativeAdImageListener(
    private val showNativeAdContent: () -> Unit,
    private val onDismiss: () -> Unit
) : RequestListener<Drawable> {
    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        showNativeAdContent()
        // Returning false lets Glide still deliver the image to its target as usual.
        return false
    }
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        KmpLogUtils.e("PlatformAdComponents", "Glide load native image failed: ${e?.message}")
        onDismiss()
        return false
    }
}
