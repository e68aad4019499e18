/*
 * Sealed set of one-off UI actions for a screen to perform; only ShowToast carries data.
 */
package com.example.shared.base.viewModel

sealed interface UiEvent {
    data class ShowToast(val message: String) : UiEvent

    data object ShowNotConnectDialog : UiEvent

    data object CloseSoftInput : UiEvent

    data object NavigateToScreenMirrorSettings : UiEvent

    data object ShowDiscoverDeviceSheet : UiEvent
}
