/*
 * Turns each TcastEffect from a flow into AudioViewModel calls: TV responses go to
 * handleTVResponse, errors are logged, and other effects are dropped.
 */
package com.example.shared.feature.toolMedia.audio

import kotlinx.coroutines.flow.FlowCollector

import com.example.shared.foundation.utils.KmpLogUtils
import com.example.shared.tcastprotocol.model.TcastError
import com.example.shared.tcastprotocol.store.TcastEffect

/**
 * 内部类：用于观察电视连接状态。当连接中断或异常时修正 UI 状态。
 */
internal class ConnectionStateCollector(
    private val viewModel: AudioViewModel,
) : FlowCollector<TcastEffect> {
    override suspend fun emit(value: TcastEffect) {
        when (value) {
            is TcastEffect.TvResponse -> viewModel.handleTVResponse(value.response)//TV响应
            is TcastEffect.ShowError -> {
                // Only a failed command send resets casting; every other error is just logged.
                if (value.error is TcastError.SendCommandFailed) {
                    viewModel.resetCastingState()
                }
                KmpLogUtils.e("AudioViewModel", "TV Error: ${value.error}")
            }
            else -> {}
        }
    }
}
