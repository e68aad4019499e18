/*
 * Registers the media tool's Koin bindings. Platform helpers, the HTTP file server chain and the
 * data sources are singletons. Each screen's view model is a factory, built fresh on every
 * request. Every get() fills a constructor parameter by its type from the Koin graph. The HTTP
 * lifecycle controller is built eagerly when Koin starts.
 */
package com.example.shared.feature.toolMedia.di

import com.example.shared.base.http.HttpServerLifecycleController
import com.example.shared.base.http.KtorFileServer
import com.example.shared.base.http.KtorServerManager
import com.example.shared.feature.toolMedia.apkPush.ApkPushViewModel
import com.example.shared.feature.toolMedia.appStore.AppMediaViewModel
import com.example.shared.feature.toolMedia.appStore.dataSource.AppMediaDataSource
import com.example.shared.feature.toolMedia.appStore.dataSource.AppMediaDataSourceImpl
import com.example.shared.feature.toolMedia.audio.AudioViewModel
import com.example.shared.feature.toolMedia.document.DocumentViewModel
import com.example.shared.feature.toolMedia.image.ImageViewModel
import com.example.shared.feature.toolMedia.screenshot.dataSource.ScreenshotDataSource
import com.example.shared.feature.toolMedia.screenshot.dataSource.ScreenshotDataSourceImpl
import com.example.shared.feature.toolMedia.screenshot.model.ScreenshotViewModel
import com.example.shared.feature.toolMedia.tv.TVCleanViewModel
import com.example.shared.feature.toolMedia.video.grid.VideoGridViewModel
import com.example.shared.feature.toolMedia.video.list.VideoListViewModel
import com.example.shared.feature.toolMedia.video.play.VideoPlayViewModel
import com.example.shared.platform.MediaFetcher
import com.example.shared.platform.PlatformImageSaver
import com.example.shared.platform.PlatformPermission
import com.example.shared.platform.PlatformResourceProvider
import org.koin.dsl.module

internal val toolMediaModule = module {
    // 单例
    single {
        MediaFetcher()
    }
    single {
        PlatformPermission(null)
    }
    single {
        PlatformImageSaver()
    }
    single {
        PlatformResourceProvider()
    }
    single {
        KtorFileServer(
            channel = get(),
            networkMonitor = get()
        )
    }
    // The manager receives the one shared KtorFileServer singleton, so both refer to the same
    // server instance.
    single { KtorServerManager(get<KtorFileServer>()) }
    // 启动时即创建并启动 HTTP 服务
    single(createdAtStart = true) {
        // createdAtStart builds this when Koin starts rather than on first lookup, and apply runs
        // start() once during that construction because single keeps one instance.
        HttpServerLifecycleController(get(), get()).apply {
            start()
        }
    }
    // Bound under the interface type, so lookups for ScreenshotDataSource resolve here; a lookup
    // for ScreenshotDataSourceImpl itself would not match this binding.
    single<ScreenshotDataSource> {
        ScreenshotDataSourceImpl()
    }
    single<AppMediaDataSource> {
        AppMediaDataSourceImpl(client = get())

    }

    // ├── image (图片展示)
    factory {
        // Factory scope gives each caller a new view model, while the injected singletons above
        // are shared across all of them.
        ImageViewModel(get(), get(), get(), get())
    }

    // ├── video (视频)
    // ├── list (列表展示)
    factory {
        VideoListViewModel(get(), get())
    }
    // ├── grid (网格展示)
    factory {
        VideoGridViewModel(get(), get())
    }
    // ├── play (视频播放)
    factory {
        VideoPlayViewModel(get(), get(), get())
    }

    // ├── audio (音频)
    factory {
        AudioViewModel(get(), get(), get(), get())
    }

    // ├── document (文档)
    factory {
        DocumentViewModel(get(), get(), get(), get())
    }

    // └── appStore (应用)
    factory {
        AppMediaViewModel(get(), get())
    }

    // 推送模块
    factory {
        ApkPushViewModel(get(), get(), get())
    }

    // 清理模块
    factory {
        TVCleanViewModel(get())
    }

    // 截屏投播模块
    factory {
        // Like the other factories, each of its arguments is resolved by its parameter type.
        ScreenshotViewModel(get(), get(), get())

    }
}
