/*
 * Holds the fields of an account-binding request, serialized by Gson under the JSON names in the
 * annotations, and checks them in validate before use. validate throws IllegalArgumentException at
 * the first rule that fails, so a caller sees only one error at a time.
 */
package cn.evvitra.ad.inland.support

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.ralsadex.honghu.accountsdk.openapi.AccountConstants

class BindAccountRequest {
    /**
     * 验证码
     */
    @SerializedName("code")
    private var code: String? = null

    /**
     * 绑定的线索
     */
    @SerializedName("bindName")
    private var bindName: String? = null

    /**
     * 密码
     */
    @SerializedName("password")
    var password: String = ""

    /**
     * 绑定类型（邮箱或手机）
     */
    @SerializedName("bindType")
    private var bindType = 0

    /**
     * 国家码
     */
    @SerializedName("countryCode")
    var countryCode: String = ""

    /**
     * 地区
     */
    @SerializedName("region")
    var region: String? = ""

    /**
     * firstName
     */
    @SerializedName("firstName")
    private var firstName: String? = null

    /**
     * lastName
     */
    @SerializedName("lastName")
    private var lastName: String? = null

    /**
     * nickname
     */
    @SerializedName("nickname")
    private var nickname: String? = null

    /**
     * 生日
     */
    @SerializedName("birthday")
    private var birthday: String? = null

    /**
     * 性别
     */
    @SerializedName("gender")
    private var gender = 0

    /**
     * 区号
     */
    @SerializedName("areaCode")
    private var areaCode: String? = null

    /**
     * deviceReq
     */
    @SerializedName("deviceReq")
    private var deviceReq: DeviceRequest? = null

    /**
     * The checks run in a fixed order and stop at the first failure. For example, an empty
     * bindName is reported even if code is empty too. Names, nickname, birthday, gender, region
     * and deviceReq are not checked here.
     */
    fun validate() {
        if (TextUtils.isEmpty(bindName)) {
            throw IllegalArgumentException("bindName is empty")
        }
        // areaCode is required only when bindName does not pass the email check. So an email
        // bindName passes without it, while any other bindName with an empty areaCode fails.
        if (!BindNameChecker.isEmail(bindName)) { //不是邮箱
            if (TextUtils.isEmpty(areaCode)) {
                throw IllegalArgumentException("areaCode is empty")
            }
        }
        if (TextUtils.isEmpty(password)) {
            throw IllegalArgumentException("password is empty")
        }
        // Every bindType other than the EMAIL or PHONE value is rejected. This includes the
        // default 0 unless one of those values is 0.
        if (bindType != AccountConstants.VerifyCodeBindType.EMAIL.value &&
            bindType != AccountConstants.VerifyCodeBindType.PHONE.value
        ) {
            throw IllegalArgumentException("bindType is invalid")
        }
        if (TextUtils.isEmpty(countryCode)) {
            throw IllegalArgumentException("countryCode is empty")
        }
        if (TextUtils.isEmpty(code)) {
            throw IllegalArgumentException("code is empty")
        }
    }
}
