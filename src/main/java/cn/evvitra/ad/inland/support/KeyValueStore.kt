package cn.evvitra.ad.inland.support

/** A persistent key-value store of the HYP SDK. */
interface KeyValueStore {
    fun getString(key: String, fallback: String?): String?
    fun putString(key: String, value: String)
    fun getBoolean(key: String, fallback: Boolean): Boolean
    fun putBoolean(key: String, value: Boolean)
    fun getLong(key: String, fallback: Long): Long
    fun putLong(key: String, value: Long)
    fun getInt(key: String, fallback: Int): Int
    fun putInt(key: String, value: Int)
    fun remove(key: String)
}
