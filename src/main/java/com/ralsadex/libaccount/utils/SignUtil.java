/*
 * Builds MD5 request signatures from string parameter maps and makes random salt strings.
 * createLinkString sorts the keys and joins them as key=value pairs with "&". getSign appends the
 * key to that text, encodes it in the chosen charset and passes the bytes to md5Hex. genSignature
 * instead concatenates each key and value with no separators, appends the secret and hashes the
 * UTF-8 bytes. All methods are static and keep no shared state.
 */
package com.ralsadex.libaccount.utils;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class SignUtil {
    /**
     * 生成指定长度的随机字符串
     */
    public static String getSaltString(int length) {
        StringBuilder salt = new StringBuilder();
        Random rnd = new SecureRandom();
        // Draws one character per pass from a 36-character lowercase alphanumeric alphabet until
        // the requested length is reached; a length of zero or less returns an empty string.
        while (salt.length() < length) { // length of the random string.
            String SALTCHARS = "abcdefghijklmnopqrstuvwxyz1234567890";
            int index = rnd.nextInt(SALTCHARS.length());
            salt.append(SALTCHARS.charAt(index));
        }
        return salt.toString();
    }

    public static String md5Hex(byte[] bytes) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(bytes);
            bytes = digest.digest();
            StringBuilder sb = new StringBuilder();

            for (byte b : bytes) {
                // Masking with 255 turns the signed byte into 0–255, so byte -1 becomes "ff"
                // rather than a negative hex string; single digits such as 0x0a give "a" and are
                // padded to "0a", so the result is always 32 lowercase hex characters.
                String hex = Integer.toHexString(b & 255);
                while (hex.length() < 2) {
                    hex = '0' + hex;
                }

                sb.append(hex);
            }

            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // A missing MD5 provider yields an empty string rather than an exception, so callers
            // get "" as the signature.
            return "";
        }
    }


    /**
     * @param strCharset 字符编码集
     */
    public static String getSign(Map<String, String> sParaTemp, String strKey, String strCharset) {
        String prestr = createLinkString(sParaTemp); // 把数组所有元素，按照“参数=参数值”的模式用“&”字符拼接成字符串
        /**把拼接后的字符串再与安全校验码直接连接起来**/
        prestr += strKey;
        // Example: {"b":"2","a":"1"} with key "k" hashes the bytes of "a=1&b=2k".
        return md5Hex(getContentBytes(prestr, strCharset));
    }

    /**
     * @param strKey    安全校验码
     */
    public static String getSign(Map<String, String> sParaTemp, String strKey) {
        return getSign(sParaTemp, strKey, "UTF-8");
    }


    /**
     * 生成 sign, 参数名按字母顺序排序
     */
    public static String getSign(Object[] params, String salt) {
        // A null or empty array signs nothing and returns an empty string.
        if (params != null && params.length > 0) {
            Map<String, String> map = new HashMap<>();
            for (Object key : params) {
                map.put(key.toString(), key.toString());
            }
            return getSign(map, salt);
        }
        return "";
    }

    private static byte[] getContentBytes(String content, String charset) {
        if (charset == null || "".equals(charset)) {
            // A null or empty charset falls back to the platform default encoding.
            return content.getBytes();
        }
        try {
            return content.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            // An unknown charset name is rethrown unchecked, so getSign callers see a
            // RuntimeException instead of a checked exception.
            throw new RuntimeException("MD5签名过程中出现错误,指定的编码集不对,您目前指定的编码集是:" + charset);
        }
    }

    public static String createLinkString(Map<String, String> params) {
        List<String> keys = new ArrayList<String>(params.keySet());
        // Keys sort in natural String order, which is case-sensitive with uppercase before
        // lowercase, so the signature does not depend on the map's iteration order.
        Collections.sort(keys);
        String prestr = "";
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            String value = params.get(key);
            // The last pair gets no trailing "&"; an empty map returns "", and a null value is
            // written as the text "null".
            if (i == keys.size() - 1) {//拼接时，不包括最后一个&字符
                prestr = prestr + key + "=" + value;
            } else {
                prestr = prestr + key + "=" + value + "&";
            }
        }
        return prestr;
    }

    /**
     * 生成 sign, 参数名按字母顺序排序
     *
     * @param secret 密钥
     * @param params 入参
     * @return MD5加密后参数
     * sign=MD5( Key1Value1Key2Value2...KeyNValueNsecret )
     */
    public static String genSignature(String secret, Map<String, String> params) {
        List<String> keys = new ArrayList(params.keySet());

        String[] array = keys.toArray(new String[0]);
        Arrays.sort(array);
        StringBuilder signText = new StringBuilder();
        // Example: {"b":"2","a":"1"} with secret "s" produces the md5Hex of "a1b2s".
        for (String key : array) {
            signText.append(key);
            signText.append(params.get(key));
        }
        signText.append(secret);
        return md5Hex(signText.toString().getBytes(StandardCharsets.UTF_8));
    }
}
