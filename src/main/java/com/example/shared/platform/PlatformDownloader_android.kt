/*
 * Downloads a URL's whole body into memory on the IO dispatcher, and wraps any failure, including
 * a non-200 status, in a failed Result.
 */
package com.example.shared.platform

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun platformHttpDownload(url: String): Result<ByteArray> =
    withContext(Dispatchers.IO) {
        runCatching {
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                connection.apply {
                    connectTimeout = 10_000
                    readTimeout = 15_000
                    requestMethod = "GET"
                    instanceFollowRedirects = true
                }
                // Reading responseCode sends the request; any status other than 200, even another
                // 2xx such as 204, becomes an IOException that runCatching turns into a failure.
                val code = connection.responseCode
                if (code != HttpURLConnection.HTTP_OK) {
                    throw IOException("HTTP $code")
                }
                connection.inputStream.use { input ->
                    input.readBytes()
                }
            } finally {
                // Runs on both success and failure, after the body stream has been fully read and
                // closed.
                connection.disconnect()
            }
        }
    }
