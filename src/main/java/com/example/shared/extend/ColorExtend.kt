package com.example.shared.extend

import android.graphics.Color

import androidx.core.graphics.ColorUtils

/**
 * HSLToColor
 */
fun FloatArray.HSLToColor() = ColorUtils.HSLToColor(this)

/**
 * HSVToColor
 */
fun FloatArray.HSVToColor() = Color.HSVToColor(this)

/**
 * Int转字符串颜色值 #AARRGGBB
 */
fun Int.toColorString() =
    String.format(
        "#%02X%02X%02X%02X",
        ((this shr 24) and 0xff),
        ((this shr 16) and 0xff),
        ((this shr 8) and 0xff),
        (this and 0xff)
    )

/**
 * Convert to HSL
 */
fun Int.toHSL(): List<Float> {
    val result = FloatArray(3)
    ColorUtils.colorToHSL(this, result)
    return result.asList()
}

/**
 * Convert to HSV
 */
fun Int.toHSV(): List<Float> {
    val result = FloatArray(3)
    Color.colorToHSV(this, result)
    return result.asList()
}

/**
 * 透明度设置(范围0-1)
 * @param alpha Float 透明度，范围[0, 1]
 * @return 新透明度的颜色值
 */
fun Int.withAlpha(alpha: Float): Int {
    val clampedAlpha = alpha.coerceIn(0f, 1f) // 确保 alpha 范围在 0~1
    return (this and 0xFFFFFF) or ((clampedAlpha * 255).toInt() shl 24)
}
