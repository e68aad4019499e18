/*
 * Supplies the logcat-backed IPlatformLogger, and each call creates a new instance.
 */
package com.example.shared.platform

fun createPlatformLogger(): IPlatformLogger = PlatformLogger()
