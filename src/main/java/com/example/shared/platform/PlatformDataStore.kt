/*
 * Builds the shared Preferences DataStore, which is created lazily on first access; dataStorePath
 * is only called then, so the platform context must already be set.
 */
package com.example.shared.platform

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import okio.Path.Companion.toPath

internal const val dataStoreFileName = "tcast.preferences_pb"
/**
 * 创建 DataStore 的公共实现
 */
internal fun createDataStore(producePath: () -> String): DataStore<Preferences> {
    // The path string is produced inside the produceFile lambda and converted to an okio Path
    // there.
    return PreferenceDataStoreFactory.createWithPath(
        produceFile = { producePath().toPath() }
    )
}

/**
 * 延迟创建单例 DataStore（线程安全）
 */
val dataStore: DataStore<Preferences> by lazy {
    createDataStore { dataStorePath() }
}

/**
 * 应用共用的 DataStore（Koin 单例由此取得）。
 */
@JvmName("dataStoreInstance")
fun getDataStore(): DataStore<Preferences> = dataStore
