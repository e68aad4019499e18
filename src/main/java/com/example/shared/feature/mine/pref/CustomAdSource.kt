/*
 * Keeps one on/off setting as a string preference and exposes it as a StateFlow of SwitchMode.
 * changeSwitch stores the enum's name under the same key that switchMode reads, so each successful
 * write reaches subscribers through DataStore's data flow.
 */
package com.example.shared.feature.mine.pref

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.example.shared.feature.mine.model.SwitchMode
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext

/**
 * 自定义广告数据源
 *
 * 该类负责管理开关状态，提供获取当前开关状态的方法以及更改开关状态的方法。
 *
 * @param dataStore 用于存储和访问开关状态的DataStore实例。
 */
class CustomAdSource(
    private val dataStore: DataStore<Preferences>
) {
    companion object {
        /**
         * 开关键名
         *
         * 用于在数据存储中标识开关状态的键名。
         */
        private const val KEY = "CustomAdSource"
    }

    /**
     * 获取开关状态流
     *
     * 从数据存储中获取开关的流，并将其转换为StateFlow，未设置时默认为开启。
     */
    val switchMode: StateFlow<SwitchMode> = dataStore.data.map {
        val switchMode = it[stringPreferencesKey(KEY)]
        // valueOf accepts only exact SwitchMode constant names, so the stored text must be one; a
        // missing key falls back to On's name, so an unset setting reads as On.
        SwitchMode.valueOf(switchMode ?: SwitchMode.On.name)
    }.stateIn(
        scope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = SwitchMode.On
    )

    /**
     * 更改开关状态
     *
     * 通过挂起函数的方式，异步地更改开关的状态。
     *
     * @param mode 新的开关状态。
     */
    suspend fun changeSwitch(mode: SwitchMode): Unit =
        withContext(Dispatchers.IO) {
            try {
                dataStore.edit {
                    it[stringPreferencesKey(KEY)] = mode.name
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so the caller's coroutine still cancels; any other
                // write failure is only printed, and the caller gets no sign that the value was
                // not saved.
                if (e is CancellationException) {
                    throw e
                } else {
                    e.printStackTrace()
                }
            }
        }
}
