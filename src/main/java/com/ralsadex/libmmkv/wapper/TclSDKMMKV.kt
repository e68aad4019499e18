/*
 * Persists SDK state as string entries in one store named sdk_config, created on first use. Tokens
 * and the public key are kept as raw strings that default to empty; user, country and app config
 * are kept as JSON through JsonUtils.
 */
package com.ralsadex.libmmkv.wapper

import cn.evvitra.ad.inland.support.ClientAndCountryInfo
import cn.evvitra.ad.inland.support.CountryInfo
import cn.evvitra.ad.inland.support.JsonUtils
import cn.evvitra.ad.inland.support.MmkvFactory
import cn.evvitra.ad.inland.support.AccessInfo
import com.ralsadex.honghu.accountsdk.mmkv.Mmkv

object TclSDKMMKV {
    val mmkv: Mmkv by lazy {
        MmkvFactory.create("sdk_config")
    }

    /**
     * Falls back to an empty string when no token was saved.
     */
    fun getToken(): String {
        return mmkv.readStringOrFallback("token", "")
    }

    fun setToken(token: String) {
        mmkv.writeString("token", token)
    }

    fun getRefreshToken(): String {
        return mmkv.readStringOrFallback("refreshToken", "")
    }

    fun setRefreshToken(refreshToken: String) {
        mmkv.writeString("refreshToken", refreshToken)

    }

    fun getPublicKey(): String {
        return mmkv.readStringOrFallback("publickey", "")
    }

    fun setPublicKey(token: String) {
        mmkv.writeString("publickey", token)
    }

    fun getUserInfo(): AccessInfo? {
        return JsonUtils.fromJson(
            mmkv.readStringOrDefault("UserInfo", ""), AccessInfo::class.java
        )
    }

    fun setUserInfo(userInfo: AccessInfo) {
        mmkv.writeString("UserInfo", JsonUtils.toJson(value = userInfo))
    }

    fun getCurrentCountry(): CountryInfo? {
        return JsonUtils.fromJson(
            mmkv.readStringOrDefault("CurrentSelectCountryInfo", ""), CountryInfo::class.java
        )
    }

    fun setCurrentCountry(country: CountryInfo) {
        mmkv.writeString("CurrentSelectCountryInfo", JsonUtils.toJson(country))
    }


    /**
     * Unlike getUserInfo and getCurrentCountry, an empty entry returns null without parsing, and
     * any parse exception also yields null.
     */
    fun getAppConfig(): ClientAndCountryInfo? {
        val json = mmkv.readStringOrDefault("app_config", "")
        return try {
            if(json.isEmpty())
                null
            else
                 JsonUtils.fromJson(json, ClientAndCountryInfo::class.java)
        } catch (_: Exception) {
            null
        }
    }

    fun setAppConfig(appConfig: ClientAndCountryInfo) {
        mmkv.writeString("app_config" , JsonUtils.toJson(appConfig))
    }

    /**
     * Overwrites the entry with an empty string instead of removing it, so getUserInfo later reads
     * an empty value.
     */
    fun clearUserInfo(){
        mmkv.writeString("UserInfo" , "")
    }
}
