/*
 * Encrypts text with AES in CBC mode under a fixed initialization vector and returns the
 * ciphertext as a hex string built from the HEX digit table.
 */
package bi.com.tcl.bi.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESEncryptor {

    public static final String INIT_VECTOR =EncodeUtils.base64Decode2String("dGNseHlkc2p6eGxid3N3cw==");

    public static String encrypt(String seed, String cleartext) throws Exception
    {
        // The seed's bytes in the platform default charset are used directly as the key, so they
        // must be 16, 24 or 32 bytes long or cipher init throws.
        byte[] rawKey = seed.getBytes();
        byte[] result = encrypt(rawKey, cleartext.getBytes());
        return toHex(result);
    }

    private static byte[] encrypt(byte[] raw, byte[] clear) throws Exception
    {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        // The IV bytes must number 16 for AES, or init throws.
        IvParameterSpec iv = new IvParameterSpec(INIT_VECTOR.getBytes("UTF-8"));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec,iv);
        // PKCS5 padding always adds 1 to 16 bytes: 5 bytes of input give 16 bytes and 16 give 32,
        // so the hex result is 32 or 64 chars.
        byte[] encrypted = cipher.doFinal(clear);
        return encrypted;
    }


    public static final String HEX =EncodeUtils.base64Decode2String("MDEyMzQ1Njc4OUFCQ0RFRg==");

    private static String toHex(byte[] buf)
    {
        if (buf == null)
            return "";
        StringBuffer result = new StringBuffer(2*buf.length);
        for (int i = 0; i < buf.length; i++) {
            appendHex(result, buf[i]);
        }
        return result.toString();
    }

    private static void appendHex(StringBuffer sb, byte b)
    {
        // The mask after the shift drops sign extension: byte 0xFF shifts to -1, and -1 & 0x0f is
        // 15, so each index stays within 0..15 of HEX.
        sb.append(HEX.charAt((b>>4)&0x0f)).append(HEX.charAt(b&0x0f));
    }

}
