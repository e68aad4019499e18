/*
 * Shows the message of each ShowToast event it receives as a toast and ignores every other
 * UiEvent.
 */
package com.example.shared.feature.baiduDisk.pages

import kotlinx.coroutines.flow.FlowCollector

import com.example.shared.base.viewModel.UiEvent
import com.example.shared.foundation.utils.KMPToastUtils

/**
 * BaiduAudioScreen 的事件收集逻辑：
 * - 仅处理 ShowToast，弹出提示
 */
internal object BaiduAudioScreenEventCollector : FlowCollector<UiEvent> {
    override suspend fun emit(value: UiEvent) {
        when (value) {
            is UiEvent.ShowToast -> KMPToastUtils.showToast(value.message)
            else -> Unit
        }
    }
}
