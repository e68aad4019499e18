/*
 * Distinguishes REPORT, LOGIN and CLOSED callbacks sent through HypSdkCallback.
 */
package com.prisazo.hyp.sdk

/**
 * SDK 回调类型。
 */
enum class HypSdkCallbackType {
    REPORT,
    LOGIN,
    CLOSED
}
