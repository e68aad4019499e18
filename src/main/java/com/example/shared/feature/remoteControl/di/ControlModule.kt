/*
 * Registers the remote-control screen with Koin: the navigation graph is exposed under the
 * NavGraph type, and ControllerViewModel is built from four resolved dependencies. Both use
 * factory, so each lookup builds a new instance rather than sharing one.
 */
package com.example.shared.feature.remoteControl.di

import com.example.shared.feature.mine.pref.RemoteControllerVibratorSource
import com.example.shared.feature.remoteControl.model.ControllerViewModel
import com.example.shared.feature.remoteControl.navigraph.ControlNavGraph
import com.example.shared.feature.toolMedia.screenshot.dataSource.ScreenshotDataSource
import com.example.shared.navigraph.provider.NavGraph
import com.example.shared.platform.PlatformImageSaver
import com.example.shared.tcastprotocol.store.TcastStore
import org.koin.dsl.bind
import org.koin.dsl.module

val controlModule = module {
    // 1. 注册遥控器的导航图，并以 NavGraph 类型绑定
    factory {
        ControlNavGraph()
    } bind NavGraph::class

    // 2. 将 ViewModel 交由 Koin 创建
    // 注入顺序必须严格与 ControllerViewModel 的构造函数参数列表一致
    factory {
        // Each get resolves by explicit type, so creating the view model fails if any of the four
        // types has no definition in the loaded modules.
        ControllerViewModel(
            get<RemoteControllerVibratorSource>(), // vibrator
            get<ScreenshotDataSource>(),           // ScreenshotDataSource
            get<PlatformImageSaver>(),             // PlatformImageSaver
            get<TcastStore>()                      // TcastStore
        )
    }
}
