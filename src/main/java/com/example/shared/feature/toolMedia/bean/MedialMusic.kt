/*
 * Holds one music track's metadata and formats its millisecond duration as mm:ss text.
 */
package com.example.shared.feature.toolMedia.bean

import androidx.compose.runtime.Immutable

@Immutable
data class MedialMusic(
    val id: Long,
    val artist: String,
    val artistId: Long,
    val coverUri: String? = null,
    val album: String,
    val albumId: Long,
    val duration: Long,
    val title: String,
    val pathUrl: String
) {
    val totalDuration: String
        get() {
            // Truncates to whole seconds, so 125900 ms gives 125 s and prints 02:05. Minutes above
            // 99 print in full rather than wrapping.
            val m = duration / 1000
            val minutes = m / 60
            val seconds = m % 60
            return "${minutes.toString().padStart(2, '0')}:${seconds.toString().padStart(2, '0')}"
        }
}
