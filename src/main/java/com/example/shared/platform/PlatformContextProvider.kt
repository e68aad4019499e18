/*
 * Holds one process-wide PlatformContext, which initialize or setAppContext must set before any
 * getter is read; every getter returns that same stored value.
 */
package com.example.shared.platform

import android.content.Context

object PlatformContextProvider {
    @get:JvmName("platformContextValue")
    lateinit var platformContext: PlatformContext
        private set
    fun getPlatformContext(): PlatformContext {
        return platformContext
    }

    // 便捷获取 AndroidPlatformContext 的方法
    fun getAndroidPlatformContext(): AndroidPlatformContext {
        // Throws ClassCastException if a non-Android PlatformContext was stored, and
        // UninitializedPropertyAccessException before any initialization.
        return platformContext as AndroidPlatformContext
    }

    val androidPlatformContext: AndroidPlatformContext
        @JvmName("androidPlatformContextValue") get() = getAndroidPlatformContext()

    fun initialize(context: AndroidPlatformContext) {
        platformContext = context
    }

    /**
     * 仅设置应用级 Context 的便捷方法。
     * 若需更完整的自定义，请使用 [initialize] 传入 [AndroidPlatformContext]。
     */
    fun setAppContext(context: Context) {
        // Keeps applicationContext rather than the given Context, so passing an Activity does not
        // keep it referenced; replaces any earlier value.
        platformContext = AndroidPlatformContext(
            appContext = context.applicationContext
        )
    }
}
