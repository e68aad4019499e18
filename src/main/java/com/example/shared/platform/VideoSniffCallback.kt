/*
 * Callback for reporting a sniffed video URL or its loss.
 */
package com.example.shared.platform

interface VideoSniffCallback {
	fun onVideoFound(url : String)
	fun onVideoLost()
}
