/*
 * Wraps a flow in a channel-flow operator, so fusing operators can change its context, capacity
 * and overflow policy. Each fusion builds a new instance around the same upstream flow. Collection
 * forwards straight to that upstream flow, and dropping channel operators returns the bare
 * upstream.
 */
package cn.evvitra.ad.inland.support

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.internal.ChannelFlowOperator

internal class CollectingChannelFlow<T : Any>(
    flow: Flow<T>,
    context: CoroutineContext = EmptyCoroutineContext,
    // optional channel capacity
    capacity: Int = -3,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlowOperator<T, T>(flow, context, capacity, onBufferOverflow) {

    override fun create(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): ChannelFlow<T> {
        return CollectingChannelFlow(flow, context, capacity, onBufferOverflow)
    }

    override suspend fun flowCollect(collector: FlowCollector<T>) {
        flow.collect(collector)
    }
    override fun dropChannelOperators(): Flow<T> = flow

}
