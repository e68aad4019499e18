/*
 * Forwards each of the a, b and c calls unchanged to the delegate given at construction, returning
 * the map from a exactly as the delegate produced it.
 */
package cn.evvitra.ad.inland.support;

import java.util.Map;

public final class TransportDelegate implements ms.bz.bd.c.Pgl.q0.pgla {

    public final ms.bz.bd.c.Pgl.q0.pgla delegate;

    @Override
    public Map a(String requestSign, byte[] raw) {
        return this.delegate.a(requestSign, raw);
    }


    @Override
    public void b(String ctx) {
        this.delegate.b(ctx);
    }

    @Override
    public void c(String profile) {
        this.delegate.c(profile);
    }

    public TransportDelegate(ms.bz.bd.c.Pgl.p0 delegate) {
        super();
        this.delegate = delegate;
    }
}
