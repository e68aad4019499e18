package cn.evvitra.ad.inland.support

data class CaptchaResult(
    val result: String? = null,
    val validate: String? = null,
    val msg: String? = null,
    val captchaType: String? = null,
    val errorValidate: String? = null,
) {
    val token: String? get() = validate
}
