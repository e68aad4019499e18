package cn.evvitra.ad.inland.support

/**
 * 发往服务端的验证码请求（含人机校验 token）
 */
class SendVerifyCodeBody(
    val captchaToken: String,
    val bindName: String,
    val codeLength: Int,
    val sceneType: Int,
) {
    var countryCode: String? = null
        private set
    var region: String? = null
        private set

    fun setCountryCode(code: String?) { countryCode = code }
    fun setRegion(value: String?) { region = value }
}
