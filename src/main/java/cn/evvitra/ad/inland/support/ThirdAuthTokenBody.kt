package cn.evvitra.ad.inland.support

class ThirdAuthTokenBody(
    val authToken: String,
    val loginType: Int,
) {
    var deviceInfo: DeviceRequest? = null
        private set
    var appId: String? = null
        private set

    fun setDeviceId(device: DeviceRequest?) { deviceInfo = device }
    fun setAppId(value: String?) { appId = value }

    fun validate() {
        require(authToken.isNotEmpty()) { "authToken is empty" }
    }
}
