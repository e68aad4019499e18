package com.example.shared.foundation.dataReport

import com.example.shared.foundation.utils.KmpLogUtils
import com.example.shared.platform.UmengTracker

/**
 * 埋点上报门面：事件经 [UmengTracker] 发送（参数值统一转为字符串，null 记为空串）。
 * 上报失败只记日志，不影响调用方。
 */
object DataReport {
    private const val TAG = "DataReport"

    /** 投送媒体类型事件（图片 / 视频 / 音乐 / 文档）。 */
    const val EVENT_PUSH_MEDIA_TYPE = "push_media_type"

    fun event(eventId: String, params: Map<String, Any?> = emptyMap()) {
        val values = params.mapValues { it.value?.toString() ?: "" }
        KmpLogUtils.d(TAG, "event: $eventId $values")
        runCatching { UmengTracker.trackEvent(eventId, values) }
            .onFailure { KmpLogUtils.w(TAG, "event $eventId failed: ${it.message}") }
    }

    /** 广告事件（请求、返回、曝光、点击、渲染、竞价）。 */
    fun reportAdEvent(eventId: String, params: Map<String, Any?>) = event(eventId, params)

    /** 投送媒体类型；clientType 为已连接电视的客户端类型。 */
    fun reportPushMediaType(mediaType: String, clientType: String?) =
        event(EVENT_PUSH_MEDIA_TYPE, mapOf("type" to mediaType, "clienttype" to clientType))
}
