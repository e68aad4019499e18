/*
 * Builds request signatures. A map of string parameters is sorted by key and joined into "k=v&"
 * pairs that end with "key=<secret>", and that text is hashed to an uppercase hex MD5 digest.
 * sortJsonForKey rewrites a JSON text so that the members of each object, at every depth, appear
 * in ascending key order. Callers normalize JSON values with it first and then put them in the map
 * that generate signs, so the signed text does not depend on field order.
 */
package com.ralsadex.tcast.remotecast.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class ApiSignUtil {

    /**
     * Secret that generate appends as the final "key=" pair when the caller passes no key.
     */
    private static final String KEY = "YOUR_SIGN_KEY";

    /**
     * Parameter name that mapToStr skips, so an entry under this name never enters the signed
     * text.
     */
    private static final String FIELD_SIGN = "D7E6AC52EF17BFFA1A6B53EA6B0C5335";

    /**
     * Signs with the class's default KEY.
     */
    public static String generate(Map<String, String> params) throws Exception {
        return generate(params, KEY);
    }

    /**
     * Example: {"param":"{}","client":"{\"id\":\"a\"}"} with key K is signed as
     * "client={"id":"a"}&param={}&key=K".
     */
    public static String generate(Map<String, String> params, String key) throws Exception {
        // 对map进行排序
        StringBuilder stringBuilder = mapToStr(params, key);
        // The digest covers the whole joined string, so any change in key order, trimming or
        // secret gives a different result.
        return MD5(stringBuilder.toString());
    }

    /**
     * Hashes the UTF-8 bytes rather than the platform charset, so non-ASCII values give the same
     * digest everywhere.
     */
    private static String MD5(String str) throws Exception {
        // 生成一个MD5加密计算摘要
        MessageDigest md = MessageDigest.getInstance("MD5");
        // 计算md5函数
        md.update(str.getBytes("UTF-8"));
        byte[] result = md.digest();
        //转大写的16进制
        StringBuilder sb = new StringBuilder();
        for (byte b : result) {
            // Masking turns a negative byte such as -1 into 255 before it is formatted.
            int v = b & 0xFF;
            // OR-ing with 0x100 always gives three hex digits, and substring(1, 3) keeps the last
            // two, so leading zeros survive; e.g. 0x0A becomes "10a" and then "0a".
            sb.append(Integer.toHexString(v | 0x100).substring(1, 3));
        }
        // The 16 bytes give a 32-character string, uppercased once here.
        return sb.toString().toUpperCase();
    }

    private static StringBuilder mapToStr(Map<String, String> paramMap, String key) {
        Set<String> keySet = paramMap.keySet();
        String[] keyArray = keySet.toArray(new String[keySet.size()]);
        // Natural String order compares UTF-16 code units, so "Zeta" sorts before "alpha".
        Arrays.sort(keyArray);
        StringBuilder sb = new StringBuilder();
        for (String k : keyArray) {
            if (k.equals(FIELD_SIGN)) {
                continue;
            }
            // A blank or whitespace-only value drops its key entirely, and kept values are
            // trimmed. A null value throws here.
            if (paramMap.get(k).trim().length() > 0) {
                sb.append(k).append("=").append(paramMap.get(k).trim());
                sb.append("&");
            }
        }
        // The secret always comes last with no trailing '&'; e.g. {b:" 2 ", a:"1"} with key K
        // gives "a=1&b=2&key=K".
        sb.append("key=").append(key);
        return sb;
    }

    /**
     * Parses the text, reorders it in place and re-serializes it with GsonUtil's default, which
     * does not escape HTML characters, so '<' and '=' stay literal in the signed text.
     */
    public static String sortJsonForKey(String content) {
        JsonParser parser = new JsonParser();
        JsonElement jsonElement = parser.parse(content);
        sort(jsonElement);
        return GsonUtil.toJson(jsonElement);
    }

    private static void sort(JsonElement jsonElement) {
        // Nulls and primitives have no keys to order.
        if (jsonElement.isJsonNull()) {
            return;
        }
        if (jsonElement.isJsonPrimitive()) {
            return;
        }
        // Array element order is kept; only objects nested inside the array are reordered.
        if (jsonElement.isJsonArray()) {
            for (JsonElement e : jsonElement.getAsJsonArray()) {
                sort(e);
            }
            return;
        }
        if (jsonElement.isJsonObject()) {
            // Entries are copied into a sorted TreeMap because the object is modified in the loop
            // below and cannot be edited while its own entrySet is being iterated.
            Map<String, JsonElement> tempMap = new TreeMap<>(String::compareTo);
            for (Map.Entry<String, JsonElement> entry : jsonElement.getAsJsonObject().entrySet()) {
                tempMap.put(entry.getKey(), entry.getValue());
            }

            for (Map.Entry<String, JsonElement> entry : tempMap.entrySet()) {
                // Removing and re-adding each member in sorted order moves it to the end, so
                // afterwards insertion order matches key order; e.g. {"b":1,"a":2} becomes
                // {"a":2,"b":1}.
                jsonElement.getAsJsonObject().remove(entry.getKey());
                jsonElement.getAsJsonObject().add(entry.getKey(), entry.getValue());
                // Recurses into each value so that nested objects are sorted as well.
                sort(entry.getValue());
            }
        }
    }

}
