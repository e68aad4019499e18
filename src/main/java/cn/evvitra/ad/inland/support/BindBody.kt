package cn.evvitra.ad.inland.support

class BindBody(
    val bindName: String,
    val bindType: Int,
    val code: String,
    val countryCode: String? = null,
) {
    fun validate() {
        require(bindName.isNotEmpty()) { "bindName is empty" }
        require(code.isNotEmpty()) { "code is empty" }
    }
}
