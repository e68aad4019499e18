package com.example.shared.utils

/**
 * 字符串校验。
 */
object StringVerifyUtils {

    /** 非空白时返回原串，否则为 null。 */
    fun verifyNonNullString(value: String?): String? = value?.takeIf { it.isNotBlank() }
}
