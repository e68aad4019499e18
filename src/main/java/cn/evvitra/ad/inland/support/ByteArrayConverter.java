/*
 * Stateless singleton that wraps a byte array as a ByteStringValue through the Companion factory,
 * rejecting a null array first.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

public final class ByteArrayConverter {
    public static final ByteArrayConverter INSTANCE = new ByteArrayConverter();

    public final ByteStringValue toByteString(byte[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        return ByteStringValue.Companion.of(array);
    }
}
