/*
 * Wraps a single platform settings store with String and Boolean getters and setters, and holds
 * the key names used with it. Each call passes its key, and its default or value, straight through
 * to that store. Kotlin creates the store on first access to the object.
 */
package com.example.shared.foundation.utils

import com.example.shared.platform.createSettings

object SettingsUtils {
    /**
     * 存储的key
     */
    const val BAIDU_LOHGIN_TOKEN = "baidu_login_token"
    const val KEY_CUSTOM_AD_SOURCE = "custom_ad_source"
    /**
     * 是否首次授权百度
     */
    const val KEY_IS_FIRST_AUTH_BAIDU = "is_first_auth_baidu"
    /**
     * 是否显示过镜像引导页
     */
    const val KEY_MIRROR_GUIDE_SHOWN = "mirror_guide_shown"

    const val KEY_LOG_FILTER_ENABLED = "log_filter_enabled"

    /**
     * Every getter and setter in this object reads or writes this one instance.
     */
    private val settings = createSettings()

    /**
     * 获取String值
     */
    fun getString(key: String, default: String): String {
        return settings.getString(key, default)
    }

    /**
     * 存储String值
     */
    fun savString(key: String, value: String) {
        settings.putString(key, value)
    }

    /**
     * 获取Boolean值
     */
    fun getBoolean(key: String, default: Boolean): Boolean {
        return settings.getBoolean(key, default)
    }

    /**
     * 存储Boolean值
     */
    fun saveBoolean(key: String, value: Boolean) {
        settings.putBoolean(key, value)
    }
}
