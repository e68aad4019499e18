/*
 * Handles one voice-button press inside a pointer input block: without audio permission it only
 * asks for it and waits for release, while with permission it wraps the press in the start and end
 * callbacks.
 */
package com.example.shared.feature.remoteControl.widget

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import com.example.shared.foundation.utils.KMPToastUtils
import com.example.shared.platform.PermissionCallback
import com.example.shared.platform.PlatformPermission

// 处理语音按钮的按下与抬起事件
internal suspend fun AwaitPointerEventScope.handleVoicePress(
    onVoicePressStart: () -> Unit,
    onVoicePressEnd: () -> Unit,
    hasAudioPermission: MutableState<Boolean>
) {
    awaitFirstDown(requireUnconsumed = false)
    if (!hasAudioPermission.value) {
        // A grant only sets the shared state, so voice input starts on the next press, not this
        // one.
        PlatformPermission(null).requestRecordAudioPermission(object : PermissionCallback {
            override fun onPermissionResult(granted: Boolean) {
                if (granted) {
                    hasAudioPermission.value = true
                } else {
                    KMPToastUtils.showToast("需要录音权限才能使用语音助手")
                }
            }
        })
        waitForUpOrCancellation()
    } else {
        onVoicePressStart()
        // The finally block calls the end callback even when the wait ends by cancellation.
        try {
            waitForUpOrCancellation()
        } finally {
            onVoicePressEnd()
        }
    }
}
