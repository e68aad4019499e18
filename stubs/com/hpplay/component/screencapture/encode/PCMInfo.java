// Stand-in for a type of the Lelink (hpplay) screen-capture component (closed SDK, not served) that the
// first commit lacks: the members that its encoders call.
package com.hpplay.component.screencapture.encode;

/** One queued block of PCM audio with its format. */
public class PCMInfo {
    public int sampleRate;
    public int channelMask;
    public int encoding;
    public byte[] data;
    public int offset;
    public int length;
}
