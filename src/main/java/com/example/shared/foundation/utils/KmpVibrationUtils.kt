/*
 * Passes a short vibration request to a PatternVibrator built from the given platform context.
 */
package com.example.shared.foundation.utils

import com.example.shared.platform.PatternVibrator
import com.example.shared.platform.PlatformContext

class KmpVibrationUtils(context: PlatformContext) {

    private var patternVibrator: PatternVibrator? = PatternVibrator(context)
    
    fun vibrateShort(){
      patternVibrator?.vibrateShort()
    }
}
