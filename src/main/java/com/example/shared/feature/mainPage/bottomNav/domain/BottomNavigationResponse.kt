/*
 * Wraps the bottom-navigation list response (error code, message, timestamp, data) and derives a
 * success flag from the trimmed error code.
 */
package com.example.shared.feature.mainPage.bottomNav.domain

import kotlinx.serialization.Serializable

/**
 * 底部导航功能列表接口返回
 */
@Serializable
data class BottomNavigationResponse(
    /** 错误码 */
    val errorcode: String? = null,
    /** 错误信息 */
    val errormsg: String? = null,
    /** 时间戳 */
    val t: Long? = null,
    /** 业务数据 */
    val data: BottomNavigationData? = null
) {
    /** 错误码为空、"0"、"0000" 或 "success"（不区分大小写）时视为成功 */
    val isSuccessful: Boolean
        get() {
            // A null code becomes empty and surrounding spaces are dropped, so " 0 " counts as
            // success.
            val code = errorcode?.trim().orEmpty()
            // Only the "success" match ignores case; "0" and "0000" must match exactly.
            return code.isEmpty() ||
                code == ERROR_CODE_OK ||
                code == ERROR_CODE_OK_LONG ||
                code.equals(ERROR_CODE_OK_TEXT, ignoreCase = true)
        }

    companion object {
        private const val ERROR_CODE_OK = "0"
        private const val ERROR_CODE_OK_LONG = "0000"
        private const val ERROR_CODE_OK_TEXT = "success"
    }
}
