package com.example.shared.utils

import android.graphics.Bitmap
import android.os.Build

/**
 * 位图工具。
 */
object ImageUtils {

    /** 硬件位图无法读像素：复制为 ARGB_8888 软件位图；其他位图原样返回。 */
    fun convertToSoftwareBitmap(bitmap: Bitmap): Bitmap =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && bitmap.config == Bitmap.Config.HARDWARE) {
            bitmap.copy(Bitmap.Config.ARGB_8888, false)
        } else {
            bitmap
        }
}
