/*
 * Holds a captcha key paired with its image as a bitmap.
 */
package com.ralsadex.honghu.accountsdk.bean.result

import android.graphics.Bitmap
import androidx.annotation.Keep

@Keep
data class ImageCaptchaBean (val captchaKey: String, val captchaImage: Bitmap)
