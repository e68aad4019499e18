package cn.evvitra.ad.inland.support

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.contentOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

@Serializable
data class LikeRequest(val userId: String, val count: Int, val appId: String, val platform: String)

@Serializable
data class PageConfigRequest(
    val pageCode: String,
    val userId: String,
    val appId: String,
    val appVersion: String,
    val platform: String,
)

@Serializable
data class PurchaseHistoryRequest(val userId: String, val token: String? = null)

@Serializable
data class GameInfoRequest(val channel: String, val appId: String, val platform: String, val token: String? = null)

@Serializable
data class UserKeepRequest(val packageName: String, val deviceId: String, val userId: String)

@Serializable
data class DeviceLoginRequest(val packageName: String, val deviceId: String)

@Serializable
data class ThirdLoginRequest(
    val item: String,
    val project: String,
    val loginPlatform: String,
    val openId: String,
    val thirdPlatform: Int,
    val stoken: String? = null,
    val loginToken: String? = null,
)

@Serializable
data class LogoutRequest(val appId: String, val accountId: String, val userId: String)

@Serializable
data class DeleteUserRequest(val appId: String, val accountId: String, val userId: String)

@Serializable
data class UserLoginRequest(val packageName: String, val deviceId: String, val userId: String)

/**
 * The HYP game server's API (AppInfo.apiBaseUrl): each call posts its request as JSON; a reply
 * whose "code" is 10000000, 0 or 200 is a success carrying the whole body.
 */
object ApiProvider {
    private val client by lazy { OkHttpClient() }
    private val successCodes = setOf(10000000, 0, 200)

    class LikeApi {
        suspend fun fetchLikes(request: LikeRequest): HypResult<String> = post("api/game/like", Json.encodeToString(request))
    }

    class PageApi {
        suspend fun fetchPageConfig(request: PageConfigRequest): HypResult<String> = post("api/page/config", Json.encodeToString(request))
    }

    class PurchaseApi {
        suspend fun queryPurchased(request: PurchaseHistoryRequest): HypResult<String> = post("api/purchase/list", Json.encodeToString(request))
    }

    class GameApi {
        suspend fun queryGameInfo(request: GameInfoRequest): HypResult<String> = post("api/game/info", Json.encodeToString(request))
    }

    class UserApi {
        suspend fun userKeep(request: UserKeepRequest, callback: ResultCallback) =
            deliver(post("api/user/keep", Json.encodeToString(request)), callback)

        suspend fun userLogin(request: UserLoginRequest, callback: ResultCallback) =
            deliver(post("api/user/login", Json.encodeToString(request)), callback)

        suspend fun deviceLogin(request: DeviceLoginRequest, callback: ResultCallback) =
            deliver(post("api/user/deviceLogin", Json.encodeToString(request)), callback)

        suspend fun thirdLogin(request: ThirdLoginRequest, callback: ResultCallback) =
            deliver(post("api/user/thirdLogin", Json.encodeToString(request)), callback)

        suspend fun logout(request: LogoutRequest, callback: ResultCallback) =
            deliver(post("api/user/logout", Json.encodeToString(request)), callback)

        suspend fun deleteUser(request: DeleteUserRequest, callback: ResultCallback) =
            deliver(post("api/user/delete", Json.encodeToString(request)), callback)
    }

    class RechargeApi {
        suspend fun products(request: RechargeProductsRequest, callback: ResultCallback) =
            deliver(post("api/recharge/products", Json.encodeToString(request)), callback)

        suspend fun createOrder(request: RechargeOrderRequest, callback: ResultCallback) =
            deliver(post("api/recharge/order", Json.encodeToString(request)), callback)

        suspend fun orderStatus(request: OrderStatusRequest, callback: ResultCallback) =
            deliver(post("api/recharge/order/status", Json.encodeToString(request)), callback)
    }

    fun likeApi() = LikeApi()
    fun pageApi() = PageApi()
    fun purchaseApi() = PurchaseApi()
    fun gameApi() = GameApi()
    fun userApi() = UserApi()
    fun rechargeApi() = RechargeApi()

    private fun deliver(result: HypResult<String>, callback: ResultCallback) = when (result) {
        is HypResult.Success -> callback.onSuccess(result.value)
        is HypResult.Failure -> callback.onFailure(result.code.toIntOrNull() ?: -1, result.message)
    }

    suspend fun post(path: String, json: String): HypResult<String> = withContext(Dispatchers.IO) {
        try {
            val request = Request.Builder()
                .url(AppInfo.apiBaseUrl().trimEnd('/') + "/" + path)
                .post(json.toRequestBody("application/json".toMediaType()))
                .build()
            client.newCall(request).execute().use { response ->
                val body = response.body.string()
                val root = runCatching { Json.parseToJsonElement(body) as? JsonObject }.getOrNull()
                val code = root?.get("code")?.jsonPrimitive?.intOrNull
                val message = root?.get("message")?.jsonPrimitive?.contentOrNull
                    ?: root?.get("msg")?.jsonPrimitive?.contentOrNull
                when {
                    !response.isSuccessful -> HypResult.Failure(response.code.toString(), message ?: "HTTP ${response.code}")
                    root == null -> HypResult.Failure("INVALID_RESPONSE", "Response is not a JSON object")
                    code in successCodes -> HypResult.Success(body)
                    else -> HypResult.Failure((code ?: response.code).toString(), message.orEmpty())
                }
            }
        } catch (e: Exception) {
            HypResult.Failure("NETWORK_ERROR", e.message ?: "Network request failed", e)
        }
    }
}
