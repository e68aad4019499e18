/*
 * Formats doubles to a fixed number of decimals and converts between degrees and radians.
 */
package com.example.shared.foundation.extend

import kotlin.math.PI
import kotlin.math.absoluteValue
import kotlin.math.pow
import kotlin.math.round

fun Double.toFixed(digits: Int): String {
    val factor = 10.0.pow(digits)
    val r = round(this * factor) / factor
    val point = r.toLong()
    val padStart = round(((r - point) * factor).absoluteValue).toLong()
    // Needed because point is 0 between -1 and 0, e.g. -0.2 gives point 0 and fraction 2, printed
    // "-0.2".
    val sign = if (r < 0 && point == 0L) "-" else ""
    return if (digits == 0) "$point" else "$sign$point.${"$padStart".padStart(digits, '0')}"
}

fun Double.toDegrees(): Double {
    return this * 180 / PI
}
fun Double.toRadians(): Double {
    return this / 180 * PI
}
