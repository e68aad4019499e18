package com.example.shared.foundation.utils

/**
 * @Description: Toast
 */
data class KMPToastConfig(
    val text: String,
    val textColor: String, // 文字颜色
    val textSize: Int,
    val backgroundColor: String, //背景颜色
    val duration: Int,
    val cornerRadius: Int, // 弧度
    val topPadding: Int,//内部边距
    val bottomPadding: Int,//内部边距
    val leftPadding: Int,//内部边距
    val rightPadding: Int//内部边距
)
