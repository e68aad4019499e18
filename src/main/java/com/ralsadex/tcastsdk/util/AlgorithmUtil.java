/*
 * Encrypts and decrypts strings with a cipher whose transformation comes from ConstantUtil. The
 * key is the UTF-8 bytes of keyStr, and the GCM parameter spec has a 16-byte tag and a 12-byte
 * nonce taken from the caller's IV string. encode turns ciphertext into uppercase hex, and decode
 * parses that hex before decrypting. Each instance starts with a random 16-character keyStr, which
 * callers may replace through setKeyStr; the key is rebuilt from keyStr on every call.
 */
package com.ralsadex.tcastsdk.util;

import static java.nio.charset.StandardCharsets.UTF_8;
import static javax.crypto.Cipher.DECRYPT_MODE;
import static javax.crypto.Cipher.ENCRYPT_MODE;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Objects;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AlgorithmUtil {

    private static final String TAG = AlgorithmUtil.class.getSimpleName();
    /**
     * Tag length in bytes; GCMParameterSpec takes bits, hence the factor of 8 (128 bits).
     */
    private static final int GCM_TAG_LENGTH = 16;
    /**
     * The IV string's UTF-8 bytes are cut or zero-padded to this length: "abc" gives 3 bytes
     * followed by 9 zeros, and a 20-byte IV keeps only its first 12.
     */
    private static final int GCM_NONCE_LENGTH = 12;

    private String keyStr;

    public AlgorithmUtil() {
        getKey();
    }

    public static String getAlgorithmStr() {
        return ConstantUtil.getTransformation2();
    }

    private SecretKeySpec getSecretKeySpec() {
        byte[] key = getKey(keyStr);
        return new SecretKeySpec(key, ConstantUtil.getAlgorithm());
    }

    /**
     * Returns null after logging on any failure, such as an unknown transformation or a key length
     * the algorithm rejects; encode turns that null into a NullPointerException.
     */
    private byte[] encrypt(String content, String algorithmStr, String ivCode) {
        try {
            Cipher cipher = Cipher.getInstance(algorithmStr);
            byte[] byteContent = content.getBytes(UTF_8);
            cipher.init(ENCRYPT_MODE, getSecretKeySpec(),
                    new GCMParameterSpec(8 * GCM_TAG_LENGTH,
                            Arrays.copyOf(ivCode.getBytes(UTF_8), GCM_NONCE_LENGTH)));
            return cipher.doFinal(byteContent);
        } catch (Exception e) {
            LogUtils.e(TAG, "encrypt exception = " + e.getMessage());
        }
        return null;
    }

    /**
     * Builds the same 12-byte nonce from ivStr as encrypt does, so decrypting needs the same IV
     * string and keyStr that were used to encrypt; any failure in doFinal is logged and returns
     * null.
     */
    private byte[] decrypt(byte[] content, String algorithmStr, String ivStr) {
        try {
            byte[] ivCode = ivStr.getBytes(UTF_8);
            Arrays.fill(ivCode, (byte) 0);
            SecretKeySpec secretKeySpec = getSecretKeySpec();
            final GCMParameterSpec spec = new GCMParameterSpec(8 * GCM_TAG_LENGTH,
                    Arrays.copyOf(ivStr.getBytes(UTF_8), GCM_NONCE_LENGTH));
            Cipher cipher = Cipher.getInstance(algorithmStr);
            cipher.init(DECRYPT_MODE, secretKeySpec, spec);
            return cipher.doFinal(content);
        } catch (Exception e) {
            LogUtils.e(TAG, "decrypt exception = " + e.getMessage());
        }
        return null;
    }

    private byte[] decrypt(byte[] content) {
        try {
            SecretKeySpec secretKeySpec = getSecretKeySpec();
            Cipher cipher = Cipher.getInstance(getAlgorithmStr());
            cipher.init(DECRYPT_MODE, secretKeySpec);
            return cipher.doFinal(content);
        } catch (Exception e) {
            LogUtils.e(TAG, "decrypt exception = " + e.getMessage());
        }
        return null;
    }

    /**
     * The UTF-8 bytes of keyStr are the raw key, so their count must be a length the algorithm
     * accepts; a 16-character key from getKey() gives 16 bytes.
     */
    private static byte[] getKey(String keyStr) {
        byte[] destKey;
        if (keyStr != null) {
            destKey = keyStr.getBytes(UTF_8);
        } else {
            destKey = new byte[24];
        }
        return destKey;
    }

    /**
     * Two uppercase hex digits per byte, masked with 0xFF so that negative bytes print correctly:
     * byte 10 gives "a", padded to "0A"; byte -1 gives "FF".
     */
    public String parseByte2HexStr(byte[] bytes) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            sb.append(hex.toUpperCase());
        }
        return sb.toString();
    }

    /**
     * Reads pairs of hex digits: "1F" gives 1 * 16 + 15 = 31. An odd-length string loses its last
     * digit, an empty one yields null, and any non-hex digit yields null after logging.
     */
    public byte[] parseHexStr2Byte(String hexStr) {
        if (hexStr.length() < 1) {
            return null;
        }
        byte[] result = new byte[hexStr.length() / 2];
        for (int i = 0; i < hexStr.length() / 2; i++) {
            try {
                int high = Integer.parseInt(hexStr.substring(i * 2, i * 2 + 1), 16);
                int low = Integer.parseInt(hexStr.substring(i * 2 + 1, i * 2 + 2), 16);
                result[i] = (byte) (high * 16 + low);
            } catch (NumberFormatException ex) {
                LogUtils.e(TAG, "parseHexStr2Byte NumberFormatException,hexStr = " + hexStr);
                return null;
            }
        }
        return result;
    }

    /**
     * Fills keyStr with 16 symbols drawn by SecureRandom from 36 uppercase letters and digits.
     */
    private void getKey() {
        String[] keysArr = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
                "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
                "V", "W", "X", "Y", "Z", "0", "1", "2", "3", "4",
                "5", "6", "7", "8", "9"};
        StringBuilder sb = new StringBuilder();
        Random rand = new SecureRandom();
        for (int i = 0; i < 16; i++) {
            sb.append(keysArr[rand.nextInt(keysArr.length)]);
        }
        keyStr = sb.toString();
    }

    public String encode(String content, String algorithmStr, String ivStr) {
        return parseByte2HexStr(Objects.requireNonNull(encrypt(content, algorithmStr, ivStr)));
    }

    /**
     * Returns "" whenever decrypt yields null, so callers never receive null.
     */
    public String decode(String content, String algorithmStr, String ivStr) {
        byte[] decrypt = decrypt(parseHexStr2Byte(content), algorithmStr, ivStr);
        if (decrypt == null) {
            return "";
        } else {
            return new String(decrypt, UTF_8);
        }
    }

    /**
     * Joins the trimmed lines with no separator, so lines " ab " and "cd" give "abcd". An
     * IOException is printed, and the text read before it is returned.
     */
    public static String readFileContent(File file) {
        BufferedReader reader = null;
        StringBuilder sb = new StringBuilder();
        try {
            reader = new BufferedReader(new FileReader(file));
            String tempString = "";
            while (tempString != null) {
                tempString = reader.readLine();
                if (tempString != null) {
                    sb.append(tempString.trim());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

    public String getKeyStr() {
        return keyStr;
    }

    public void setKeyStr(String key) {
        keyStr = key;
    }
}
