/*
 * Encrypts and decrypts with AES in CBC mode with PKCS5 padding, placing a random IV after the
 * ciphertext and using Base64 for the string forms. The key comes from getSecretKey, which first
 * passes the password bytes through covertKey. The byte-array methods catch every exception inside
 * their try blocks, log it and return an empty array, so callers cannot tell a failure from empty
 * output.
 */
package com.ralsadex.tcast.shortplay.util;

import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.StringUtils;
import com.ralsadex.tcastsdk.util.Base64;
import com.ralsadex.tcastsdk.util.ConstantUtil;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * <p>description：加密
 */
public abstract class AESEncryptUtilV2 {

  private static final String TAG = AESEncryptUtilV2.class.getSimpleName();

  private static final String ALG = "AES";
  private static final String TRANS = ALG + "/CBC/PKCS5Padding";

  /**
   * 加密
   */
  public static String encrypt(String key, String clear) {
    // The Base64 text encodes ciphertext followed by the IV; decrypt splits it back in that order.
    return Base64.encode(encrypt(key, clear.getBytes(StandardCharsets.UTF_8)));
  }

  public static byte[] encrypt(String pwd, byte[] clear) {
    try {
      SecureRandom random = new SecureRandom();
      // The IV length equals the password's char count; AES-CBC accepts only a 16-byte IV, so for
      // other lengths init throws and an empty array is returned.
      int pwdLength = pwd.length();
      byte[] iv = new byte[pwdLength];
      random.nextBytes(iv);

      Cipher cipher = Cipher.getInstance(TRANS);
      IvParameterSpec ivSpec = new IvParameterSpec(iv);

      Key secretKey = getSecretKey(pwd);
      // With an empty password no key is built and the cipher stays uninitialized, so doFinal
      // throws and the catch returns an empty array.
      if (secretKey != null) {
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec);
      }

      // Example: 20 bytes of clear text pad to 32 bytes of ciphertext, so with a 16-char password
      // the result is 48 bytes.
      byte[] doEncrypt = cipher.doFinal(clear);

      // 密文后追加 IV
      byte[] encrypted = new byte[doEncrypt.length + pwdLength];
      System.arraycopy(doEncrypt, 0, encrypted, 0, doEncrypt.length);
      System.arraycopy(iv, 0, encrypted, doEncrypt.length, pwdLength);

      return encrypted;
    } catch (Exception e) {
      LogUtils.e(TAG, "encrypt error" + e.getMessage());
      return new byte[0];
    }
  }

  /**
   * 解密
   *
   * @param key       密码
   * @param base64    加密后的字符串
   * @return          解密后的内容
   */
  public static String decrypt(String key, String base64) {
    // Returns null only when Base64 decoding yields null; a decryption failure instead gives an
    // empty array and so an empty string.
    byte[] encrypted = Base64.decode(base64);
    if (encrypted == null) {
      return null;
    }

    byte[] clear = decrypt(key, encrypted);
    return new String(clear, StandardCharsets.UTF_8);
  }

  public static byte[] decrypt(String pwd, byte[] encrypted) {
    int pwdLength = pwd.length();
    // The IV is read from the last pwd.length() bytes; an input shorter than that gives a negative
    // array size and throws before the try block.
    int clearEncryptedLength = encrypted.length - pwdLength;
    byte[] iv = new byte[pwdLength];
    byte[] clear = new byte[encrypted.length - pwdLength];

    System.arraycopy(encrypted, 0, clear, 0, clearEncryptedLength);
    System.arraycopy(encrypted, clearEncryptedLength, iv, 0, pwdLength);

    try {
      Cipher cipher = Cipher.getInstance(TRANS);
      IvParameterSpec ivSpec = new IvParameterSpec(iv);

      Key secretKey = getSecretKey(pwd);
      if (secretKey != null) {
        cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec);
      }

      return cipher.doFinal(clear);
    } catch (Exception e) {
      LogUtils.e(TAG, "decrypt error" + e.getMessage());
      return new byte[0];
    }

  }

  /**
   * Returns null for an empty password; otherwise wraps covertKey's bytes with the algorithm name
   * taken from ConstantUtil.
   */
  private static Key getSecretKey(String pwd) {
    if (StringUtils.isEmpty(pwd)) {
      return null;
    }

    byte[] rawKey = covertKey(pwd.getBytes(StandardCharsets.UTF_8));
    if (rawKey == null) {
      return null;
    }

    return new SecretKeySpec(rawKey, ConstantUtil.getAlgorithm());
  }

  private static byte[] covertKey(byte[] srcKey) {
    // Keys under 16 bytes are used unchanged. Longer ones have every char except the last six
    // raised by 2, and those six replaced by a fixed suffix, so the char count stays the same.
    if (srcKey.length < 16) {
      return srcKey;
    }

    char[] chars = new String(srcKey, StandardCharsets.UTF_8).toCharArray();
    char[] result = new char[chars.length];
    for (int i = 0; i < chars.length - 6; i++) {
      result[i] = (char) (chars[i] + 2);
    }
    result[chars.length - 6] = 'D';
    result[chars.length - 5] = 'i';
    result[chars.length - 4] = 'z';
    result[chars.length - 3] = 'n';
    result[chars.length - 2] = 'e';
    result[chars.length - 1] = 'r';

    return new String(result).getBytes(StandardCharsets.UTF_8);
  }
}
