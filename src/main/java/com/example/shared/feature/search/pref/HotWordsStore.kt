/*
 * Keeps a list of hot-word strings as one JSON string under a single preferences key. Reads go
 * through hotWordsFlow, which decodes the stored JSON and falls back to the defaults. Writes go
 * through saveHotWords, which encodes the list and replaces the stored value, so the DataStore
 * emits again and the flow picks up the new list.
 */
package com.example.shared.feature.search.pref

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class HotWordsStore(private val dataStore: DataStore<Preferences>) {

    companion object {
        private const val KEY = "HotWordsSource"
        private val DEFAULT_HOT_WORDS = listOf("搜索影视、综艺、动漫...")
    }

    // Falls back to the defaults when nothing is stored, the stored JSON can't be parsed, or the list is empty.
    val hotWordsFlow: StateFlow<List<String>> = dataStore.data.map { prefs ->
        val json = prefs[stringPreferencesKey(KEY)]
            // runCatching turns any decode failure into null, so bad stored data yields the
            // defaults instead of failing the flow.
            val list = json?.let {
                runCatching { Json.decodeFromString<MutableList<String>>(it) }.getOrNull()
            }
            if (list.isNullOrEmpty()) DEFAULT_HOT_WORDS else list
    }.stateIn(
            scope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
            started = SharingStarted.WhileSubscribed(stopTimeoutMillis = 5000L),
            initialValue = DEFAULT_HOT_WORDS
        )

    suspend fun saveHotWords(hotWords: List<String>) {
        withContext(Dispatchers.IO) {
            try {
                // An empty list is ignored, leaving the previously stored value in place.
                if (hotWords.isEmpty()) return@withContext
                val json = Json.encodeToString(hotWords)
                dataStore.edit { prefs -> prefs[stringPreferencesKey(KEY)] = json }
            } catch (e: Exception) {
                // Cancellation is rethrown so the caller's coroutine still stops; any other
                // failure is only printed.
                if (e is CancellationException) {
                    throw e
                }
                e.printStackTrace()
            }
        }
    }
}
