/*
 * Loads audio for the page number the model holds when this is called.
 */
package com.example.shared.feature.toolMedia.audio

internal suspend fun AudioViewModel.fetchAudioPage() = mediaFetcher.getMediaAudio(page)
