/*
 * Reads a media asset's whole content into memory on the IO dispatcher, and returns null if
 * anything fails.
 */
package com.example.shared.platform

import android.net.Uri
import com.example.shared.feature.toolMedia.bean.MediaAsset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun readImageBytes(asset: MediaAsset): ByteArray? = withContext(Dispatchers.IO) {
    runCatching {
        val context = (PlatformContextProvider.getPlatformContext() as AndroidPlatformContext).appContext
        val uri = Uri.parse(asset.uri)
        // A null stream from openInputStream also yields null, and use closes the stream after
        // readBytes.
        context.contentResolver.openInputStream(uri)?.use { stream ->
            stream.readBytes()
        }
    }.getOrNull()
}
