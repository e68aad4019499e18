/*
 * Writes image bytes, labelled as PNG, into a shared Pictures/TCast location on the IO dispatcher.
 * On Android 10 and later it inserts a MediaStore entry; on older releases it writes a file
 * directly.
 */
package com.example.shared.platform

import android.content.ContentValues
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

class PlatformImageSaver {
    suspend fun saveImage(byteArray: ByteArray, fileName: String) = withContext(Dispatchers.IO) {
        val context = (PlatformContextProvider.getPlatformContext() as AndroidPlatformContext).appContext
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentValues = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                // RELATIVE_PATH places the entry under Pictures/TCast without needing a writable
                // file path.
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "TCast")
            }
            
            // insert returns null if the provider rejects the entry; nothing is then written and
            // no error is raised.
            val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            uri?.let {
                context.contentResolver.openOutputStream(it)?.use { stream ->
                    stream.write(byteArray)
                }
            }
        } else {
            // Fallback for older versions
            val directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            val appDir = File(directory, "TCast")
            // mkdirs also creates missing parent folders, and its result is not checked, so a
            // folder that cannot be created surfaces as an exception from FileOutputStream.
            if (!appDir.exists()) {
                appDir.mkdirs()
            }
            val file = File(appDir, fileName)
            FileOutputStream(file).use { stream ->
                stream.write(byteArray)
            }
        }
    }
}
