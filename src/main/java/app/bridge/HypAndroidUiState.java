/*
 * Immutable pair of a user session and a pay runtime state, both required to be non-null at
 * construction. Equality, hashing and toString use exactly these two fields, so two instances with
 * equal parts compare equal.
 */
package app.bridge;

import cn.evvitra.ad.inland.support.PayRuntimeState;
import cn.evvitra.ad.inland.support.UserSession;
import kotlin.jvm.internal.Intrinsics;

public final class HypAndroidUiState {
    public final UserSession userSession;
    public final PayRuntimeState payRuntime;

    /**
     * Both arguments are null-checked, so hashCode never meets a null field.
     */
    public HypAndroidUiState(UserSession userSession, PayRuntimeState payRuntimeState) {
        Intrinsics.checkNotNullParameter(userSession, "userSession");
        Intrinsics.checkNotNullParameter(payRuntimeState, "payRuntime");
        this.userSession = userSession;
        this.payRuntime = payRuntimeState;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HypAndroidUiState)) {
            return false;
        }
        HypAndroidUiState hypAndroidUiState = (HypAndroidUiState) obj;
        return Intrinsics.areEqual(this.userSession, hypAndroidUiState.userSession) && Intrinsics.areEqual(this.payRuntime, hypAndroidUiState.payRuntime);
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes as 31 * userSession + payRuntime, using the same fields equals
        // compares.
        return (this.userSession.hashCode() * 31) + this.payRuntime.hashCode();
    }

    @Override
    public final String toString() {
        UserSession userSession = this.userSession;
        PayRuntimeState payRuntimeState = this.payRuntime;
        return "HypAndroidUiState(userSession=" + userSession + ", payRuntime=" + payRuntimeState + ")";
    }
}
