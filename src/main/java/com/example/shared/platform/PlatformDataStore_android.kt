package com.example.shared.platform

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/**
 * 获取 DataStore 文件路径（Android 实现）
 * 在 Android 平台中，context 应该是 Activity 或 Application 的 Context
 */
internal fun dataStorePath(): String {
    val context = PlatformContextProvider.getPlatformContext()
    val file = (context as AndroidPlatformContext).appContext.filesDir.resolve(dataStoreFileName)
    return file.absolutePath
}

/**
 * Compose Multiplatform 中使用 DataStore 的辅助函数（Android 专用）
 */
@Composable
fun rememberDataStore(): DataStore<Preferences> {
    return remember {
        dataStore
    }
}
