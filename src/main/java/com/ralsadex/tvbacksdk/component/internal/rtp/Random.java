package com.ralsadex.tvbacksdk.component.internal.rtp;

/**
 * Random header values (sequence number, timestamp, SSRC) of a new RTP packet.
 */
final class Random {
    private static final java.util.Random RANDOM = new java.util.Random();

    private Random() {
    }

    static int nextInt() {
        return RANDOM.nextInt();
    }

    static long nextLong() {
        return RANDOM.nextLong();
    }
}
