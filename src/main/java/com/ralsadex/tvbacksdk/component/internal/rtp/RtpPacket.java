/*
 * Wraps a byte buffer as an RTP packet and reads and writes header fields in place. Byte 0 holds
 * version, padding, extension and CSRC count, and byte 1 holds marker and payload type. Bytes 2-3
 * hold the sequence number, 4-7 the timestamp and 8-11 the SSRC, followed by four bytes per CSRC
 * entry. A socket receives into getPacket() and then calls parse with the byte count, which sets
 * the lengths the getters rely on. Header accessors first check that the total length is at least
 * 12 and return a default otherwise.
 */
package com.ralsadex.tvbacksdk.component.internal.rtp;

public class RtpPacket {
    public static final int MIN_PACKET_LEN = 12;
    public static final int TCL_VIDEO_TYPE = 30;
    public static final int TCL_AUDIO_TYPE = 28;
    /**
     * The default buffer adds 12 header bytes to this, giving 2012 bytes, and a longer datagram is
     * truncated by the receiving socket.
     */
    private static final int DEFAULT_BUFFER_LEN = 2000;

    byte[] packet;
    private int mPacketLength;
    /**
     * Only parse sets this, so setPayload and setPayloadLength leave it unchanged.
     */
    private int mPayloadLength;

    public RtpPacket() {
        this(new byte[DEFAULT_BUFFER_LEN + 12], MIN_PACKET_LEN);
    }

    public RtpPacket(byte[] buffer, int packet_length) {
        packet = buffer;
        mPacketLength = packet_length;
        if (mPacketLength < MIN_PACKET_LEN)
            mPacketLength = MIN_PACKET_LEN;

        // Starts with version 2, payload type 15, and a sequence number, timestamp and SSRC taken
        // from Random; a received datagram overwrites all of them.
        init(15);
    }

    private void init(int type) {
        init(type, Random.nextLong());
    }

    private void init(int ptype, long sscr) {
        init(ptype, Random.nextInt(), Random.nextLong(), sscr);
    }

    private void init(int ptype, int seqn, long timestamp, long sscr) {
        setVersion(2);
        setPayloadType(ptype);
        setSequenceNumber(seqn);
        setTimestamp(timestamp);
        setSscr(sscr);
    }

    public byte[] getPacket() {
        return packet;
    }

    public int getLength() {
        return mPacketLength;
    }

    private int getHeaderLength() {
        // The header is 12 fixed bytes plus 4 per CSRC entry, so a count of 2 in byte 0 gives 20.
        return mPacketLength >= MIN_PACKET_LEN ? 12 + (getCscrCount() * 4) : mPacketLength;
    }

    public int getPayloadLength() {
        return mPayloadLength;
    }

    public void setPayloadLength(int len) {
        mPacketLength = getHeaderLength() + len;
    }

    public int getVersion() {
        return mPacketLength >= MIN_PACKET_LEN ? (getInt(packet[0]) >> 6) & 0x03 : 0;
    }

    public void setVersion(int v) {
        if (mPacketLength >= MIN_PACKET_LEN) {
            // Mask 0x3f keeps the low six bits and the version fills the top two, so v = 2 turns
            // 0x00 into 0x80.
            packet[0] = (byte) (packet[0] & (0x3f) | ((v & 0x03) << 6));
        }
    }

    public boolean hasPadding() {
        return mPacketLength >= MIN_PACKET_LEN && getBit(packet[0], 5);
    }

    public void setPadding(boolean p) {
        if (mPacketLength >= MIN_PACKET_LEN) {
            packet[0] = setBit(p, packet[0], 5);
        }
    }

    public boolean hasExtension() {
        return mPacketLength >= MIN_PACKET_LEN && getBit(packet[0], 4);
    }

    public void setExtension(boolean x) {
        if (mPacketLength >= MIN_PACKET_LEN) {
            packet[0] = setBit(x, packet[0], 4);
        }
    }

    private int getCscrCount() {
        return mPacketLength >= MIN_PACKET_LEN ? getInt(packet[0]) & 0x0f : 0;
    }

    public boolean hasMarker() {
        return mPacketLength >= MIN_PACKET_LEN && getBit(packet[1], 7);
    }

    public void setMarker(boolean m) {
        if (mPacketLength >= MIN_PACKET_LEN) {
            packet[1] = setBit(m, packet[1], 7);
        }
    }

    public int getPayloadType() {
        return mPacketLength >= MIN_PACKET_LEN ? getInt(packet[1]) & 0x7f : -1;
    }

    private void setPayloadType(int pt) {
        if (mPacketLength >= MIN_PACKET_LEN) {
            packet[1] = (byte) ((packet[1] & 0x80) | (pt & 0x7f));
        }
    }

    public int getSequenceNumber() {
        return mPacketLength >= MIN_PACKET_LEN ? getInt(packet, 2, 4) : 0;
    }

    private void setSequenceNumber(int sn) {
        if (mPacketLength >= MIN_PACKET_LEN) {
            setInt(sn, packet, 2, 4);
        }
    }

    public long getTimestamp() {
        return mPacketLength >= MIN_PACKET_LEN ? getLong(packet, 4, 8) : 0;
    }

    private void setTimestamp(long timestamp) {
        if (mPacketLength >= MIN_PACKET_LEN) {
            setLong(timestamp, packet, 4, 8);
        }
    }

    public long getSscr() {
        return mPacketLength >= MIN_PACKET_LEN ? getLong(packet, 8, 12) : 0L;
    }

    private void setSscr(long ssrc) {
        if (mPacketLength >= MIN_PACKET_LEN) {
            setLong(ssrc, packet, 8, 12);
        }
    }

    public long[] getCscrList() {
        int cc = getCscrCount();
        long[] cscr = new long[cc];

        for (int i = 0; i < cc; i++) {
            cscr[i] = getLong(packet, 12 + 4 * i, 16 + 4 * i);
        }

        return cscr;
    }

    public void setCscrList(final long[] cscr) {
        if (mPacketLength >= MIN_PACKET_LEN) {
            // The count field has four bits, so a longer list is cut to its first 15 entries; the
            // total length is not changed here.
            int cc = cscr.length <= 0x0f ? cscr.length : 0x0f;
            // Shifting right and then left clears the low four bits while keeping version, padding
            // and extension, and then the count is added.
            packet[0] = (byte) (((packet[0] >> 4) << 4) + cc);
            for (int i = 0; i < cc; i++) {
                setLong(cscr[i], packet, 12 + 4 * i, 16 + 4 * i);
            }
        }
    }

    public void setPayload(byte[] payload, int len) {
        if (mPacketLength >= MIN_PACKET_LEN) {
            int header_len = getHeaderLength();
            System.arraycopy(payload, 0, packet, header_len, len);
            mPacketLength = header_len + len;
        }
    }

    public byte[] getPayload() {
        int header_len = getHeaderLength();
        int len = Math.max(mPacketLength - header_len, 0);

        byte[] payload = new byte[len];
        System.arraycopy(packet, header_len, payload, 0, len);
        return payload;
    }

    private static int getInt(byte b) {
        // Maps a signed byte to 0..255, for example -1 to 255.
        return (b + 256) % 256;
    }

    private static long getLong(byte[] data, int begin, int end) {
        long n = 0;
        for (int i = begin; i < end; i++) {
            n <<= 8L;
            n += getInt(data[i]);
        }
        return n;
    }

    private static void setLong(long n, byte[] data, int begin, int end) {
        for (int i = end - 1; i >= begin; i--) {
            // Takes the low eight bits and writes from the last index backwards, so 258 over two
            // bytes stores 0x01 and then 0x02. The arithmetic shift keeps this right for negative
            // values, where -1 gives 0xFF.
            data[i] = (byte) (n - ((n >> 8) << 8));
            n >>= 8;
        }
    }

    private static int getInt(byte[] data, int begin, int end) {
        return (int) getLong(data, begin, end);
    }

    private static void setInt(int n, byte[] data, int begin, int end) {
        setLong(n, data, begin, end);
    }

    private static boolean getBit(byte b, int bit) {
        return ((b >> bit) & 1) == 1;
    }

    private static byte setBit(boolean value, byte b, int bit) {
        // Clearing first sets the bit and then flips it with XOR, so the bit ends at 0 either way;
        // clearing bit 5 of 0x20 gives 0x00.
        return value ? (byte) ((b | (1 << bit))) : (byte) ((b | (1 << bit)) ^ (1 << bit));
    }

    public void parse(int packLength) {
        this.mPacketLength = packLength;
        // Payload length is the received count minus 12 and minus 4 per CSRC entry read from byte
        // 0, so 1400 bytes with no CSRC give 1388. Below 12 bytes the payload length is 0 and the
        // header getters return their defaults.
        this.mPayloadLength = packLength >= MIN_PACKET_LEN ? Math.max(packLength - getHeaderLength(), 0) : 0;
    }
}
