package cn.evvitra.ad.inland.support

/**
 * 注销账号请求
 */
class DeleteAccountBody(
    val loginName: String,
    val accountType: Int,
    val vcode: String,
) {
    var countryCode: String? = null
        private set

    fun setCountryCode(code: String?) { countryCode = code }
}
