/*
 * Decodes a base64 string, splits the text at its first "*", base64-decodes each half and joins
 * the two results.
 */
package bi.com.tcl.bi.utils;

public class KeyUtils {

    public static String decode(String value) {
        byte[] bs = EncodeUtils.base64Decode(value);
        String data = new String(bs);
        // Without a "*", index is -1 and substring throws.
        int index = data.indexOf("*");
        String key1 = data.substring(0, index);
        String key2 = data.substring(index + 1);
        byte[] bs1 = EncodeUtils.base64Decode(key1);
        byte[] bs2 = EncodeUtils.base64Decode(key2);
        String result = new String(bs1) + new String(bs2);
        return result;
    }
}
