/*
 * Byte holder that builds its bytes on demand with computeBytes and keeps them only through a weak
 * reference. The collector may drop them, and the next getBytes then rebuilds them.
 */
package cn.evvitra.ad.inland.support;

import java.lang.ref.WeakReference;

public abstract class CachedBytes extends ByteHolder {
    public static final WeakReference EMPTY_REF = new WeakReference((Object) null);
    public WeakReference cachedBytes;

    public CachedBytes(byte[] bytes) {
        super(bytes);
        cachedBytes = EMPTY_REF;
    }

    @Override
    public final byte[] getBytes() {
        byte[] bytes;
        // The lock makes the check and the rebuild one step, so concurrent callers on one instance
        // never run computeBytes at the same time.
        synchronized (this) {
            bytes = (byte[]) cachedBytes.get();
            if (bytes == null) {
                bytes = computeBytes();
                cachedBytes = new WeakReference(bytes);
            }
        }
        return bytes;
    }

    public abstract byte[] computeBytes();
}
