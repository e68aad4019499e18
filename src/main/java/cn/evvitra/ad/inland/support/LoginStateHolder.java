/*
 * Implements StateProvider by holding a CryptoProvider, rejected when null, in a public final
 * field.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

public final class LoginStateHolder implements StateProvider {

    public final CryptoProvider state;

    public LoginStateHolder(CryptoProvider state) {
        Intrinsics.checkNotNullParameter(state, "state");
        this.state = state;
    }
}
