package com.example.shared.feature.overlay

/**
 * 设备未连接提醒的多种呈现样式
 * - Dialog: 居中弹窗（默认）
 * - Banner: 顶部横幅
 * - Inline: 列表中嵌入的提醒条
 * - Snackbar: 全局轻提示条
 */
enum class NoConnectStyle { Dialog, Banner, Inline, Snackbar }
