/*
 * Holds a decoded image's size and its pixels as ARGB integers.
 */
package com.example.shared.platform

data class ImagePixels(val width: Int, val height: Int, val argbPixels: IntArray)
