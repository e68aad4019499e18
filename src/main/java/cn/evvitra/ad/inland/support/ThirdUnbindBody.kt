package cn.evvitra.ad.inland.support

class ThirdUnbindBody(val authId: String, val loginType: Int) {
    fun validate() {
        require(authId.isNotEmpty()) { "authId is empty" }
    }
}
