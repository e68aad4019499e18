/*
 * Turns colors into hex strings, builds a hue-rotation color matrix, and reads HSV plus alpha from
 * packed ARGB ints; getColorHue reuses getColorHSV, and the object keeps no state.
 */
package com.example.shared.foundation.utils

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.colorspace.ColorSpaces

import com.example.shared.foundation.extend.toRadians

import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * @Description: Color
 */
object KmpColorUtils {

    //将颜色转换为RGB十六进制字符串 (如 0x00FF00)
    fun color2HexString(color: Long): String {
        // Masking with 0xFFFFFF drops alpha and keeps RGB; e.g. 0xFF00FF00 masks to 0xFF00, giving
        // "ff00", padded and uppercased to "00FF00".
        val hexString = color.and(0xFFFFFF).toString(16).padStart(6, '0').uppercase()
        return "0x${hexString}"
    }

    // 将Color转换为Argb字符串 (如 #FF00FF00)
    fun color2HexString(color: Color): String {
        fun toHex2(value: Int): String = value.toString(16).padStart(2, '0').uppercase()

        // Converting to sRGB first means the 0–1 channel values map onto standard 8-bit hex, so
        // red 1.0 becomes FF.
        val currentColor = if (color.colorSpace != ColorSpaces.Srgb) {
            color.convert(ColorSpaces.Srgb)
        } else {
            color
        }
        val a = (currentColor.alpha * 255f).roundToInt()
        val r = (currentColor.red * 255f).roundToInt()
        val g = (currentColor.green * 255f).roundToInt()
        val b = (currentColor.blue * 255f).roundToInt()
        return "#${toHex2(a)}${toHex2(r)}${toHex2(g)}${toHex2(b)}"
    }

    /**
     * 创建一个色调偏移矩阵：将原色的色相根据角度进行偏移
     */
    fun createHueColorMatrix(hueShift: Float): ColorMatrix {
        // hueShift is in degrees and the hue rotates around the luminance axis weighted
        // 0.213/0.715/0.072; a shift of 0 gives cos 1 and sin 0, which reduces every row to
        // identity, and alpha always passes through unchanged.
        val radians = hueShift.toDouble().toRadians()
        val cosVal: Float = cos(radians).toFloat()
        val sinVal: Float = sin(radians).toFloat()
        val lumR = 0.213f
        val lumG = 0.715f
        val lumB = 0.072f
        return ColorMatrix(floatArrayOf(
            lumR + cosVal * (1 - lumR) + sinVal * (-lumR), lumG + cosVal * (-lumG) + sinVal * (-lumG), lumB + cosVal * (-lumB) + sinVal * (1 - lumB), 0f, 0f,
            lumR + cosVal * (-lumR) + sinVal * (0.143f), lumG + cosVal * (1 - lumG) + sinVal * (0.140f), lumB + cosVal * (-lumB) + sinVal * (-0.283f), 0f, 0f,
            lumR + cosVal * (-lumR) + sinVal * (-(1 - lumR)), lumG + cosVal * (-lumG) + sinVal * (lumG), lumB + cosVal * (1 - lumB) + sinVal * (lumB), 0f, 0f,
            0f, 0f, 0f, 1f, 0f
        ))
    }

    /**
     * 获取RGB颜色的HSV值及透明度，返回 [Hue, Saturation, Value, Alpha]
     * Hue: 0-360 度
     * 红色：0/360 度
     * 橙色：30 度
     * 黄色：60 度
     * 绿色：120 度
     * 青色：180 度
     * 蓝色：240 度
     * 紫色：300 度
     */
    fun getColorHSV(color: Int): FloatArray {
        // Expects packed ARGB with alpha in bits 24–31; each channel is scaled to the range 0–1.
        val red = (color shr 16 and 0xFF) / 255.0f
        val green = (color shr 8 and 0xFF) / 255.0f
        val blue = (color and 0xFF) / 255.0f
        val maxVal = maxOf(red, green, blue)
        val minVal = minOf(red, green, blue)
        val delta = maxVal - minVal
        var hue = when {
            // Gray colors (delta 0) get hue 0; otherwise the largest channel picks the sector,
            // e.g. 0xFF00FF00 gives (0-0)/1+2 = 2, times 60 = 120.
            delta == 0f -> 0f
            maxVal == red -> ((green - blue) / delta) % 6
            maxVal == green -> (blue - red) / delta + 2
            else -> (red - green) / delta + 4
        }
        hue *= 60f
        // Kotlin's % keeps the sign, so the red branch can go negative; e.g. 0xFFFF00FF gives
        // (0-1)%6 = -1, which is -60 and wraps to 300.
        if (hue < 0f) {
            hue += 360f
        }

        val saturation = if (maxVal == 0f) 0f else delta / maxVal
        val value = maxVal
        val alpha = (color shr 24 and 0xFF) / 255.0f
        return floatArrayOf(hue, saturation, value, alpha)
    }

    fun getColorHue(color: Int): Float {
        return getColorHSV(color)[0]
    }
}
