package cn.evvitra.ad.inland.support

class UnbindBody(
    val bindName: String,
    val bindType: Int,
    var code: String? = null,
) {
    fun validate() {
        require(bindName.isNotEmpty()) { "bindName is empty" }
    }
}
