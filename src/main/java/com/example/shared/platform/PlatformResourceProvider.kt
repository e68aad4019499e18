/*
 * Gives shared code access to media items and plain files as Ktor ByteReadChannels, plus MIME type
 * and size lookups. A media item is addressed by an id and a type string. buildMediaUri turns
 * these into a MediaStore content URI, either directly for numeric ids or by querying display
 * names. The getResource methods each resolve that URI first, then query it or open it through the
 * ContentResolver of the app context. getFileChannel and getFileSize work on paths instead. Errors
 * yield null, and the media lookups also log them.
 */
package com.example.shared.platform

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import com.example.shared.foundation.utils.KmpLogUtils
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.jvm.javaio.toByteReadChannel
import java.io.File

class PlatformResourceProvider {
    companion object {
        private const val TAG = "PlatformResourceProvider"
    }
    /**
     * Read once at construction, so PlatformContextProvider must already hold the Android context
     * when this class is created.
     */
    val context: Context = PlatformContextProvider.androidPlatformContext.appContext

    /**
     * Unknown type strings fall back to the image collection and the "images" path segment.
     */
    private fun buildMediaUri(id: String, type: String): Uri? {
        val collection = when (type) {
            "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            else -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }
        val typePath = when (type) {
            "video" -> "video"
            "image" -> "images"
            "audio" -> "audio"
            else -> "images"
        }
        return if (id.all { it.isDigit() }) {
            Uri.parse("content://media/external/$typePath/media/$id")
        } else {
            // 尝试按 display_name 匹配：原名称以及把下划线替换为空格后的名称
            val namesToTry = listOf(id, id.replace('_', ' ')).distinct()
            // Builds one placeholder per name, so the selection matches the count of the argument
            // array.
            val nameQuery = namesToTry.joinToString(" OR ") { "_display_name = ?" }
            try {
                // A null cursor, or a cursor with no rows, also yields null.
                context.contentResolver.query(
                    collection,
                    arrayOf(MediaStore.MediaColumns._ID),
                    nameQuery,
                    namesToTry.toTypedArray(),
                    null
                )?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        // Only the first matching row is used when several files share a name.
                        val idIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
                        val mediaId = cursor.getLong(idIndex)
                        ContentUris.withAppendedId(collection, mediaId)
                    } else null
                }
            } catch (e: Exception) {
                KmpLogUtils.e(TAG, "buildMediaUri failed: id=$id, type=$type, ${e::class.simpleName}: ${e.message}")
                null
            }
        }
    }

    suspend fun getFileChannel(filePath: String): ByteReadChannel? {
        if (filePath.startsWith("content://media")) {
            return try {
                val uri = Uri.parse(filePath)
                context.contentResolver.openInputStream(uri)?.toByteReadChannel()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            // 处理普通文件路径
            return try {
                val file = File(filePath)
                // Missing paths and directories give null rather than an exception.
                if (file.exists() && file.isFile) {
                    file.inputStream().toByteReadChannel()
                } else {
                    null
                }
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Unlike the media methods, this reads only file system paths, so a content URI string does
     * not resolve to a file here.
     */
    fun getFileSize(filePath: String): Long? {
        try {
            val file = File(filePath)
            if (file.exists() && file.isFile) {
                return file.length()
            }
        } catch (e: Exception) {
            return null
        }
        return null
    }

    suspend fun getResourceChannel(id: String, type: String): ByteReadChannel? {
        // An id that cannot be resolved ends the lookup before any stream is opened.
        val uri = buildMediaUri(id, type) ?: return null
        return try {
            context.contentResolver.openInputStream(uri)?.toByteReadChannel()
        } catch (e: Exception) {
            KmpLogUtils.e(TAG, "getResourceChannel failed: id=$id, type=$type, ${e::class.simpleName}: ${e.message}")
            null
        }
    }

    suspend fun getResourceMimeType(id: String, type: String): String? {
        val uri = buildMediaUri(id, type) ?: return null
        return try {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.MIME_TYPE), null, null, null)
                ?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        // getColumnIndex returns -1 for a missing column, which is mapped to null
                        // instead of a cursor error.
                        val colIndex = cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)
                        if (colIndex >= 0) cursor.getString(colIndex) else null
                    } else null
                }
        } catch (e: Exception) {
            KmpLogUtils.e(TAG, "getResourceMimeType failed: id=$id, type=$type, ${e::class.simpleName}: ${e.message}")
            null
        }
    }

    suspend fun getResourceSize(id: String, type: String): Long? {
        val uri = buildMediaUri(id, type) ?: return null
        return try {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.SIZE), null, null, null)
                ?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        // Same guard as the MIME type lookup: a missing SIZE column yields null.
                        val colIndex = cursor.getColumnIndex(MediaStore.MediaColumns.SIZE)
                        if (colIndex >= 0) cursor.getLong(colIndex) else null
                    } else null
                }
        } catch (e: Exception) {
            KmpLogUtils.e(TAG, "getResourceSize failed: id=$id, type=$type, ${e::class.simpleName}: ${e.message}")
            null
        }
    }

}
