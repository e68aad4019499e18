/*
 * Wraps a byte array holding an RTP packet and reads or writes the fixed 12-byte header fields in
 * big-endian order. Each constructor fills the header with version 2, payload type 15 and a random
 * sequence number, timestamp and SSRC. setLength is called after a datagram is received into
 * buffer; it sets the length and recomputes the payload length. Accessors return defaults when
 * length is under 12.
 */
package unnamed;

//
// a rtp packet receive from sdk transfer
//

public class RtpPacket {

    /**
     * Package-visible so the receiver can let datagrams land directly in it.
     */
    byte[] buffer;
    private int length;
    private int payloadLength;

    public RtpPacket() {
        // 2012 bytes is the largest datagram a received packet can hold.
        this(new byte[2012], 12);
    }

    public RtpPacket(byte[] data, int length) {
        this.buffer = data;
        this.length = length;

        // Raised to 12 so the header writes below always take effect.
        if (this.length < 12) {
            this.length = 12;
        }

        initHeader(15);
    }

    private void initHeader(int payloadType) {
        writeHeader(payloadType, RandomUtil.nextLong());
    }

    private void writeHeader(int pt, long ssrc) {
        writeFields(pt, RandomUtil.nextInt(), RandomUtil.nextLong(), ssrc);
    }

    private void writeFields(int pt, int sn, long time, long ssrc) {
        setVersion(2);
        setPayloadType(pt);
        setSequenceNumber(sn);
        setTimestamp(time);
        setSsrc(ssrc);
    }

    public int getLength() {
        return length;
    }

    private int getHeaderLength() {
        // The header is 12 bytes plus 4 per CSRC, capped at length; a CSRC count of 2 in a
        // 100-byte packet gives 20, leaving 80 bytes of payload.
        return length >= 12 ? Math.min(12 + getCsrcCount() * 4, length) : length;
    }

    public int getPayloadLength() {
        return payloadLength;
    }

    public void setVersion(int version) {
        if (length >= 12) {
            buffer[0] = (byte) ((buffer[0] & 0x3f) | (version & 0x03) << 6);
        }
    }

    private int getCsrcCount() {
        return length >= 12 ? buffer[0] & 0x0f : 0;
    }

    public int getPayloadType() {
        return length >= 12 ? buffer[1] & 0x7f : -1;
    }

    private void setPayloadType(int pt) {
        if (length >= 12) {
            buffer[1] = (byte) ((buffer[1] & 0x80) | (pt & 0x7f));
        }
    }

    public int getSequenceNumber() {
        // Covers bytes 2 and 3, since limit is exclusive, so the value is 0 to 65535.
        return length >= 12 ? readInt(buffer, 2, 4) : 0;
    }

    private void setSequenceNumber(int sn) {
        if (length >= 12) {
            writeInt(sn, buffer, 2, 4);
        }
    }

    public long getTimestamp() {
        return length >= 12 ? readUnsigned(buffer, 4, 8) : 0;
    }

    private void setTimestamp(long time) {
        if (length >= 12) {
            writeUnsigned(time, buffer, 4, 8);
        }
    }

    private void setSsrc(long ssrc) {
        if (length >= 12) {
            writeUnsigned(ssrc, buffer, 8, 12);
        }
    }

    public byte[] getPayload() {
        int headerLen = getHeaderLength();
        // Returns a new array on each call.
        byte[] payload = new byte[length - headerLen];
        System.arraycopy(buffer, headerLen, payload, 0, payload.length);
        return payload;
    }

    private static long readUnsigned(byte[] buffer, int start, int limit) {
        long value = 0;
        for (int i = start; i < limit; i++) {
            value <<= 8;
            value += buffer[i] & 0xff;
        }
        return value;
    }

    private static void writeUnsigned(long value, byte[] buffer, int start, int limit) {
        for (int i = limit - 1; i >= start; i--) {
            // value - ((value >> 8) << 8) is the low byte, and filling from limit-1 downward
            // stores big-endian, so 0x1234 over bytes 2..3 gives 0x12, 0x34.
            buffer[i] = (byte) (value - ((value >> 8) << 8));
            value >>= 8;
        }
    }

    private static int readInt(byte[] buffer, int start, int limit) {
        return (int) readUnsigned(buffer, start, limit);
    }

    private static void writeInt(int value, byte[] buffer, int start, int limit) {
        writeUnsigned(value, buffer, start, limit);
    }

    public void setLength(int length) {
        this.length = length;
        // Zero when the packet is shorter than a header.
        payloadLength = this.length >= 12 ? this.length - getHeaderLength() : 0;
    }
}
