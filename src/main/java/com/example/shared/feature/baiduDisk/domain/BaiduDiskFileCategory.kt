/*
 * Pairs each named file category with a fixed integer code.
 */
package com.example.shared.feature.baiduDisk.domain

enum class BaiduDiskFileCategory(val value: Int) {
    Video(1),
    Audio(2),
    Photo(3),
    Document(4),
    App(5),
    Others(6),
    Bt(7);

    companion object {
        /**
         * Linear search over entries; a code outside 1..7, such as 0 or 8, yields null instead of
         * throwing.
         */
        fun fromValue(value: Int): BaiduDiskFileCategory? {
            return entries.find { it.value == value }
        }
    }
}
