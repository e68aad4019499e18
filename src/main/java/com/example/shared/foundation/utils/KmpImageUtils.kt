/*
 * Works on Compose ImageBitmaps: it averages the pixels of a downscaled copy, layers one bitmap
 * over another, scales bitmaps, and clamps a color's HSV saturation and value. The averaging path
 * calls the scale-factor overload of resizeImageBitmap, which computes a size and delegates to the
 * width/height overload, and then reads pixels through a pixel map.
 */
package com.example.shared.foundation.utils

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

import com.example.shared.foundation.extend.toArgbString

/**
 * @Description: Image
 */
object KmpImageUtils {
    private const val TAG = "KmpImageUtils"

    fun adjustColorSaturationAndLightness(
        color: Int,
        saturationRange: Pair<Float, Float>,
        lightnessRange: Pair<Float, Float>
    ): Int {
        val hsvColor = KmpColorUtils.getColorHSV(color)
        // Hue is kept while saturation and value are clamped into the ranges; coerceIn throws if a
        // pair's first value exceeds its second. Alpha is not passed on, so the result is opaque.
        val saturation = hsvColor[1].coerceIn(saturationRange.first,saturationRange.second)
        val valueLight = hsvColor[2].coerceIn(lightnessRange.first,lightnessRange.second)
        return Color.hsv(hsvColor[0], saturation , valueLight).toArgb()
    }

    //获取图片平均色
    fun getImageBitmapAverageColor(imageBitmap: ImageBitmap): Color {
        // 缩小图片以提高性能
        val resized = resizeImageBitmap(imageBitmap, 0.1f)
        val pixelMap = resized.toPixelMap()

        val imgWidth = resized.width
        val imgHeight = resized.height
        var totalRed = 0f
        var totalGreen = 0f
        var totalBlue = 0f
        var count = 0

        for (y in 0 until imgHeight) {
            for (x in 0 until imgWidth) {
                val pixelColor = pixelMap[x, y]
                // Only fully transparent pixels are skipped; semi-transparent ones count with full
                // weight.
                if (pixelColor.alpha != 0f) { // 忽略透明像素
                    totalRed += pixelColor.red
                    totalGreen += pixelColor.green
                    totalBlue += pixelColor.blue
                    count++
                }
            }
        }

        // 计算平均颜色
        val color = if (count == 0) {
            Color.Black
        } else {
            Color(
                red = totalRed / count,
                green = totalGreen / count,
                blue = totalBlue / count
            )
        }

        KmpLogUtils.d(TAG, "getImageBitmapAverageColor", "color: $color", "hex: ${color.toArgb()}", "hexString: ${color.toArgbString()}")

        return color
    }

    fun mergeImageBitmaps(bg: ImageBitmap, fg: ImageBitmap): ImageBitmap {
        // The result takes bg's size and both images are drawn at the top-left, so fg covers bg
        // and any part of fg beyond bg's bounds is cut off.
        val result = ImageBitmap(bg.width, bg.height)
        val canvas = Canvas(result)
        canvas.drawImage(bg, Offset.Zero, Paint())
        canvas.drawImage(fg, Offset.Zero, Paint())
        return result
    }

    /**
     * 原始比例百分比缩放ImageBitmap
     */
    fun resizeImageBitmap(imageBitmap: ImageBitmap, scaleFactor: Float = 0.1f): ImageBitmap {
        // Truncation can reach 0, so each side is held to at least 1; e.g. 5×1000 at 0.1 becomes
        // 1×100.
        val newWidth = (imageBitmap.width * scaleFactor).toInt().coerceAtLeast(1)
        val newHeight = (imageBitmap.height * scaleFactor).toInt().coerceAtLeast(1)
        return resizeImageBitmap(imageBitmap, newWidth, newHeight)

    }

    /**
     * 指定宽高缩放ImageBitmap
     */
    fun resizeImageBitmap(imageBitmap: ImageBitmap, targetWidth: Int, targetHeight: Int): ImageBitmap {
        val result = ImageBitmap(targetWidth, targetHeight)
        val canvas = Canvas(result)
        // The whole source is stretched into the target size, so the aspect ratio changes if the
        // target does not match it.
        canvas.drawImageRect(
            image = imageBitmap,
            srcOffset = IntOffset.Zero,
            srcSize = IntSize(imageBitmap.width, imageBitmap.height),
            dstOffset = IntOffset.Zero,
            dstSize = IntSize(targetWidth, targetHeight),
            paint = Paint()
        )
        return result
    }
}
