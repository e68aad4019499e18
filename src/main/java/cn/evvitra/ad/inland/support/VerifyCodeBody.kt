package cn.evvitra.ad.inland.support

import com.ralsadex.honghu.accountsdk.openapi.AccountConstants

/**
 * 发送验证码的参数（账号、绑定类型、场景）；区号与国家码是同一个值
 */
class VerifyCodeBody(
    val loginName: String,
    val bindType: Int,
    val verifyType: Int,
    val codeLength: Int = 6,
) {
    var countryCode: String? = null
        private set
    var region: String? = null
        private set

    val account: String get() = loginName
    val sceneType: Int get() = verifyType
    val areaCode: String? get() = countryCode

    fun setCountryCode(code: String?) { countryCode = code }
    fun setAreaCode(code: String?) { countryCode = code }
    fun setRegion(value: String?) { region = value }

    fun validate() {
        require(loginName.isNotEmpty()) { "loginName is empty" }
        require(BindNameChecker.isEmail(loginName) || !countryCode.isNullOrEmpty()) { "areaCode is empty" }
        require(bindType == AccountConstants.VerifyCodeBindType.EMAIL.value ||
            bindType == AccountConstants.VerifyCodeBindType.PHONE.value) { "bindType is invalid" }
        require(verifyType > AccountConstants.VerifyCodeSceneType.NONE.value &&
            verifyType < AccountConstants.VerifyCodeSceneType.LAST_NONE.value) { "sceneType is invalid" }
    }
}
