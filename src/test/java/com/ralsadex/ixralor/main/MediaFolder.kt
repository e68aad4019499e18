package com.ralsadex.ixralor.main

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQueryBuilder
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import java.io.File
import java.net.URLConnection

/**
 * The phone's media store for a start (StartApp's -Dstart.media=DIR): the files of a folder, as the
 * system's media scanner would list them (images, videos, audio; each subfolder an album), opened
 * from the folder itself. Queries take their selection, order and paging as the app gives them.
 */
class MediaFolder : ContentProvider() {
    private val db: SQLiteDatabase = SQLiteDatabase.create(null).apply {
        execSQL(
            "CREATE TABLE files (_id INTEGER PRIMARY KEY, _display_name TEXT, title TEXT, _data TEXT, mime_type TEXT, " +
                "media_type INTEGER, bucket_id TEXT, bucket_display_name TEXT, album TEXT, album_id INTEGER, artist TEXT, " +
                "_size INTEGER, date_added INTEGER, date_modified INTEGER, datetaken INTEGER, duration INTEGER, " +
                "width INTEGER, height INTEGER, orientation INTEGER, relative_path TEXT)"
        )
    }

    override fun onCreate() = true

    /** Adds each file under [dir] whose type is a picture, video or audio. */
    fun add(dir: File) = dir.walkTopDown().filter { it.isFile }.forEach { f ->
        val mime = URLConnection.guessContentTypeFromName(f.name) ?: return@forEach
        val type = when (mime.substringBefore('/')) {
            "image" -> MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
            "video" -> MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
            "audio" -> MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO
            else -> return@forEach
        }
        val album = f.parentFile!!
        db.insert("files", null, ContentValues().apply {
            put("_display_name", f.name); put("title", f.nameWithoutExtension); put("_data", f.absolutePath)
            put("mime_type", mime); put("media_type", type); put("bucket_id", album.absolutePath.hashCode().toString())
            put("bucket_display_name", album.name); put("album", album.name); put("album_id", album.absolutePath.hashCode())
            put("_size", f.length()); put("date_added", f.lastModified() / 1000); put("date_modified", f.lastModified() / 1000)
            put("datetaken", f.lastModified()); put("duration", 0); put("width", 0); put("height", 0); put("orientation", 0)
            put("relative_path", album.name + "/")
        })
    }

    /** images, video, audio or files of the uri, and the row id if it names one. */
    private fun builder(uri: Uri) = SQLiteQueryBuilder().apply {
        tables = "files"
        val kind = uri.pathSegments.getOrNull(1)
        when (kind) {
            "images" -> appendWhere("media_type = ${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE}")
            "video" -> appendWhere("media_type = ${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO}")
            "audio" -> appendWhere("media_type = ${MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO}")
        }
        uri.lastPathSegment?.toLongOrNull()?.let { appendWhere((if (kind in listOf("images", "video", "audio")) " AND " else "") + "_id = $it") }
    }

    override fun query(uri: Uri, projection: Array<String>?, args: Bundle?, cancel: CancellationSignal?): Cursor {
        val limit = args?.takeIf { it.containsKey(ContentResolver.QUERY_ARG_LIMIT) }
            ?.let { "${it.getInt(ContentResolver.QUERY_ARG_OFFSET, 0)},${it.getInt(ContentResolver.QUERY_ARG_LIMIT)}" }
        return builder(uri).query(
            db, projection, args?.getString(ContentResolver.QUERY_ARG_SQL_SELECTION)?.takeIf { it.isNotEmpty() },
            args?.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS)?.takeIf { it.isNotEmpty() },
            null, null, args?.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER), limit
        )
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
        builder(uri).query(db, projection, selection, args, null, null, sort)

    // Each opened descriptor is held while the store stands: the resolver's wrapper alone does not keep it from
    // the collector, whose cleanup would close the file under a stream still being read (a 0-byte cast).
    private val opened = java.util.Collections.synchronizedList(mutableListOf<ParcelFileDescriptor>())

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val path = query(uri, arrayOf("_data"), null, null, null).use { it.moveToFirst(); it.getString(0) }
        return ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.MODE_READ_ONLY).also { opened.add(it) }
    }

    override fun getType(uri: Uri): String? =
        query(uri, arrayOf("mime_type"), null, null, null).use { if (it.moveToFirst()) it.getString(0) else null }

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
