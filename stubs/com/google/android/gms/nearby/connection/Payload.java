// Stand-in for Google Nearby Connections (not served; a Google radio service that cannot be had here): a payload of bytes.
package com.google.android.gms.nearby.connection;

public final class Payload {
    private final byte[] mBytes;

    private Payload(byte[] bytes) {
        mBytes = bytes;
    }

    public static Payload fromBytes(byte[] bytes) {
        return new Payload(bytes);
    }

    public byte[] asBytes() {
        return mBytes;
    }
}
