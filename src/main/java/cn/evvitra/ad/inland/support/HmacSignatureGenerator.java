/*
 * Produces HMAC signing objects for the cryptography library's SignatureGenerator interface. The
 * constructor takes the Mac pool for the algorithm from the CryptoProvider. Each d() or
 * createSignature call leases one Mac, initializes it with the stored key and wraps the lease in a
 * MacHasher.
 */
package cn.evvitra.ad.inland.support;

import dev.whyoleg.cryptography.operations.SignatureGenerator;

import javax.crypto.Mac;
import javax.crypto.SecretKey;

public final class HmacSignatureGenerator implements SignatureGenerator {
    public final SecretKey key;
    public final ObjectPool macFactory;

    public HmacSignatureGenerator(CryptoProvider state, SecretKey key, String algorithm) {
        this.key = key;
        this.macFactory = state.getMacPool(algorithm);
    }

    @Override
    public Signature d() {
        return this.createSignature();
    }

    public final MacHasher createSignature() {
        try {
            ObjectPool.PooledHolder holder = this.macFactory.lease();
            ((Mac)holder.getInstance()).init(this.key);
            return new MacHasher(holder);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
