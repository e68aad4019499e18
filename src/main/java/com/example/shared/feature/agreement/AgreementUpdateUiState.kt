/*
 * Keeps one shared dialog state in a StateFlow; show and hide replace it whole, each marking the
 * check completed.
 */
package com.example.shared.feature.agreement

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object AgreementUpdateUiState {
    private val _state = MutableStateFlow(AgreementUpdateDialogState())
    val state: StateFlow<AgreementUpdateDialogState> = _state.asStateFlow()

    fun show() {
        _state.value = AgreementUpdateDialogState(visible = true, checkCompleted = true)
    }

    fun hide() {
        _state.value = AgreementUpdateDialogState(visible = false, checkCompleted = true)
    }

    fun markCheckCompleted() {
        // Keeps the current visibility and only sets checkCompleted, so it never reveals or
        // dismisses the dialog.
        _state.value = _state.value.copy(checkCompleted = true)
    }
}
