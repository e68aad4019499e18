package cn.evvitra.ad.inland.support

import android.content.Context
import com.ralsadex.honghu.accountsdk.openapi.AccountConstants

/**
 * 账号 SDK 的初始化配置
 */
class ConfigInfo {
    var appId: String? = null
    var appSecret: String? = null
    var name: String? = null
    var version: String? = null
    var appContext: Context? = null
    var packageName: String? = null
    var tenantId: String? = null
    var lang: String? = null
    var deviceId: String? = null
    var areaType: AccountConstants.AreaType? = null
    var equipmentType: AccountConstants.EquipmentType? = null
    var platform: String? = null
    var globalUrl: String? = null
    var region: String? = null
    var enabled: Boolean = false
    var debug: Boolean = false

    val tclAppId: String? get() = appId

    fun validate() {
        require(appContext != null) { "appContext is empty" }
        require(!globalUrl.isNullOrBlank()) { "globalUrl is empty" }
    }
}
