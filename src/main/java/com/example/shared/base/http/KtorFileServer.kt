/*
 * Serves files and platform resources over HTTP for other devices on the local network, with three
 * routes: media looked up by type and id, APKs by md5, and documents by key. APK and document
 * paths must be registered in the in-memory maps before a client asks for them, and unregistering
 * or clearing makes later requests return 404. buildUrl joins a resolved host and the bound port,
 * and getMediaUrl and getRouteUrl produce links that match these routes. Every route streams a
 * ReadChannelContent with a declared length, and the installed plugins add Range and HEAD handling
 * on top.
 */
package com.example.shared.base.http

import com.example.shared.foundation.utils.KmpLogUtils
import com.example.shared.platform.NetworkMonitor
import com.example.shared.platform.PlatformResourceProvider
import com.example.shared.platform.getConnectedWifiIP
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.content.OutgoingContent
import io.ktor.server.application.Application
import io.ktor.server.application.install
import io.ktor.server.plugins.autohead.AutoHeadResponse
import io.ktor.server.plugins.partialcontent.PartialContent
import io.ktor.server.response.respond
import io.ktor.server.routing.Routing
import io.ktor.server.routing.get
import io.ktor.util.collections.ConcurrentMap
import io.ktor.utils.io.ByteReadChannel

/**
 * 本地媒体流式下载服务器
 *
 * 路由 `/media/{type}/{id}` 的 MIME 解析优先级：
 * 1. 资源提供方返回的 MIME
 * 2. [type] 参数（image/video/audio）
 * 3. 文件后缀映射（.mp4/.png/.gif 等）
 * 4. 最终兜底 → `application/octet-stream`
 */
class KtorFileServer(
    private val channel: PlatformResourceProvider,
    private val networkMonitor: NetworkMonitor
) : KtorHttpServer() {

    /**
     * Maps an md5 string to a file path for /apk/{md5}. A concurrent map lets register and
     * unregister calls run while request handlers read it.
     */
    private val apkRegistry = ConcurrentMap<String, String>()
    /**
     * Maps an arbitrary key to a file path for /doc/{key}. Keys are not validated, so any string
     * that fits in one path segment works.
     */
    private val docRegistry = ConcurrentMap<String, String>()

    // 支持 Range 请求与 HEAD 请求
    override fun Application.installPlugins() {
        // Range requests are answered by slicing the streamed bodies below, whose contentLength
        // gives the total size to slice against.
        install(PartialContent)
        install(AutoHeadResponse)
    }

    companion object {
        private const val TAG = "KtorFileServer"
    }

    /**
     * 构建 URL 前检查 ip 是否为空、端口是否已绑定，任一不满足则返回空串。
     * 调用方只负责拼接 path 部分。
     */
    private inline fun buildUrl(host: String?, build: (ip: String, port: Int) -> String): String {
        val targetHost = host ?: networkMonitor.localIp.value ?: getConnectedWifiIP(null)
        if (targetHost.isNullOrEmpty()) {
            KmpLogUtils.e(TAG, "buildUrl aborted: no ip available (host=$host, localIp=${networkMonitor.localIp.value})")
            return ""
        }
        // Port 0 means the server is not bound yet. Reading it once keeps the check and the build
        // lambda on the same value.
        val port = this.port
        if (port == 0) {
            KmpLogUtils.e(TAG, "buildUrl aborted: port unbound (ip=$targetHost)")
            return ""
        }
        return build(targetHost, port)
    }

    fun getMediaUrl(type: String, id: String, host: String? = null): String =
        buildUrl(host) { ip, port -> "http://$ip:$port/media/$type/$id" }

    /**
     * The route and id are inserted verbatim with no escaping. Passing "apk" with an md5, or "doc"
     * with a key, yields URLs served by the routes below.
     */
    fun getRouteUrl(route: String, id: String, host: String? = null): String =
        buildUrl(host) { ip, port -> "http://$ip:$port/$route/$id" }

    /**
     * Registering the same md5 again overwrites the earlier path.
     */
    fun registerApk(md5: String, filePath: String) {
        apkRegistry[md5] = filePath
    }

    /**
     * After removal, /apk/{md5} answers 404 "APK not registered or expired".
     */
    fun unregisterApk(md5: String) {
        apkRegistry.remove(md5)
    }

    fun clearApkRegistry() {
        apkRegistry.clear()
    }

    fun registerDoc(key: String, filePath: String) {
        docRegistry[key] = filePath
    }

    fun unregisterDoc(key: String) {
        docRegistry.remove(key)
    }

    fun clearDocRegistry() {
        docRegistry.clear()
    }

    /** 根据文档文件后缀返回对应的 Content-Type */
    private fun getDocContentType(filePath: String): ContentType {
        // The text after the last dot is lowercased, so "report.PDF" gives "pdf" and "a.tar.gz"
        // gives "gz". A name with no dot gives "", which falls through to octet-stream.
        val ext = filePath.substringAfterLast('.', "").lowercase()
        return when (ext) {
            "pdf" -> ContentType("application", "pdf")
            "doc" -> ContentType("application", "msword")
            "docx" -> ContentType("application", "vnd.openxmlformats-officedocument.wordprocessingml.document")
            "xls" -> ContentType("application", "vnd.ms-excel")
            "xlsx" -> ContentType("application", "vnd.openxmlformats-officedocument.spreadsheetml.sheet")
            "ppt" -> ContentType("application", "vnd.ms-powerpoint")
            "pptx" -> ContentType("application", "vnd.openxmlformats-officedocument.presentationml.presentation")
            "txt" -> ContentType.Text.Plain
            else -> ContentType.Application.OctetStream
        }
    }

    override fun Routing.setupRouting() {
        get("/media/{type}/{id}") {
            val type = call.parameters["type"]
            val id = call.parameters["id"]

            // A missing id ends the request with 400 before the provider is queried.
            if (id == null) {
                call.respond(HttpStatusCode.BadRequest)
                return@get
            }

            // When type is absent, the provider is queried as "image". The MIME choice below still
            // tests the raw type.
            val fallbackType = type ?: "image"

            val resourceType = fallbackType

            // 解析 MIME：优先使用资源提供方给出的类型，其次按 [type] 角色，再按后缀映射，最终兜底 octet-stream
            val extension = id.substringAfterLast('.', "").lowercase()
            val mimeTypeStr = channel.getResourceMimeType(id, resourceType)
            // The type checks come before the extension checks, so "/media/video/a.mkv" yields MP4
            // when the provider gives no MIME. Extension mapping is reached only for other types,
            // e.g. "/media/file/a.png" gives PNG.
            val mimeType = when {
                mimeTypeStr != null -> ContentType.parse(mimeTypeStr)
                type == "video" -> ContentType.Video.MP4
                type == "image" -> ContentType.Image.JPEG
                type == "audio" -> ContentType.parse("audio/mp4")
                extension == "mp4" -> ContentType.Video.MP4
                extension == "mkv" -> ContentType("video", "x-matroska")
                extension == "mov" -> ContentType("video", "quicktime")
                extension == "png" -> ContentType.Image.PNG
                extension == "gif" -> ContentType.Image.GIF
                extension == "m4a" -> ContentType.parse("audio/mp4")
                else -> ContentType.Application.OctetStream
            }

            // The channel is fetched first, and a null channel produces the 404 below without
            // asking for the size.
            val resourceChannel = channel.getResourceChannel(id, resourceType)

            try {
                if (resourceChannel == null) {
                    KmpLogUtils.e(TAG, "GET /media/$fallbackType/$id -> 404, resource channel not found")
                    call.response.status(HttpStatusCode.NotFound)
                    call.respond("Resource not found")
                    return@get
                }

                // Inside the try, so a failing size lookup becomes a 500 response with the
                // exception message.
                val size = channel.getResourceSize(id, resourceType)

                KmpLogUtils.d(TAG, "GET /media/$fallbackType/$id -> 200, mime=$mimeType, size=$size")

                // 禁止客户端缓存媒体资源
                call.response.headers.append("Cache-Control", "no-cache, no-store, must-revalidate")
                call.response.headers.append("Pragma", "no-cache")

                // The body is read from the provider's channel as it is sent, with the size above
                // declared as its length.
                call.respond(object : OutgoingContent.ReadChannelContent() {
                    override val contentType = mimeType
                    override val contentLength = size
                    override fun readFrom(): ByteReadChannel = resourceChannel
                })
            } catch (e: Exception) {
                // The status is set first, then the message, or "Stream Error", is sent as the
                // body.
                KmpLogUtils.e(TAG, "GET /media/$fallbackType/$id -> 500: ${e::class.simpleName}: ${e.message}")
                call.response.status(HttpStatusCode.InternalServerError)
                call.respond(e.message ?: "Stream Error")
            }
        }

        get("/apk/{md5}") {
            val md5 = call.parameters["md5"]
            if (md5 == null) {
                call.respond(HttpStatusCode.BadRequest)
                return@get
            }

            // The md5 is only a lookup key. The file's contents are not checked against it.
            val filePath = apkRegistry[md5]
            if (filePath == null) {
                KmpLogUtils.e(TAG, "GET /apk/$md5 -> 404, not registered")
                call.response.status(HttpStatusCode.NotFound)
                call.respond("APK not registered or expired")
                return@get
            }

            try {
                // The size is read before the channel here, so getFileSize failures become 500
                // even when the file is missing. The /doc route orders these the other way round.
                val fileSize = channel.getFileSize(filePath)
                val fileChannel = channel.getFileChannel(filePath)

                if (fileChannel != null) {
                    call.respond(object : OutgoingContent.ReadChannelContent() {
                        // APKs are always sent as octet-stream, whatever the file extension.
                        override val contentType = ContentType.Application.OctetStream
                        override val contentLength = fileSize
                        override fun readFrom(): ByteReadChannel = fileChannel
                    })
                } else {
                    KmpLogUtils.e(TAG, "GET /apk/$md5 -> 404, file not found: $filePath")
                    call.response.status(HttpStatusCode.NotFound)
                    call.respond("APK file not found")
                }
            } catch (e: Exception) {
                KmpLogUtils.e(TAG, "GET /apk/$md5 -> 500: ${e::class.simpleName}: ${e.message}")
                call.response.status(HttpStatusCode.InternalServerError)
                call.respond(e.message ?: "Stream Error")
            }
        }

        get("/doc/{key}") {
            val key = call.parameters["key"]
            if (key == null) {
                call.respond(HttpStatusCode.BadRequest)
                return@get
            }

            // An unknown key gives 404, the same as an unregistered APK.
            val filePath = docRegistry[key]
            if (filePath == null) {
                KmpLogUtils.e(TAG, "GET /doc/$key -> 404, not registered")
                call.response.status(HttpStatusCode.NotFound)
                call.respond("Document not registered or expired")
                return@get
            }

            try {
                val fileChannel = channel.getFileChannel(filePath)
                if (fileChannel != null) {
                    // The content type and size are computed only once the channel exists, and a
                    // missing file returns 404 "Document file not found".
                    val mimeType = getDocContentType(filePath)
                    val fileSize = channel.getFileSize(filePath)

                    call.respond(object : OutgoingContent.ReadChannelContent() {
                        override val contentType = mimeType
                        override val contentLength = fileSize
                        override fun readFrom(): ByteReadChannel = fileChannel
                    })
                } else {
                    KmpLogUtils.e(TAG, "GET /doc/$key -> 404, file not found: $filePath")
                    call.response.status(HttpStatusCode.NotFound)
                    call.respond("Document file not found")
                }
            } catch (e: Exception) {
                // Exceptions from getFileChannel, getFileSize or respond all end here as 500.
                KmpLogUtils.e(TAG, "GET /doc/$key -> 500: ${e::class.simpleName}: ${e.message}")
                call.response.status(HttpStatusCode.InternalServerError)
                call.respond(e.message ?: "Stream Error")
            }
        }
    }
}
