package com.example.shared.platform

/**
 * 平台日志输出接口，[KmpLogUtils][com.example.shared.foundation.utils.KmpLogUtils] 经由 [createPlatformLogger] 使用。
 */
interface IPlatformLogger {
    fun d(tag: String?, msg: String?)
    fun e(tag: String?, msg: String?)
    fun i(tag: String?, msg: String?)
    fun w(tag: String?, msg: String?)
}
