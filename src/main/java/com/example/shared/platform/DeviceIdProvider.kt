/*
 * Supplies two device identifiers. The first is an externally set oaid, which ADid returns as-is
 * and which stays null until setOaid is called. The second is a random UUID that uid creates once,
 * saves in private SharedPreferences and then returns without dashes on every read.
 */
package com.example.shared.platform

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import java.util.UUID

/**
 * 获取设备标识Id提供者
 * 
 */
object DeviceIdProvider {

    /**
     * APIID（设备标识）
     * 由外部在应用初始化时设置
     */
    private var oaid: String? = null

    fun setOaid(oaid: String?) {
        DeviceIdProvider.oaid = oaid
    }

    /**
     * 获取ADid
     */
    val ADid: String?
        get() = oaid

    /**
     * 获取设备UUID（固定ID）
     * 使用 SharedPreferences 作为持久化存储
     * @return 固定的UUID（32位十六进制，无横线）
     */
    val uid: String
        get() {
            val context = (PlatformContextProvider.getPlatformContext() as AndroidPlatformContext).appContext

            val sharedPreferences: SharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            var cachedUuid: String? = sharedPreferences.getString(KEY_UUID, "")
            // An empty stored string counts as missing, so it is replaced with a new UUID. Its
            // 8-4-4-4-12 form becomes 32 hex characters after the dashes are removed.
            if (cachedUuid.isNullOrEmpty()) {
                // 首次获取时生成并保存 UUID
                cachedUuid = UUID.randomUUID().toString()
                // The androidx edit helper applies asynchronously by default, so the value is
                // returned before it is written to disk.
                sharedPreferences.edit {
                    putString(KEY_UUID, cachedUuid)
                }
            }
            // 移除UUID中的横线
            return cachedUuid.replace("-", "")
        }

    private const val PREF_NAME = "device_id_prefs"
    private const val KEY_UUID = "cached_uuid"

}
