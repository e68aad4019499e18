/*
 * Keeps one string under a single preferences key: save writes it, load reads the current snapshot
 * and clear removes it. Each call runs on the IO dispatcher, and blank values count as absent, so
 * callers get a non-blank name or null.
 */
package com.example.shared.tcastprotocol.store

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.example.shared.foundation.utils.KmpLogUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * Persists the name of the most recently connected TCast device.
 * Failures are logged and swallowed; cancellation is rethrown.
 */
class LastConnectedDeviceSource(
    private val dataStore: DataStore<Preferences>,
) {
    suspend fun save(key: String) {
        // A blank input leaves the store untouched, so any earlier saved name stays in place.
        if (key.isBlank()) return
        withContext(Dispatchers.IO) {
            try {
                dataStore.edit { preferences -> preferences[prefKey] = key }
            } catch (ex: Exception) {
                // The broad catch would otherwise absorb coroutine cancellation.
                if (ex is CancellationException) throw ex
                KmpLogUtils.w(TAG, "save failed: ${ex.message}")
            }
        }
    }

    suspend fun load(): String? = withContext(Dispatchers.IO) {
        try {
            // first() reads one snapshot instead of observing changes; a stored blank value
            // becomes null.
            dataStore.data.first()[prefKey]?.takeIf { it.isNotBlank() }
        } catch (ex: Exception) {
            if (ex is CancellationException) throw ex
            KmpLogUtils.w(TAG, "load failed: ${ex.message}")
            // To callers, a read failure looks the same as having no saved device.
            null
        }
    }

    suspend fun clear() {
        withContext(Dispatchers.IO) {
            try {
                dataStore.edit { preferences -> preferences.remove(prefKey) }
            } catch (ex: Exception) {
                if (ex is CancellationException) throw ex
                KmpLogUtils.w(TAG, "clear failed: ${ex.message}")
            }
        }
    }

    private val prefKey = stringPreferencesKey(KEY)

    companion object {
        private const val TAG = "LastConnectedDevice"
        private const val KEY = "tcast.lastConnectedDevice.name"
    }
}
