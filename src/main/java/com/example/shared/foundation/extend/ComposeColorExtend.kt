/*
 * Converts between Compose colors, HSV arrays, ARGB ints and "#AARRGGBB" strings. Every ARGB
 * string is built from four bytes, each written as two uppercase hex digits.
 */
package com.example.shared.foundation.extend

import androidx.compose.ui.graphics.Color

fun FloatArray.hsvToComposeColor(alpha: Float = 1f): Color {
    return Color.hsv(this[0], this[1], this[2], alpha)
}

/**
 * The 0xFF mask removes sign-extended bits from the arithmetic shift, so negative (opaque) ints
 * still give bytes from 0 to 255; padStart turns a byte such as 0x0A into "0A".
 */
fun Int.toArgbString(): String {
    val a = this shr 24 and 0xFF
    val r = this shr 16 and 0xFF
    val g = this shr 8 and 0xFF
    val b = this and 0xFF
    fun Int.toHex2() = this.toString(16).uppercase().padStart(2, '0')
    return "#${a.toHex2()}${r.toHex2()}${g.toHex2()}${b.toHex2()}"
}

fun Color.toArgbString(): String {
    // Reads the four bytes from the top 32 bits of the packed value, where an sRGB Color keeps its
    // ARGB.
    val a = (value shr 56 and 0xFFuL).toInt()
    val r = (value shr 48 and 0xFFuL).toInt()
    val g = (value shr 40 and 0xFFuL).toInt()
    val b = (value shr 32 and 0xFFuL).toInt()
    fun Int.toHex2() = this.toString(16).uppercase().padStart(2, '0')
    return "#${a.toHex2()}${r.toHex2()}${g.toHex2()}${b.toHex2()}"
}

fun Int.toComposeColor(alpha: Float = 1f) : Color {
    val c = Color(this)
    // Multiplies the int's own alpha by the argument, e.g. an int with alpha 0x80 and alpha 0.5f
    // gives about 0.25.
    return c.copy(alpha *  c.alpha)
}

// Parses an AARRGGBB hex string, with or without a leading '#'.
fun String.toComposeColor() : Color {
    val hexString = if (startsWith("#"))   substring(1) else this
    // Throws NumberFormatException on empty or non-hex text; a six-digit string has alpha byte 0.
    val colorLong = hexString.toLong(16)
    return Color(
        red = (colorLong shr 16 and 0xFF).toInt(),
        green = (colorLong shr 8 and 0xFF).toInt(),
        blue = (colorLong and 0xFF).toInt(),
        alpha = (colorLong shr 24 and 0xFF).toInt(),
    )
}
