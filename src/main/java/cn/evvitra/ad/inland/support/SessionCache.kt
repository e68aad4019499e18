package cn.evvitra.ad.inland.support

import java.util.concurrent.ConcurrentHashMap

/** Values the HYP SDK keeps for the signed-in user; a session reset clears them. */
object SessionCache {
    private val values = ConcurrentHashMap<String, String>()

    operator fun get(key: String): String? = values[key]

    operator fun set(key: String, value: String) {
        values[key] = value
    }

    fun clear() = values.clear()
}
