package cn.evvitra.ad.inland.support

class ThirdValidCodeBody(
    val bindName: String,
    val code: String,
    val authId: String,
    val loginType: Int,
    val countryCode: String? = null,
) {
    fun validate() {
        require(bindName.isNotEmpty()) { "bindName is empty" }
        require(code.isNotEmpty()) { "code is empty" }
        require(authId.isNotEmpty()) { "authId is empty" }
    }
}
