package cn.evvitra.ad.inland.support

/**
 * Result of a HYP SDK call: the value on success, or a failure with its code and message.
 */
sealed class HypResult<out T> {
    data class Success<out T>(val value: T) : HypResult<T>()

    data class Failure(
        val code: String,
        val message: String,
        val cause: Throwable? = null,
    ) : HypResult<Nothing>()
}
