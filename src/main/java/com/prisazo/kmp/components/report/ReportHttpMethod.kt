package com.prisazo.kmp.components.report

/**
 * 上报 HTTP 请求方式
 */
enum class ReportHttpMethod {
    /**
     * Declaration order fixes ordinals; reordering changes any ordinal-based mapping.
     */
    GET,
    POST,
    PUT,
}
