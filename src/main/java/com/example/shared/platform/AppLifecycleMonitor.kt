/*
 * Holds the app's foreground flag as a StateFlow that starts as true; setForeground overwrites it,
 * and collectors see only changes.
 */
package com.example.shared.platform

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 前后台状态监听。
 */
object AppLifecycleMonitor {
    private val _isForeground = MutableStateFlow(true)
    val isForeground: StateFlow<Boolean> = _isForeground.asStateFlow()

    fun setForeground(foreground: Boolean) {
        _isForeground.value = foreground
    }
}
