package com.example.shared.feature.advertisement

import com.example.shared.feature.advertisement.model.AdInterstitial
import com.example.shared.feature.advertisement.model.OperateInterstitial
import com.example.shared.feature.advertisement.model.PlayedAd

/**
 * 启动插屏配置状态。
 *
 * 广告配置按 type 在 [InterstitialConfigRepository] 里落到 ADManager。
 */
sealed interface InterstitialConfigState {

    /** 初始态，尚未加载。 */
    data object Idle : InterstitialConfigState

    /**
     * 已加载 + ad 映射成功。详细配置已经写入 ADManager.interstitialConfigAd。
     */
    data class Ad(val config: AdInterstitial) : InterstitialConfigState

    /**
     * 已加载 + 旧 playedAds 格式命中。详细配置已经写入 ADManager.interstitialConfigAd。
     */
    data class LegacyPlayedAds(val config: PlayedAd) : InterstitialConfigState

    /**
     * 命中 operate 运营位。ADManager 的插屏广告配置会被清空。
     */
    data class Operate(val config: OperateInterstitial) : InterstitialConfigState

    /** 加载成功但无可用配置：data 为 null / 未知 type / 对应内容缺失。 */
    data object Empty : InterstitialConfigState

    /** 加载失败：请求异常或响应非成功。 */
    data class Failed(val throwable: Throwable) : InterstitialConfigState
}
