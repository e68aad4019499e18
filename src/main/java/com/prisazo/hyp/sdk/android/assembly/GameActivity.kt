/*
 * Base Android game container that reads its launch settings from the starting Intent, mostly
 * through HypLaunchIntents, and builds the channel adapter through AdapterLoader for AppInfo's
 * current channel. Its overrides are final, so subclasses can change only the members not marked
 * final here, such as prepareGameLaunch and the load and close hooks. onCreate stores a weak
 * reference to the activity in HypLaunchIntents; onDestroy releases it before the base teardown
 * and clears the launch extras afterwards.
 */
package com.prisazo.hyp.sdk.android.assembly

import android.os.Bundle
import cn.evvitra.ad.inland.support.AdapterLoader
import cn.evvitra.ad.inland.support.AppInfo
import cn.evvitra.ad.inland.support.ChannelAdapter
import cn.evvitra.ad.inland.support.HypLaunchIntents
import cn.evvitra.ad.inland.support.HypSdkCallbacks
import cn.evvitra.ad.inland.support.SdkPlatform
import com.prisazo.hyp.HypAndroidActivity
import com.prisazo.hyp.sdk.HypSdkCallback
import java.lang.ref.WeakReference

/**
 * 可继承的 Android 游戏容器基类。
 *
 * 通过 [AdapterLoader] 按当前渠道创建 [ChannelAdapter]，并从启动 Intent extras 读取启动参数。
 * 子类可重写 [prepareGameLaunch] / [onMainGameLoadStarted] / [onGameContainerClosing]
 * 实现渠道特定行为。
 */
open class GameActivity : HypAndroidActivity() {

    /** 按当前渠道加载匹配的 adapter。 */
    final override fun createChannelAdapter(platform: SdkPlatform): ChannelAdapter? {
        return AdapterLoader.createAdapter(AppInfo.currentChannel(), platform)
    }

    /** 从启动 Intent 读取宿主设备 ID。 */
    final override fun hostDeviceId(): String = HypLaunchIntents.readHostDeviceId(intent)

    /**
     * Read directly by key rather than through HypLaunchIntents; null when the extra is absent.
     */
    final override fun initialWebUrl(): String? =
        intent.getStringExtra("com.prisazo.hyp.sdk.INITIAL_WEB_URL")

    /** 从启动 Intent 读取是否显示关闭按钮。 */
    final override fun initialWebShowCloseButton(): Boolean =
        HypLaunchIntents.readShowCloseButton(intent)

    /** 仅在有初始 URL 时从启动 Intent 读取方向。 */
    final override fun initialWebOrientation(): Int? =
        if (initialWebUrl().isNullOrBlank()) {
            // A null or blank URL, such as "  ", skips reading the orientation extra altogether.
            null
        } else {
            HypLaunchIntents.readOrientation(intent)
        }

    final override fun isSdkHostLaunch(): Boolean = HypLaunchIntents.isSdkHost(intent)

    final override fun launchGameId(): String? = HypLaunchIntents.readGameId(intent)

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A weak reference keeps HypLaunchIntents from holding the activity back from garbage
        // collection.
        HypLaunchIntents.activityRef = WeakReference(this)
    }

    /** 从启动 Intent 读取回调，缺省时使用空实现。 */
    final override fun sdkCallback(): HypSdkCallback =
        HypLaunchIntents.readCallback(intent) ?: HypSdkCallbacks.noOp()

    final override fun onDestroy() {
        HypLaunchIntents.releaseActivity(this)
        super.onDestroy()
        // 清除启动 Intent 携带的启动参数
        HypLaunchIntents.clearLaunchExtras(intent)
    }
}
