/*
 * Converts a user record from a kotlinx JsonObject into an immutable value and back into request
 * parameters. fromJson reads each field by key through opt-style helpers, while toJsonObject
 * writes only a subset of the fields and lets the caller override memberId, order and a blank
 * thirdId.
 */
package cn.evvitra.ad.inland.support

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal data class ApiUserBean(
    val userId: String,
    val phone: String,
    val phone2: String,
    val thirdId: String,
    val uid: Long,
    val order: Int,
    val hasBindWx:Boolean,
    val hasBindPhone:Boolean,
    val hasBindApple:Boolean,
    val hasBindEmail:Boolean,
    val hasBindThirdId:Boolean,
    val email:String,
    val deviceLock:Int,
) {
    companion object{
        fun fromJson(json: JsonObject): ApiUserBean {
            return ApiUserBean(
                userId = json.optString("userId"), phone = json.optString("phone"),
                phone2 = json.optString("phone2"),
                thirdId = json.optString("thirdId"), uid = json.optLong("uid"),
                order = json.optInt("order"),
                hasBindWx = json.optBoolean("hasBindWx"),
                hasBindPhone = json.optBoolean("hasBindPhone"),
                hasBindApple=json.optBoolean("hasBindApple"),
                hasBindEmail=json.optBoolean("hasBindEmail"),
                hasBindThirdId=json.optBoolean("hasBindThirdId"),
                email=json.optString("email"),
                deviceLock=json.optInt("deviceLock"),
            )
        }
    }
    /**
     * 转换为请求参数
     */
    fun toJsonObject(memberId: String = userId, fallbackThirdId: String = "", order: Int = this.order): JsonObject {
        // Output leaves out phone2, hasBindThirdId, email and deviceLock; memberId defaults to
        // userId, so by default both keys carry the same value.
        return buildJsonObject {
            put("memberId", memberId)
            put("userId", userId)
            put("phone", phone)
            // A blank thirdId such as "  " is replaced by fallbackThirdId, while a non-blank one
            // is sent unchanged.
            put("thirdId", thirdId.takeIf { it.isNotBlank() } ?: fallbackThirdId)
            put("uid", uid)
            // The order parameter is written rather than the field, so a caller can send another
            // order without copying the bean.
            put("order", order)
            put("hasBindWx", hasBindWx)
            put("hasBindPhone", hasBindPhone)
            put("hasBindApple", hasBindApple)
            put("hasBindEmail", hasBindEmail)
        }
    }

}
