package cn.evvitra.ad.inland.support

class CheckOriginBindBody(
    val bindName: String,
    val bindType: Int,
    var code: String? = null,
) {
    fun validate() {
        require(bindName.isNotEmpty()) { "bindName is empty" }
        require(!code.isNullOrEmpty()) { "code is empty" }
    }
}
