/*
 * Holds the log tag that ScreenAdapt passes with its density log line.
 */
package com.example.shared.common.config

/**
 * 屏幕自适应配置
 */
object ScreenConfig {
    const val TAG = "ScreenConfig"
}
