package cn.evvitra.ad.inland.support

/** What one polling cycle knows of its task. */
data class PollingContext(val id: String, val attempt: Long, val startedAtMillis: Long)
