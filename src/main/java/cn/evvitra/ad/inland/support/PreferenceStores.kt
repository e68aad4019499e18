package cn.evvitra.ad.inland.support

import android.content.Context
import android.content.SharedPreferences
import com.example.shared.platform.PlatformContextProvider

/** The SDK's stores: shared preferences of the app ("hyp_sdk"). */
object PreferenceStores {
    private class Preferences(private val prefs: SharedPreferences) : KeyValueStore {
        override fun getString(key: String, fallback: String?) = prefs.getString(key, fallback)
        override fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()
        override fun getBoolean(key: String, fallback: Boolean) = prefs.getBoolean(key, fallback)
        override fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
        override fun getLong(key: String, fallback: Long) = prefs.getLong(key, fallback)
        override fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()
        override fun getInt(key: String, fallback: Int) = prefs.getInt(key, fallback)
        override fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()
        override fun remove(key: String) = prefs.edit().remove(key).apply()
    }

    private val store: KeyValueStore by lazy {
        Preferences(PlatformContextProvider.getAndroidPlatformContext().appContext.getSharedPreferences("hyp_sdk", Context.MODE_PRIVATE))
    }

    fun getDefault(): KeyValueStore = store
}
