package cn.evvitra.ad.inland.support

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.intOrNull

/** The user in a login reply: its "data" (or "res") object. */
private fun loginPayload(json: String): JsonObject? {
    val root = JsonUtils.parseObjectOrNull(json) ?: return null
    return root["data"] as? JsonObject ?: root["res"] as? JsonObject
}

/** The game server's reply to a device login. */
class DeviceLoginResponse(val data: DeviceLoginUser?) {
    companion object {
        fun parse(json: String): DeviceLoginResponse {
            val user = loginPayload(json) ?: return DeviceLoginResponse(null)
            val userId = JsonFields.getString(user, "userId", "").ifBlank { JsonFields.getString(user, "memberId", "") }
            return DeviceLoginResponse(DeviceLoginUser(userId))
        }
    }
}

data class DeviceLoginUser(val userId: String)

/** The user of a third-party login reply. */
class ThirdLoginUser(private val json: JsonObject) {
    val userId: String = JsonFields.getString(json, "userId", "").ifBlank { JsonFields.getString(json, "memberId", "") }

    fun toJsonObject(userId: String, openId: String, cacheLoginHyp: Int): JsonObject =
        JsonObject(json + mapOf("userId" to JsonPrimitive(userId), "openId" to JsonPrimitive(openId), "cacheLoginHyp" to JsonPrimitive(cacheLoginHyp)))
}

/** The game server's reply to a third-party login: the user, its purchases and whether to keep the login. */
class ThirdLoginResult(private val payload: JsonObject?) {
    fun user(): ThirdLoginUser? = (payload?.get("user") as? JsonObject ?: payload)?.let(::ThirdLoginUser)

    fun isCacheLoginHyp(): Boolean {
        val flag = payload?.get("cacheLoginHyp") as? JsonPrimitive
        return flag?.booleanOrNull ?: (flag?.intOrNull == 1)
    }

    fun proList(): List<Any> = (payload?.get("proList") as? JsonArray).orEmpty()

    companion object {
        fun parse(json: String): ThirdLoginResult = ThirdLoginResult(loginPayload(json))
    }
}

/** Keeps the last third-party login in the SDK's store. */
object ThirdLoginStore {
    fun save(memberId: String, thirdId: String, loginInfo: ThirdLoginUser, cacheLoginHyp: Int) {
        val store = PreferenceStores.getDefault()
        store.putString("third.member_id", memberId)
        store.putString("third.third_id", thirdId)
        store.putString("third.user_id", loginInfo.userId)
        store.putInt("third.cache_login_hyp", cacheLoginHyp)
    }
}
