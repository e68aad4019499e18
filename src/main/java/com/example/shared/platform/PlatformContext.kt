package com.example.shared.platform

/**
 * 平台上下文（Android 上为 [AndroidPlatformContext]），由 [PlatformContextProvider] 持有。
 */
interface PlatformContext
