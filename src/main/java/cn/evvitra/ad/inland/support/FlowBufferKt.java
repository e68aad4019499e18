/*
 * Provides Java-side helpers that change a Kotlin Flow's buffering and execution context. buffer
 * and flowOn avoid stacking wrappers. When the flow is already a ChannelFlow2, they copy it with
 * the new capacity, overflow policy or context. Otherwise they wrap it in a CollectingChannelFlow.
 * Capacity is given as a sentinel or a size: -1 means conflated, -2 means the default buffered
 * size, and a non-negative value is an explicit size.
 */
package cn.evvitra.ad.inland.support;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;

public abstract class FlowBufferKt {
    public static Flow buffer$default(Flow flow, int capacity, BufferOverflow onBufferOverflow, int mask, Object unused) {
        // Bit 1 of mask marks capacity as omitted, so it falls back to -2 (buffered); bit 2 marks
        // the overflow policy as omitted, so it falls back to SUSPEND.
        if ((mask & 1) != 0) {
            capacity = -2;
        }
        if ((mask & 2) != 0) {
            onBufferOverflow = BufferOverflow.SUSPEND;
        }
        return ChannelFlowKt.buffer(flow, capacity, onBufferOverflow);
    }

    public static final Flow conflate(Flow flow) {
        return ChannelFlowKt.conflate$default(flow, -1, null, 2, null);
    }

    public static final Flow flowOn(Flow flow, CoroutineContext coroutineContext) {
        checkContext(coroutineContext);
        // An empty context changes nothing, so the same flow is returned without wrapping.
        return ResultCallback.areEqual(coroutineContext, EmptyCoroutineContext.INSTANCE) ? flow : flow instanceof ChannelFlow2 ? ChannelFlow2.copy$default((ChannelFlow2) flow, coroutineContext, 0, null, 6, null) : new CollectingChannelFlow(flow, coroutineContext, 0, null, 12, null);
    }

    public static final Flow buffer(Flow flow, int capacity, BufferOverflow onBufferOverflow) {
        int adjustedCapacity;
        if (!(capacity >= 0 || capacity == -2 || capacity == -1)) {
            throw new IllegalArgumentException(("Buffer size should be non-negative, BUFFERED, or CONFLATED, but was " + capacity).toString());
        }
        // Conflated capacity accepts only the default SUSPEND policy, because it sets its own
        // policy below.
        if (!(capacity != -1 || onBufferOverflow == BufferOverflow.SUSPEND)) {
            throw new IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow".toString());
        }
        // Conflated is expressed as capacity 0 with DROP_OLDEST; e.g. buffer(flow, -1, SUSPEND)
        // ends as capacity 0 and DROP_OLDEST.
        if (capacity == -1) {
            onBufferOverflow = BufferOverflow.DROP_OLDEST;
            adjustedCapacity = 0;
        } else {
            adjustedCapacity = capacity;
        }
        return flow instanceof ChannelFlow2 ? ChannelFlow2.copy$default((ChannelFlow2) flow, null, adjustedCapacity, onBufferOverflow, 1, null) : new CollectingChannelFlow(flow, null, adjustedCapacity, onBufferOverflow, 2, null);
    }

    public static final void checkContext(CoroutineContext coroutineContext) {
        // Throws when the context holds an element under this key, so flowOn refuses a context
        // carrying a job, as the message states.
        if (!(coroutineContext.get(kotlinx.coroutines.g.S2) == null)) {
            throw new IllegalArgumentException(("Flow context cannot contain job in it. Had " + coroutineContext).toString());
        }
    }
}
