/*
 * Leniently turns a JSON string into a PacingConfig, reading only code, perNum and spaceSec by
 * regex, and returns null when a required field is missing or out of range.
 */
package cn.evvitra.ad.inland.support

object AdConfigParser {
    fun parseConfig(json: String): PacingConfig? {
        // 宽容解析：只提取关键字段
        val code = extractLong(json, "code")
        if (code != null && code != 200L) return null
        val per = extractLong(json, "perNum") ?: return null
        val space = extractLong(json, "spaceSec") ?: return null
        // 边界校验，拒绝非法值
        if (per !in 1..Int.MAX_VALUE || space <= 0L) return null
        return PacingConfig(per.toInt(), space)
    }

    fun extractLong(s: String, key: String): Long? {
        // Uses the first match anywhere in the text; for "perNum":1.5 it reads 1, and digits too
        // large for Long give null.
        val regex = Regex("\"" + Regex.escape(key) + "\"\\s*:\\s*(-?\\d+)")
        val m = regex.find(s)
        return m?.groupValues?.getOrNull(1)?.toLongOrNull()
    }
}
