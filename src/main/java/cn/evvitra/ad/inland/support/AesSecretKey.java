/*
 * Wraps a Java SecretKey as an AES key that can be exported. The generic b entry point casts the
 * requested format to the AES key format, and encodeKey then switches on it. RAW returns bytes
 * through the inherited encodeRaw, and JWK throws an IllegalStateException.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

import dev.whyoleg.cryptography.algorithms.AES$Key$Format;
import dev.whyoleg.cryptography.materials.key.EncodableKey;

import javax.crypto.SecretKey;

import kotlin.NoWhenBranchMatchedException;

public final class AesSecretKey extends SecretKeyHolder implements EncodableKey
{
  public final CryptoProvider state;
  public final SecretKey key;

  public AesSecretKey(final CryptoProvider state,
                      final SecretKey key)
  {
    super(key);
    Intrinsics.checkNotNullParameter(state, "state");
    Intrinsics.checkNotNullParameter(key, "key");
    this.state = state;
    this.key = key;
  }

  @Override
  public byte[] b(KeyFormatType format) {
    // A format that is not an AES key format fails this cast with a ClassCastException.
    return this.encodeKey((AES$Key$Format) format);
  }

  public byte[] encodeKey(AES$Key$Format format) {
    Intrinsics.checkNotNullParameter(format, "format");
    switch (format) {
      case JWK:
        throw new IllegalStateException((format + " is not supported").toString());
      case RAW:
        return this.encodeRaw();
      default: {
        // Reached only for a format constant other than JWK and RAW.
        throw new NoWhenBranchMatchedException();
      }
    }
  }
}
