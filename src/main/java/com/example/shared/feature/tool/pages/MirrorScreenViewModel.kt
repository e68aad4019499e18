/*
 * Decides what tapping the start-mirror button does, based on the TcastStore connection state and
 * the connected device's function code. Guide visibility is Compose state read by the screen. The
 * guide handlers clear it, and two of them save a "mirror_guide_shown" flag so the guide is not
 * offered again. Navigation, dialogs and toasts go out as UiEvents.
 */
package com.example.shared.feature.tool.pages

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.example.shared.base.viewModel.BaseViewModel
import com.example.shared.base.viewModel.UiEvent
import com.example.shared.foundation.utils.KmpLogUtils
import com.example.shared.foundation.utils.SettingsUtils
import com.example.shared.platform.mirrorPlatformDelegate
import com.example.shared.tcastprotocol.model.TcastConnectionState
import com.example.shared.tcastprotocol.model.TcastRequestCommand
import com.example.shared.tcastprotocol.store.TcastAction
import com.example.shared.tcastprotocol.store.TcastStore

class MirrorScreenViewModel(
    private val tcastStore: TcastStore
) : BaseViewModel() {

    var canSupport by mutableStateOf(false)

    /**
     * Compose state set only by onStartMirrorClick and cleared by each guide handler.
     */
    var showGuide by mutableStateOf(false)

    /**
     * Read from the store on every access, so each click sees the current connection.
     */
    private val connectionState: TcastConnectionState
        get() = tcastStore.state.value.connectionState

    private fun setNoLongerShow() {
        SettingsUtils.saveBoolean("mirror_guide_shown", true)
    }

    /**
     * Stays true until setNoLongerShow stores the flag; a missing key counts as not yet shown.
     */
    private fun shouldShowGuide(): Boolean {
        return !SettingsUtils.getBoolean("mirror_guide_shown", false)
    }

    fun onGuideForwardSettings() {
        setNoLongerShow()
        showGuide = false
        sendUiEvent(UiEvent.NavigateToScreenMirrorSettings)
    }

    fun onGuideNotShowAgain() {
        setNoLongerShow()
        showGuide = false
    }

    /**
     * Hides the guide without saving the flag, so a later click can show it again.
     */
    fun onGuideOverlayClick() {
        showGuide = false
    }

    fun onStartMirrorClick() {
        val connectionState = connectionState
        if (connectionState !is TcastConnectionState.Connected) {
            sendUiEvent(UiEvent.ShowNotConnectDialog)
            return
        }
        val device = connectionState.device
        val functionCode = device.functionCode
        // Null when functionCode is null or shorter than 28 characters, and null falls through to
        // the direct mirror start below.
        val charAt27 = functionCode?.getOrNull(27)

        KmpLogUtils.d("MirrorScreenViewModel", "functionCode: $functionCode, charAt27: $charAt27")

        if (charAt27 == '1') {
            val delegate = mirrorPlatformDelegate
            // With a delegate that is not mirroring, '1' always returns here. With no delegate or
            // an active mirror, it falls through and starts mirroring, since '1' is not '2'.
            if (delegate != null && !delegate.isMirroring()) {
                if (shouldShowGuide()) {
                    showGuide = true
                    return
                } else {
                    sendUiEvent(UiEvent.NavigateToScreenMirrorSettings)
                    return
                }
            }
        }


        // Only '2' is refused. Every other value, including null, sends the cast command and then
        // starts the platform mirror at the device IP.
        if (charAt27 != '2') {
            // 直接启动镜像
            tcastStore.dispatch(TcastAction.SendCommand(TcastRequestCommand.SendMirrorCastServiceCmd))
            mirrorPlatformDelegate?.startMirror(device.ip)
        } else {
            sendUiEvent(UiEvent.ShowToast("抱歉，您的电视暂不支持此功能。"))
        }
    }
}
