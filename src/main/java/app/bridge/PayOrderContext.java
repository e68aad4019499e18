/*
 * Holds the order id and member id of one payment order, plus a started flag that begins false and
 * is the only mutable field.
 */
package app.bridge;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

public final class PayOrderContext {
    @NonNull
    public final String orderId;
    @NonNull
    public final String memberId;
    /**
     * Because started is part of equals and hashCode, changing it changes the hash. An instance
     * already stored in a hash-based collection would then no longer be found by lookup.
     */
    public boolean started;

    public PayOrderContext(@NonNull String orderId, @NonNull String memberId) {
        this.orderId = orderId;
        this.memberId = memberId;
        this.started = false;
    }

    @NonNull
    @Override
    public final String toString() {
        return "PayOrderContext(orderId=" + this.orderId + ", memberId=" + this.memberId + ", started=" + this.started + ')';
    }

    @Override
    public final int hashCode() {
        // Combines orderId, memberId and started with the multiply-by-31 chain, in that order.
        return (((this.orderId.hashCode() * 31) + this.memberId.hashCode()) * 31) + Boolean.hashCode(this.started);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PayOrderContext)) {
            return false;
        }
        PayOrderContext payOrderContext = (PayOrderContext) other;
        return Intrinsics.areEqual(this.orderId, payOrderContext.orderId) && Intrinsics.areEqual(this.memberId, payOrderContext.memberId) && this.started == payOrderContext.started;
    }
}
