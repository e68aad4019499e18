/*
 * Builds signed requests for the family feature and posts them to the backend through the shared
 * NetworkClient, returning each typed reply as a Kotlin Result. Every public request method
 * follows the same order: buildRequestParams stamps the current user id and time into a client map
 * and signs it together with the caller's paramDict. buildFamilyInfoHeaders then reads the device
 * and session values. The request model is encoded with the client's own Json, and sendRequest
 * runs on Dispatchers.Default. The methods differ only in the request path and in the response
 * serializer. Failures are logged, then handed back unchanged.
 */
package com.example.shared.feature.remoteBind.dataSource

import com.example.shared.base.network.config.KmpApiSignUtils
import com.example.shared.base.network.http.NetworkClient
import com.example.shared.feature.remoteBind.domain.FamilyInfoRequest
import com.example.shared.feature.remoteBind.domain.FamilyInfoResponse
import com.example.shared.feature.remoteBind.domain.InviteCodeResponse
import com.example.shared.feature.remoteBind.domain.RemoteResponse
import com.example.shared.feature.remoteBind.domain.SnapshotResponse
import com.example.shared.feature.user.model.UserSessionManager
import com.example.shared.foundation.utils.KMPTimeUtil
import com.example.shared.foundation.utils.KmpLogUtils
import com.example.shared.platform.getAppPackageName
import com.example.shared.platform.getAppVersionCode
import com.example.shared.platform.getAppVersionName
import com.example.shared.platform.getDeviceId
import com.example.shared.platform.getDeviceModule
import com.example.shared.platform.md5
import com.example.shared.platform.platform

import io.ktor.http.HttpMethod

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * RemoteBind DataSource 实现
 *
 * 请求流程：
 * 1. 构建 client（userId + timestamp）
 * 2. param = 调用方 paramDict
 * 3. sign = MD5("client=" + json(client) + "&param=" + json(param) + "&key=" + key)，转大写
 * 4. 请求 headers:
 *    - TCL-Authorization: [Token]
 *    - versionCode / platform / deviceId / appId / clientType("phone") / module
 * 5. 请求体：FamilyInfoRequest 序列化后的 JSON，以 POST 发送
 */
class RemoteBindImpl(
    private val client: NetworkClient,
) : RemoteBindDataSource {

    /**
     * Secret appended as the last "key=" segment of the text that is hashed into sign. It is not
     * put into the request model or the headers, and the debug log masks it as ***, so it reaches
     * the request only through the digest.
     */
    private val signKey = "<SIGN_KEY>"

    // region 内部工具

    private fun anyToJsonElement(value: Any?): JsonElement? {
        // A null returns null so that callers drop it. mapToJsonObject omits keys whose value is
        // null, and lists lose null elements through mapNotNull. For example, mapOf("a" to null,
        // "b" to 1) becomes {"b":1}.
        if (value == null) return null
        // Strings, numbers and booleans become JSON primitives, nested maps and lists are
        // converted recursively, and any other type falls back to its toString() as a JSON string.
        // Map keys are cast to String without a check, so callers are expected to pass string
        // keys.
        return when (value) {
            is String -> JsonPrimitive(value)
            is Number -> JsonPrimitive(value)
            is Boolean -> JsonPrimitive(value)
            is Map<*, *> -> @Suppress("UNCHECKED_CAST") mapToJsonObject(value as Map<String, Any?>)
            is List<*> -> JsonArray(value.mapNotNull { anyToJsonElement(it) })
            else -> JsonPrimitive(value.toString())
        }
    }

    /**
     * Builds the client and param objects that are actually sent. The signed text comes from
     * KmpApiSignUtils.jsonStringWithDict instead, which is a separate conversion. Any change here
     * or there must keep the two matching, or the sign will not describe the sent body.
     */
    private fun mapToJsonObject(map: Map<String, Any?>): JsonObject {
        return JsonObject(map.mapNotNull { (k, v) -> anyToJsonElement(v)?.let { k to it } }.toMap())
    }

    /** 公共 headers */
    private fun buildFamilyInfoHeaders(): Map<String, String> {
        // Rebuilt on every request, so a token refreshed in UserSessionManager is picked up by the
        // next call. The token comes from UserSessionManager.token, while the user id in the body
        // comes from currentUser, so the two are read from different places.
        return mapOf(
            "versionCode" to getAppVersionCode().toString(),
            "platform" to platform(),
            "deviceId" to getDeviceId(),
            "appId" to getAppPackageName(),
            "clientType" to "phone",
            "module" to getDeviceModule(),
            "TCL-Authorization" to UserSessionManager.token,
        )
    }

    //构建请求参数
    /**
     * 构建请求参数的函数
     *
     * @param paramDict 请求参数字典
     * @return 带签名的 FamilyInfoRequest
     */
    fun buildRequestParams(paramDict: Map<String, Any?>): FamilyInfoRequest {
        // 从 User 单例获取用户信息
        val currentUser = UserSessionManager.currentUser.value
        // With no logged-in user this is the empty string, not null, and the request is still
        // built with "id" set to "".
        val userId = currentUser?.userId.orEmpty()
        KmpLogUtils.d("RemoteBindImpl", "buildRequestParams: userId='$userId', tokenLen=${currentUser?.token?.length ?: 0}, phone='${currentUser?.phone}'")
        // A blank id is only logged as a warning. The request carries on and is signed and sent as
        // usual.
        if (userId.isBlank()) {
            // 这里只记日志，不阻塞请求，便于排查。
            KmpLogUtils.w("RemoteBindImpl", "buildRequestParams: userId is BLANK, server sign check will fail with '请重新登录账号'")
        }

        // 构建时间戳
        val timestamp = KMPTimeUtil.nowMillis()

        // 构建 id 字典（"id": userId, "timestamp": timestamp）
        val idDict = mapOf(
            "id" to userId,
            "timestamp" to timestamp
        )
        // client is the same map as idDict. It feeds both the signed text and the sent client
        // object, so both describe the same id and timestamp.
        val client = idDict// 客户端的 id 部分 "id"

        // 生成签名
        val clientjson = KmpApiSignUtils.jsonStringWithDict(client, "YES")
        // paramDict is serialized with the same helper and flag as client, so both halves of the
        // signed text share one JSON form.
        val paramjson = KmpApiSignUtils.jsonStringWithDict(paramDict, "YES")

        // 构造签名字符串
        val signOrigin = "client=$clientjson&param=$paramjson&key=$signKey"
        // 日志中不输出签名密钥
        KmpLogUtils.d("RemoteBindImpl", "signOrigin: client=$clientjson&param=$paramjson&key=***")

        // The digest covers "client=<json>&param=<json>&key=<key>" in exactly this order and with
        // these separators, and it is uppercased before use. Reordering the segments or changing
        // the case changes the sign.
        val signMd5 = md5(signOrigin).uppercase()
        // Only the digest is logged here; the key was masked in the log line above.
        KmpLogUtils.d("RemoteBindImpl", "sign: $signMd5")
        // 构建 FamilyInfoRequest 模型
        val requestModel = FamilyInfoRequest(
            client = mapToJsonObject(client),
            param = mapToJsonObject(paramDict),
            sign = signMd5,
            model = platform(),
            appVer = getAppVersionName()
        )

        // Because the timestamp is read on each call, two calls with the same paramDict one
        // millisecond apart produce different client objects and different signs.
        return requestModel
    }
    // endregion

    override suspend fun getFamilyInfo(paramDict: Map<String, Any?>): Result<FamilyInfoResponse> {
        // Each call builds a fresh signed model first, so the timestamp and sign belong to this
        // request only.
        val requestModel = buildRequestParams(paramDict)
        // Headers are read after the model, so the token and device values are those current at
        // send time.
        val headers = buildFamilyInfoHeaders()
        // No form-style body map is used; the payload travels as the encoded requestBodyStr and as
        // requestModel.
        val requestBodyMap = emptyMap<String, Any?>()
        // Encoded with the client's configured Json, so field naming and defaults follow
        // NetworkClient's settings, not a local Json instance.
        val requestBodyStr = client.getJson().encodeToString(FamilyInfoRequest.serializer(), requestModel)
        // 在后台调度器中发送请求
        val result = withContext(Dispatchers.Default) {
            // Runs on Dispatchers.Default, so the caller's dispatcher is not blocked. Errors come
            // back inside the Result instead of being thrown here.
            client.sendRequest(
                requestBody = requestBodyStr,
                bodyModel = requestModel,
                requestBodyMap = requestBodyMap,
                urlString = "/tcast/family/v1/info",
                method = HttpMethod.Post,
                headers = headers,
                serializer = FamilyInfoResponse.serializer()
            )
        }
        // Logs only the failure message. The same Result, success or failure, is returned to the
        // caller untouched.
        result.onFailure { KmpLogUtils.e("RemoteBindImpl", "getFamilyInfo error: ${it.message}") }
        return result
    }

    /**
     * Same build, header and send steps as getFamilyInfo, posted to the update path, with the
     * reply decoded as FamilyInfoResponse.
     */
    override suspend fun updateFamilyName(paramDict: Map<String, Any?>): Result<FamilyInfoResponse> {
        val requestModel = buildRequestParams(paramDict)
        val headers = buildFamilyInfoHeaders()
        val requestBodyMap = emptyMap<String, Any?>()
        val requestBodyStr = client.getJson().encodeToString(FamilyInfoRequest.serializer(), requestModel)
        val result = withContext(Dispatchers.Default) {
            client.sendRequest(
                requestBody = requestBodyStr,
                bodyModel = requestModel,
                requestBodyMap = requestBodyMap,
                urlString = "/tcast/family/v1/updateInfo",
                method = HttpMethod.Post,
                headers = headers,
                serializer = FamilyInfoResponse.serializer()
            )
        }
        // A failure is logged under this method's name, then passed back unchanged.
        result.onFailure { KmpLogUtils.e("RemoteBindImpl", "updateFamilyName error: ${it.message}") }
        return result
    }

    /**
     * Same steps, but the reply is decoded with InviteCodeResponse.serializer(), so the result
     * type differs from the family calls.
     */
    override suspend fun inviteMember(paramDict: Map<String, Any?>): Result<InviteCodeResponse> {
        val requestModel = buildRequestParams(paramDict)
        val headers = buildFamilyInfoHeaders()
        val requestBodyMap = emptyMap<String, Any?>()
        val requestBodyStr = client.getJson().encodeToString(FamilyInfoRequest.serializer(), requestModel)
        val result = withContext(Dispatchers.Default) {
            client.sendRequest(
                requestBody = requestBodyStr,
                bodyModel = requestModel,
                requestBodyMap = requestBodyMap,
                urlString = "/tcast/family/v1/invitation",
                method = HttpMethod.Post,
                headers = headers,
                serializer = InviteCodeResponse.serializer()
            )
        }
        result.onFailure { KmpLogUtils.e("RemoteBindImpl", "inviteMember error: ${it.message}") }
        return result
    }

    /**
     * Same steps against the accept path, with the reply decoded as the generic RemoteResponse.
     */
    override suspend fun acceptInvite(paramDict: Map<String, Any?>): Result<RemoteResponse> {
        val requestModel = buildRequestParams(paramDict)
        val headers = buildFamilyInfoHeaders()
        val requestBodyMap = emptyMap<String, Any?>()
        val requestBodyStr = client.getJson().encodeToString(FamilyInfoRequest.serializer(), requestModel)
        val result = withContext(Dispatchers.Default) {
            client.sendRequest(
                requestBody = requestBodyStr,
                bodyModel = requestModel,
                requestBodyMap = requestBodyMap,
                urlString = "/tcast/family/v1/invitation/accept",
                method = HttpMethod.Post,
                headers = headers,
                serializer = RemoteResponse.serializer()
            )
        }
        result.onFailure { KmpLogUtils.e("RemoteBindImpl", "remote error: ${it.message}") }
        return result
    }

    /**
     * Same steps against the device bind path. The reply is decoded as FamilyInfoResponse, as in
     * getFamilyInfo.
     */
    override suspend fun addDevice(paramDict: Map<String, Any?>): Result<FamilyInfoResponse> {
        val requestModel = buildRequestParams(paramDict)
        val headers = buildFamilyInfoHeaders()
        val requestBodyMap = emptyMap<String, Any?>()
        val requestBodyStr = client.getJson().encodeToString(FamilyInfoRequest.serializer(), requestModel)
        val result = withContext(Dispatchers.Default) {
            client.sendRequest(
                requestBody = requestBodyStr,
                bodyModel = requestModel,
                requestBodyMap = requestBodyMap,
                urlString = "/tcast/family/v1/device/bind",
                method = HttpMethod.Post,
                headers = headers,
                serializer = FamilyInfoResponse.serializer()
            )
        }
        result.onFailure { KmpLogUtils.e("RemoteBindImpl", "addDevice error: ${it.message}") }
        return result
    }

    /**
     * Same steps against the remove-device path, with a RemoteResponse reply.
     */
    override suspend fun removedevice(paramDict: Map<String, Any?>): Result<RemoteResponse> {
        val requestModel = buildRequestParams(paramDict)
        val headers = buildFamilyInfoHeaders()
        val requestBodyMap = emptyMap<String, Any?>()
        val requestBodyStr = client.getJson().encodeToString(FamilyInfoRequest.serializer(), requestModel)
        val result = withContext(Dispatchers.Default) {
            client.sendRequest(
                requestBody = requestBodyStr,
                bodyModel = requestModel,
                requestBodyMap = requestBodyMap,
                urlString = "/tcast/family/v1/removeDevice",
                method = HttpMethod.Post,
                headers = headers,
                serializer = RemoteResponse.serializer()
            )
        }
        result.onFailure { KmpLogUtils.e("RemoteBindImpl", "remote error: ${it.message}") }
        return result
    }

    /**
     * Same steps against the remote path. Which action the server takes depends only on the
     * contents of paramDict.
     */
    override suspend fun remote(paramDict: Map<String, Any?>): Result<RemoteResponse> {
        val requestModel = buildRequestParams(paramDict)
        val headers = buildFamilyInfoHeaders()
        val requestBodyMap = emptyMap<String, Any?>()
        val requestBodyStr = client.getJson().encodeToString(FamilyInfoRequest.serializer(), requestModel)
        val result = withContext(Dispatchers.Default) {
            client.sendRequest(
                requestBody = requestBodyStr,
                bodyModel = requestModel,
                requestBodyMap = requestBodyMap,
                urlString = "/tcast/family/v1/remote",
                method = HttpMethod.Post,
                headers = headers,
                serializer = RemoteResponse.serializer()
            )
        }
        result.onFailure { KmpLogUtils.e("RemoteBindImpl", "remote error: ${it.message}") }
        return result
    }

    /**
     * Posts to the same path and with the same serializer as remote, so only the caller's
     * paramDict distinguishes the two requests.
     */
    override suspend fun powerOff(paramDict: Map<String, Any?>): Result<RemoteResponse> {
        val requestModel = buildRequestParams(paramDict)
        val headers = buildFamilyInfoHeaders()
        val requestBodyMap = emptyMap<String, Any?>()
        val requestBodyStr = client.getJson().encodeToString(FamilyInfoRequest.serializer(), requestModel)
        val result = withContext(Dispatchers.Default) {
            client.sendRequest(
                requestBody = requestBodyStr,
                bodyModel = requestModel,
                requestBodyMap = requestBodyMap,
                urlString = "/tcast/family/v1/remote",
                method = HttpMethod.Post,
                headers = headers,
                serializer = RemoteResponse.serializer()
            )
        }
        result.onFailure { KmpLogUtils.e("RemoteBindImpl", "remote error: ${it.message}") }
        return result
    }

    /**
     * Same steps against the remove-member path, with a RemoteResponse reply.
     */
    override suspend fun removeMember(paramDict: Map<String, Any?>): Result<RemoteResponse> {
        val requestModel = buildRequestParams(paramDict)
        val headers = buildFamilyInfoHeaders()
        val requestBodyMap = emptyMap<String, Any?>()
        val requestBodyStr = client.getJson().encodeToString(FamilyInfoRequest.serializer(), requestModel)
        val result = withContext(Dispatchers.Default) {
            client.sendRequest(
                requestBody = requestBodyStr,
                bodyModel = requestModel,
                requestBodyMap = requestBodyMap,
                urlString = "/tcast/family/v1/removeMember",
                method = HttpMethod.Post,
                headers = headers,
                serializer = RemoteResponse.serializer()
            )
        }
        result.onFailure { KmpLogUtils.e("RemoteBindImpl", "removeMember error: ${it.message}") }
        return result
    }

    /**
     * Same steps, with the reply decoded by SnapshotResponse.serializer() instead of the family or
     * generic types.
     */
    override suspend fun getSnapshot(paramDict: Map<String, Any?>): Result<SnapshotResponse> {
        val requestModel = buildRequestParams(paramDict)
        val headers = buildFamilyInfoHeaders()
        val requestBodyMap = emptyMap<String, Any?>()
        val requestBodyStr = client.getJson().encodeToString(FamilyInfoRequest.serializer(), requestModel)
        val result = withContext(Dispatchers.Default) {
            client.sendRequest(
                requestBody = requestBodyStr,
                bodyModel = requestModel,
                requestBodyMap = requestBodyMap,
                urlString = "/tcast/family/v1/getSnapshot",
                method = HttpMethod.Post,
                headers = headers,
                serializer = SnapshotResponse.serializer()
            )
        }
        result.onFailure { KmpLogUtils.e("RemoteBindImpl", "getSnapshot error: ${it.message}") }
        return result
    }

    /**
     * Same steps against the exit path. A failure is logged and returned; nothing in local session
     * state is changed here.
     */
    override suspend fun logoutFamily(paramDict: Map<String, Any?>): Result<RemoteResponse> {
        val requestModel = buildRequestParams(paramDict)
        val headers = buildFamilyInfoHeaders()
        val requestBodyMap = emptyMap<String, Any?>()
        val requestBodyStr = client.getJson().encodeToString(FamilyInfoRequest.serializer(), requestModel)
        val result = withContext(Dispatchers.Default) {
            client.sendRequest(
                requestBody = requestBodyStr,
                bodyModel = requestModel,
                requestBodyMap = requestBodyMap,
                urlString = "/tcast/family/v1/exit",
                method = HttpMethod.Post,
                headers = headers,
                serializer = RemoteResponse.serializer()
            )
        }
        result.onFailure { KmpLogUtils.e("RemoteBindImpl", "logoutFamily error: ${it.message}") }
        return result
    }


    companion object {
        private const val TAG = "RemoteBindImpl"
    }
}
