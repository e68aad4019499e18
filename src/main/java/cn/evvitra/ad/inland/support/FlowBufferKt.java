package cn.evvitra.ad.inland.support;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;

public abstract class FlowBufferKt {
    /**
     * Bridge for default arguments. Mask bit 1 selects capacity -2 (BUFFERED) and bit 2 selects
     * SUSPEND overflow.
     */
    public static Flow buffer$default(Flow flow, int i, BufferOverflow bufferOverflow, int i2, Object obj) {
        if ((i2 & 1) != 0) {
            i = -2;
        }
        if ((i2 & 2) != 0) {
            bufferOverflow = BufferOverflow.SUSPEND;
        }
        return ChannelFlowKt.buffer(flow, i, bufferOverflow);
    }

    public static final Flow conflate(Flow flow) {
        // -1 is CONFLATED. Mask 2 leaves the overflow setting at its default.
        return ChannelFlowKt.conflate$default(flow, -1, null, 2, null);
    }

    public static final Flow flowOn(Flow flow, CoroutineContext coroutineContext) {
        checkContext(coroutineContext);
        // An empty context returns the flow unchanged. A ChannelFlow2 is copied with the new
        // context instead of being wrapped again.
        return ResultCallback.areEqual(coroutineContext, EmptyCoroutineContext.INSTANCE) ? flow : flow instanceof ChannelFlow2 ? ChannelFlow2.copy$default((ChannelFlow2) flow, coroutineContext, 0, null, 6, null) : new CollectingChannelFlow(flow, coroutineContext, 0, null, 12, null);
    }

    public static final Flow buffer(Flow flow, int i, BufferOverflow bufferOverflow) {
        int i2;
        // Accepted capacities are any non-negative size, -2 (BUFFERED) or -1 (CONFLATED).
        if (!(i >= 0 || i == -2 || i == -1)) {
            throw new IllegalArgumentException(("Buffer size should be non-negative, BUFFERED, or CONFLATED, but was " + i).toString());
        }
        if (!(i != -1 || bufferOverflow == BufferOverflow.SUSPEND)) {
            throw new IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow".toString());
        }
        // CONFLATED becomes capacity 0 with DROP_OLDEST, so only SUSPEND may be passed alongside
        // it.
        if (i == -1) {
            bufferOverflow = BufferOverflow.DROP_OLDEST;
            i2 = 0;
        } else {
            i2 = i;
        }
        // An existing ChannelFlow2 is fused by copying its settings rather than adding another
        // buffer stage.
        return flow instanceof ChannelFlow2 ? ChannelFlow2.copy$default((ChannelFlow2) flow, null, i2, bufferOverflow, 1, null) : new CollectingChannelFlow(flow, null, i2, bufferOverflow, 2, null);
    }

    public static final void checkContext(CoroutineContext coroutineContext) {
        // flowOn runs this check before the empty-context shortcut, so an invalid context always
        // fails.
        if (!(coroutineContext.get(kotlinx.coroutines.g.S2) == null)) {
            throw new IllegalArgumentException(("Flow context cannot contain job in it. Had " + coroutineContext).toString());
        }
    }
}
