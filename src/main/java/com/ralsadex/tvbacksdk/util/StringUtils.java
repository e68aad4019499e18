package com.ralsadex.tvbacksdk.util;

/**
 * Hex text to bytes, e.g. the codec configuration of the TV's audio stream.
 */
public class StringUtils {

    /**
     * "F8E64000" gives {0xF8, 0xE6, 0x40, 0x00}; upperCase says the text is in capitals (lower-case
     * text is turned to capitals first when it is false).
     */
    public static byte[] hexStringToByte(String hex, boolean upperCase) {
        String text = upperCase ? hex : hex.toUpperCase();
        int len = text.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++) {
            result[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return result;
    }
}
