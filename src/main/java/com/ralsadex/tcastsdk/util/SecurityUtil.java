package com.ralsadex.tcastsdk.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** Ciphers of the TV link: AES with the link key. */
public final class SecurityUtil {

    private SecurityUtil() {
    }

    public static final class AES {
        private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

        private AES() {
        }

        public static byte[] encrypt(byte[] data, byte[] key) throws Exception {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            return cipher.doFinal(data);
        }

        public static byte[] decrypt(byte[] data, byte[] key) throws Exception {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            return cipher.doFinal(data);
        }
    }
}
