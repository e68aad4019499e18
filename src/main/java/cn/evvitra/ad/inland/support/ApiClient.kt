package cn.evvitra.ad.inland.support

import com.ralsadex.honghu.accountsdk.openapi.AccountManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The account SDK's network layer: one Retrofit on the configured account server
 * (ConfigInfo.globalUrl), rebuilt when that address changes.
 */
object ApiClient {
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build()
    }
    private var baseUrl: String? = null
    private var current: Retrofit? = null

    val retrofit: Retrofit
        @Synchronized get() {
            val url = AccountManager.getConfig()?.globalUrl
            require(!url.isNullOrBlank()) { "account SDK not configured" }
            val base = if (url.endsWith("/")) url else "$url/"
            current?.takeIf { baseUrl == base }?.let { return it }
            return Retrofit.Builder()
                .baseUrl(base)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .also { baseUrl = base; current = it }
        }

    fun <T> create(service: Class<T>): T = retrofit.create(service)
}
