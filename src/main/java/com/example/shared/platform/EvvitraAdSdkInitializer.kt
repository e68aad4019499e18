/*
 * Initializes the Evvitra ad SDK once, supplies it an OAID through a private controller, and then
 * tells ADManager the SDK is ready. init is synchronized and guarded by a volatile flag. It builds
 * the SDK config, then fills cachedOaid from either the value saved in SettingsUtils or the
 * EvvitraOaidManager callback. That callback also saves any usable result for later launches.
 * getOaid returns cachedOaid as it stands at the moment it is called.
 */
package com.example.shared.platform

import android.app.Application

import cn.evvitra.ad.inland.base.util.init.EvvitraPrivateController
import cn.evvitra.ad.inland.base.util.init.EvvitraSdkConfig
import cn.evvitra.ad.inland.core.init.EvvitraSDk
import cn.evvitra.ad.inland.oaid.EvvitraOaidManager

import com.example.shared.feature.advertisement.ADManager
import com.example.shared.foundation.utils.KmpLogUtils
import com.example.shared.foundation.utils.SettingsUtils
import org.koin.core.context.GlobalContext

object EvvitraAdSdkInitializer {

	private const val TAG = "EvvitraAdSdkInitializer"

	/**
	 * Set before any setup work, so every later call to init returns early once the first call has
	 * begun.
	 */
	@Volatile
	private var hasInit = false

	// OAID 缓存：已有缓存时不再等待 SDK 回调
	private const val KEY_CACHED_OAID = "evvitra_cached_oaid"
	/**
	 * Null until init reads a saved value or the OAID callback fires; read by
	 * privateController.getOaid.
	 */
	private var cachedOaid : String? = null

	// 应用标识 APPID 和 APPKEY
	private const val MENTA_SDK_APP_ID = "YOUR_APP_ID"
	private const val MENTA_SDK_APP_KEY = "YOUR_APP_KEY"

	// 定义SDK私有控制器
	private val privateController = object : EvvitraPrivateController() {
		// 向 SDK 提供缓存的 OAID
		override fun getOaid() : String? {
			return cachedOaid
		}

		override fun isCanUseGaid() : Boolean { // 是否允许使用谷歌GAID：true-可以使用；false-不可以使用
			// 使用OAID，禁用GAID
			return false
		}
	}


	@Synchronized
	fun init(application : Application) {
		if (hasInit) {
			KmpLogUtils.d(TAG, "Evvitra SDK 已初始化，跳过")
			return
		}
		hasInit = true

		// 初始化 Evvitra SDK
		EvvitraSDk.init(
			application,
			EvvitraSdkConfig.Builder()
				.setAppId(MENTA_SDK_APP_ID)
				.setAppKey(MENTA_SDK_APP_KEY)
				.setEnableLog(false)
				.setPrivateController(privateController)
				.build(),
		)
		KmpLogUtils.d(TAG, "Evvitra SDK init 完成")

		// OAID 获取：优先使用本地缓存
		val cachedValue = SettingsUtils.getString(KEY_CACHED_OAID, "")
		// An empty string or "0" counts as no usable OAID, so a saved "0" falls through to a fresh
		// lookup.
		if (cachedValue.isNotEmpty() && cachedValue != "0") {
			// 缓存有效，直接使用，不等待 SDK 回调
			cachedOaid = cachedValue
			DeviceIdProvider.setOaid(cachedValue)
			KmpLogUtils.d(TAG, "OAID 使用本地缓存: $cachedValue")
		} else {
			// 缓存无效，通过 EvvitraOaidManager 获取 OAID
			runCatching {
				EvvitraOaidManager.getIds(application, object : EvvitraOaidManager.AppIdsListener {
					override fun OnIds(ids : String?) {
						// Kept as received, even null or "0", while only a usable value is
						// persisted below.
						cachedOaid = ids
						DeviceIdProvider.setOaid(ids)
						// 缓存有效的 OAID（非空且非 "0"）
						if (ids != null && ids.isNotEmpty() && ids != "0") {
							SettingsUtils.savString(KEY_CACHED_OAID, ids)
						}
					}
				})
			}.onFailure { e ->
				KmpLogUtils.e(TAG, "MdidSdkHelper.InitSdk error: ${e.message}")
			}
		}

		// SDK 初始化完成后通知 ADManager
		runCatching {
			// ADManager is resolved from Koin when this runs; if that fails, the error is only
			// logged.
			val adManager = GlobalContext.get().get<ADManager>()
			adManager.onSdkInitialized()
		}.onFailure { e ->
			KmpLogUtils.e(TAG, "通知 ADManager.onSdkInitialized 失败: ${e.message}")
		}
	}

	fun getAdSdkVersion() : String = EvvitraSDk.getSdkVersionName()
}
