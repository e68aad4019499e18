package cn.evvitra.ad.inland.support;

public final class LoginStateHolder implements StateProvider {

    public final CryptoProvider state;

    /**
     * A null state is rejected when the holder is built.
     */
    public LoginStateHolder(CryptoProvider state) {
        Preconditions2.checkNotNullParameter(state, "state");
        this.state = state;
    }
}
