/*
 * Sink whose single abstract update takes a byte-array range, and whose default methods adapt
 * other inputs to it. A ByteData goes in through its backing array. A ByteSource is wrapped
 * together with this sink and then read to its end into a discarding sink.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

public interface ByteSink extends AutoCloseable {

    // Fills in the omitted offset and length flagged in the mask.
    static void update$default(ByteSink sink, byte[] bytes, int offset, int length, int mask, Object handler) {
        // A non-null handler marks a super call, and this bridge cannot serve that case.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: update");
        }

        // Bit 2 marks an omitted offset and bit 4 an omitted length. For mask 6 and a 10-byte
        // array, update(bytes, 0, 10) is called whatever offset and length were passed.
        if ((mask & 2) != 0) {
            offset = 0;
        }

        if ((mask & 4) != 0) {
            length = bytes.length;
        }

        sink.update(bytes, offset, length);
    }

    default ByteSource wrap(ByteSource source) {
        Intrinsics.checkNotNullParameter(source, "source");
        return (ByteSource) (new UpdatingByteSource(source, this));
    }

    default void update(ByteSource source) {
        Intrinsics.checkNotNullParameter(source, "source");
        ByteStreams.buffer(this.wrap(source)).readAll(ByteStreams.discardingSink());
    }

    default void update(ByteData source, int offset, int length) {
        Intrinsics.checkNotNullParameter(source, "source");
        ByteArrayConverter converter = ByteArrayConverter.INSTANCE;
        update(source.internalArray(), offset, length);
    }

    void update(byte[] bytes, int offset, int length);
}
