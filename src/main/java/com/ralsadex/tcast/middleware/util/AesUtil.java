package com.ralsadex.tcast.middleware.util;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES for values kept in shared preferences (user-center session, nick name). des(value, key, 1)
 * encrypts to Base64 text, des(value, key, 2) turns that text back; the 128-bit key is the MD5 of
 * the key string. An empty value stays empty, so an unset preference reads as "".
 */
public class AesUtil {
    private static final int ENCRYPT = 1;

    public static String des(String value, String key, int mode) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        try {
            byte[] keyBytes = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            if (mode == ENCRYPT) {
                cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
                return Base64.encodeToString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
            }
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
            return new String(cipher.doFinal(Base64.decode(value, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
