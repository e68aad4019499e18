package cn.evvitra.ad.inland.support

import android.os.Build
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.util.UUID

/** The device id the game server knows this install by: made once, then kept in the store. */
object DeviceIdProvider {
    private const val KEY = "device_id"

    @Synchronized
    fun getDeviceId(storage: KeyValueStore): String =
        storage.getString(KEY, null)?.takeIf { it.isNotBlank() }
            ?: UUID.randomUUID().toString().also { storage.putString(KEY, it) }
}

/** Runs blocks one at a time, across coroutines. */
class SerialLock {
    private val mutex = Mutex()

    suspend fun <T> runLocked(block: () -> T): T = mutex.withLock { block() }
}

/** Whether this system can run the Apple sign-in and pay pages (web pages in the game view). */
object OsSupport {
    fun isSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP

    fun version(): String = "Android ${Build.VERSION.RELEASE} (${Build.VERSION.SDK_INT})"
}

/** Apple pay is asked for by the payType of the page's pay parameters. */
object PayTypeChecker {
    fun isPayType(params: JsonElement): Boolean =
        JsonUtilsKt.findStringByKeys(params, "payType", "type").contains("apple", ignoreCase = true)
}

/** The Apple account id in a login result that the Apple sign-in page posts. */
object AppleLoginParser {
    fun extractThirdUid(user: JsonObject): String =
        JsonUtilsKt.findStringByKeys(user, "thirdUid", "openId", "uid", "sub")
}

/** The payment of the open pay page: its parameters, the one waiting for sign-in, and whether the game was told. */
object PayTracker {
    @Volatile
    internal var state = PayRuntimeState()
        private set

    @Volatile
    var notified = false
        private set

    fun markPending(payment: PendingPayment) {
        state = state.copy(pendingAfterLogin = payment)
    }

    fun current(): PendingPayment? = state.pendingAfterLogin

    fun params(): JsonElement = state.initParams

    fun saveParams(params: JsonElement) {
        state = state.copy(initParams = params)
    }

    fun markNotified() {
        notified = true
    }

    fun reset() {
        state = PayRuntimeState()
        notified = false
    }
}

/** Opens the account-bindings page that the page names, on the game server. */
class AccountBindingsAction(
    private val storage: KeyValueStore,
    private val openWebView: (String, Boolean) -> Unit,
) {
    fun handle(api: String, params: JsonElement): ApiResult {
        val url = JsonUtilsKt.findStringByKeys(params, "url", "link", "href")
        if (url.isBlank()) return ApiHandlers.fail(api, "url is empty")
        openWebView(url, false)
        return ApiHandlers.success(api, "open account bindings", buildJsonObject {
            put("url", url)
            put("deviceId", DeviceIdProvider.getDeviceId(storage))
        })
    }
}

/** The plain web-native API calls: page routing, log, toast, user info, back, cache, exit. */
object ApiHandlers {
    fun success(api: String, message: String, data: JsonElement = JsonNull) = ApiResult(buildJsonObject {
        put("api", api)
        put("message", message)
        if (data !is JsonNull) put("data", data)
    })

    fun fail(api: String, message: String) = ApiResult(buildJsonObject {
        put("api", api)
        put("message", message)
    }, "fail")

    fun jumpToWeb(api: String, params: JsonElement, openWebView: (String, Boolean) -> Unit): ApiResult {
        val url = JsonUtilsKt.findStringByKeys(params, "url", "link", "href")
        if (url.isBlank()) return fail(api, "url is empty")
        val closeCurrent = ((params as? JsonObject)?.get("closeCurrent") as? JsonPrimitive)?.booleanOrNull ?: false
        openWebView(url, closeCurrent)
        return success(api, "open url", buildJsonObject { put("url", url) })
    }

    fun routerLogger(api: String, params: JsonElement): ApiResult {
        Logger5.p("WebLogger") { params.toString() }
        return success(api, "logged")
    }

    fun interactShowToast(api: String, params: JsonElement, showToast: (String) -> Unit): ApiResult {
        val text = JsonUtilsKt.findStringByKeys(params, "title", "message", "text", "content")
        if (text.isBlank()) return fail(api, "toast text is empty")
        showToast(text)
        return success(api, "toast shown")
    }

    fun getDeviceLoginInfo(api: String, appendLog: (String) -> Unit): ApiResult {
        val info = PreferenceStores.getDefault().getString("device_login_info", "").orEmpty()
        appendLog("$api device login info length=${info.length}")
        return success(api, "device login info", JsonUtils.parseOrNull(info) ?: JsonNull)
    }

    fun getUserInfo(api: String, appendLog: (String) -> Unit): ApiResult {
        val session = UserSessionStore.INSTANCE.snapshot
        appendLog("$api userId=${session.userId}")
        return ApiResult(LoginInfoJson.build(session, StorageEncoder.encode(PreferenceStores.getDefault())) as JsonObject)
    }

    fun navigateBack(api: String, params: JsonElement, navigator: WebNavigator?, animate: Boolean, onNavigateBack: () -> Unit): ApiResult {
        if (navigator != null && navigator.canGoBack) navigator.navigateBack() else onNavigateBack()
        return success(api, "navigate back", buildJsonObject { put("animate", animate) })
    }

    fun clearCache(api: String, clearWebCache: () -> OperationResult, appendLog: (String) -> Unit): ApiResult {
        val result = clearWebCache()
        appendLog("$api clear cache success=${result.success} source=${result.source}")
        return if (result.success) success(api, "cache cleared") else fail(api, result.errorMessage ?: "clear cache failed")
    }

    fun systemExit(api: String, exit: () -> Unit): ApiResult {
        exit()
        return success(api, "exit")
    }
}
