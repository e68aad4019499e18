/*
 * Builds request-signing headers for two kinds of endpoints, and turns maps into JSON text with
 * sorted keys. Each signing entry point that takes isTest looks up an appId and secret from
 * KmpApiSecretProvider. It then passes them to the overload that takes them directly. That
 * overload writes the nonce, timestamp and app headers into the given map or a new one, builds
 * canonical text from the method, path, query and named headers, and stores an HMAC-SHA256 result
 * in the same map. jsonStringWithDict, escapeJson and sortInner call one another recursively to
 * render nested maps and lists, with keys in ascending or descending order.
 */
package com.example.shared.base.network.config

import com.example.shared.foundation.utils.KmpEncryptUtils
import com.example.shared.foundation.utils.KmpLogUtils

/**
 * API 签名工具类
 *
 * - 业务中台接口：Authorization 算法（genSign）
 * - 文件服务接口：签名头放 Header（genFileServiceSign）
 *
 * appId/secret 来源经 [KmpApiSecretProvider]。
 */
object KmpApiSignUtils {

    /**
     * This label is the first line of the string HMAC-signed in genSign and also the prefix of the
     * xtcl-authorization value.
     */
    private const val ALGORITHM = "TCL1-HMAC-SHA256"

    // 查询请求默认只签 xtcl-nonce/xtcl-timestamp
    private const val DEFAULT_CANONICAL_HEADERS = "xtcl-nonce;xtcl-timestamp;"

    // 文件服务签名 headers：algorithm;app;appid;nonce;timestamp 字典序
    private const val FILE_SERVICE_CANONICAL_HEADERS =
        "xtcl-algorithm;xtcl-app;xtcl-appid;xtcl-nonce;xtcl-timestamp;"

    const val TAG = "KmpApiSignUtils"

    /**
     * 业务中台接口签名（Authorization 算法）。
     *
     * @param isTest 是否测试环境
     * @param canonicalHeaders 签名 headers，未传时使用默认值 "xtcl-nonce;xtcl-timestamp;"
     * @param requestMethod 请求方法（GET/POST）
     * @param url 请求 url（含 query）
     * @param headers 待附加签名头的 map（未传则新建）
     * @param body 请求 body，未传时按空字符串处理
     * @return 包含签名相关请求头的 map（含 Authorization、xtcl-* 头）
     */
    fun genSign(
        isTest: Boolean,
        canonicalHeaders: String? = null,
        requestMethod: String,
        url: String,
        headers: MutableMap<String, String>? = null,
        body: String? = null
    ): Map<String, String> {
        val appId = KmpApiSecretProvider.signAppId(isTest)
        val appKey = KmpApiSecretProvider.signSecret(isTest)
        // The named appId and appKey arguments select the overload below, which does the actual
        // signing.
        return genSign(
            appId = appId,
            appKey = appKey,
            canonicalHeaders = canonicalHeaders,
            requestMethod = requestMethod,
            url = url,
            headers = headers,
            body = body
        )
    }

    /**
     * 文件服务接口签名（签名放 Header）。
     *
     * @param isTest 是否测试环境
     * @param canonicalHeaders 签名 headers，未传时使用默认值 "xtcl-algorithm;xtcl-app;xtcl-appid;xtcl-nonce;xtcl-timestamp;"
     * @param requestMethod 请求方法
     * @param url 完整 url（含 query）
     * @param headers 待附加签名头的 map（未传则新建）
     * @return 包含签名相关 header 的 map（含 xtcl-signature、xtcl-* 头）
     */
    fun genFileServiceSign(
        isTest: Boolean,
        canonicalHeaders: String? = null,
        requestMethod: String,
        url: String,
        headers: MutableMap<String, String>? = null
    ): Map<String, String> {
        val appId = KmpApiSecretProvider.signAppId(isTest)
        val appKey = KmpApiSecretProvider.signSecret(isTest)
        return genFileServiceSign(
            appId = appId,
            appKey = appKey,
            canonicalHeaders = canonicalHeaders,
            requestMethod = requestMethod,
            url = url,
            headers = headers
        )
    }

    /**
     * Signs business endpoints and returns the same map object that was passed in, or a new one,
     * so a caller's headers map is modified in place.
     */
    fun genSign(
        appId: String,
        appKey: String,
        canonicalHeaders: String?,
        requestMethod: String,
        url: String,
        headers: MutableMap<String, String>? = null,
        body: String? = null
    ): Map<String, String> {
        // Throws IllegalArgumentException if any of the four inputs is blank, before any header is
        // written.
        require(appId.isNotBlank() && appKey.isNotBlank() && requestMethod.isNotBlank() && url.isNotBlank())
        val map = headers ?: mutableMapOf()
        // 未传时使用默认签名 headers
        val signHeaders = canonicalHeaders ?: DEFAULT_CANONICAL_HEADERS
        // A null body is hashed as the empty string, so a missing body and an empty body give the
        // same payload hash.
        val bodyText = body ?: ""

        // Nonce and timestamp go into the map before the signed-header string is built, because
        // that loop reads the values back from the map. A header named in canonicalHeaders but
        // absent from the map is signed with an empty value.
        val requestUuid = KmpEncryptUtils.randomUUID()
        val timeStamp = KmpEncryptUtils.currentTimeSeconds()
        map["xtcl-timestamp"] = timeStamp.toString()
        map["xtcl-nonce"] = requestUuid
        map["xtcl-app"] = appId

        // Only the first '?' splits the url; for example "/api/x?a=1&b=2" gives path "/api/x" and
        // query "a=1&b=2". Because the test is index > 0, a url that starts with '?' stays whole
        // as the path, with an empty query.
        val index = url.indexOf('?')
        val path = if (index > 0) url.substring(0, index) else url
        val query = if (index > 0) url.substring(index + 1) else ""

        val stringBuilder = StringBuilder()
        // Header names are split on ';', blank names are dropped and the rest are sorted. So the
        // default list yields "xtcl-nonce:<nonce>;xtcl-timestamp:<seconds>;" in whatever order the
        // caller listed the names.
        for (str in sequenceOf(*signHeaders.split(";").toTypedArray()).filter { it.isNotBlank() }.toList()
            .sorted()) {
            stringBuilder.append(str).append(":").append(map[str] ?: "").append(";")
        }
        val signedHeaders = stringBuilder.toString()
        val hashedRequestPayload = KmpEncryptUtils.sha256AndBase64(bodyText)
        KmpLogUtils.d(TAG, "hashedRequestPayload: $hashedRequestPayload")
        // Five newline-separated parts: method, path, raw query, the signed header string, and the
        // Base64 SHA-256 of the body. A change in any part changes the signature.
        val canonicalRequest = "$requestMethod\n$path\n$query\n$signedHeaders\n$hashedRequestPayload"
        val hashedCanonicalRequest = KmpEncryptUtils.sha256AndBase64(canonicalRequest)
        KmpLogUtils.d(TAG, "hashedCanonicalRequest: $hashedCanonicalRequest")

        // The string to sign is the algorithm label, the same timestamp sent in xtcl-timestamp,
        // and the hashed canonical request, keyed with appKey.
        val signature =
            KmpEncryptUtils.hmacSha256AndBase64(appKey, "$ALGORITHM\n${map["xtcl-timestamp"]}\n$hashedCanonicalRequest")
        KmpLogUtils.d(TAG, "signature: $signature")

        // SignedHeaders repeats canonicalHeaders exactly as passed, unsorted and with its trailing
        // ';', while the signature itself was computed over the sorted list.
        map["xtcl-authorization"] = "$ALGORITHM Credential=$appId,SignedHeaders=$signHeaders,Signature=$signature"
        return map
    }
/**
 * 返回字典的Json表示
 *
 * @param dict 字典
 * @return json表示
 */
   fun jsonStringWithDict(dict:Map<String, Any?>?, asc:String): String? {
        // Returns null for a null map and "{}" for an empty one. Otherwise asc "YES" gives
        // ascending key order and any other value gives descending, e.g. {"b":1,"a":true} with
        // "YES" becomes {"a":true,"b":1}.
        if (dict == null) {
            return null
        }
        if (dict.isEmpty()) {
            return "{}"
        }
        //取出字典中的key然后在排序
        val keys = dict.keys.toList()
        // Uses natural String ordering, so keys compare by character code and "Z" sorts before
        // "a".
        val list = keys.sortedWith(
            Comparator { a: String, b: String -> compareValues(a, b) }
        )
        val orderedKeys: Iterable<String>
        //根据参数来确定是否升序
        if ("YES" == asc) {
            orderedKeys = list
        } else {
            orderedKeys = list.reversed()
        }

        //遍历开始拼接最终返回的字符串，这里使用StringBuilder()
        val builder = StringBuilder().append("{\"")

        //遍历所有的key
        for (key in orderedKeys) {
            //取出key对于的值
            var value = dict[key]
            //判断是否有value是是字典等结构
            var flag = false
            //判断是不是字典，如果是将同样的比方法返回的字符串当作一个值
            if (value is Map<*, *>) {
                // A nested map is rendered first with the same asc flag, then inserted unquoted
                // through the flag branch below.
                value = jsonStringWithDict(value as Map<String, Any>, asc)
                flag = true
            }
            //如果不是第一个数据，将放在前面的引号关闭
            if (builder.length != 2) {
                // The builder holds exactly two characters only before the first key, so every
                // later key gets a leading comma and opening quote.
                builder.append(",\"")
            }
            //判断值是不是数组
            if (value is List<*>) {
                // Only the opening bracket is written here; sortInner appends the items and the
                // closing ']'.
                builder.append(key).append("\":[")
                //循环遍历这个Array，其他过程与字典遍历一致
                sortInner(value, builder, asc)
                //如果再是字典或其他结构，直接添加value
            } else if (flag) {
                builder.append(key).append("\":").append(value)
                //判断值是不是Bool值
            } else if (value is Boolean) {
                // Booleans and numbers are written unquoted; a number goes through toString, so a
                // Double 1.0 appears as 1.0.
                val booleanValue = value
                val boolNumberString = if (booleanValue) "true" else "false"
                builder.append(key).append("\":").append(boolNumberString)
                //判断是不是Number类型
            } else if (value is Number) {
                builder.append(key).append("\":").append(value.toString())
                //其他情况
            } else {
                // Every other value, null included, is quoted, and null becomes the empty string
                // "".
                val valueString = escapeJson(value?.toString() ?: "")
                builder.append(key).append("\":\"").append(valueString).append("\"")
            }
        }

        builder.append("}")

        return builder.toString()
    }

    private fun escapeJson(s: String): String {
        val sb = StringBuilder()
        for (c in s) {
            when (c) {
                '"' -> sb.append("\\\"")
                '\\' -> sb.append("\\\\")
                '\n' -> sb.append("\\n")
                '\r' -> sb.append("\\r")
                '\t' -> sb.append("\\t")
                else -> if (c < ' ') sb.append("\\u").append(c.code.toString(16).padStart(4, '0')) else sb.append(c)
            }
        }
        return sb.toString()
    }

    /**
     * Writes list items separated by commas and closes with ']', so the caller must already have
     * written '['. Returns the same builder it was given.
     */
    private fun sortInner(list: List<Any?>, sb: StringBuilder, asc: String): StringBuilder {
        var i = 0
        for (any in list) {
            var item = any
            // i counts the items written so far, so the comma goes before every item but the
            // first.
            if (i > 0) {
                sb.append(",")
            }
            if (item is Map<*,*>) {
                sb.append(jsonStringWithDict(item as Map<String, Any?>, asc))
            } else if (item is List<*>) {
                // A nested list gets its own '[' here, and the recursive call closes it.
                sb.append("[")
                sortInner(item, sb, asc)
            } else if (item is Boolean) {
                item = if (item) "true" else "false"
                sb.append(item)
            } else if (item is Number) {
                sb.append(item.toString())
            } else {
                // Null items become "" and other objects are quoted via toString.
                val valueString = escapeJson(item?.toString() ?: "")
                sb.append("\"").append(valueString).append("\"")
            }
            i++
        }
        sb.append("]")
        return sb
    }

    /**
     * Signs file-service requests. Unlike genSign there is no body hash and no authorization
     * header: the HMAC is computed directly over the canonical text and stored as xtcl-signature.
     */
    fun genFileServiceSign(
        appId: String,
        appKey: String,
        canonicalHeaders: String? = null,
        requestMethod: String,
        url: String,
        headers: MutableMap<String, String>? = null
    ): Map<String, String> {
        require(appId.isNotBlank() && appKey.isNotBlank() && requestMethod.isNotBlank() && url.isNotBlank())
        val map = headers ?: mutableMapOf()
        val signHeaders = canonicalHeaders ?: FILE_SERVICE_CANONICAL_HEADERS
        val requestUuid = KmpEncryptUtils.randomUUID()
        val timeStamp = KmpEncryptUtils.currentTimeSeconds()
        map["xtcl-timestamp"] = timeStamp.toString()
        map["xtcl-nonce"] = requestUuid
        // xtcl-app and xtcl-algorithm are fixed values here. They are written, together with
        // xtcl-appid, before the header loop so that the default five-name list can read all of
        // them.
        map["xtcl-app"] = "com.example.app"
        map["xtcl-appid"] = appId
        map["xtcl-algorithm"] = "tcl2-hmac-sha256"

        val index = url.indexOf('?')
        val path = if (index > 0) url.substring(0, index) else url
        val query = if (index > 0) url.substring(index + 1) else ""

        val stringBuilder = StringBuilder()
        for (str in sequenceOf(*signHeaders.split(";").toTypedArray()).filter { it.isNotBlank() }.toList()
            .sorted()) {
            stringBuilder.append(str).append(":").append(map[str] ?: "").append(";")
        }

        // The header block is followed by a trailing newline, and that newline is part of the
        // signed text.
        val signingString = "$requestMethod\n$path\n$query\n$stringBuilder\n"
        val signature: String = KmpEncryptUtils.hmacSha256AndBase64(appKey, signingString)
        map["xtcl-signature"] = signature
        return map
    }
}
