package com.example.shared.platform

import android.graphics.Bitmap
import androidx.compose.ui.graphics.Color
import coil3.Image
import coil3.toBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The average colour of a loaded Coil image, sampled on a [sampleSize] x [sampleSize] copy;
 * [fallback] when the image can't be read or is fully transparent.
 */
suspend fun averageColorFromCoilImage(image: Image, fallback: Color, sampleSize: Int): Color = withContext(Dispatchers.Default) {
    runCatching {
        val bitmap = image.toBitmap().let { if (it.config == Bitmap.Config.HARDWARE) it.copy(Bitmap.Config.ARGB_8888, false) else it }
        val small = Bitmap.createScaledBitmap(bitmap, sampleSize, sampleSize, true)
        val pixels = IntArray(sampleSize * sampleSize)
        small.getPixels(pixels, 0, sampleSize, 0, 0, sampleSize, sampleSize)
        var r = 0L; var g = 0L; var b = 0L; var n = 0L
        for (p in pixels) {
            if ((p ushr 24) == 0) continue
            r += (p shr 16) and 0xFF; g += (p shr 8) and 0xFF; b += p and 0xFF; n++
        }
        if (n == 0L) fallback else Color((r / n).toInt(), (g / n).toInt(), (b / n).toInt())
    }.getOrDefault(fallback)
}
