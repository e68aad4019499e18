package com.prisazo.kmp.components.logger

/**
 * 日志级别。
 *
 * - [Verbose]: 详细跟踪日志
 * - [Debug]: 调试信息
 * - [Info]: 一般信息
 * - [Warn]: 警告信息
 * - [Error]: 错误信息
 */
enum class LogLevel {
    /**
     * Declaration order runs from most to least verbose, so ordinal order follows severity.
     */
    Verbose,
    Debug,
    Info,
    Warn,
    Error,
}
