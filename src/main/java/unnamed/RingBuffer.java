/*
 * Holds up to 12288 bytes of PCM under a lock between writers and a reader. A write that would
 * overflow discards what is stored and keeps only the new chunk, or its last 12288 bytes. read
 * takes everything and empties the buffer. For example, 10000 bytes stored plus a 4096-byte write
 * keeps just those 4096 bytes.
 */
package unnamed;

public class RingBuffer {

    private int length = 0;

    private final Object lock = new Object();

    private byte[] buffer = null;

    public RingBuffer() {
        buffer = new byte[12288];
    }

    public void write(byte[] chunk, int len) {
        synchronized (lock) {
            if (length + len <= 12288) {
                System.arraycopy(chunk, 0, buffer, length, len);
                length += len;
            } else {
                length = 0;

                if (len > 12288) {
                    System.arraycopy(chunk, len - 12288, buffer, length, 12288);
                    length += 12288;
                } else {
                    System.arraycopy(chunk, 0, buffer, length, len);
                    length += len;
                }
            }
        }
    }

    public int read(byte[] buffer) {
        synchronized (lock) {
            int len = 0;
            if (length > 0) {
                if (length > 12288) {
                    length = 12288;
                }

                len = length;

                System.arraycopy(this.buffer, 0, buffer, 0, len);
                length = 0;
            }
            return len;
        }
    }
}
