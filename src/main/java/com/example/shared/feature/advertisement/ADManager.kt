/*
 * Keeps ad slot configuration and show counters in persistent settings and decides whether each
 * slot may show now. Cloud data goes from dataSource.loadAD through handleAdManageData into
 * settings, as one PlayedAd JSON per slot plus a set of slot names, except the native slot, whose
 * list stays only in memory. The canShow checks read that data back and apply three rules: a grace
 * period after install, a cap on shows per time window, and an SDK-ready flag. Recording a show
 * increments a JSON counter that also stores when its window started. handleEnterBackground and
 * handleLaunch are the only writers of the background flag and time that the hot-start checks
 * depend on.
 */
package com.example.shared.feature.advertisement

import com.example.shared.feature.advertisement.dataSource.ADDataSource
import com.example.shared.feature.advertisement.model.AdData
import com.example.shared.feature.advertisement.model.AdFrequencyRecord
import com.example.shared.feature.advertisement.model.AdSlotType
import com.example.shared.feature.advertisement.model.FrequencyPeriod
import com.example.shared.feature.advertisement.model.PlayedAd
import com.example.shared.foundation.utils.KMPTimeUtil
import com.example.shared.foundation.utils.KmpLogUtils
import com.example.shared.platform.createSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * dataSource is used only by loadAD. Everything else comes from settings or the two volatile
 * in-memory fields.
 */
class ADManager(
    private val dataSource: ADDataSource
) {
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the scope, so later loadAD
     * calls can still launch.
     */
    private val scope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Settings is the only persistent store. Slot models use KEY_AD_PREFIX keys, and frequency
     * records use keys built by frequencyKey.
     */
    private val settings = createSettings()
    /**
     * ignoreUnknownKeys lets stored JSON carry fields that PlayedAd or AdFrequencyRecord do not
     * declare without failing to decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /** 热启动插屏配置广告（不走 Settings 持久化） */
    @Volatile
    private var interstitialConfigAd: PlayedAd? = null

    /** SDK 是否已初始化 */
    @Volatile
    var isInitialized: Boolean = false
        /**
         * Only onSdkInitialized sets this, and no code here sets it back to false.
         */
        private set

    /** 广告测试模式 */
    @Volatile
    var testMode: Boolean = false
        set(value) {
            field = value
            KmpLogUtils.d(TAG, "广告测试模式: ${if (value) "开启" else "关闭"}")
        }

    // ── Public API ───────────────────────────────────────────────────────

    /**
     * 上次是否进入过后台
     */
    private fun didEnterBackgroundBefore(): Boolean =
        settings.getBoolean(KEY_DID_ENTER_BACKGROUND, false)

    /**
     * 从云端拉取广告配置，成功后自动保存到缓存。
     */
    fun loadAD() {
        // launch returns at once and the result is applied on Dispatchers.Default, so a read such
        // as bannerAd() right after loadAD() may still see the old data.
        scope.launch {
            dataSource.loadAD()
                .onSuccess {
                    handleAdManageData(it)
                    // The nullable serializer is needed because the success value can be null,
                    // which handleAdManageData also accepts.
                    KmpLogUtils.d(TAG, "loadAD success: ${json.encodeToString(AdData.serializer().nullable, it)}")
                }
                .onFailure { KmpLogUtils.d(TAG, "loadAD failed: ${it.message}") }
        }
    }

    /** 上次进入后台的时间戳（Unix 秒） — 用于计算后台时长 */
    private val KEY_BACKGROUND_TIME = "app_background_time"

    /** 获取 banner 广告模型 */
    fun bannerAd(): PlayedAd? =
        loadAdModel(AdSlotType.BANNER.positionName)

    /** 是否可显示 banner 广告 */
    fun canShowBannerAD(): Boolean =
        canShowAd(AdSlotType.BANNER, "banner")

    /**
     * Checks only the count cap for a caller-given slot. There is no ad lookup, no grace period
     * and no SDK check.
     */
    fun canShowByFrequency(
        positionName: String,
        frequency: Int?,
        frequencyUnit: String?
    ): Boolean {
        val maxN = frequency ?: 0
        val period = parseFrequencyPeriod(frequencyUnit)
        val count = getCountForSlot(positionName, period)
        KmpLogUtils.d(TAG, "$positionName 已展示次数: $count/$maxN")
        // True only when maxN >= 1 and count >= maxN. Example: frequency 3 and count 3 blocks the
        // ad, while frequency 0 or null gives an empty range, so the slot is unlimited.
        return !(maxN in 1..count)
    }

    /** 是否可显示插屏广告 */
    fun canShowInterstitialAD(): Boolean =
        canShowAd(AdSlotType.INTERSTITIAL, "插屏")

    /** 是否可显示媒体详情广告 */
    fun canShowMediaDetailAD(): Boolean =
        canShowAd(AdSlotType.MEDIA_DETAIL, "media_detail")

    /** 是否可显示原生信息流广告 */
    fun canShowNativeAD(): Boolean =
        canShowAd(AdSlotType.NATIVE, "native")

    /** 是否可显示指定 topic 的原生广告 */
    fun canShowNativeAdByTopic(topic: String?): Boolean {
        // A null or empty topic, or no cached native ad with that topic, means false.
        val ad = nativeAdByTopic(topic) ?: return false
        // A null adsFreeDay falls back to a 7-day grace period.
        val days = ad.adsFreeDay ?: 7
        if (!isInstallTimeOverDays(days)) {
            KmpLogUtils.d(TAG, "native 广告新手保护期，不显示 (topic=$topic, freeDays=$days)")
            return false
        }
        val period = parseFrequencyPeriod(ad.frequencyUnit)
        val maxN = ad.frequency ?: 0
        // The key includes the topic. For topic "news" with unit "w" it is "FREQ_RECORD_" + the
        // native position name + "_news_week", which is separate from the slot-wide native
        // counter.
        val key = frequencyKey(AdSlotType.NATIVE.positionName, period, topic)
        // readOnly means an expired window is reported as count 0 without writing the reset back.
        val record = loadAndVerifyFrequencyRecord(key, period, readOnly = true)
        KmpLogUtils.d(TAG, "native 广告已展示次数: ${record.count}/$maxN (topic=$topic)")
        // Unlike canShowAd, this path does not check isInitialized.
        return !(maxN in 1..record.count)
    }

    /** 是否可显示开屏广告
     * @param skipSdkCheck true 时跳过 isInitialized 检查，由调用方自行确保 SDK 已初始化 */
    fun canShowSplashAD(skipSdkCheck: Boolean = false): Boolean =
        canShowAd(AdSlotType.SPLASH, "启动", skipSdkCheck)


    /** 清除所有广告数据 */
    fun clearAllAdData() {
        // Native ads live only in memory, so they must be cleared here apart from settings.
        nativeAdsCache = emptyList()
        // Frequency records use FREQ_RECORD_, so they survive this. KEY_AD_INDEX shares
        // KEY_AD_PREFIX and is matched by this filter too.
        settings.keys.filter { it.startsWith(KEY_AD_PREFIX) }.forEach { settings.remove(it) }
        settings.remove(KEY_AD_INDEX)
        KmpLogUtils.d(TAG, "已清除所有广告数据")
    }

    /** 清除后台时间 */
    fun clearBackgroundTime() {
        settings.remove(KEY_BACKGROUND_TIME)
    }

    /** 冷启动次数 */
    fun coldLaunchCount(): Int =
        settings.getInt(KEY_COLD_LAUNCH_COUNT, 0)

    /** App 已在后台多久（秒） */
    fun getBackgroundDuration(): Long {
        // 0 means no background time is recorded, and the method then returns 0 rather than
        // seconds since the epoch.
        val bgTime = settings.getLong(KEY_BACKGROUND_TIME, 0L)
        if (bgTime <= 0L) return 0L
        // This can be negative if the device clock moved back after entering the background.
        return currentTimeSeconds() - bgTime
    }

    /** 获取指定 slot 的累计展示次数（排除新手保护期判断，纯频控读取） */
    fun getCountForSlot(positionName: String, period: FrequencyPeriod): Int {
        // No topic is passed, so per-topic native records are never counted here.
        val key = frequencyKey(positionName, period)
        // An expired window reads as 0 without touching the stored record.
        return loadAndVerifyFrequencyRecord(key, period, readOnly = true).count
    }

    /**
     * 获取安装时间（未记录时补录当前时间）
     */
    val installTimestamp: Long
        get() {
            // If setupInstallTime never ran, the first read stores the current time, so the grace
            // period starts at that read.
            val existing = settings.getLong(KEY_INSTALL_TIMESTAMP, 0L)
            return if (existing == 0L) {
                val now = currentTimeSeconds()
                settings.putLong(KEY_INSTALL_TIMESTAMP, now)
                now
            } else {
                existing
            }
        }

    /** App 进入后台 */
    fun handleEnterBackground() {
        // The next handleLaunch reads this flag. If the process dies while in the background, that
        // launch is not counted as cold.
        settings.putBoolean(KEY_DID_ENTER_BACKGROUND, true)
        settings.putLong(KEY_BACKGROUND_TIME, currentTimeSeconds())
    }

    /** App 启动（冷启动 / 热启动） */
    fun handleLaunch() {
        // 冷启动时计数 +1
        if (checkColdLaunch()) {
            // checkColdLaunch also sets KEY_EVER_LAUNCHED on the very first launch, which is never
            // counted.
            incrementColdLaunchCount()
        }
        // 标记本次启动状态
        settings.putBoolean(KEY_DID_ENTER_BACKGROUND, false)
        // This wipes the background time. showHotInterstitialAd and showHotSplashAd must therefore
        // run before handleLaunch, or getBackgroundDuration reads 0 and any nonzero switchTime
        // fails.
        clearBackgroundTime()
    }

    /** 插屏缓存 */
    fun interstitialAd(): PlayedAd? = interstitialConfigAd ?: loadAdModel(AdSlotType.INTERSTITIAL.positionName)

    /** 是否冷启动 — 上次未进入过后台 */
    fun isColdLaunch(): Boolean = !didEnterBackgroundBefore()

    /** 安装时间是否已超过指定天数 */
    fun isInstallTimeOverDays(days: Int): Boolean {
        // Zero or negative days turn the grace period off.
        if (days <= 0) return true
        val elapsed = currentTimeSeconds() - installTimestamp
        // Uses fractional days with a strict comparison. For days 7, elapsed 604800 gives 7.0 > 7,
        // which is false, and one more second makes it true.
        return elapsed.toDouble() / 86400 > days
    }

    /** 获取媒体详情广告 */
    fun mediaDetailAd(): PlayedAd? =
        loadAdModel(AdSlotType.MEDIA_DETAIL.positionName)

    /** 原生信息流广告（单条） */
    fun nativeAd(): PlayedAd? = nativeAdsCache.firstOrNull()

    /** 指定 topic 的原生广告 */
    fun nativeAdByTopic(topic: String?): PlayedAd? {
        // The topic must match exactly, and the first matching entry in cloud order wins.
        if (topic.isNullOrEmpty()) return null
        return nativeAdsCache.firstOrNull { it.topic == topic }
    }

    /** 原生信息流广告列表 */
    fun nativeAds(): List<PlayedAd> = nativeAdsCache

    /** SDK 初始化完成后调用
     * 设置 isInitialized = true 供 UI 层判断是否可展示广告
     */
    fun onSdkInitialized() {
        isInitialized = true
        KmpLogUtils.d(TAG, "广告 SDK 初始化完成")
    }

    /**
     * 记录广告展示（通用入口）
     * @param positionName 广告位名称
     */
    fun recordAD(positionName: String) {
        // Native and interstitial ads come from memory, matching how canShowAd picks its ad.
        val ad = when (positionName) {
            AdSlotType.NATIVE.positionName -> nativeAd()
            AdSlotType.INTERSTITIAL.positionName -> interstitialAd()
            else -> loadAdModel(positionName)
        } ?: return
        val period = parseFrequencyPeriod(ad.frequencyUnit)
        val key = frequencyKey(positionName, period)
        // A frequency of null or 0 makes checkAndRecord return early, so unlimited slots are never
        // counted.
        checkAndRecord(key, period, ad.frequency ?: 0)
    }

    /**
     * 按 frequency/frequencyUnit 直接记录广告展示
     */
    fun recordByFrequency(
        positionName: String,
        frequency: Int?,
        frequencyUnit: String?
    ) {
        // Builds the same key as recordAD, so for the same positionName and unit both methods
        // share one counter.
        val period = parseFrequencyPeriod(frequencyUnit)
        val key = frequencyKey(positionName, period)
        checkAndRecord(key, period, frequency ?: 0)
    }

    /** 记录原生广告展示（按 topic） */
    fun recordNativeAdByTopic(topic: String?) {
        val ad = nativeAdByTopic(topic) ?: return
        val period = parseFrequencyPeriod(ad.frequencyUnit)
        val key = frequencyKey(AdSlotType.NATIVE.positionName, period, topic)
        // Updates the topic counter only. canShowNativeAD reads the slot-wide native counter,
        // which this call does not change.
        checkAndRecord(key, period, ad.frequency ?: 0)
    }

    /** 重置全部广告位的频控计数 */
    fun resetAllFrequency() {
        // Removes slot-wide and per-topic counters but leaves ad models in place.
        settings.keys.filter { it.startsWith(KEY_FREQ_PREFIX) }.forEach { settings.remove(it) }
    }

    /** 重置冷启动次数 */
    fun resetColdLaunchCount() {
        settings.putInt(KEY_COLD_LAUNCH_COUNT, 0)
    }

    /** 手动重置指定 slot 的频控计数 */
    fun resetForSlot(positionName: String, period: FrequencyPeriod) {
        // Without a topic this leaves per-topic native counters untouched.
        val key = frequencyKey(positionName, period)
        settings.remove(key)
    }

    /** 设置热启动插屏配置广告 */
    fun setInterstitialConfigAd(ad: PlayedAd?) {
        interstitialConfigAd = ad
        KmpLogUtils.d(TAG, "新插屏配置已${if (ad == null) "清除" else "更新"}")
    }

    /**
     * 首次启动时记录安装时间
     */
    fun setupInstallTime() {
        // Runs once per install because of KEY_HAS_FIRST_LAUNCH. If installTimestamp was already
        // backfilled, this call replaces it with the current time.
        val hasLaunchedBefore = settings.getBoolean(KEY_HAS_FIRST_LAUNCH, false)
        if (!hasLaunchedBefore) {
            val now = currentTimeSeconds()
            settings.putLong(KEY_INSTALL_TIMESTAMP, now)
            settings.putBoolean(KEY_HAS_FIRST_LAUNCH, true)
            KmpLogUtils.d(TAG, "首次启动，记录安装时间: $now")
        }
    }

    /**
     * Checks in order: the cap, grace period and SDK state through canShowInterstitialAD, then the
     * switch, then background time. switchTime is in minutes, so 5 needs 300 s, and a background
     * of 299 s fails.
     */
    fun showHotInterstitialAd(): Boolean {
        if (!canShowInterstitialAD()) {
            KmpLogUtils.d(TAG, "热启动插屏广告频控不通过")
            return false
        }
        val ad = interstitialAd() ?: return false
        if (ad.isSwitch != true) {
            KmpLogUtils.d(TAG, "热启动插屏广告开关已关闭")
            return false
        }
        val bgDuration = getBackgroundDuration()
        // A null switchTime needs 0 s, so even a zero background duration passes.
        val requiredSeconds = (ad.switchTime ?: 0) * 60
        if (bgDuration < requiredSeconds) {
            KmpLogUtils.d(TAG, "热启动插屏广告后台时长不足: ${bgDuration}s < ${requiredSeconds}s")
            return false
        }
        KmpLogUtils.d(TAG, "热启动插屏广告可展示，后台时长: ${bgDuration}s")
        return true
    }

    /**
     * Same sequence as showHotInterstitialAd but for the splash slot. canShowSplashAD is called
     * with its default, so the SDK check applies.
     */
    fun showHotSplashAd(): Boolean {
        if (!canShowSplashAD()) {
            KmpLogUtils.d(TAG, "热启动开屏广告频控不通过")
            return false
        }
        val ad = splashAd() ?: return false
        if (ad.isSwitch != true) {
            KmpLogUtils.d(TAG, "热启动开屏广告开关已关闭")
            return false
        }
        val bgDuration = getBackgroundDuration()
        val requiredSeconds = (ad.switchTime ?: 0) * 60
        if (bgDuration < requiredSeconds) {
            KmpLogUtils.d(TAG, "热启动开屏广告后台时长不足: ${bgDuration}s < ${requiredSeconds}s")
            return false
        }
        KmpLogUtils.d(TAG, "热启动开屏广告可展示，后台时长: ${bgDuration}s")
        return true
    }

    /** 获取启动广告模型（在广告时机检查中使用） */
    fun splashAd(): PlayedAd? =
        loadAdModel(AdSlotType.SPLASH.positionName)

    // ── AdSlotType 型入口 ─────────────────

    fun adForSlot(type: AdSlotType): PlayedAd? {
        // Unlike interstitialAd(), INTERSTITIAL here reads only the stored model and ignores the
        // in-memory config ad.
        if (type == AdSlotType.NATIVE) return nativeAd()
        return loadAdModel(type.positionName)
    }

    fun recordAD(type: AdSlotType) {
        recordAD(type.positionName)
    }

    // ── Private ──────────────────────────────────────────────────────────

    private fun addToIndex(positionName: String) {
        // Set semantics make adding a name twice harmless.
        val index = loadIndex().toMutableSet()
        index.add(positionName)
        saveIndex(index)
    }

    /**
     * 频控判断通用方法
     */
    private fun canShowAd(type: AdSlotType, label: String, skipSdkCheck: Boolean = false): Boolean {
        // Same ad source per slot type as recordAD, so checks and records look at the same ad.
        val ad = if (type == AdSlotType.NATIVE) nativeAd()
        else if (type == AdSlotType.INTERSTITIAL) interstitialAd()
        else loadAdModel(type.positionName)
        if (ad == null) {
            KmpLogUtils.d(TAG, "数据为空，不显示${label}广告数据")
            return false
        }
        KmpLogUtils.d(TAG, "广告模型: $ad")

        // 新手保护期判断
        val freeDays = ad.adsFreeDay ?: 7
        if (!isInstallTimeOverDays(freeDays)) {
            KmpLogUtils.d(TAG, "新手保护期，不显示${label}广告数据 (freeDays=$freeDays)")
            return false
        }

        val period = parseFrequencyPeriod(ad.frequencyUnit)
        val maxN = ad.frequency ?: 0
        // Reads the slot-wide key without a topic.
        val count = getCountForSlot(type.positionName, period)
        KmpLogUtils.d(TAG, "${label}广告已展示次数: $count/$maxN")
        if (maxN in 1..count) {
            KmpLogUtils.d(TAG, "${label}广告已超过频控，不显示${label}广告数据")
            return false
        }
        // The SDK check comes last, so a capped slot logs the cap reason even when the SDK is not
        // ready.
        if (!skipSdkCheck && !isInitialized) {
            KmpLogUtils.d(TAG, "广告 SDK 未初始化，不显示${label}广告")
            return false
        }
        return true
    }

    private fun checkAndRecord(key: String, period: FrequencyPeriod, maxN: Int) {
        // maxN <= 0 means unlimited, and nothing is stored.
        if (maxN <= 0 || key.isEmpty()) return
        // Not readOnly, so an expired window is reset and saved here before counting.
        val record = loadAndVerifyFrequencyRecord(key, period)
        val current = record.count
        // The stored count never goes above maxN.
        if (current >= maxN) {
            KmpLogUtils.d(TAG, "广告频控已达上限: $key/$period, $current/$maxN")
            return
        }
        // periodStart is kept, so the window is fixed from the first record after a reset. A day
        // window that started at 10:00 resets at or after 10:00 the next day.
        val updated = record.copy(count = current + 1)
        saveFrequencyRecord(key, updated)
        KmpLogUtils.d(TAG, "广告频控记录: $key/$period, ${current + 1}/$maxN")
    }

    /** 冷启动判定：上次没有进入过后台 */
    private fun checkColdLaunch(): Boolean {
        // Reads both flags before writing, so the first-ever launch returns false and only marks
        // KEY_EVER_LAUNCHED.
        val backgroundBefore = settings.getBoolean(KEY_DID_ENTER_BACKGROUND, false)
        val launchEverBefore = settings.getBoolean(KEY_EVER_LAUNCHED, false)
        if (!launchEverBefore) {
            settings.putBoolean(KEY_EVER_LAUNCHED, true)
            return false
        }
        return !backgroundBefore
    }

    private fun currentTimeSeconds(): Long = KMPTimeUtil.getCurrentSeconds()

    /**
     * Example: slot "banner" with unit "d" and no topic gives "FREQ_RECORD_banner_day".
     */
    private fun frequencyKey(positionName: String, period: FrequencyPeriod, topic: String? = null): String {
        val k = when (period) {
            FrequencyPeriod.DAY -> "day"
            FrequencyPeriod.WEEK -> "week"
            FrequencyPeriod.MONTH -> "month"
        }
        // A blank topic is treated as no topic.
        val t = topic?.takeIf { it.isNotBlank() }?.let { "${it}_" } ?: ""
        return "${KEY_FREQ_PREFIX}${positionName}_$t$k"
    }

    private fun handleAdManageData(adModel: AdData?) {
        val data = adModel
        // A null response or an empty position list wipes every stored model and the native list.
        if (data == null || data.adsPositionVOList.isNullOrEmpty()) {
            // 云端广告数据为空时，清除所有本地广告缓存
            KmpLogUtils.d(TAG, "云端广告数据为空，清除本地所有缓存")
            clearAllAdData()
        } else {
            data.adsPositionVOList?.forEach { adPosition ->
                val adName = adPosition.adPositionName
                if (adName.isNullOrEmpty()) {
                    KmpLogUtils.d(TAG, "广告名称不能为空.")
                    // forEach is inline, so this return exits handleAdManageData. Positions after
                    // one with an empty name are skipped, while earlier ones stay applied.
                    return
                }
                val ads = adPosition.playedAdsList
                if (adName == AdSlotType.NATIVE.positionName) {
                    // The native list is replaced whole, including with an empty list.
                    nativeAdsCache = ads ?: emptyList()
                    if (ads.isNullOrEmpty()) {
                        KmpLogUtils.d(TAG, "移除 native 广告缓存")
                    } else {
                        KmpLogUtils.d(TAG, "保存 native 广告模型成功: 共 ${ads.size} 个")
                    }
                } else {
                    if (ads.isNullOrEmpty()) {
                        // Only positions listed with no ads are removed. Slots missing from the
                        // response keep their old model.
                        removeAdModel(adName)
                        KmpLogUtils.d(TAG, "移除广告位缓存: $adName")
                    } else {
                        // Only the first ad of a non-native position is stored.
                        saveAdModel(ads.first(), adName)
                        KmpLogUtils.d(TAG, "保存${adName}广告模型成功: ${ads.first()}")
                    }
                }
            }
        }
    }

    private fun incrementColdLaunchCount() {
        val count = settings.getInt(KEY_COLD_LAUNCH_COUNT, 0) + 1
        settings.putInt(KEY_COLD_LAUNCH_COUNT, count)
        KmpLogUtils.d(TAG, "Cold Launch Count = $count")
    }

    private fun loadAdModel(positionName: String): PlayedAd? {
        // The "" default marks a missing model.
        val jsonStr = settings.getString(KEY_AD_PREFIX + positionName, "")
        if (jsonStr.isEmpty()) return null
        // Corrupt JSON yields null, which callers treat as no ad.
        return try {
            json.decodeFromString<PlayedAd>(jsonStr)
        } catch (_: Exception) {
            null
        }
    }

    /**
     * With readOnly false, a missing or expired record is replaced by a fresh one in settings.
     */
    private fun loadAndVerifyFrequencyRecord(
        key: String,
        period: FrequencyPeriod,
        readOnly: Boolean = false
    ): AdFrequencyRecord {
        val existing = loadFrequencyRecord(key)
        val now = currentTimeSeconds()
        if (existing == null) {
            // A missing record starts a window now with count 0.
            val fresh = AdFrequencyRecord(periodStart = now, count = 0)
            if (!readOnly) saveFrequencyRecord(key, fresh)
            return fresh
        }
        val elapsed = now - existing.periodStart
        val duration = periodDurationSeconds(period)
        KmpLogUtils.d(TAG, "频控判断滑动窗口: key=$key, lastStart=${existing.periodStart}, now=$now, period=$period, elapsed=$elapsed, window=$duration")
        // Resets when the clock went back or the window has passed. For DAY with periodStart 1000
        // and now 87400, elapsed 86400 >= 86400, so the count resets.
        if (elapsed < 0 || elapsed >= duration) {
            val reason = if (elapsed < 0) "时间倒流" else "滑动窗口超期"
            KmpLogUtils.d(TAG, "频控重置触发: key=$key, 触发前 count=${existing.count}, lastStart=${existing.periodStart}, now=$now, period=$period, elapsed=$elapsed, 原因=$reason")
            val fresh = AdFrequencyRecord(periodStart = now, count = 0)
            if (!readOnly) saveFrequencyRecord(key, fresh)
            return fresh
        }
        return existing
    }

    private fun loadFrequencyRecord(key: String): AdFrequencyRecord? {
        val jsonStr = settings.getString(key, "")
        // Corrupt JSON yields null, which leads to a fresh record.
        if (jsonStr.isEmpty()) return null
        return try {
            json.decodeFromString<AdFrequencyRecord>(jsonStr)
        } catch (_: Exception) {
            null
        }
    }

    private fun loadIndex(): Set<String> {
        // The "[]" default decodes to an empty set, and corrupt data also gives an empty set.
        val jsonStr = settings.getString(KEY_AD_INDEX, "[]")
        return try {
            json.decodeFromString(SetSerializer(String.serializer()), jsonStr)
        } catch (_: Exception) {
            emptySet()
        }
    }

    /**
     * Case-insensitive: "W" means WEEK, "M" means MONTH, and null or any other value means DAY.
     */
    private fun parseFrequencyPeriod(unit: String?): FrequencyPeriod =
        when (unit?.lowercase()) {
            "w" -> FrequencyPeriod.WEEK
            "m" -> FrequencyPeriod.MONTH
            else -> FrequencyPeriod.DAY
        }

    private fun periodDurationSeconds(period: FrequencyPeriod): Long =
        when (period) {
            FrequencyPeriod.DAY -> SECONDS_PER_DAY
            FrequencyPeriod.WEEK -> SECONDS_PER_DAY * 7
            // A month is a fixed 30 days (2,592,000 s), not a calendar month.
            FrequencyPeriod.MONTH -> SECONDS_PER_DAY * 30
        }

    private fun removeAdModel(positionName: String) {
        settings.remove(KEY_AD_PREFIX + positionName)
        // Keeps the name index in step with the stored models.
        removeFromIndex(positionName)
    }

    private fun removeFromIndex(positionName: String) {
        val index = loadIndex().toMutableSet()
        index.remove(positionName)
        saveIndex(index)
    }

    private fun saveAdModel(ad: PlayedAd, positionName: String) {
        val jsonStr = json.encodeToString(PlayedAd.serializer(), ad)
        settings.putString(KEY_AD_PREFIX + positionName, jsonStr)
        // Adds the slot name so the index lists every stored model.
        addToIndex(positionName)
    }

    private fun saveFrequencyRecord(key: String, record: AdFrequencyRecord) {
        settings.putString(key, json.encodeToString(AdFrequencyRecord.serializer(), record))
    }

    private fun saveIndex(keys: Set<String>) {
        settings.putString(KEY_AD_INDEX, json.encodeToString(SetSerializer(String.serializer()), keys))
    }

    companion object {
        private const val TAG = "ADManager"

        // ── 常量 ─────────────────────────────────────────────────────────────
        private const val SECONDS_PER_DAY = 86_400L

        // ── Settings keys ────────────────────────────────────────────────────
        private const val KEY_AD_PREFIX = "ms_ad_model_"
        /**
         * Starts with KEY_AD_PREFIX, so prefix scans over model keys also match the index.
         */
        private const val KEY_AD_INDEX = "ms_ad_model_index"
        private const val KEY_FREQ_PREFIX = "FREQ_RECORD_"
        private const val KEY_INSTALL_TIMESTAMP = "AppInstallTimestamp"
        private const val KEY_HAS_FIRST_LAUNCH = "MSAppHasFirstLaunch"
        private const val KEY_EVER_LAUNCHED = "app_ever_launched"
        private const val KEY_DID_ENTER_BACKGROUND = "app_did_enter_background"
        private const val KEY_COLD_LAUNCH_COUNT = "cold_launch_count"
    }

    /** 原生广告缓存 */
    @Volatile
    private var nativeAdsCache: List<PlayedAd> = emptyList()
}
