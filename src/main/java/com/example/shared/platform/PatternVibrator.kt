/*
 * Plays one short haptic pulse through the system vibrator, using the richest effect the running
 * API level offers. The vibrator is resolved once at construction. On a non-Android context, or a
 * device with no vibrator, vibrateShort does nothing.
 */
package com.example.shared.platform

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager

class PatternVibrator(platformContext: PlatformContext) {

    private val appContext: Context? = (platformContext as? AndroidPlatformContext)?.appContext

    /**
     * API 31 and later reach the default vibrator through VibratorManager, while older levels use
     * the deprecated VIBRATOR_SERVICE lookup.
     */
    private val vibrator: Vibrator? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val vibratorManager = appContext?.getSystemService(VibratorManager::class.java)
        vibratorManager?.defaultVibrator
    } else {
        @Suppress("DEPRECATION")
        (appContext?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)
    }

    fun vibrateShort() {
        val currentVibrator = vibrator ?: return
        if (!currentVibrator.hasVibrator()) return

        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                currentVibrator.vibrate(
                    VibrationEffect.createPredefined(VibrationEffect.EFFECT_HEAVY_CLICK),
                )
            }

            // API 26 to 28 use a 60 ms one-shot at default amplitude, and below 26 the plain
            // duration call is used.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                currentVibrator.vibrate(
                    VibrationEffect.createOneShot(60L, VibrationEffect.DEFAULT_AMPLITUDE),
                )
            }

            else -> {
                @Suppress("DEPRECATION")
                currentVibrator.vibrate(60L)
            }
        }
    }
}
