/*
 * Holds the application Context and an optional Activity, null by default.
 */
package com.example.shared.platform

import android.app.Activity
import android.content.Context

class AndroidPlatformContext(
    val appContext: Context,
    val activity: Activity? = null
) : PlatformContext
