/*
 * Routes one-off UI events from a flow to visible effects: a toast message goes to KMPToastUtils,
 * the no-connection event opens a dialog through OverlayManager, and any other UiEvent is ignored.
 */
package com.example.shared.feature.detail

import kotlinx.coroutines.flow.FlowCollector

import com.example.shared.base.viewModel.UiEvent
import com.example.shared.feature.overlay.OverlayManager
import com.example.shared.foundation.utils.KMPToastUtils

private class UiEventCollector(private val overlayManager: OverlayManager) :
    FlowCollector<UiEvent> {
    override suspend fun emit(value: UiEvent) {
        when (value) {
            is UiEvent.ShowToast -> KMPToastUtils.showToast(value.message)
            UiEvent.ShowNotConnectDialog -> overlayManager.showNoConnectDialog()
            else -> Unit
        }
    }
}
