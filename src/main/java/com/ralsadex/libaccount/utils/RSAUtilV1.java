/*
 * Encrypts a string with the RSA public key from JWTHelper, in 64-byte chunks with PKCS#1 padding.
 * The ciphertext of all chunks is joined and returned as one Base64 string without line breaks.
 */
package com.ralsadex.libaccount.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.interfaces.RSAPublicKey;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

public class RSAUtilV1 {

    /**
     * PKCS#1 padding takes 11 bytes of each block, so a 1024-bit key allows up to 117 plaintext
     * bytes per chunk; 64 fits within that.
     */
    private static final int MAX_ENCRYPT_BLOCK = 64;//分段加密每段的长度（分段加密最后的被加密数据长度和密钥长度有关系，要小于密钥长度）

    /**
     * 使用公钥分段加密，结果Base64编码
     */
    public static String encodePKCS1Padding(String line) {
        String result = null;
        try {
            RSAPublicKey publicKey = JWTHelper.getParsedPublicKey();
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            byte[] data = line.getBytes();
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] enBytes = sectionDoFinal(data, cipher);
            result = Base64.encodeToString(enBytes, Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure, including a key that could not be parsed, is printed here and the
            // method returns null.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 分段加密操作
     */
    private static byte[] sectionDoFinal(byte[] sourceData, Cipher cipher) throws IllegalBlockSizeException, BadPaddingException, IOException {
        int length = sourceData.length;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        int offSet = 0;
        int blockIndex = 0;
        byte[] tempBytes;
        while (length - offSet > 0) { //分段加密
            // Example: 150 bytes give chunks of 64, 64 and 22. Each doFinal returns one RSA block,
            // so a 1024-bit key yields 3 × 128 = 384 bytes.
            if (length - offSet > MAX_ENCRYPT_BLOCK) {
                tempBytes = cipher.doFinal(sourceData, offSet, MAX_ENCRYPT_BLOCK);
            } else {
                tempBytes = cipher.doFinal(sourceData, offSet, length - offSet);
            }
            outputStream.write(tempBytes, 0, tempBytes.length);
            blockIndex++;
            // The offset is worked out from the block count rather than by adding the chunk
            // length. Both give the same value, since only the last chunk can be short.
            offSet = blockIndex * MAX_ENCRYPT_BLOCK;
        }
        byte[] result = outputStream.toByteArray(); //将缓存的流转换成一个byte数组
        outputStream.close();
        return result;
    }
}
