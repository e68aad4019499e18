package cn.evvitra.ad.inland.support

/**
 * 账号密码登录请求
 */
class LoginBody(
    val loginName: String,
    password: String,
    val pwdType: String? = null,
) {
    var password: String = password
        private set
    var countryCode: String? = null
        private set
    var captcha: String? = null
        private set

    val account: String get() = loginName

    fun setCountryCode(code: String?) { countryCode = code }
    fun setPassword(value: String) { password = value }
    fun setCaptcha(value: String?) { captcha = value }

    fun validate() {
        require(loginName.isNotEmpty()) { "loginName is empty" }
        require(password.isNotEmpty()) { "password is empty" }
        require(BindNameChecker.isEmail(loginName) || !countryCode.isNullOrEmpty()) { "countryCode is empty" }
    }
}
