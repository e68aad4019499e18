package cn.evvitra.ad.inland.support

class FreezeBody(
    val loginName: String,
    val vcode: String,
    val countryCode: String? = null,
) {
    fun validate() {
        require(loginName.isNotEmpty()) { "loginName is empty" }
        require(vcode.isNotEmpty()) { "vcode is empty" }
    }
}
