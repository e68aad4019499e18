/*
 * Clears the casting flag without checking the connection state.
 */
package com.example.shared.feature.toolMedia.audio

internal inline fun AudioViewModel.stopCastingToTv() {
    _isCastingToTv.value = false
}
