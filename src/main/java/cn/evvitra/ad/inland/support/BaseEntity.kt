package cn.evvitra.ad.inland.support

/**
 * 账号服务的统一响应：code 为空表示成功
 */
data class BaseEntity<out T>(
    val code: String? = null,
    val message: String? = null,
    val data: T? = null,
)
