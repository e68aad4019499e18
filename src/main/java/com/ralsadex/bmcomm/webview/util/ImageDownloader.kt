/*
 * Downloads an image through Glide into its cache and hands it to a listener as a Bitmap, a path
 * String or a File. The form is chosen by reflecting on the listener's declared type argument. A
 * failure reports the Glide message, or an empty string when there is none.
 */
package com.ralsadex.bmcomm.webview.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ralsadex.bmcomm.webview.js.DownloadImageListener
import com.ralsadex.libcomm.global.AppGlobals

import java.io.File
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

fun <T> Context.downloadImage(
    imageUrl: String,
    downloadImageListener: DownloadImageListener<T>
) {
    // Uses the application context, so the load follows the app's lifecycle rather than the
    // receiver's, and preload() runs it with no view target.
    Glide.with(AppGlobals.getApplication()).downloadOnly()
        .load(imageUrl)
        .listener(object : RequestListener<File> {
            // Resolves the listener's generic argument to decide which result type it expects
            private fun matchTypeArguments(claz: Class<*>): Type? {
                // Only the first directly implemented interface is read, so the listener's own
                // class must implement DownloadImageListener with a concrete type, e.g. object :
                // DownloadImageListener<Bitmap>.
                val type: Type? = claz.genericInterfaces.getOrNull(0)
                if (type is ParameterizedType) {
                    val types: Array<Type> = type.actualTypeArguments
                    return types[0]
                }
                return null
            }

            override fun onLoadFailed(
                e: GlideException?, model: Any?,
                target: Target<File>,
                isFirstResource: Boolean
            ): Boolean {
                // Returning false leaves Glide's usual failure handling in place.
                return downloadImageListener.onFailed(e?.message ?: "").let { false }
            }

            @Suppress("UNCHECKED_CAST")
            override fun onResourceReady(
                resource: File, model: Any,
                target: Target<File>,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                // If the type is null or is not Bitmap, String or File, onSuccess is not called.
                val type = matchTypeArguments(downloadImageListener.javaClass)
                if (type == Bitmap::class.java) {
                    // decodeFile gives null for a file it cannot decode, and that null is passed
                    // on as is.
                    val bitmapImage: Bitmap? = BitmapFactory.decodeFile(resource.absolutePath)
                    (downloadImageListener as? DownloadImageListener<Bitmap?>)?.onSuccess(bitmapImage)
                } else if (type == String::class.java) {
                    (downloadImageListener as? DownloadImageListener<String>)?.onSuccess(resource.absolutePath)
                } else if (type == File::class.java) {
                    (downloadImageListener as? DownloadImageListener<File>)?.onSuccess(resource)
                }
                return false
            }
        }).preload()
}
