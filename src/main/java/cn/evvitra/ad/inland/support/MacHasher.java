package cn.evvitra.ad.inland.support;

import javax.crypto.Mac;

public final class MacHasher implements Signature, Releasable
{
  public final ObjectPool.PooledHolder mac;

  public MacHasher(final ObjectPool.PooledHolder mac)
  {
    Intrinsics.k(mac, "mac");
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
    byte[] digest = ((Mac) mac.getInstance()).doFinal();
    Intrinsics.j(digest, "doFinal(...)");
    return digest;
  }

  @Override
  public void update(byte[] source, int startIndex, int endExclusive)
  {
    Intrinsics.k(source, "source");
    IndexChecks.checkRange(source.length, startIndex, endExclusive);
    ((Mac) mac.getInstance())
      .update(source, startIndex, endExclusive - startIndex);
  }
}
