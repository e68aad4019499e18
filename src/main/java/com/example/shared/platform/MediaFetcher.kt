/*
 * Reads shared media through MediaStore queries and turns the rows into app beans: image and video
 * albums, paged image, video and audio lists, and documents grouped by type. It also finds APK
 * files by listing external storage. The album and paged list queries move to Dispatchers.IO with
 * withContext. Paging uses offset = page * pageSize, passed as QUERY_ARG bundle entries on API 30
 * and above, and appended as LIMIT/OFFSET to the sort order below that. Image queries share one
 * selection builder that excludes MediaFormatFilter's blocked MIME types. The image album list is
 * cached until a ContentObserver, registered on first use, bumps a version counter and clears it.
 * Video paths extract mini thumbnails and write them as JPEG files in the cache directory.
 */
package com.example.shared.platform

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore

import com.example.shared.feature.toolMedia.bean.LocalAppInfo
import com.example.shared.feature.toolMedia.bean.LocalAppItem
import com.example.shared.feature.toolMedia.bean.MedialMusic
import com.example.shared.feature.toolMedia.bean.MediaAlbum
import com.example.shared.feature.toolMedia.bean.MediaAsset
import com.example.shared.feature.toolMedia.bean.PagedResult
import com.example.shared.feature.toolMedia.bean.TCDocument
import com.example.shared.feature.toolMedia.bean.TCListDocument
import com.example.shared.foundation.utils.KmpLogUtils
import com.example.shared.utils.FileUtils
import com.example.shared.utils.MD5
import com.example.shared.utils.StringVerifyUtils

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Locale
import java.util.regex.Pattern

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * Keeps no constructor state; the only mutable state is the image-album cache, its version counter
 * and the observer flag, all guarded by imageObserverLock.
 */
class MediaFetcher {

    companion object {
        /**
         * Tag passed to every KmpLogUtils call in the class.
         */
        const val TAG = "MediaFetcher"
    }

    // ---- image albums cache (ContentObserver) ----
    // Invalidated whenever MediaStore.Images content changes (e.g. screenshot saved).
    @Volatile
    private var cachedImageAlbums: List<MediaAlbum>? = null

    /**
     * Read without the lock as a fast path and checked again inside it, so the observer is
     * registered at most once per instance. The flag stays false if registration throws, so the
     * next call that misses the cache tries again.
     */
    @Volatile
    private var imageObserverRegistered = false
    /**
     * Guards the version increment, the cache write in getImageAlbums and observer registration,
     * so a change notification cannot interleave with the check-then-store of a scan result.
     */
    private val imageObserverLock = Any()

    /**
     * Incremented on every image change notification. getImageAlbums reads it before scanning and
     * stores its result only if it is unchanged afterwards. Example: the scan starts at version 3
     * and a screenshot arrives mid-scan, making it 4; the albums are still returned but are not
     * cached.
     */
    @Volatile
    private var imageAlbumsVersion = 0

    /**
     * Callbacks are posted to the main looper's Handler. Both onChange overloads bump the version
     * and drop the cache, so invalidation does not depend on which overload the platform
     * dispatches.
     */
    private val imageAlbumObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
        // @Volatile alone does not make ++ atomic, which is why the increment and the cache reset
        // run under the lock.
        override fun onChange(selfChange: Boolean) { synchronized(imageObserverLock) { imageAlbumsVersion++; cachedImageAlbums = null } }
        override fun onChange(selfChange: Boolean, uri: Uri?) { synchronized(imageObserverLock) { imageAlbumsVersion++; cachedImageAlbums = null } }
    }

    /**
     * Eight document MIME types: Word, PowerPoint and Excel in both legacy and OOXML form, plus
     * PDF and plain text. getDocInfoList uses the array both to size its IN (...) placeholders and
     * as the selection args, so the two always agree.
     */
    val SUPPORT_MIME_TYPE = arrayOf(
        "application/msword",
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
        "application/vnd.ms-powerpoint",
        "application/vnd.openxmlformats-officedocument.presentationml.presentation",
        "application/pdf",
        "application/vnd.ms-excel",
        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
        "text/plain"
    )

    /**
     * Returns a WHERE clause and its args in matching order; both are empty when albumId is null
     * and no MIME type is blocked, and callers turn that into null. Example: albumId "7" with
     * blocked types A and B gives "BUCKET_ID = ? AND (MIME_TYPE IS NULL OR MIME_TYPE NOT IN
     * (?,?))" with args ["7", A, B].
     */
    internal fun buildImageSelection(albumId: String? = null): Pair<String, Array<String>> {
        val conditions = mutableListOf<String>()
        val args = mutableListOf<String>()
        if (albumId != null) {
            conditions.add("${MediaStore.Images.Media.BUCKET_ID} = ?")
            args.add(albumId)
        }
        val mimeTypes = MediaFormatFilter.blockedImageMimeTypes.toList()
        if (mimeTypes.isNotEmpty()) {
            val placeholders = mimeTypes.joinToString(",") { "?" }
            // The IS NULL branch keeps rows that have no MIME type, because in SQL a NULL compared
            // with NOT IN yields NULL and the row would otherwise be dropped.
            conditions.add("(${MediaStore.Images.Media.MIME_TYPE} IS NULL OR ${MediaStore.Images.Media.MIME_TYPE} NOT IN ($placeholders))")
            args.addAll(mimeTypes)
        }
        // Conditions and args are appended in the same order (album first, then MIME types), which
        // keeps each ? aligned with its value.
        return conditions.joinToString(" AND ") to args.toTypedArray()
    }

    /**
     * Called only from getImageAlbums on a cache miss, so nothing is observed until the first real
     * album scan.
     */
    private fun ensureImageAlbumObserverRegistered() {
        if (imageObserverRegistered) return
        synchronized(imageObserverLock) {
            if (imageObserverRegistered) return
            try {
                // notifyForDescendants is true, so inserts, updates and deletes on individual
                // image URIs under the collection also invalidate the cache.
                contentResolver.registerContentObserver(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    true,
                    imageAlbumObserver,
                )
                imageObserverRegistered = true
            } catch (e: Throwable) {
                KmpLogUtils.w(TAG, "registerContentObserver failed: ${e.message}")
            }
        }
    }

    /**
     * Resolved from PlatformContextProvider on every access rather than stored, so the class holds
     * no Context reference of its own.
     */
    private val context: Context
        get() = PlatformContextProvider.getAndroidPlatformContext().appContext

    internal val contentResolver: ContentResolver
        get() = context.contentResolver

    /**
     * Runs two queries with the same selection: a count of matching IDs for totalCount, then the
     * requested page sorted newest first. Rows that MediaFormatFilter.isBlockedImage rejects by
     * name are dropped only in the second pass, so a page can hold fewer than pageSize items while
     * still being counted in totalCount.
     */
    suspend fun getMediaInAlbum(albumId: String, page: Int, pageSize: Int = 30): PagedResult<MediaAsset> = withContext(
        Dispatchers.IO) {

        val assets = mutableListOf<MediaAsset>()
        val offset = page * pageSize
        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.MIME_TYPE
        )
        val (selection, selectionArgs) = buildImageSelection(albumId)

        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

        // 1. Query for Total Count
        var totalCount = 0
        // Only _ID is projected because only the cursor's row count is used.
        val cursorCount = contentResolver.query(
            uri, 
            arrayOf(MediaStore.Images.Media._ID), 
            selection.takeIf { it.isNotEmpty() },
            selectionArgs.takeIf { it.isNotEmpty() },
            null
        )
        cursorCount?.use {
            totalCount = it.count
        }

        // 2. Query for Page Data
        val cursor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
             // albumId is non-null here, so the selection always contains at least the bucket
             // condition and can be passed without an emptiness check.
             val queryArgs = Bundle().apply {
                putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection)
                putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs)
                putInt(ContentResolver.QUERY_ARG_OFFSET, offset)
                putInt(ContentResolver.QUERY_ARG_LIMIT, pageSize)
                putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, "${MediaStore.Images.Media.DATE_ADDED} DESC")
            }
            context.contentResolver.query(
                uri,
                projection,
                queryArgs,
                null
            )
        } else {
            // Fallback for older APIs
            val sortOrder = "${MediaStore.Images.Media.DATE_ADDED} DESC LIMIT $pageSize OFFSET $offset"
            // Below API 30, paging is expressed by appending LIMIT and OFFSET to the sort order
            // text, since the older query overload has no separate paging arguments.
            context.contentResolver.query(
                uri,
                projection,
                selection.takeIf { it.isNotEmpty() },
                selectionArgs.takeIf { it.isNotEmpty() },
                sortOrder
            )
        }

        cursor?.use {
            val idColumn = it.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            val nameColumn = it.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)
            val mimeColumn = it.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE)

            while (it.moveToNext()) {
                val id = it.getString(idColumn)
                val nameScroll = it.getString(nameColumn)
                val type = it.getString(mimeColumn)
                // Second filter on top of the SQL MIME exclusion; it also sees the display name,
                // so it can reject files whose MIME type passed the query.
                if (MediaFormatFilter.isBlockedImage(nameScroll, type)) continue
                
                // Builds the item's content URI from its row ID; this URI, not a file path, is
                // what callers receive in MediaAsset.uri.
                val contentUri = ContentUris.withAppendedId(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    id.toLong()
                ).toString()

                // Only id, uri, name and MIME type come from the cursor; size and dimensions are
                // left at zero.
                assets.add(
                    MediaAsset(
                        id = id,
                        uri = contentUri,
                        displayName = nameScroll,
                        mimeType = type,
                        size = 0L,
                        width = 0,
                        height = 0
                    )
                )
            }
        }

        // Derived from the count query, not from how many assets survived filtering. Example: page
        // 2 with pageSize 30 gives offset 60; with totalCount 75, 60 + 30 < 75 is false, so this
        // is the last page.
        val hasNextPage = offset + pageSize < totalCount
        KmpLogUtils.i(TAG, "pageList size:${assets.size}totalCount: $totalCount hasNextPage: $hasNextPage")
        PagedResult(assets, totalCount, page, pageSize, hasNextPage)
    }

    fun observeMediaChanges(): Flow<Unit> {
        TODO("Not yet implemented")
    }

    suspend fun cacheMediaAudio(id: Long): Boolean {
        return true
    }


    /**
     * Scans every non-blocked image once and groups the rows by bucket in memory instead of
     * issuing a query per album. A cached list is returned directly.
     */
    suspend fun getImageAlbums(): List<MediaAlbum> = withContext(
        Dispatchers.IO) {
        cachedImageAlbums?.let {
            KmpLogUtils.i(TAG, "getImageAlbums: cache hit, size=${it.size}")
            return@withContext it
        }

        ensureImageAlbumObserverRegistered()
        // Snapshot taken after registration, so any change notified from here on makes the stored
        // version differ and prevents caching a stale scan.
        val version = imageAlbumsVersion

        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.MIME_TYPE
        )
        val (selection, selectionArgs) = buildImageSelection(null)

        // Single cursor scan: for each BUCKET_ID keep a cover, count rows,
        // and track latest DATE_ADDED so we can sort buckets by recency.
        data class Agg(var name: String, var coverId: Long, var latestDate: Long, var count: Int)
        // Keyed by BUCKET_ID, with one Agg per bucket updated in place as rows stream by.
        val byBucket = LinkedHashMap<String, Agg>()
        val cursor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val queryArgs = Bundle().apply {
                // Newest-first order means the first row seen for a bucket already carries its
                // latest DATE_ADDED and becomes its cover; a later row replaces it only when
                // strictly newer, so ties keep the first row.
                putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, "${MediaStore.Images.Media.DATE_ADDED} DESC")
                // With no album ID, the selection is empty when nothing is blocked, so it is added
                // to the bundle only when present.
                if (selection.isNotEmpty()) {
                    putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection)
                    putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs)
                }
            }
            contentResolver.query(uri, projection, queryArgs, null)
        } else {
            contentResolver.query(
                uri, projection,
                selection.takeIf { it.isNotEmpty() },
                selectionArgs.takeIf { it.isNotEmpty() },
                "${MediaStore.Images.Media.DATE_ADDED} DESC"
            )
        }

        cursor?.use {
            val idCol = it.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            val bucketIdCol = it.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID)
            val nameCol = it.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
            val dateCol = it.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED)
            val nCol = it.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)
            val mimeCol = it.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE)
            while (it.moveToNext()) {
                // Rows with no bucket ID are skipped entirely and are not counted in any album.
                val bid = it.getString(bucketIdCol) ?: continue
                val name = it.getString(nameCol) ?: "Unknown"
                val id = it.getLong(idCol)
                val date = it.getLong(dateCol)
                val n = it.getString(nCol)
                val m = it.getString(mimeCol)
                // Blocked rows are skipped before aggregation, so they neither count toward an
                // album nor become its cover.
                if (MediaFormatFilter.isBlockedImage(n, m)) continue
                val agg = byBucket[bid]
                if (agg == null) {
                    byBucket[bid] = Agg(name, id, date, 1)
                } else {
                    agg.count++
                    if (date > agg.latestDate) {
                        agg.latestDate = date
                        agg.coverId = id
                    }
                }
            }
        }

        // Albums are ordered by their newest image. Example: bucket A with latest 100 and bucket B
        // with latest 200 come out as B, A; sortedByDescending is stable, so equal dates keep
        // first-seen order.
        val sorted = byBucket.entries.sortedByDescending { it.value.latestDate }
        val albums = sorted.map { (bid, agg) ->
            val cover = ContentUris.withAppendedId(uri, agg.coverId).toString()
            MediaAlbum(id = bid, name = agg.name, coverUri = cover, count = agg.count)
        }

        synchronized(imageObserverLock) {
            // Stores the result only if no change notification arrived during the scan; otherwise
            // the next call rescans.
            if (version == imageAlbumsVersion) cachedImageAlbums = albums
        }
        KmpLogUtils.i(TAG, "getImageAlbums: scanned, buckets=${albums.size}")
        albums
    }

    /**
     * The private overload yields one entry per video row rather than per bucket. distinctBy keeps
     * the first row's entry for each bucket, and empty buckets and any bucket named DCIM (in any
     * case) are then dropped. Example: three videos in one bucket produce three entries, three
     * thumbnail extractions and three count queries, and one album survives.
     */
    suspend fun getVideoAlbums(): List<MediaAlbum> = withContext(
        Dispatchers.IO) {
        val albums = getVideoAlbums(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
        KmpLogUtils.i(TAG, "getVideoAlbums: ${albums.size}")
        val distinct = albums.distinctBy { it.id } 
        distinct.filter {
            it.count > 0
        }.filter {
            (!(it.name.equals("DCIM",true)))
        }
    }

    /**
     * Runs on the caller's thread. It uses the same selection as getMediaInAlbum, so its result
     * equals that method's totalCount for the same album.
     */
    fun getMediaCountInAlum(alumId: String): Int{
        var totalCount = 0
        val (selection, selectionArgs) = buildImageSelection(alumId)
        val cursorCount = contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Images.Media._ID),
            selection.takeIf { it.isNotEmpty() },
            selectionArgs.takeIf { it.isNotEmpty() },
            null)
        cursorCount?.use {
            totalCount = it.count
        }
        return totalCount
        }

    /**
     * Produces one MediaAlbum per media row, each with that row's item as cover and its own count
     * query. A null cursor yields an empty list.
     */
    private suspend fun getMediaAlbums(contentUri: Uri): List<MediaAlbum> = withContext(
        Dispatchers.IO) {
        val albums = mutableListOf<MediaAlbum>()

        val projection = arrayOf(
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media._ID
        )
        // Ordering by bucket keeps rows of the same bucket adjacent in the result.
        val sortOrder = "${MediaStore.Images.Media.BUCKET_ID}, ${MediaStore.Images.Media.BUCKET_DISPLAY_NAME}"

        val cursor = contentResolver.query(
            contentUri,
            projection,
            null,
            null,
            sortOrder
        ) ?: return@withContext albums

        cursor.use {
            val bucketIdColumn = it.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID)
            val nameColumn = it.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
            val idColumn = it.getColumnIndexOrThrow(MediaStore.Images.Media._ID)

            while (it.moveToNext()) {
                val bucketId = it.getString(bucketIdColumn)
                val name = it.getString(nameColumn) ?: "Unknown"
                val id = it.getLong(idColumn)
                val coverUri = ContentUris.withAppendedId(contentUri, id)

                val count = getAlbumCount(contentUri, bucketId)

                albums.add(MediaAlbum(
                    id = bucketId,
                    name = name,
                    coverUri = coverUri.toString(),
                    count = count
                ))
            }
        }

        albums
    }

    /**
     * For each video row, extracts a mini thumbnail, writes it to a temp JPEG (or falls back to
     * the video's content URI) and runs a count query for the row's bucket. The result is
     * therefore unsorted and holds duplicates per bucket for the public caller to collapse.
     */
    private suspend fun getVideoAlbums(contentUri: Uri): List<MediaAlbum> = withContext(
        Dispatchers.IO) {
        val albums = mutableListOf<MediaAlbum>()
        
        val projection = arrayOf(
            MediaStore.Video.Media.BUCKET_ID,
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DATA
        )

        KmpLogUtils.i(TAG, "getVideoAlbums: ")
        val cursor = contentResolver.query(
            contentUri,
            projection,
            null,
            null,
            null
        )

        cursor?.use {
            // Holds the BUCKET_ID column index; the row's own _ID is read through idCol.
            val idColumn = it.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_ID)
            val nameColumn = it.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME)
            val idCol = it.getColumnIndexOrThrow(MediaStore.Video.Media._ID)

            while (it.moveToNext()) {
                val id = it.getString(idColumn)
                val name = it.getString(nameColumn) ?: "Unknown"
                val idlong = it.getLong(idCol)
                // Returns a Bitmap, or null when no thumbnail can be produced for this video ID.
                val videoThumbnail =  MediaStore.Video.Thumbnails.getThumbnail(
                    contentResolver,
                    idlong,
                    MediaStore.Images.Thumbnails.MINI_KIND,
                    null
                )
                val thumbnailPath = if(videoThumbnail != null) {
                    // The bucket name becomes part of the temp file prefix; createTempFile adds a
                    // unique part, so videos from the same bucket do not overwrite each other.
                    saveBitmapToTempFile(name, videoThumbnail)
                } else {
                    ContentUris.withAppendedId(
                        contentUri,
                      idlong
                    ).toString()
                }

                //  Empty check (similar to getMediaCountInAlum)
                val count = getAlbumCount(contentUri, id)

                albums.add(MediaAlbum(
                    id = id,
                    name = name,
                    coverUri = thumbnailPath.toString(),
                    count = count
                ))
            }
        }

        albums
    }

    /**
     * Counts rows whose bucket column equals bucketId. The video bucket column is chosen only for
     * the exact video external URI, and every other URI uses the image column. Returns 0 when the
     * query returns no cursor.
     */
    private suspend fun getAlbumCount(contentUri: Uri, bucketId: String): Int = withContext(
        Dispatchers.IO) {
        val bucketColumn = if (contentUri == MediaStore.Video.Media.EXTERNAL_CONTENT_URI) {
            MediaStore.Video.Media.BUCKET_ID
        } else {
            MediaStore.Images.Media.BUCKET_ID
        }
        val selection = "$bucketColumn = ?"
        val selectionArgs = arrayOf(bucketId)
        
        val cursor = contentResolver.query(
            contentUri,
            arrayOf(MediaStore.Video.Media._ID),
            selection,
            selectionArgs,
            null
        )
         
         cursor?.use { it.count } ?: 0
    }

    /**
     * Builds the asset without querying: the URI comes from the ID, the name is empty and the MIME
     * type is fixed to video/mp4. id.toLong() throws NumberFormatException for a non-numeric ID.
     */
    suspend fun getVideoInfo(id: String): MediaAsset {
        val contentUrl = ContentUris.withAppendedId(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            id.toLong()
        ).toString()
        val mediaAsset = MediaAsset(
            id = id,
            uri = contentUrl.toString(),
            displayName = "",
            mimeType = "video/mp4",
            size = 0L,
            width = 0,
            height = 0
        )
        return mediaAsset
    }

    suspend fun getThumbnail(
        asset: MediaAsset,
        width: Int,
        height: Int
    ): Any? {
        TODO("Not yet implemented")
    }

     /**
      * Gets the count first from getTotalMusicCount and skips the page query when there are no
      * tracks or the offset is past the end. Example: 50 tracks, pageSize 30, page 2 gives offset
      * 60 ≥ 50, so an empty page with hasNextPage false is returned.
      */
     suspend fun getMediaAudio(page: Int, pageSize: Int = 30): PagedResult<MedialMusic>{
        return withContext(
            Dispatchers.IO) {
            val assets = mutableListOf<MedialMusic>()
            val offset = page * pageSize
            val projection = arrayOf(
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.ARTIST_ID,
                MediaStore.Audio.Media.ALBUM_ID,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.MIME_TYPE,
                MediaStore.Audio.Media.SIZE,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.DATE_MODIFIED
            )
    
            val totalCount = getTotalMusicCount()
    
            if (totalCount > 0 && offset < totalCount) {

                val cursor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val queryArgs = Bundle().apply {
                        // Same music-only, at-least-30-seconds filter as getTotalMusicCount; the
                        // two must stay identical or totalCount and hasNextPage will not match the
                        // rows paged here.
                        putString(ContentResolver.QUERY_ARG_SQL_SELECTION, MediaStore.Audio.Media.IS_MUSIC + " != 0 AND " + MediaStore.Audio.Media.DURATION + " >= 30000")
                        putInt(ContentResolver.QUERY_ARG_OFFSET, offset)
                        putInt(ContentResolver.QUERY_ARG_LIMIT, pageSize)
                        // Sorting by display name keeps page boundaries stable between calls while
                        // the library is unchanged.
                        putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, "${MediaStore.Audio.Media.DISPLAY_NAME} ASC")
                    }
                    context.contentResolver.query(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        projection,
                        queryArgs,
                        null
                    )
                } else {
                    val sortOrder = "${MediaStore.Audio.Media.DISPLAY_NAME} ASC LIMIT $pageSize OFFSET $offset"
                    context.contentResolver.query(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        projection,
                        MediaStore.Audio.Media.IS_MUSIC + " != 0 AND " + MediaStore.Audio.Media.DURATION + " >= 30000",
                        null,
                        sortOrder
                    )
                }

                
                cursor?.use {
                    val titleColumn = it.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)
                    val artistColumn = it.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)
                    val artistIdColumn = it.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST_ID)
                    val durationColum = it.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)
                    val albumColum = it.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM)
                    it.getColumnIndexOrThrow(MediaStore.Audio.Media.MIME_TYPE)
                    val albumIdColumn = it.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID)
                    val dataColum = it.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)
                    val idColumn = it.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)
    
                    while (it.moveToNext()) {
                        val nameScroll = it.getString(titleColumn)
                        // Tracks with an empty title are skipped here but still counted in
                        // totalCount, so a page may come back shorter than pageSize.
                        if(nameScroll.isNullOrEmpty()){
                            continue
                        }
                        val id = it.getLong(idColumn)
                        val artistName = it.getString(artistColumn)
                        val artistId = it.getLong(artistIdColumn)
                        // The cover URI is built from the album ID alone; no check is made that
                        // artwork exists for it.
                        val albumCoverPath = getMusicAlbumCoverPath(it.getLong(albumIdColumn))
                        val albumName = it.getString(albumColum)
                        val albumId = it.getLong(albumIdColumn)
                        val duration = it.getLong(durationColum)
                        val path = it.getString(dataColum)
                        
                        val medialMusic = MedialMusic(
                            id = id,
                            artist = artistName,
                            artistId = artistId, 
                            coverUri = albumCoverPath,
                            album = albumName,
                            albumId = albumId,
                            duration = duration,
                            title = nameScroll,
                            pathUrl = path
                        )
                            assets.add(
                                medialMusic
                            )
            
                    }
                }
                val hasNextPage = offset + pageSize < totalCount
                KmpLogUtils.i(TAG, "result music list count: ${assets.size}")
                PagedResult(assets, totalCount, page, pageSize, hasNextPage)
            }else {
                PagedResult(emptyList(), totalCount, page, pageSize, false)
            }
        }
    }

    /**
     * Appends the album ID as the last path segment of the album-art collection URI and returns it
     * as a string without querying.
     */
    fun getMusicAlbumCoverPath(albumId: Long): String {
        val sArtworkUri: Uri = Uri.parse("content://media/external/audio/albumart")
        val albumArtUri: Uri = ContentUris.withAppendedId(sArtworkUri, albumId)
        return albumArtUri.toString()
    }

    /**
     * Runs synchronously on the caller's thread. The return inside use exits the function with the
     * row count; a null cursor or any exception falls through to 0.
     */
    fun getTotalMusicCount(): Int {
        val contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(MediaStore.Audio.Media._ID)
        
        // 音频筛选条件
        val selection = "${MediaStore.Audio.Media.IS_MUSIC} != 0 AND ${MediaStore.Audio.Media.DURATION} >= 30000" // 例如：排除时长小于30秒的音频
        
        try {
            contentResolver.query(
                contentUri,
                projection,
                selection,
                null,
                null
            )?.use { cursor ->
               return cursor.count
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * Follows the same count-then-page pattern as getMediaInAlbum, but filters only by bucket,
     * with no blocked-format check. When a thumbnail is extracted, the returned MediaAsset.uri is
     * the thumbnail's file path, not the video's content URI.
     */
    suspend fun getMediavideoInAlbum(
        albumId: String,
        page: Int,
        pageSize: Int = 30
    ): PagedResult<MediaAsset> = withContext(
        Dispatchers.IO) {
        val assets = mutableListOf<MediaAsset>()
        val offset = page * pageSize
        val projection = arrayOf(
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME
        )
        // Fixed single-condition selection, so it is never empty and both query paths can pass it
        // directly.
        val selection = "${MediaStore.Video.Media.BUCKET_ID} = ?"
        val selectionArgs = arrayOf(albumId)
        
        val uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI

        //  Query for Total Count
        var totalCount = 0
        val cursorCount = contentResolver.query(
            uri, 
            arrayOf(MediaStore.Video.Media._ID), 
            selection,
            selectionArgs,
            null
        )
        cursorCount?.use {
            totalCount = it.count
        }

        // Query for Page Data
        val cursor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
             val queryArgs = Bundle().apply {
                putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection)
                putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs)
                putInt(ContentResolver.QUERY_ARG_OFFSET, offset)
                putInt(ContentResolver.QUERY_ARG_LIMIT, pageSize)
                putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, "${MediaStore.Video.Media.DATE_ADDED} DESC")
            }
            context.contentResolver.query(
                uri,
                projection,
                queryArgs,
                null
            )
        } else {
            val sortOrder = "${MediaStore.Video.Media.DATE_ADDED} DESC LIMIT $pageSize OFFSET $offset"
            context.contentResolver.query(
                uri,
                projection,
                selection,
                selectionArgs,
                sortOrder
            )
        }

        cursor?.use {
            val idColumn = it.getColumnIndexOrThrow(MediaStore.Video.Media._ID)
            val nameColumn = it.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)
            val mimeColumn = it.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE)
            val albumNameCol = it.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME)

            while (it.moveToNext()) {
                
                val nameScroll = it.getString(nameColumn)
                val type = it.getString(mimeColumn)
                val id = it.getLong(idColumn)
                val albumName = it.getString(albumNameCol) ?: "Unknown"
                

                // One thumbnail extraction and one file write per video on the page, so the cost
                // of a page grows with pageSize.
                val videoThumbnail =  MediaStore.Video.Thumbnails.getThumbnail(
                    contentResolver,
                    id,
                    MediaStore.Images.Thumbnails.MINI_KIND,
                    null
                )
                val thumbnailPath = if(videoThumbnail != null) {
                    // The temp file is named after the album, not the video; the unique part added
                    // by createTempFile keeps names distinct.
                    saveBitmapToTempFile(albumName, videoThumbnail)
                } else {
                    ContentUris.withAppendedId(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        id
                    ).toString()
                }
                assets.add(
                    MediaAsset(
                        id = id.toString(),
                        uri = thumbnailPath.toString(),
                        displayName = nameScroll,
                        mimeType = type,
                        size = 0L,
                        width = 0,
                        height = 0
                    )
                )
            }
        }
        

        // Same rule as the image page: the total from the count query decides whether more pages
        // exist.
        val hasNextPage = offset + pageSize < totalCount
        KmpLogUtils.i(TAG, "getMediavideoInAlbum pageList size:${assets.size}totalCount: $totalCount hasNextPage: $hasNextPage")
        PagedResult(assets, totalCount, page, pageSize, hasNextPage)
    }

    /**
     * Writes the bitmap as JPEG into the cache directory and returns its absolute path, or null on
     * failure. The finally block recycles the bitmap on every path after the null and recycled
     * check, so callers must not use it afterwards.
     */
    internal fun saveBitmapToTempFile(fileName: String, bitmap: Bitmap?): String? {
        // Returns before the try, so a null or already recycled bitmap is neither written nor
        // recycled here.
        if (bitmap == null || bitmap.isRecycled) return null

        var outputStream: FileOutputStream? = null
        return try {
            val cacheDir = context.cacheDir
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }
            val tempFile = File.createTempFile("tcast_thumb_" + fileName, ".jpg", cacheDir)
            outputStream = FileOutputStream(tempFile)
            // 对于低端设备，80% 质量有时仍然较大，可以适当降低到 60-70，但需权衡清晰度
            bitmap.compress(Bitmap.CompressFormat.JPEG, if(bitmap.byteCount > 1024 * 1024) 60 else 80, outputStream)
            outputStream.flush()
            tempFile.absolutePath
        } catch (e: Exception) {
            KmpLogUtils.e(TAG, "Error saving bitmap: ${e.message}")
            null
        } finally {
            try {
                outputStream?.close()
            } catch (e: IOException) {
                KmpLogUtils.e(TAG, "Error closing stream: ${e.message}")
            }
            
            // Recycling happens even after a failed write, so the bitmap's memory is released as
            // soon as this call ends.
            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }
        }
    }

    /**
     * Root of primary external storage; getApkLists uses it as both the listing target and the
     * prefix for directory headers.
     */
    fun getSdcardPath(): String {
        return Environment.getExternalStorageDirectory().absolutePath
    }

    /**
     * Runs a recursive ls of external storage through sh and parses its text output. Lines that
     * match the root-prefixed header pattern set the current directory, and every other line
     * ending in .apk is joined to that directory to form a path. Only IOException is caught, and
     * the process is destroyed in finally even when parsing fails. Runs on the caller's
     * dispatcher.
     */
    suspend fun getApkLists(): List<LocalAppItem> {
        val lists = mutableListOf<LocalAppItem>()
        var process: Process? = null
        try {
            val cmd = "/system/bin/ls -R ${getSdcardPath()} 2>/dev/null"
            process = ProcessBuilder("sh", "-c", cmd).start()
            val reader = process.inputStream.bufferedReader()
            reader.use { br ->
                // Directory of the lines that follow, taken from the last "<dir>:" header of the listing
                var parentPath: String? = null
                // Matches header lines of the form "<root>/some/dir:" that ls -R prints before
                // each directory's entries.
                val pB1 = Pattern.compile(getSdcardPath() + "(.+?):", Pattern.CASE_INSENSITIVE)
                val pB2 = Pattern.compile("(\\.apk\$)", Pattern.CASE_INSENSITIVE)
                br.forEachLine { lineStr ->
                    val m1 = pB1.matcher(lineStr)
                    if (m1.find()) {
                        // Turns a header into a directory prefix by swapping the colon for a
                        // slash, so "<root>/Download:" becomes "<root>/Download/".
                        val dirs = lineStr.replace(":", "/")
                        parentPath = dirs
                        return@forEachLine
                    }

                    // Entries seen before any header are resolved against the storage root.
                    val dirPath = parentPath ?: (getSdcardPath() +"/")
                    val lowerCaseName = lineStr.lowercase(Locale.getDefault())
                    // Matching runs on the lowercased name, so "Game.APK" is found as well as
                    // "game.apk".
                    val m2 = pB2.matcher(lowerCaseName)
                    if (m2.find()) {
                        val filePath = dirPath + lineStr
                        // A length of zero excludes entries that cannot be read as files with
                        // content, so they produce no item, though they are still logged below.
                        if (FileUtils.getLength(filePath) > 0) {
                            val packageInfo = LocalAppInfo(
                                appName = lineStr.replace(".apk", ""),
                                appSize = FileUtils.getSize(filePath),
                                appPath = filePath,
                                pkgName = getPackageName(filePath),
                                appPathMd5 = MD5.getMD5(filePath),
                                appIcon = getApkIcon(filePath)
                            )
                            // Every found APK starts with status 0.
                            val appItem = LocalAppItem(
                                status = 0,
                                localAppInfo = packageInfo,
                            )
                            lists.add(appItem)
                        }
                        KmpLogUtils.d(TAG, "path:${filePath} --- apkName:${lineStr}")
                    }
                }
            }
        } catch (e: IOException) {
            KmpLogUtils.e(TAG, e.message ?: "not exception")
        } finally {
            process?.destroy()
        }
        return lists
    }

    /**
     * Returns the package name parsed from the archive, or an empty string when the path is null,
     * StringVerifyUtils yields null or the archive cannot be parsed.
     */
    private fun getPackageName(apkPath: String?): String {
        val pm = context.packageManager
        val info = apkPath?.let { StringVerifyUtils.verifyNonNullString(it) }?.let {
            pm.getPackageArchiveInfo(
                it,
                PackageManager.GET_ACTIVITIES
            )
        }
        return info?.packageName ?: ""
    }

    /**
     * Parses the archive and loads its icon. ApplicationInfo.loadIcon reads resources from
     * sourceDir and publicSourceDir, so both are pointed at the APK before the call. Returns null
     * when parsing fails, there is no ApplicationInfo or loading throws.
     */
    fun getApkIcon(apkPath: String): Drawable? {
        val context = context ?: return null
        val pm: PackageManager = context.packageManager ?: return null
        var drawable: Drawable? = null
        val packageInfo = pm.getPackageArchiveInfo(
            apkPath,
            PackageManager.GET_ACTIVITIES
        ) ?: return null

        val applicationInfo = packageInfo.applicationInfo ?: return null
        applicationInfo.sourceDir = apkPath
        applicationInfo.publicSourceDir = apkPath

        try {
            drawable = applicationInfo.loadIcon(pm)
        } catch (e: Exception) {
            KmpLogUtils.d(TAG, e.message ?: "not exception")
            return null
        }

        return drawable
    }

    /**
     * Runs two Files queries on external storage: one by the supported MIME list, and one for rows
     * with no MIME type matched by file extension. Both are parsed with parseCursor, appended in
     * that order and de-duplicated by URI, keeping the first occurrence. The list is not globally
     * sorted; loadDocuments does that.
     */
    fun getDocInfoList(): List<TCDocument> {
        val tcDocumentList = mutableListOf<TCDocument>()
        val projection = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.DATE_MODIFIED,
        )
        // One placeholder per entry in SUPPORT_MIME_TYPE, which is also passed as the args.
        val selection = MediaStore.Files.FileColumns.MIME_TYPE + " IN (${SUPPORT_MIME_TYPE.joinToString(",") { "?" }})"
        val cursor = context.contentResolver.query(
            MediaStore.Files.getContentUri("external"),
            projection,
            selection,
            SUPPORT_MIME_TYPE,
            MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC"
        )
        cursor?.use {
            tcDocumentList.addAll(
                parseCursor(cursor)
            )
        }
        // Files without a MIME type are matched by their extension instead
        val fileExtensionPrefix = arrayOf("%.ppt","%.pptx","%.doc","%.docx","%.xls","%.xlsx","%.pdf","%.txt")
        // Builds one "DISPLAY_NAME LIKE ?" and then size - 1 more joined by OR, so eight patterns
        // give eight placeholders aligned with fileExtensionPrefix. The % prefix makes each
        // pattern match any name ending in that extension.
        val selectionSupport = MediaStore.Files.FileColumns.MIME_TYPE + " IS NULL AND (" +
            buildString {
                append(MediaStore.Files.FileColumns.DISPLAY_NAME)
                append(" LIKE ?")
                repeat(fileExtensionPrefix.size - 1) { append(" OR ")
                    append(MediaStore.Files.FileColumns.DISPLAY_NAME)
                    append(" LIKE ?")
                }
            } + ")"
        val cursorSupport = context.contentResolver.query(
            MediaStore.Files.getContentUri("external"),
            projection,
            selectionSupport,
            fileExtensionPrefix,
            MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC"
        )

        cursorSupport?.use {
            // true only marks these rows as extension-matched in parseCursor's log line; parsing
            // is otherwise identical.
            tcDocumentList.addAll(parseCursor(cursorSupport,true))
        }

        val urlSet = HashSet<String>()
        val distinctList = mutableListOf<TCDocument>()
        tcDocumentList.forEach {
            // HashSet.add returns false for a URI already seen, so only the first document with
            // each URI is kept.
            if (urlSet.add(it.uriString)) {
                distinctList.add(it)
            }
        }
        return distinctList
    }

    /**
     * Uses getColumnIndex, so a missing column falls back to a default instead of throwing. Rows
     * with an ID of 0 or below, or an empty name, are skipped. The type is taken from the file
     * extension first and from MIME keywords second. Example: "report.PDF" becomes pdf regardless
     * of its MIME type.
     */
    private fun parseCursor(
        cursor: Cursor,
        isSuffixPatch:Boolean = false
    ):List<TCDocument>{
        val list = ArrayList<TCDocument>()
        val idColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID)
        val nameColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME)
        val sizeColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE)
        val modifiedColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED)
        val mimeTypeColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE)
        val contentUri = MediaStore.Files.getContentUri("external")
        while (cursor.moveToNext()) {
            val id = if (idColumn >= 0) cursor.getLong(idColumn) else -1L
            if (id <= 0) {
                KmpLogUtils.w(TAG, "invalid document id")
                continue
            }
            val displayName = if (nameColumn >= 0) cursor.getString(nameColumn) else ""

            if(displayName == null || displayName.isEmpty()){
                KmpLogUtils.w(TAG, "doc displayName is empty!")
                continue
            }
            val size = if (sizeColumn >= 0) cursor.getLong(sizeColumn) else 0L
            // Size is reported in MiB as a Double. Example: 3,145,728 bytes gives 3.0.
            val sizeMB = size / (1024.0 * 1024.0)
            val modifiedSec = if (modifiedColumn >= 0) cursor.getLong(modifiedColumn) else 0L
            // DATE_MODIFIED is in seconds, so it is multiplied to milliseconds; a missing column
            // gives 0.
            val dateTime = modifiedSec * 1000L
            var mimeType = if (mimeTypeColumn >= 0) cursor.getString(mimeTypeColumn) else ""
            if(mimeType == null){
                mimeType = ""
            }
            var shortType = "";
            // Extension checks run before MIME checks, so a file's name decides its type whenever
            // it has one of these extensions.
            if(displayName.endsWith(".ppt",true) || displayName.endsWith(".pptx",true)) {
                shortType = "ppt"
            }else if(displayName.endsWith(".doc",true) || displayName.endsWith(".docx",true)){
                shortType = "doc"
            }else if(displayName.endsWith(".xls",true) || displayName.endsWith(".xlsx",true)){
                shortType = "xls"
            }else if(displayName.endsWith(".pdf",true)){
                shortType = "pdf"
            }else if(displayName.endsWith(".txt",true)){
                shortType = "txt"
            }else{
                // Reached only for names without a known extension. The OOXML MIME types contain
                // "wordprocessingml", "presentationml" and "spreadsheetml", so they match these
                // keywords. Anything unmatched becomes "others".
                if(mimeType.contains("word",true)){
                    shortType = "doc"
                } else if (mimeType.contains("presentation", ignoreCase = true) || mimeType.contains("powerpoint", ignoreCase = true)) {
                    shortType = "ppt"
                } else if (mimeType.contains("spreadsheet", ignoreCase = true) || mimeType.contains("excel", ignoreCase = true)) {
                    shortType = "xls"
                } else if (mimeType.contains("pdf",true)) {
                    shortType = "pdf"
                }else if (mimeType.contains("text/plain",true)) {
                    shortType = "txt"
                }else{
                    shortType = "others"
                }
            }

            // The URI is built from the Files collection and row ID; it is the key used for
            // de-duplication and for grouping in loadDocuments.
            val uri: Uri = ContentUris.withAppendedId(contentUri, id)
            val doc =  TCDocument(
                name = displayName,
                type = shortType,
                size = sizeMB,
                uriString = uri.toString(),
                filePath = "",
                dateTime = dateTime,
            )
            list.add(doc)
            KmpLogUtils.i(TAG,"name=${doc.name}; type=${doc.type}; mime=${mimeType}; uri=${doc.uriString}; patch=${isSuffixPatch}")
        }
        return list
    }

    /**
     * Returns six groups in fixed order (ppt, pdf, doc, xls, txt, others), each sorted newest
     * first. addedSet collects every URI placed in the first five groups, so "others" gets exactly
     * the remaining documents.
     */
    suspend fun loadDocuments(type: String?): List<TCListDocument>{
        // Matches a document when its type equals any given name, ignoring case, and records the
        // matched URIs in addedSet as a side effect. The order of calls therefore defines what
        // "others" receives.
        fun filterAndSort(
            docInfoList: List<TCDocument>,
            addedSet: MutableSet<String>,
            vararg type: String
        ):List<TCDocument>{
            val filteredList = docInfoList.filter { doc ->
                type.any { t -> t.equals(doc.type, ignoreCase = true) }
            }.sortedByDescending { it.dateTime }
            addedSet.addAll(filteredList.map {  doc ->
                doc.uriString
            })
            return filteredList
        }

        val docInfoList = getDocInfoList()
        val tcListDocuments = mutableListOf<TCListDocument>()
        val addedSet = mutableSetOf<String>()
        val pptList = filterAndSort(docInfoList, addedSet,"ppt","pptx")
        tcListDocuments.add(TCListDocument(pptList,"ppt"))
        val pdfList = filterAndSort(docInfoList, addedSet,"pdf")
        tcListDocuments.add(TCListDocument(pdfList,"pdf"))
        val docList = filterAndSort(docInfoList, addedSet,"doc","docx")
        tcListDocuments.add(TCListDocument(docList,"doc"))
        val xlsList = filterAndSort(docInfoList, addedSet,"xls","xlsx","excel")
        tcListDocuments.add(TCListDocument(xlsList,"xls"))
        val txtList = filterAndSort(docInfoList, addedSet,"txt")
        tcListDocuments.add(TCListDocument(txtList,"txt"))
        // Everything not claimed by the five typed groups, including documents typed "others" by
        // parseCursor.
        val others = docInfoList.filter { !addedSet.contains(it.uriString) }
        val othersList = others.sortedByDescending { it.dateTime }
        tcListDocuments.add(TCListDocument(othersList,"others"))
        return tcListDocuments
    }
}
