/*
 * Fetches the launch interstitial configuration, turns it into an InterstitialConfigState and
 * publishes that state through a StateFlow. While mapping, it writes the matching ad setting into
 * ADManager, or clears it. load fetches only while the state is still Idle. refresh always fetches
 * again. Both share one mutex, so fetches and state writes happen one after another, and each call
 * returns the state it produced.
 */
package com.example.shared.feature.advertisement

import com.example.shared.feature.advertisement.dataSource.InterstitialConfigDataSource
import com.example.shared.feature.advertisement.model.InterstitialConfigData
import com.example.shared.feature.advertisement.model.InterstitialType
import com.example.shared.feature.advertisement.model.PlayedAd
import com.example.shared.foundation.utils.KmpLogUtils

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 启动插屏配置：通过 [load] 串行加载一次。
 *
 * - [load]：仅 Idle 触发一次 fetch；按 type 把 ad 配置写入 adManager.interstitialConfigAd。
 * - [refresh]：重新拉一次并原地更新 state。
 *
 * 注意：[load] / [refresh] 返回加载后的 state，调用方可基于返回值判断
 * 还能不能弹本次插屏，而不必再读 [state]。
 */
class InterstitialConfigRepository(
    private val dataSource: InterstitialConfigDataSource,
    private val adManager: ADManager,
) {
    /**
     * Shared by load and refresh, so only one fetchConfig and its state write run at a time.
     */
    private val loadMutex = Mutex()

    private val _state = MutableStateFlow<InterstitialConfigState>(InterstitialConfigState.Idle)

    /** 当前缓存状态。 */
    val state: StateFlow<InterstitialConfigState> = _state.asStateFlow()

    /**
     * Every failure becomes Failed: a failed result from getOrThrow, an unsuccessful response
     * raised through error(), or any other exception.
     */
    private suspend fun fetchConfig(): InterstitialConfigState = try {
        val response = dataSource.getInterstitialConfig().getOrThrow()
        if (!response.isSuccessful) {
            error("errorcode=${response.errorcode}, errormsg=${response.errormsg}")
        }
        toState(response.data)
    } catch (t: Throwable) {
        // Rethrowing cancellation lets coroutine cancellation carry on instead of being stored as
        // a Failed state.
        if (t is CancellationException) throw t
        KmpLogUtils.w(TAG, "load interstitial config failed: ${t.message}")
        InterstitialConfigState.Failed(t)
    }

    /**
     * When data is null, this returns Empty without touching adManager. Every other branch sets or
     * clears adManager's interstitial ad before it returns.
     */
    private fun toState(data: InterstitialConfigData?): InterstitialConfigState {
        if (data == null) {
            KmpLogUtils.d(TAG, "interstitial config data is null")
            return InterstitialConfigState.Empty
        }
        return when (data.interstitialType) {
            InterstitialType.OPERATE -> {
                // Clears the ad setting before checking operate, so a missing operate block still
                // leaves adManager cleared.
                adManager.setInterstitialConfigAd(null)
                val operate = data.operate
                if (operate == null) {
                    KmpLogUtils.w(TAG, "type=operate but operate is null")
                    InterstitialConfigState.Empty
                } else {
                    InterstitialConfigState.Operate(operate)
                }
            }

            InterstitialType.AD -> {
                val ad = data.ad
                if (ad == null) {
                    adManager.setInterstitialConfigAd(null)
                    KmpLogUtils.w(TAG, "type=ad but ad is null")
                    InterstitialConfigState.Empty
                } else {
                    // Copies the AD-type fields into a PlayedAd, so adManager receives the same
                    // shape for both the AD and PLAYED_ADS types.
                    adManager.setInterstitialConfigAd(
                        PlayedAd(
                            adSlotId = ad.adSlotId,
                            partner = ad.partner,
                            partnerAdId = ad.partnerAdId,
                            frequency = ad.frequency,
                            frequencyUnit = ad.frequencyUnit,
                            isSwitch = ad.isSwitch,
                            switchTime = ad.switchTime,
                            adsFreeDay = ad.adsFreeDay,
                        )
                    )
                    InterstitialConfigState.Ad(ad)
                }
            }

            InterstitialType.PLAYED_ADS -> {
                val playedAds = data.playedAds
                if (playedAds == null) {
                    adManager.setInterstitialConfigAd(null)
                    KmpLogUtils.w(TAG, "type=playedAds but playedAds is null")
                    InterstitialConfigState.Empty
                } else {
                    adManager.setInterstitialConfigAd(playedAds)
                    InterstitialConfigState.LegacyPlayedAds(playedAds)
                }
            }

            // The when branches on a nullable interstitialType, and this null branch stands for a
            // type value the model could not map.
            null -> {
                adManager.setInterstitialConfigAd(null)
                KmpLogUtils.w(TAG, "unknown interstitial type=${data.type}, ignored")
                InterstitialConfigState.Empty
            }
        }
    }

    /**
     * 首屏一次性加载：仅 Idle 时触发 fetch；
     * 命中 Ad/LegacyPlayedAds 时同步把 adManager state 设好再返回。
     *
     * @return 加载后的 state；非 Idle 时直接返回当前 state，不重拉。
     */
    suspend fun load(): InterstitialConfigState = loadMutex.withLock {
        val cur = _state.value
        // 已有终态（非 Idle）直接返回，不重拉
        if (cur !is InterstitialConfigState.Idle) {
            // Empty and Failed also count as finished here, so after a failure load keeps
            // returning Failed; only refresh fetches again.
            return@withLock cur
        }
        // The state is assigned before the lock is released, so a caller waiting on the mutex then
        // sees a non-Idle state and returns it without fetching.
        fetchConfig().also { _state.value = it }
    }

    /**
     * 强制重拉并原地更新 state。
     *
     * @return 本次拉取后的新 state。
     */
    suspend fun refresh(): InterstitialConfigState {
        // The fetch runs inside the mutex, so it waits for a running load and then overwrites its
        // result, so the refresh result is the one kept.
        // 用 mutex 串行化写入，避免与 load 竞态覆盖；fresh 仍直接返回供调用方判断
        val fresh = loadMutex.withLock {
            fetchConfig().also { _state.value = it }
        }
        return fresh
    }

    companion object {
        private const val TAG = "InterstitialConfigRepository"
    }
}
