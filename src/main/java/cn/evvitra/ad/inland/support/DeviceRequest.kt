package cn.evvitra.ad.inland.support

/**
 * 设备信息（三方登录时随请求上报）
 */
class DeviceRequest {
    var deviceType: Int = 0
    var osVersion: String? = null
    var equipmentType: Int? = null
    var deviceId: String? = null
    var brand: String? = null
    var tenantId: String? = null
    var model: String? = null
}
