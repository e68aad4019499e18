package cn.evvitra.ad.inland.support

/** When and how long a polling task runs; timeout bounds one cycle (null: unbounded). */
data class PollingConfig(
    val intervalMillis: Long,
    val immediate: Boolean = true,
    val initialDelayMillis: Long = 0,
    val stopOnFailure: Boolean = false,
    val maxConsecutiveErrors: Int = Int.MAX_VALUE,
    val timeout: Long? = null,
)
