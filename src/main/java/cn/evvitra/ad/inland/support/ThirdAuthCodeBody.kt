package cn.evvitra.ad.inland.support

class ThirdAuthCodeBody(
    val authCode: String,
    val loginType: Int,
) {
    var deviceInfo: DeviceRequest? = null
        private set
    var appId: String? = null
        private set

    fun setDeviceId(device: DeviceRequest?) { deviceInfo = device }
    fun setAppId(value: String?) { appId = value }

    fun validate() {
        require(authCode.isNotEmpty()) { "authCode is empty" }
    }
}
