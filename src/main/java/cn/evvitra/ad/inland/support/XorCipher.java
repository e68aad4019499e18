/*
 * XORs the UTF-8 bytes of text, or raw data, against a repeating UTF-8 key and returns bytes or a
 * UTF-8 string. Because XOR is its own inverse, the same call both encodes and decodes. A null or
 * empty key leaves the bytes unchanged apart from charset conversion.
 */
package cn.evvitra.ad.inland.support;

import android.text.TextUtils;

import java.nio.charset.Charset;

/**
 * XOR with key
 */
public abstract class XorCipher {
    public static final Charset UTF_8 = Charset.forName("utf-8");

    public static String decodeString(String str, String key) {
        return xorString(str, key);
    }

    /**
     * With a non-empty key the caller's array is changed in place.
     */
    public static String decodeBytes(byte[] data, String key) {
        if (TextUtils.isEmpty(key)) {
            return new String(data, UTF_8);
        } else {
            Charset charSet = UTF_8;
            byte[] keyBytes = key.getBytes(charSet);
            byte[] xorData = xorInPlace(data, keyBytes);
            return new String(xorData, charSet);
        }
    }

    public static String xorString(String str, String key) {
        return TextUtils.isEmpty(key) ? str : new String(xorBytes(str, key), UTF_8);
    }

    public static byte[] xorBytes(String str, String key) {
        if (TextUtils.isEmpty(key)) {
            return str.getBytes(UTF_8);
        } else {
            Charset charSet = UTF_8;
            byte[] strBytes = str.getBytes(charSet);
            byte[] keyBytes = key.getBytes(charSet);
            return xorInPlace(strBytes, keyBytes);
        }
    }

    /**
     * Walks the data once, cycling the key. Example: 5 data bytes with a 2-byte key use key bytes
     * 0,1,0,1,0. The inner break ends both loops once i reaches dataLength.
     */
    public static byte[] xorInPlace(byte[] data, byte[] keyBytes) {
        int dataLength = data.length;
        int i = 0;
        while (i < dataLength) {
            int keyLength = keyBytes.length;
            int keyIndex = 0;
            while (keyIndex < keyLength) {
                byte b = (byte) (data[i] ^ keyBytes[keyIndex]);
                data[i] = b;
                i++;
                if (i >= dataLength) {
                    break;
                }
                keyIndex++;
            }
        }
        return data;
    }
}
