package cn.evvitra.ad.inland.support

import android.util.Base64
import org.json.JSONObject

/**
 * Reads the claims of a JWT's payload (no signature check: the server checks it).
 */
object JwtUtils {
    fun payload(token: String): JSONObject? {
        val parts = token.split(".")
        if (parts.size < 2) return null
        return runCatching {
            JSONObject(String(Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)))
        }.getOrNull()
    }

    /** The exp claim in seconds, 0 when absent. */
    fun decodeExpire(token: String): Long = payload(token)?.optLong("exp", 0L) ?: 0L
}
