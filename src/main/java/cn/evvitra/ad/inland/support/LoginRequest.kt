/*
 * Carries Gson-serialised login fields: loginName and countryCode from the constructor, a mutable
 * areaCode starting empty, and private source, ageCheck and deviceReq starting null.
 */
package cn.evvitra.ad.inland.support

import com.google.gson.annotations.SerializedName

class LoginRequest(loginName: String, countryCode: String) {
    @SerializedName("source")
    private val source: Int? = null
    @SerializedName("ageCheck")
    private val ageCheck: Int? = null
    @SerializedName("deviceReq")
    private val deviceReq: DeviceRequest? = null

    @SerializedName("loginName")
    val loginName: String = loginName

    @SerializedName("countryCode")
    val countryCode: String = countryCode

    @SerializedName("areaCode")
    var areaCode: String? = ""
}
