/*
 * Floats are read by assembling four bytes lowest-first into int bits. Hex conversion turns each
 * byte into two lowercase digits and parses digit pairs back.
 */
package cn.evvitra.ad.inland.support;

/**
 * Byte array helpers: little-endian float reading and hex conversion.
 */
public abstract class ByteCodec {

    public static float readFloatLE(byte[] bytes, int offset) {
        // The masks keep sign extension of the upper bytes out of the low 24 bits, and offset+3
        // supplies bits 24 to 31. For example, bytes 00 00 80 3F give 0x3F800000, which is 1.0f.
        // The offset must leave four readable bytes.
        long low = (int) ((int) ((bytes[offset] & 0xFF) | ((long) bytes[offset + 1] << 8)) & 0xFFFF | ((long) bytes[offset + 2] << 16)) & 0xFFFFFF;
        return Float.intBitsToFloat((int) (((long) bytes[offset + 3] << 24) | low));
    }

    public static String toHex(byte[] buf) {
        StringBuilder strBuf = new StringBuilder();
        for (byte b : buf) {
            // Masking to 0..255 stops a negative byte from printing as ffffffxx.
            int value = (b & 255);
            String hexValue = Integer.toHexString(value);
            // Single-digit values are padded, so 10 becomes 0a.
            if (hexValue.length() < 2) {
                strBuf.append(0);
            }
            strBuf.append(hexValue);
        }
        return strBuf.toString();
    }

    public static byte[] fromHex(String hex) {
        // Null or blank input returns an empty array.
        if (hex == null || hex.trim().equals("")) {
            return new byte[0];
        }
        // An odd length drops the last character, and a non-hex pair throws NumberFormatException.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < hex.length() / 2; i++) {
            String subStr = hex.substring(i * 2, i * 2 + 2);
            // parseInt yields 0..255, and the cast wraps values above 127, so ff becomes -1.
            bytes[i] = (byte) Integer.parseInt(subStr, 16);
        }
        return bytes;
    }
}
