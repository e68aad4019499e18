/*
 * Keeps the SDK's process-wide account state. initialize stores a ConfigInfo, hands it to the API
 * client, clears the session and runs refreshState. refreshState fills the LiveData fields from
 * TclSDKMMKV or, outside overseas mode, from RegionHelper, then loads tokens and derives login
 * state. The public LiveData fields are read-only views of the mutable ones.
 */
package com.ralsadex.honghu.accountsdk.openapi

import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.evvitra.ad.inland.support.AccountApiClient
import cn.evvitra.ad.inland.support.Analytics
import cn.evvitra.ad.inland.support.ClientAndCountryInfo
import cn.evvitra.ad.inland.support.ConfigInfo
import cn.evvitra.ad.inland.support.CountryInfo
import cn.evvitra.ad.inland.support.DeviceInfo
import cn.evvitra.ad.inland.support.DeviceRequest
import cn.evvitra.ad.inland.support.RegionHelper
import cn.evvitra.ad.inland.support.TrackEventFactory
import cn.evvitra.ad.inland.support.AccessInfo
import com.blankj.utilcode.util.DeviceUtils
import com.ralsadex.honghu.accountsdk.net.ServiceApiFacade
import com.ralsadex.honghu.accountsdk.net.TokenManager
import com.ralsadex.libmmkv.wapper.TclSDKMMKV

object AccountManager {
    private var config: ConfigInfo? = null
    private val tag = "AccountBuilder"

    /**
     * Values are assigned through .value, which Android allows only on the main thread, so
     * refreshState, logout, loadAppConfig and saveCountry must be called there.
     */
    val userInfoLiveData: MutableLiveData<AccessInfo?> = MutableLiveData()
    val appConfigLiveData: MutableLiveData<ClientAndCountryInfo?> = MutableLiveData()
    val countryLiveData: MutableLiveData<CountryInfo?> = MutableLiveData()
    val loginStateLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val clientInfoLiveData: MutableLiveData<ClientAndCountryInfo?> = MutableLiveData()
    val configStore: AccountApiClient = AccountApiClient()

    val userInfoLive: LiveData<AccessInfo?> = userInfoLiveData
    val appConfigLive: LiveData<ClientAndCountryInfo?> = appConfigLiveData
    val countryLive: LiveData<CountryInfo?> get() = countryLiveData
    val loginStateLive: LiveData<Boolean> = loginStateLiveData
    val tokenManager: TokenManager get() {
       return TokenManager
    }

    private val MIN_VERSION: String = "1.0.3"

    fun getMIN_VERSION(): String = MIN_VERSION
    /**
     * Built once, on first access; if it is read before initialize, equipmentType and tenantId
     * stay null for the life of the process.
     */
    val deviceReq: DeviceRequest by lazy {
        DeviceRequest().apply {
            deviceType = 1 // 1:TV;2:mobile;3:pad;4:pc;1000:other
            osVersion = Build.VERSION.RELEASE
            equipmentType = getConfig()?.equipmentType?.value
            deviceId = DeviceUtils.getAndroidID()
            brand = DeviceInfo.brand()
            tenantId = getConfig()?.deviceId
            model = DeviceInfo.model()
        }
    }

    @JvmStatic
    fun getInstance(): AccountManager = this

    fun getConfig(): ConfigInfo? {
        return config
    }

    /**
     * The config is stored first because initLogging, refreshState and isOverseas all read it back
     * through getConfig.
     */
    fun initialize(config: ConfigInfo) {
        this.config = config
        // 将配置下发到 AccountApiClient
        configStore.applyConfig(config)
        ServiceApiFacade.clearSession()
        initLogging()
        refreshState()
    }

    /**
     * Tracks only when globalUrl is non-null and not blank, and passes the URL as both event
     * arguments.
     */
    internal fun initLogging() {
        this.config?.globalUrl?.let {
            val addressOfPair = it.takeIf { url -> url.isNotBlank() }
            addressOfPair?.let {
                Analytics.tracker.track(TrackEventFactory.build(it, it))
            }
        }
    }

    fun refreshState() {
        if (isOverseas()) {
            TclSDKMMKV.getAppConfig()?.let {
                appConfigLiveData.value = it
            }
        } else {
            loadAppConfig()
        }
        // If no user is stored, the previous LiveData value stays in place rather than being
        // cleared.
        TclSDKMMKV.getUserInfo()?.let {
            userInfoLiveData.value = it

            // Needs a loaded country list and a non-empty accountId. The stored countryCode is
            // uppercased before matching, so "us" finds the entry with code "US", and only a
            // non-empty name is tracked.
            if (isOverseas()) {
                // 按账号的国家码查找对应国家并上报
                if (appConfigLiveData.value!=null&&appConfigLiveData.value!!.countries!=null&&userInfoLiveData.value!=null&&!userInfoLiveData.value?.userInfo?.accountId.isNullOrEmpty()){
                    (appConfigLiveData.value?.countries)?.find { s-> s.code == userInfoLiveData.value?.countryCode?.uppercase() }?.let {info ->
                        if (!info.name.isNullOrEmpty()){
                            Analytics.tracker.track(TrackEventFactory.build(getConfig()?.globalUrl, info.name))
                        }
                    }
                }
            }
        }
        // Non-overseas configs already saved the country inside loadAppConfig, so only the
        // overseas path reads it back from storage.
        if (isOverseas()) {
            TclSDKMMKV.getCurrentCountry()?.let {
                countryLiveData.value = it
            }
        }
        // Tokens must be loaded before isLoggedIn, which checks that both are valid.
        tokenManager.loadTokens()
        loginStateLiveData.value = isLoggedIn()
    }

    /**
     * True only with a non-empty accountId and valid access and refresh tokens, judged from the
     * LiveData's current value.
     */
    fun isLoggedIn(): Boolean {
        val hasAccount = userInfoLiveData.value?.userInfo != null &&
            !userInfoLiveData.value?.userInfo?.accountId.isNullOrEmpty()
        return hasAccount && tokenManager.isTokenValid() && tokenManager.isRefreshTokenValid()
    }

    /**
     * Clears tokens and the stored user but keeps the app config and country.
     */
    fun logout() {
        tokenManager.clearTokens()
        TclSDKMMKV.clearUserInfo()
        userInfoLiveData.value = null
        loginStateLiveData.value = false
    }

    fun loadAppConfig() {
        val countryConfigInfo = RegionHelper.INSTANCE.withRegion(null, getConfig()?.globalUrl)
        appConfigLiveData.value = countryConfigInfo
        TclSDKMMKV.setAppConfig(countryConfigInfo)
        countryConfigInfo.currentCountry?.let {
            saveCountry(it)
        }
    }

    /**
     * False while no config is set, so calls made before initialize take the non-overseas path.
     */
    fun isOverseas(): Boolean {
        return getConfig()?.areaType == AccountConstants.AreaType.overseas
    }

    fun saveCountry(country: CountryInfo):Boolean {
        countryLiveData.value = country
        TclSDKMMKV.setCurrentCountry(country)
        return true
    }

}
