/*
 * Writes each permission result straight into the view model's audio permission state, replacing
 * the previous value.
 */
package com.example.shared.feature.toolMedia.audio

import com.example.shared.feature.toolMedia.bean.MediaPermissionCallback
import com.example.shared.feature.toolMedia.bean.PermissionState

class PermissionResultCallback(
    private val viewModel: AudioViewModel
) : MediaPermissionCallback {
    override fun onPermissionResult(state: PermissionState) {
        viewModel._audioPermissionState.value = state
    }
}
