package cn.evvitra.ad.inland.support

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** The stored data a page gets with its login info: the cached device-login reply, as JSON text. */
object StorageEncoder {
    fun encode(storage: KeyValueStore): String = storage.getString("device_login_info", "").orEmpty()
}

/** The login info a page gets through system/LoginInfo: the session and the stored data. */
object LoginInfoJson {
    @JvmStatic
    fun build(session: UserSession, storage: String): JsonElement = buildJsonObject {
        put("token", session.userToken)
        put("memberId", session.memberId)
        put("userId", session.userId)
        put("uid", session.uid)
        put("isVip", session.isVip)
        put("phone", session.phone)
        put("loginType", session.loginType)
        put("isDeviceLogin", session.isDeviceLogin)
        put("isBindPhone", session.isBindPhone)
        put("isBindWX", session.isBindWx)
        put("storage", storage)
    }
}

/** The pay result a page gets through system/PayInfo: the status and the pay page's result. */
object PayInfoJson {
    fun build(status: Int, payload: String): JsonElement = buildJsonObject {
        put("status", status)
        put("payInfo", JsonUtils.parseOrNull(payload) ?: kotlinx.serialization.json.JsonPrimitive(payload))
    }
}
