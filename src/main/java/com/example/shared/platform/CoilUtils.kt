package com.example.shared.platform

import android.content.Context
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import coil3.Image
import coil3.toBitmap
import com.example.shared.foundation.utils.KmpLogUtils
import com.example.shared.utils.ImageUtils
import java.io.File
import okio.Path
import okio.Path.Companion.toPath

object CoilUtils {

    /**
     * 创建Coil图片缓存目录
     * 根据上下文创建Coil图片缓存目录
     * @param context 上下文
     * @param imageCacheDirName 使用方-图片缓存目录名称
     * @return Coil图片缓存目录
     */
    fun createCoilCacheDir(context: Context, imageCacheDirName: String): Path {
        // The directory sits under the app cache dir, which the system may clear.
        val cacheDir = File(context.cacheDir, imageCacheDirName)
        if (!cacheDir.exists()) { // 如果不存在创建目录
            // The mkdirs result is ignored, so the path is returned even if creation failed.
            cacheDir.mkdirs()
        }
        val coilPath = cacheDir.absolutePath.toPath()
        // Logs under the name of kmpGetCacheDir, not this function.
        KmpLogUtils.d(platform(), ::kmpGetCacheDir.name,  "cacheDir: ${cacheDir.absolutePath}", "coilPath: $coilPath")
        return coilPath
    }

    /**
     * 安全的ImageBitmap转换（避免Hardware Bitmap崩溃）
     * 将Coil的Image转换为ImageBitmap，并处理Hardware Bitmap崩溃问题
     * @param image Coil的Image
     * @return ImageBitmap
     */
    fun safeImageBitmap(image: Image): ImageBitmap { // Coil-非压缩格式图片
        // 先转成 Bitmap，再用 ImageUtils 转换
        val bitmap = image.toBitmap()
        // Passed through ImageUtils.convertToSoftwareBitmap to avoid the hardware-bitmap crashes
        // named in the KDoc.
        return ImageUtils.convertToSoftwareBitmap(bitmap).asImageBitmap()
    }

    /**
     * 安全的ImageBitmap转换（避免Hardware Bitmap崩溃）
     * 将ImageBitmap转换为ImageBitmap，并处理Hardware Bitmap崩溃问题
     * @param imageBitmap 待转换的ImageBitmap
     * @return 处理后的ImageBitmap
     */
    fun safeImageBitmap(imageBitmap: ImageBitmap): ImageBitmap { // Coil-终极处理点
        // asAndroidBitmap only works for an ImageBitmap backed by an Android Bitmap.
        val androidBitmap = imageBitmap.asAndroidBitmap()
        return ImageUtils.convertToSoftwareBitmap(androidBitmap).asImageBitmap()
    }
}
