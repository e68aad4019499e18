/*
 * Declares the closed set of account errors as a sealed Exception hierarchy. Callers can throw an
 * instance or wrap it in Result.failure, then match every case exhaustively with when. Singleton
 * objects cover fixed conditions with preset messages, and data classes carry per-case details
 * such as a server code or an HTTP status.
 */
package com.ralsadex.honghu.accountsdk.error

/**
 * 账号相关错误
 */
sealed class AccountError(message: String? = null, cause: Throwable? = null) : Exception(message,cause) {
    object TokenExpired : AccountError("Token已过期")
    object RefreshTokenExpired : AccountError("RefreshToken已过期")
    object TokenIsNotExist : AccountError("Token不存在")
    object SDKNotInitialized : AccountError("SDK未初始化")
    object NeedYiDunValidation : AccountError("需要易盾验证")
    /**
     * 账号不存在
     */
    object AccountNotExist : AccountError("账号不存在")

    /**
     * 账号已存在
     */
    object AccountExist : AccountError("账号已存在")

    /**
     * Overriding message as a constructor property makes it non-null and includes it in equals and
     * hashCode.
     */
    data class ServerError(val code: String, override val message: String) : AccountError(message)
    data class NetworkError(
        val httpCode: Int = 0,
        override val message: String = "网络错误"
    ) : AccountError(message)
    data class ValidationError(override val message: String) : AccountError(message)
    data class UnknownError(
        override val message: String = "未知错误",
        override val cause: Throwable? = null
    ) : AccountError(message, cause)
}
