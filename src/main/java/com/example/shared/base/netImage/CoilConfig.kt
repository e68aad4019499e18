/*
 * Builds the app-wide Coil image loader once an Android Context is supplied. It keeps memory, disk
 * and network caching on, caps the memory cache at a quarter of available memory, and uses a 100
 * MB disk cache in a named directory. Network loads go through Ktor using the HttpClient
 * registered in Koin's global container. The file also defines a Ktor client plugin that stores a
 * monotonic time mark on each request and reads it back when the response arrives.
 */
package com.example.shared.base.netImage

import android.content.Context
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.Uri
import coil3.disk.DiskCache
import coil3.memory.MemoryCache
import coil3.network.ktor3.KtorNetworkFetcherFactory
import coil3.request.CachePolicy
import coil3.request.crossfade
import com.example.shared.platform.CoilUtils
import io.ktor.client.HttpClient
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.statement.request
import io.ktor.util.AttributeKey
import kotlin.time.TimeMark
import kotlin.time.TimeSource
import org.koin.core.context.GlobalContext

object CoilConfig {
    const val TAG = "CoilConfig"

    // 配置 Disk Cache 目录
    private const val IMAGE_CACHE_DIR = "coil3_disk_cache"

    /**
     * The parameter is typed Any; anything that is not an Android Context is ignored and no loader
     * is installed.
     */
    fun initCoil(context: Any) {
        if (context is Context) {
            // The lambda is a factory that Coil runs lazily, so the builder below executes when
            // the singleton loader is first needed, not during initCoil itself.
            SingletonImageLoader.setSafe {
                ImageLoader.Builder(context)
                    .crossfade(false)
                    // 缓存策略
                    .memoryCachePolicy(CachePolicy.ENABLED)
                    .diskCachePolicy(CachePolicy.ENABLED)
                    .networkCachePolicy(CachePolicy.ENABLED)
                    // 配置内存缓存
                    .memoryCache {
                        // The 0.25 ratio limits the in-memory bitmap cache to 25% of the memory
                        // Coil computes as available for this app.
                        MemoryCache.Builder()
                            .maxSizePercent(context, 0.25)
                            .build()
                    }
                    // 配置磁盘缓存
                    .diskCache {
                        // 100 * 1024 * 1024 = 104,857,600 bytes; the directory comes from the
                        // platform helper using IMAGE_CACHE_DIR.
                        DiskCache.Builder()
                            .directory(CoilUtils.createCoilCacheDir(context, IMAGE_CACHE_DIR))
                            .maxSizeBytes(100 * 1024 * 1024) // 100MB
                            .build()
                    }
                    .components {
                        // The HttpClient is resolved from Koin's GlobalContext when the loader is
                        // built, so Koin must already be started with an HttpClient definition or
                        // this lookup throws.
                        add(
                            KtorNetworkFetcherFactory(
                                httpClient = GlobalContext.get().get<HttpClient>(HttpClient::class, null, null)
                            ),
                            Uri::class
                        )
                    }.build()
            }
        }
    }

    val TimingPlugin = createClientPlugin("TimingPlugin") {
        onRequest { request, _ ->
            // 记录请求发出时的时间标记
            request.attributes.put(
                key = AttributeKey<TimeMark>("StartTime"),
                value = TimeSource.Monotonic.markNow()
            )
        }

        // Lookup relies on the new AttributeKey comparing equal to the one stored in onRequest by
        // name and type.
        onResponse { response ->
            // 从属性中取出之前存入的开始时间
            val startTime = response.request.attributes[AttributeKey<TimeMark>("StartTime")]
            startTime.elapsedNow()
        }
    }

}
