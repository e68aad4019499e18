package com.example.shared.platform

/**
 * Each call returns a new PlatformLogger instance.
 */
actual fun createPlatformLogger(): IPlatformLogger = PlatformLogger()
