/*
 * Holds token claims read through Gson, whose short serialized names map to the readable property
 * names. Each property's Kotlin default is zero or empty.
 */
package cn.evvitra.ad.inland.support

import com.google.gson.annotations.SerializedName

/**
 * token
 */
data class TokenInfo(
    @SerializedName("exp")
    val expiresTime: Int = 0,
    @SerializedName("iat")
    val createTime: Int = 0,
    @SerializedName("r")
    val region: String = "",
    /** appId */
    @SerializedName("a")
    val appId: String = "",
    /** id */
    @SerializedName("d")
    val deviceId: String = "",
    /** token */
    @SerializedName("jti")
    val jti: String = "",
    @SerializedName("i")
    val timestamp: Long = 0L,
) {
    /**
     * The text names the class TokenInsetInfoBean and shows timestamp under the label i.
     */
    override fun toString(): String {
        return "TokenInsetInfoBean(expiresTime=$expiresTime, createTime=$createTime, region=$region," +
                " appId=$appId, deviceId=$deviceId, jti=$jti, i=$timestamp)"
    }
}
