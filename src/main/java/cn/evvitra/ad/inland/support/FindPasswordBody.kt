package cn.evvitra.ad.inland.support

/**
 * 找回密码请求
 */
class FindPasswordBody(
    val vcode: String,
    val loginName: String,
    var password: String,
) {
    var countryCode: String? = null
        private set

    fun setCountryCode(code: String?) { countryCode = code }

    fun validate() {
        require(loginName.isNotEmpty()) { "loginName is empty" }
        require(vcode.isNotEmpty()) { "vcode is empty" }
        require(password.isNotEmpty()) { "password is empty" }
    }
}
