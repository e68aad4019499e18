package com.example.shared.utils

import java.security.MessageDigest

/**
 * MD5 摘要（小写十六进制）。
 */
object MD5 {

    /** 字符串（UTF-8）的 MD5；失败时为 null。 */
    fun getMD5(data: String): String? = runCatching {
        MessageDigest.getInstance("MD5").digest(data.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
    }.getOrNull()
}
