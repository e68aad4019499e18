/*
 * Sends leveled log calls to the platform logger and to the local log file, unless logging is off
 * or the line is filtered out. Each of d, e, i and w joins its message parts and asks shouldFilter
 * whether to drop the line. If the line is kept, it is written to both outputs. Filtering starts
 * off. setLogFilter turns it on, using DEFAULT_FILTER_KEYWORDS or a given list.
 */
package com.example.shared.foundation.utils

import com.example.shared.platform.IPlatformLogger
import com.example.shared.platform.createPlatformLogger

/**
 * KMP日志工具
 * 支持关键词过滤，可在关键代码中受控输出日志
 */
object KmpLogUtils {

    private var platformLogger: IPlatformLogger = createPlatformLogger()
    private var isEnable = true

    // 日志过滤配置
    private var logFilterEnabled = false
    private var filterKeywords: List<String> = DEFAULT_FILTER_KEYWORDS

    /**
     * 设置日志过滤配置
     * @param enabled 是否启用过滤
     * @param keywords 过滤关键词列表
     */
    fun setLogFilter(enabled: Boolean, keywords: List<String> = DEFAULT_FILTER_KEYWORDS) {
        logFilterEnabled = enabled
        filterKeywords = keywords
    }

    /**
     * 检查日志是否应该被过滤
     * @param tag 日志标签
     * @param msg 日志内容
     * @return true表示应该过滤掉
     */
    private fun shouldFilter(tag: String?, msg: String): Boolean {
        // If the filter is enabled but the keyword list is empty, nothing is dropped.
        if (!logFilterEnabled || filterKeywords.isEmpty()) {
            return false
        }

        // The tag and message are matched together, and a true result means drop. For example, tag
        // DataReport with message hi gives "DataReport hi", which contains the keyword DataReport.
        val content = if (tag.isNullOrEmpty()) msg else "$tag $msg"
        return filterKeywords.any { keyword ->
            content.contains(keyword)
        }
    }

    fun initConfig(enable: Boolean) {
        isEnable = enable
    }

    /**
     * 获取日志开关状态
     */
    fun isLogEnabled(): Boolean = isEnable

    /**
     * 获取日志过滤状态
     */
    fun isLogFilterEnabled(): Boolean = logFilterEnabled

    fun d(tag: String?, vararg msg: String) {
        if (isEnable) {
            // Parts are joined with ", ", so d(tag, "a", "b") logs "a, b". Passing no parts gives
            // an empty message.
            val content = msg.joinToString()
            if (!shouldFilter(tag, content)) {
                platformLogger.d(tag, content)
                appendLocalLog(tag, "D", content)
            }
        }
    }

    fun e(tag: String?, vararg msg: String) {
        if (isEnable) {
            val content = msg.joinToString()
            if (!shouldFilter(tag, content)) {
                platformLogger.e(tag, content)
                appendLocalLog(tag, "E", content)
            }
        }
    }

    fun i(tag: String?, vararg msg: String) {
        if (isEnable) {
            val content = msg.joinToString()
            if (!shouldFilter(tag, content)) {
                platformLogger.i(tag, content)
                appendLocalLog(tag, "I", content)
            }
        }
    }

    fun w(tag: String?, vararg msg: String) {
        if (isEnable) {
            val content = msg.joinToString()
            if (!shouldFilter(tag, content)) {
                platformLogger.w(tag, content)
                appendLocalLog(tag, "W", content)
            }
        }
    }
}
