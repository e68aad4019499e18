package cn.evvitra.ad.inland.support

class ThirdBindBody(val authCode: String, val loginType: Int) {
    fun validate() {
        require(authCode.isNotEmpty()) { "authCode is empty" }
    }
}
