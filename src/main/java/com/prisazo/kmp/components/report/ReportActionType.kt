/*
 * Lists the kinds of report actions, each paired with a fixed string label in value.
 */
package com.prisazo.kmp.components.report

enum class ReportActionType(val value: String) {
    Exposure("曝光"),
    Click("点击"),
    StartPlay("开始播放"),
    EndPlay("结束播放"),
    Share("分享"),
    Order("订购"),
    Launch("启动"),
    Exit("退出"),
    Foreground("切回"),
    Background("切后台"),
}
