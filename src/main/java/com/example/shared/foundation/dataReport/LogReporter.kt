/*
 * Uploads the local log file in the background. The read, the POST and the clear all run in one
 * coroutine on a private IO scope. An empty or blank file ends early with a failure callback.
 * Otherwise the newest text is posted as form field log to the host's log path, with a platform
 * model query. The file is cleared only on a 2xx status. onResult is always invoked from that
 * coroutine, not on the caller's thread.
 */
package com.example.shared.foundation.dataReport

import com.example.shared.base.network.config.KMPEnv
import com.example.shared.foundation.utils.KmpLogUtils
import com.example.shared.foundation.utils.clearLocalLogFile
import com.example.shared.foundation.utils.readLocalLogFile
import com.example.shared.platform.platformIsIOS
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.request.forms.submitForm
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.parameters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 本地日志上传器：把本地日志文件以表单 POST 到 [KMPEnv.host] 的日志接口。
 *
 * 流程：读取本地日志文件（保留末尾最多 [MAX_UPLOAD_CHARS] 字符）→ POST → 成功后清空本地文件，
 * 失败则保留。接口地址见 [uploadUrl]。
 */
object LogReporter {

    private const val TAG = "LogReporter"

    /** 单次上传的最大字符数 */
    private const val MAX_UPLOAD_CHARS = 300_000

    /**
     * SupervisorJob keeps the scope usable after one failed upload, so later uploads can still
     * launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Created on first upload; each request may take up to 30 seconds in total, with 15 seconds
     * allowed for connecting.
     */
    private val httpClient: HttpClient by lazy {
        HttpClient {
            install(HttpTimeout) {
                requestTimeoutMillis = 30_000
                connectTimeoutMillis = 15_000
            }
        }
    }

    private fun uploadModel(): String = if (platformIsIOS()) "iOS" else "android"

    /**
     * 上传本地日志：`[host]/tcast/v2/upload/log?id=tcast_log.txt&model={iOS|android}`
     *
     * - HTTP 方法：POST（表单，日志内容走 form 参数 `log`）
     * - model：android 返回 "android"，iOS 返回 "iOS"
     *
     * @param onResult 上传结果回调，`(success, message)`
     */
    fun uploadLocalLog(onResult: ((Boolean, String) -> Unit)? = null) {
        scope.launch {
            val logContent = readLocalLogFile()
            if (logContent.isNullOrBlank()) {
                KmpLogUtils.w(TAG, "uploadLocalLog: no local log")
                onResult?.invoke(false, "本地暂无日志")
                return@launch
            }
            // Keeps the end of the file, so with 450,000 characters only the last 300,000 are
            // sent. On success the whole file is still cleared, including the dropped head.
            val content = logContent.takeLast(MAX_UPLOAD_CHARS)

            try {
                val response: HttpResponse = httpClient.submitForm(
                    url = uploadUrl(),
                    formParameters = parameters { append("log", content) },
                )
                // A body that cannot be read only becomes an empty string in the log; it does not
                // change the status check.
                val respText = runCatching { response.bodyAsText() }.getOrDefault("")
                // Only a 2xx status clears the file; any other status leaves it for a later
                // attempt and reports the code.
                if (response.status.value in 200..299) {
                    clearLocalLogFile()
                    KmpLogUtils.d(TAG, "uploadLocalLog success, chars=${content.length}, resp=$respText")
                    onResult?.invoke(true, "日志上传成功")
                } else {
                    KmpLogUtils.e(TAG, "uploadLocalLog failed, code=${response.status.value}, resp=$respText")
                    onResult?.invoke(false, "上传失败(${response.status.value})")
                }
            } catch (e: Exception) {
                // Any exception is caught, including HttpTimeout's timeouts, and the local file is
                // kept.
                KmpLogUtils.e(TAG, "uploadLocalLog error", e.stackTraceToString())
                onResult?.invoke(false, "上传失败: ${e.message}")
            }
        }
    }

    /** 日志上传地址：`[host]/tcast/v2/upload/log?id=tcast_log.txt&model={iOS|android}` */
    private fun uploadUrl(): String =
        "${KMPEnv.host}${LOG_UPLOAD_PATH}?id=tcast_log.txt&model=${uploadModel()}"

    /** 日志上传路径：`/tcast/v2/upload/log` */
    private const val LOG_UPLOAD_PATH = "/tcast/v2/upload/log"
}
