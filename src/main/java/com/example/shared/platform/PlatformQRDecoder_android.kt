/*
 * Lets a Compose screen pick an image with the system photo picker and read a QR code from it.
 * Calling the returned launcher opens the picker. The chosen URI is handed to decodeFromUri on the
 * IO dispatcher, which opens the stream, builds a Bitmap and passes it to decodeBitmap for ZXing.
 * The outcome is wrapped in a QRDecodeResult and delivered to the callback on the main dispatcher.
 * Failures become a failed result with a message instead of an exception.
 */
package com.example.shared.platform

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Any ZXing failure, including the exception thrown when no code is found, collapses to null.
 */
private fun decodeBitmap(bitmap: Bitmap): String? {
    return try {
        // Holds one ARGB int per pixel, so memory grows with image size; a 1080x1920 image needs
        // 2,073,600 ints.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        val binaryBitmap = BinaryBitmap(HybridBinarizer(source))
        val reader = MultiFormatReader()
        // Limiting the hints to QR_CODE stops the reader from trying other barcode formats.
        val hints = mapOf(
            DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.QR_CODE)
        )
        val result = reader.decode(binaryBitmap, hints)
        result.text
    } catch (e: Exception) {
        null
    }
}

internal fun decodeFromUri(context: Context, uri: Uri): QRDecodeResult {
    return try {
        val inputStream = context.contentResolver.openInputStream(uri)
        if (inputStream != null) {
            val bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
            if (bitmap != null) {
                val decoded = decodeBitmap(bitmap)
                // The pixels have already been copied, so the bitmap is not used after this point.
                bitmap.recycle()
                // Text that is empty or only whitespace counts as no code found.
                if (decoded != null && decoded.isNotBlank()) {
                    QRDecodeResult(decoded, true)
                } else {
                    QRDecodeResult("", false, "未识别到二维码")
                }
            } else {
                // decodeStream returns null when the data is not an image it can decode.
                QRDecodeResult("", false, "无法读取图片")
            }
        } else {
            QRDecodeResult("", false, "无法读取图片")
        }
    } catch (e: Exception) {
        // Falls back to a generic message when the exception has no message.
        QRDecodeResult("", false, e.message ?: "解码失败")
    }
}

@Composable
fun rememberQRImagePickerLauncher(onResult: (QRDecodeResult) -> Unit): () -> Unit {
    val context = LocalContext.current
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickVisualMedia()
    ) { uri: Uri? ->
        if (uri != null) {
            // Each pick creates a new scope that is not tied to the composition, so onResult can
            // still run after the composable has left.
            val scope = CoroutineScope(Dispatchers.Main)
            scope.launch {
                val result = withContext(Dispatchers.IO) {
                    decodeFromUri(context, uri)
                }
                onResult(result)
            }
        }
    }
    // If the user cancels the picker, the uri is null and onResult is never called.
    return {
        launcher.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        )
    }
}
