/*
 * Declares a named entry, with an optional code, that parses a bounded character range into a
 * MatchOutcome.
 */
package cn.evvitra.ad.inland.support

abstract class BaseEntry<T>(
    open val code: Int?,
    val name: String
) {
    abstract fun parse(
        code: T?,
        dateString: CharSequence,
        position: Int,
        limit: Int
    ): MatchOutcome
}
