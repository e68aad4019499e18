/*
 * Orders log severities by priority; None outranks every real level.
 */
package com.prisazo.hyp.logging

enum class LogLevel(val priority: Int, val label: String) {
    Verbose(0, "V"),
    Debug(1, "D"),
    Info(2, "I"),
    Warn(3, "W"),
    Error(4, "E"),
    None(Int.MAX_VALUE, "N"),
}
