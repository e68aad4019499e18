/*
 * Keeps one append-mode log file in the log folder under the app cache directory. Every init,
 * write, read and clear runs under logLock. initLocalLogFile must succeed first, because until it
 * does appendLocalLog drops every line. Once the text grows past MAX_LOG_CHARS, the file is cut to
 * its newest tail before the next line is written.
 */
package com.example.shared.foundation.utils

import android.util.Log
import com.example.shared.platform.PlatformContextProvider
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * For example, a file that reads back as 500,001 characters is rewritten to its last 100,000
 * characters before the new line is added.
 */
private const val MAX_LOG_CHARS = 500_000
private const val KEEP_TAIL_CHARS = 100_000
private const val TAG = "LocalLogFile"

private var logFileDir: File? = null
private var logFile: File? = null
private var logOutputStream: OutputStream? = null
private val logLock = Any()
/**
 * SimpleDateFormat keeps mutable state. Here it is only reached through appendLocalLog, while
 * logLock is held.
 */
private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

internal fun initLocalLogFile() {
    synchronized(logLock) {
        // Later calls return here, so the file is not deleted again once the stream is open.
        if (logOutputStream != null) return
        try {
            val context = PlatformContextProvider.getAndroidPlatformContext().appContext
            val logDir = File(context.cacheDir, "log")
            logDir.mkdirs()
            logFileDir = logDir
            val logFileInstance = File(logDir, LOCAL_LOG_FILE_NAME)
            // Each initialization starts from an empty file, so any text left from before is
            // discarded.
            if (logFileInstance.exists()) {
                logFileInstance.delete()
            }
            logFile = logFileInstance
            logOutputStream = FileOutputStream(logFileInstance, true)
        } catch (e: Exception) {
            Log.e(TAG, "initLocalLogFile failed", e)
        }
    }
}

internal fun appendLocalLog(tag: String?, level: String, message: String) {
    synchronized(logLock) {
        // Lines are dropped before init succeeds, and also after a clear that failed to reopen the
        // stream.
        if (logOutputStream == null) return
        try {
            truncateIfNeededLocked()
            // 截断后输出流可能已被重新创建
            logOutputStream?.write(buildLogLine(tag, level, message).toByteArray(Charsets.UTF_8))
        } catch (e: Exception) {
            Log.e(TAG, "appendLocalLog failed", e)
        }
    }
}

internal fun readLocalLogFile(): String? {
    synchronized(logLock) {
        val file = logFile ?: return null
        return try {
            if (!file.exists()) null else file.readText()
        } catch (e: Exception) {
            Log.e(TAG, "readLocalLogFile failed", e)
            null
        }
    }
}

internal fun clearLocalLogFile() {
    synchronized(logLock) {
        try {
            logOutputStream?.close()
            logOutputStream = null
            logFile?.delete()
            // Only initLocalLogFile sets logFileDir. Without it, no stream is reopened and later
            // appends are dropped.
            val newFile = logFileDir?.let { File(it, LOCAL_LOG_FILE_NAME) }
            if (newFile != null) {
                logFile = newFile
                logOutputStream = FileOutputStream(newFile, true)
            }
        } catch (e: Exception) {
            Log.e(TAG, "clearLocalLogFile failed", e)
        }
    }
}

private fun buildLogLine(tag: String?, level: String, message: String): String {
    val timestamp = currentTimestamp()
    // A null or empty tag is left out, so a line reads either "<time> [D] Net: hi" or "<time> [D]:
    // hi".
    val safeTag = tag?.takeIf { it.isNotEmpty() }
    return buildString {
        append(timestamp)
        append(" [")
        append(level)
        append(']')
        if (safeTag != null) {
            append(' ')
            append(safeTag)
        }
        append(": ")
        append(message)
        append('\n')
    }
}

private fun currentTimestamp(): String {
    return timeFormat.format(Date())
}

/**
 * 超过 MAX_LOG_CHARS 时只保留文件末尾最新日志，时间顺序不变。
 */
private fun truncateIfNeededLocked() {
    // The caller must hold logLock, because the shared stream is closed and reopened here.
    val file = logFile ?: return
    // length() counts bytes, and UTF-8 bytes are never fewer than characters. So a file under half
    // the limit skips the full read.
    if (!file.exists() || file.length() < MAX_LOG_CHARS / 2) return
    val content = runCatching { file.readText() }.getOrNull() ?: return
    if (content.length <= MAX_LOG_CHARS) return
    val tail = content.takeLast(KEEP_TAIL_CHARS)
    try {
        logOutputStream?.close()
        file.writeText(tail)
        logOutputStream = FileOutputStream(file, true)
    } catch (e: Exception) {
        Log.e(TAG, "truncate log file failed", e)
    }
}
