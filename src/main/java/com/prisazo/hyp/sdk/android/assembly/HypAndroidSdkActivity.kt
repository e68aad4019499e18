package com.prisazo.hyp.sdk.android.assembly

import cn.evvitra.ad.inland.support.HostActivityMarker

/**
 * HypChannel 的游戏容器 Activity（Android）。
 *
 * 继承 [GameActivity]，游戏 URL / orientation / 是否显示关闭按钮均由启动时的 Intent extras 提供。
 *
 * `prepareGameLaunch()`、`onMainGameLoadStarted()` 和
 * `onGameContainerClosing()` 保留基类默认实现。
 */
@HostActivityMarker
class HypAndroidSdkActivity : GameActivity()
