/*
 * Watches connection states and clears the model's casting-to-TV flag as soon as the state is
 * anything other than Connected.
 */
package com.example.shared.feature.toolMedia.audio

import com.example.shared.tcastprotocol.model.TcastConnectionState
import kotlinx.coroutines.flow.FlowCollector

/** 连接断开时清除投屏标记。 */
internal class CastingStateCollector(
    private val model: AudioViewModel
) : FlowCollector<TcastConnectionState> {

    override suspend fun emit(value: TcastConnectionState) {
        // A Connected state never sets the flag to true, and the write is skipped when the flag is
        // already false.
        if (value !is TcastConnectionState.Connected && model._isCastingToTv.value) {
            model._isCastingToTv.value = false
        }
    }
}
