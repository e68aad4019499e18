/*
 * Keeps an append-only text log in the app cache directory under "log", and can copy its tail into
 * a timestamped file. initLogFileStream must run first. On an IO thread it creates the directory,
 * trims the log if it has grown past 1 MiB, and only then opens the shared append stream that
 * writeLocalLog uses. createSubLogFile and removeSubLogFile manage the copied file. release closes
 * the stream, and after that writes are dropped until initialization runs again.
 */
package com.example.shared.app.utils

import android.app.Application
import android.content.Context
import android.util.Log
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object BaseLocalLogManager {

    private const val LOG_FILE_PATH = "log"
    private const val LOG_FILE_NAME = "tcast_log.txt"
    private const val TEMP_LOG_FILE_NAME = "temp_tcast_log.txt"
    /**
     * 1 MiB, used both as the trimming threshold at startup and as the most a copied file may
     * hold.
     */
    private const val MAX_SUB_LOG_FILE_SIZE = 1024 * 1024
    private const val TAG = "BaseLocalLogManager"
    /**
     * Shared append stream: null until the asynchronous initialization finishes and again after
     * release, and writeLocalLog tests it before each write.
     */
    private var mOutputStream: OutputStream? = null

    fun initLogFileStream(application: Application) {
        Observable.fromCallable {
            val logDirPath = getLogDirPath(application.applicationContext)
            val logDir = File(logDirPath)

            // 创建日志目录
            if (!logDir.exists()) {
                logDir.mkdirs()
            }

            // 创建日志文件
            val logFile = File(logDirPath, LOG_FILE_NAME)
            // Trimming happens before the append stream opens, so the stream is attached to the
            // trimmed file rather than to the one that gets deleted and replaced.
            checkLogFile(application.applicationContext, logFile)
            mOutputStream = FileOutputStream(logFile, true)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({
                printLog("log file created")
            }, {
                it.printStackTrace()
                printLog("Error creating log file: ${it.message}")
            })
    }

    /**
     * Returns a cold Observable with no scheduler of its own, so the copy runs on whichever thread
     * subscribes; the callable returns the new file, or null when the directory or main log is
     * missing.
     */
    fun createSubLogFile(context: Context): Observable<File?> {
        return Observable.fromCallable {
            val logDirPath = getLogDirPath(context)
            val logDir = File(logDirPath)
            val logFile = getLogFile(context)

            return@fromCallable if (logDir.exists() && logFile != null && logFile.exists()) {
                val subLogFile = File(logDirPath, getSubLogFileName())
                // 如果文件已存在，则删除
                if (subLogFile.exists()) {
                    subLogFile.delete()
                }
                subLogFile.createNewFile()

                val logFileSize = logFile.length()
                // Keeps only the last MAX_SUB_LOG_FILE_SIZE bytes: a 1,300,000-byte log gives
                // offset 1,300,000 - 1,048,576 = 251,424, and a log of 1 MiB or less is copied
                // whole.
                var offset = if (logFileSize > MAX_SUB_LOG_FILE_SIZE) logFileSize - MAX_SUB_LOG_FILE_SIZE else 0L
                printLog("log size $logFileSize, offset $offset")
                transferLogData(context, subLogFile, offset)

                printLog("sub log file created, size: ${subLogFile.length()}")

                subLogFile
            } else {
                null
            }
        }
    }

    /**
     * Fire-and-forget: the delete runs on an IO thread and the outcome is reported only through
     * the debug log.
     */
    fun removeSubLogFile(context: Context) {
        Observable.fromCallable {
            val subLogFile = getSubLogFile(context)
            if (null != subLogFile && subLogFile.exists()) {
                subLogFile.delete()
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({
                printLog("Sub log file removed")
            }, {
                it.printStackTrace()
                printLog("Error remove sub log file: ${it.message}")
            })
    }

    fun writeLocalLog(tag: String, message: String) {
        // When the stream is not open yet or was released, the message is dropped and only a debug
        // line is printed.
        mOutputStream?.let {
            Observable.fromCallable {
                // The timestamp is taken when the callable runs on the IO thread, not when the
                // caller logs, so it may lag the call slightly.
                val logMessage = "${SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(Date())} [$tag] $message \n"
                // Locking on the shared stream keeps concurrent IO-thread writes from interleaving
                // the bytes of different lines.
                synchronized(it) {
                    it.write(logMessage.toByteArray(charset = Charsets.UTF_8))
                }
            }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({
                }, {
                    it.printStackTrace()
                    printLog("Error write log: ${it.message}")
                })
        } ?: let {
            printLog("output stream null, $tag disposal!")
        }
    }

    /**
     * Closes synchronously on the calling thread; initLogFileStream must run again before anything
     * more is written to disk.
     */
    fun release() {
        mOutputStream?.let {
            it.close()
            printLog("close log file output stream")
            mOutputStream = null
        }
    }

    private fun getLogDirPath(context: Context): String {
        return context.cacheDir.absolutePath + File.separator + LOG_FILE_PATH
    }

    private fun getLogFile(context: Context): File? {
        val logFile = File(getLogDirPath(context), LOG_FILE_NAME)
        if (logFile.exists()) {
            return logFile
        }

        return null
    }

    /**
     * Returns the first file that listFiles yields whose name holds the prefix used by
     * getSubLogFileName, so with several copies present only one is removed per call.
     */
    private fun getSubLogFile(context: Context): File? {
        val logDir = File(getLogDirPath(context))

        if (logDir.exists() && logDir.isDirectory) {
            logDir.listFiles()?.forEach {
                if (it.isFile) {
                    if (it.name.contains("Android-BaseLocalLogManager")) {
                        return it
                    }
                }
            }
        }

        return null
    }

    private fun getSubLogFileName(): String {
        val timestamp = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault()).format(Date())
        return "Android-BaseLocalLogManager-$timestamp.txt"
    }

    /**
     * 检查日志文件大小，超出最大限制时，削减掉多余内容
     */
    private fun checkLogFile(context: Context, logFile: File) {
        if (logFile.exists()) {
            val oldLogFileSize = logFile.length()
            printLog("oldLogFileLength: $oldLogFileSize")
            // Past the 1 MiB threshold only the last 100 KB are kept: a 1,200,000-byte file gives
            // offset 1,200,000 - 102,400 = 1,097,600, and the temp copy holds 102,400 bytes.
            if (oldLogFileSize > MAX_SUB_LOG_FILE_SIZE) {
                val offset = oldLogFileSize - 100 * 1024
                val tempFile = File(logFile.parentFile!!.absolutePath, TEMP_LOG_FILE_NAME)
                // 创建新的子文件
                if (null != tempFile && !tempFile.exists()) {
                    tempFile.delete()
                }
                tempFile.createNewFile()
                transferLogData(context, tempFile, offset)
                printLog("mv log file -> ${tempFile.length()}")

                // Delete-then-rename puts the trimmed copy in place under the original log name.
                logFile.delete()
                printLog("delete old log file")
                tempFile.renameTo(logFile)
            }
        } else {
            logFile.createNewFile()
        }
    }

    /**
     * Always reads from the main log file found by getLogFile, not from a parameter; if that file
     * is missing nothing is written and destFile is left as it was.
     */
    private fun transferLogData(context: Context, destFile: File, offset: Long) {
        getLogFile(context)?.let { logFile ->
            FileInputStream(logFile).use { inputStream ->
                FileOutputStream(destFile).use { ongoingStream ->
                    val content = ByteArray(4096)

                    synchronized(inputStream) {
                        // skip(offset) moves the read to the tail, then 4096-byte chunks are
                        // copied until read returns -1.
                        inputStream.skip(offset)

                        var length = inputStream.read(content)
                        while (length != -1) {
                            ongoingStream.write(content, 0, length)
                            length = inputStream.read(content)
                        }
                    }
                }
            }
        }
    }

    private fun printLog(message: String) {
        Log.d(TAG, message)
    }
}
