/*
 * Stores one on/off setting under its own preference key and shares it as a StateFlow of
 * SwitchMode, which changeSwitch updates by writing the enum's name.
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
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext

class RemoteControllerVibratorSource(private val dataStore: DataStore<Preferences>) {

    /**
     * 开关状态，未设置时默认为开启。
     */
    val switchMode = dataStore.data.map {
        val switchMode = it[stringPreferencesKey(KEY)]
        // An unset key reads as On, and the StateFlow also shows On until DataStore's first value
        // arrives; collection stops five seconds after the last subscriber leaves.
        SwitchMode.valueOf(switchMode ?: SwitchMode.On.name)
    }.stateIn(
        scope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = SwitchMode.On
    )

    /**
     * Only cancellation propagates; any other write failure is printed and dropped, leaving
     * switchMode at its old value.
     */
    suspend fun changeSwitch(mode: SwitchMode): Unit =
        withContext(Dispatchers.IO) {
            try {
                dataStore.edit {
                    it[stringPreferencesKey(KEY)] = mode.name
                }
            } catch (e: Exception) {
                if (e is CancellationException) {
                    throw e
                } else {
                    e.printStackTrace()
                }
            }
        }

    companion object {
        /**
         * Differs from CustomAdSource's key, so both can share one DataStore without overwriting
         * each other's value.
         */
        private const val KEY = "RemoteControllerVibratorSource"
    }
}
