/*
 * Adapts a pooled javax.crypto.Mac to the Signature interface. update feeds a byte range to it,
 * digest finishes the MAC, and close closes the pooled holder.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

import javax.crypto.Mac;

public final class MacHasher implements Signature, Releasable
{
  public final ObjectPool.PooledHolder mac;

  public MacHasher(final ObjectPool.PooledHolder mac)
  {
    Intrinsics.checkNotNullParameter(mac, "mac");
    this.mac = mac;
  }

  @Override
  public void close()
  {
    mac.close();
  }

  @Override
  public byte[] digest()
  {
    // doFinal also resets the Mac, so later updates begin a new computation.
    byte[] digest = ((Mac) mac.getInstance()).doFinal();
    Intrinsics.j(digest, "doFinal(...)");
    return digest;
  }

  @Override
  public void update(byte[] source, int startIndex, int endExclusive)
  {
    Intrinsics.checkNotNullParameter(source, "source");
    // endExclusive is an end index, so the length passed on is endExclusive - startIndex; for
    // example, 2 to 6 feeds 4 bytes.
    IndexChecks.checkRange(source.length, startIndex, endExclusive);
    ((Mac) mac.getInstance())
      .update(source, startIndex, endExclusive - startIndex);
  }
}
