package cn.evvitra.ad.inland.support

/**
 * 验证码登录请求
 */
class QuickLoginBody(
    val loginName: String,
    val vcode: String,
    val pwdType: String? = null,
) {
    var countryCode: String? = null
        private set

    fun setCountryCode(code: String?) { countryCode = code }

    fun validate() {
        require(loginName.isNotEmpty()) { "loginName is empty" }
        require(vcode.isNotEmpty()) { "vcode is empty" }
        require(BindNameChecker.isEmail(loginName) || !countryCode.isNullOrEmpty()) { "countryCode is empty" }
    }
}
