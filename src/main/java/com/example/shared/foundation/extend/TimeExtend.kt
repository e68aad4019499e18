/*
 * Converts seconds to whole hours or minutes, truncating; 3700 gives 1 and 61.
 */
package com.example.shared.foundation.extend

fun Int.toHours() : Int{
    return this / 60 / 60
}

fun Int.toMinutes() : Int{
    return this / 60
}
