package com.example.shared.feature.adblock

import com.example.shared.base.network.http.NetworkClient
import com.example.shared.foundation.utils.KmpLogUtils
import com.example.shared.platform.AdRuleFileStore
import com.example.shared.platform.getAppVersionCode
import com.example.shared.platform.platform
import com.example.shared.utils.MD5
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 广告屏蔽规则仓库：内置规则 + 服务端下发的规则文件（`/tcast/v3/config/adsBlockRuleFiles`）。
 *
 * - 首次 [ensureLoaded] 先用内置规则与本地缓存（[AdRuleFileStore]）建出 [matcher]，再拉取规则文件列表；
 * - 规则文件的 md5 与缓存一致时不再下载；
 * - 拉取失败时保留已有规则，下次调用再试。
 */
class AdBlockRuleRepository(
    private val networkClient: NetworkClient,
) {
    private var loaded = false
    private val loadMutex = Mutex()

    private val _matcher = MutableStateFlow<AdBlockMatcher?>(null)
    val matcher: StateFlow<AdBlockMatcher?> = _matcher

    suspend fun ensureLoaded() {
        if (loaded) return
        loadMutex.withLock {
            if (loaded) return
            if (_matcher.value == null) _matcher.value = buildMatcher(AdRuleFileStore.readCache())
            loaded = refreshFromRemote()
        }
    }

    private suspend fun refreshFromRemote(): Boolean {
        return try {
            val body = mapOf("appVer" to getAppVersionCode().toString(), "model" to platform())
            val response = networkClient.executeRequest(
                path = "/tcast/v3/config/adsBlockRuleFiles",
                method = HttpMethod.Post,
                bodyString = networkClient.getJson().encodeToString(body),
                deserializer = AdblockRuleFilesResponse.serializer(),
            ).getOrThrow()
            if (!response.isSuccess()) {
                KmpLogUtils.e(TAG, "ad rule files request failed: ${response.errorCode} ${response.errorMsg}")
                return false
            }
            val files = response.data.orEmpty().filter { !it.url.isNullOrBlank() }
            val md5 = files.joinToString(",") { it.md5.orEmpty() }
            if (files.isNotEmpty() && md5 != AdRuleFileStore.readMd5()) {
                val text = files.map { file ->
                    val content = networkClient.getHttpClient().get(file.url!!).bodyAsText()
                    if (!file.md5.isNullOrBlank() && !file.md5.equals(MD5.getMD5(content), ignoreCase = true)) {
                        throw IllegalStateException("md5 mismatch: ${file.strategyName}")
                    }
                    content
                }.joinToString("\n")
                AdRuleFileStore.writeCache(text)
                AdRuleFileStore.writeMd5(md5)
                _matcher.value = buildMatcher(text)
            }
            KmpLogUtils.i(TAG, "ad rules loaded, files=${files.size}")
            true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            KmpLogUtils.e(TAG, "ad rules load failed: ${e.message}")
            false
        }
    }

    private fun buildMatcher(remoteText: String?): AdBlockMatcher =
        AdBlockMatcher(AdBlockRuleParser.parse(BuiltInAdRules.TEXT + "\n" + remoteText.orEmpty()))

    private companion object {
        const val TAG = "AdBlockRuleRepository"
    }
}
