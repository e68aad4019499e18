package com.example.shared.feature.mine.pages.helpfeedback.data

import com.example.shared.base.network.config.UrlConstant
import com.example.shared.base.network.http.NetworkClient
import com.example.shared.feature.toolMedia.bean.MediaAsset
import com.example.shared.foundation.utils.readLocalLogFile
import com.example.shared.platform.appVersionCode
import com.example.shared.platform.deviceName
import com.example.shared.platform.readImageBytes
import com.example.shared.platform.systemVersion
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders

/**
 * 意见反馈：上传图片/日志文件（返回文件地址），再提交反馈表单。
 */
class FeedbackRepository(private val networkClient: NetworkClient) {

    /** 上传一张反馈图片，成功返回其地址。 */
    suspend fun uploadImage(asset: MediaAsset): Result<String> {
        val bytes = readImageBytes(asset) ?: return Result.failure(IllegalStateException("读取图片失败"))
        return uploadFile(asset.displayName.ifBlank { "${asset.id}.jpg" }, asset.mimeType, bytes)
    }

    /** 上传本地日志文件，成功返回其地址。 */
    suspend fun uploadLogFile(): Result<String> {
        val log = readLocalLogFile()
        if (log.isNullOrBlank()) return Result.failure(IllegalStateException("本地暂无日志"))
        return uploadFile("tcast_log.txt", "text/plain", log.encodeToByteArray())
    }

    private suspend fun uploadFile(name: String, mimeType: String, bytes: ByteArray): Result<String> =
        networkClient.postMultipartAndParse<String>(
            UrlConstant.FEEDBACK_UPLOAD_FILE_URL,
            MultiPartFormDataContent(formData {
                append("file", bytes, Headers.build {
                    append(HttpHeaders.ContentType, mimeType)
                    append(HttpHeaders.ContentDisposition, "filename=\"$name\"")
                })
            })
        )

    /** 提交反馈；列表为空时传 null。 */
    suspend fun submitFeedback(
        type: String,
        content: String,
        linkPhone: String,
        imgUrls: List<String>?,
        logUrls: List<String>?,
        deviceId: String?,
    ): Result<FeedbackSubmitResponse> {
        val request = FeedbackSubmitRequest(
            type = type,
            desc = content,
            tel = linkPhone,
            pics = imgUrls,
            logUrls = logUrls,
            tvDeviceId = deviceId,
            phoneTCastVersionCode = appVersionCode.toString(),
            phoneModel = deviceName,
            phoneSystemVersion = systemVersion,
            model = "android",
        )
        return networkClient.postWithBody<FeedbackSubmitWrapper, FeedbackSubmitResponse>(
            UrlConstant.FEEDBACK_SUBMIT_URL, FeedbackSubmitWrapper(request)
        ).mapCatching { response ->
            if (!response.isSuccess) throw IllegalStateException(response.errorMsg ?: "反馈提交失败")
            response
        }
    }
}
