package com.example.shared.feature.detail.model

/**
 * 拖拽偏移量
 * @param x 左右偏移量
 * @param y 上下偏移量
 */
data class DragOffset(
    val x: Float = 0f,
    val y: Float = 0f
)
