/*
 * Resolves the bottom navigation tabs from a remote data source, falls back to the built-in
 * defaults, and publishes the result through a StateFlow. load() reads the cached flow value under
 * a mutex and, on a miss, calls fetchRemoteTabs(), which bounds the data source call with a
 * timeout and turns failures into null. mapToTabs() matches each remote item to a built-in tab by
 * its trimmed, lowercased functionId. refresh() fetches outside the lock and takes the mutex only
 * to swap in a non-empty result; otherwise it defers to load().
 */
package com.example.shared.feature.mainPage.bottomNav

import com.example.shared.feature.mainPage.bottomNav.dataSource.BottomNavDataSource
import com.example.shared.feature.mainPage.bottomNav.domain.BottomNavigationResponse
import com.example.shared.feature.mainPage.bottomNav.domain.BottomTab
import com.example.shared.feature.mainPage.bottomNaviBar.builtInBottomTabs
import com.example.shared.foundation.utils.KmpLogUtils
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeout

/**
 * 接口降级策略(仅此一种，应用永远有底部栏):
 * 1. 请求成功且映射结果非空  -> 使用接口数据;
 * 2. 请求成功但映射结果为空  -> 降级为内置默认栏;
 * 3. 请求失败/超时/异常       -> 降级为内置默认栏。
 *
 * 内存缓存: loadMutex 串行化, 已加载非空则直接返回; 仅接口数据映射后非空才
 * 作为接口数据缓存, 其余一律走 builtInTabs()。
 */
class BottomNavConfigRepository(
    private val dataSource: BottomNavDataSource
) {
    private val loadMutex = Mutex()
    /**
     * An empty list means "not loaded yet". If builtInTabs() also comes back empty, nothing is
     * cached and every load() call fetches again.
     */
    private val _tabs = MutableStateFlow<List<BottomTab>>(emptyList())
    val tabs: StateFlow<List<BottomTab>> = _tabs.asStateFlow()

    private fun builtInTabs(): List<BottomTab> =
        builtInBottomTabs.filter { it.isDefaultTab }.map { BottomTab(destination = it.destination, builtIn = it) }

    /**
     * The timeout and any other exception, except cancellation of the caller, become null, which
     * callers treat as "use built-in tabs".
     */
    private suspend fun fetchRemoteTabs(): List<BottomTab>? = runCatching {
        withTimeout(LOAD_TIMEOUT_MS) {
            // getOrThrow turns a failed Result into an exception, so runCatching handles it like a
            // timeout or a bad response.
            val resp = dataSource.getBottomNavigation().getOrThrow()
            if (!resp.isSuccessful) {
                throw IllegalStateException("errorcode=${resp.errorcode}, errormsg=${resp.errormsg}")
            }
            resp.mapToTabs()
        }
    }.onFailure { if (it is CancellationException && it !is TimeoutCancellationException) throw it }
        .onFailure { KmpLogUtils.w(TAG, "load bottom navigation from remote failed: ${it.message}") }
        .getOrNull()

    /**
     * Sorting happens before distinctBy, so among items that share a destination the one with the
     * lowest sort wins. For example, items with sort 2 and sort 1 for the same tab keep the sort 1
     * item.
     */
    private fun BottomNavigationResponse.mapToTabs(): List<BottomTab> =
        (data?.functions.orEmpty())
            .mapNotNull { item ->
                val builtIn = builtInBottomTabs.firstOrNull {
                    (item.functionId?.trim()?.lowercase() ?: "") in it.functionIds
                }
                if (builtIn == null) {
                    // 未识别的功能点: 丢弃并记录警告
                    KmpLogUtils.w(TAG, "unknown bottom navigation functionId=${item.functionId}, ignored")
                    null
                } else {
                    BottomTab(
                        destination = builtIn.destination,
                        builtIn = builtIn,
                        title = item.functionName?.trim()?.takeIf { it.isNotEmpty() },
                        focusIconUrl = item.focusIcon?.trim()?.takeIf { it.isNotEmpty() },
                        unfocusIconUrl = item.unfocusIcon?.trim()?.takeIf { it.isNotEmpty() },
                        sort = item.sort
                    )
                }
            }
            .sortedBy { it.sort }
            .distinctBy { it.destination }

    /** 已加载则直接返回缓存, 否则拉取(失败降级内置默认栏), 结果缓存供后续命中 */
    suspend fun load(): List<BottomTab> = loadMutex.withLock {
        val cached = _tabs.value
        if (cached.isNotEmpty()) return@withLock cached
        val remote = fetchRemoteTabs()
        val resolved = if (remote.isNullOrEmpty()) builtInTabs() else remote
        _tabs.value = resolved
        // This is an identity check. It is true only when the remote list itself was chosen, not
        // the built-in one.
        val fromRemote = resolved === remote
        KmpLogUtils.i(TAG, "bottom tabs loaded, fromRemote=$fromRemote, ids=${resolved.map { it.builtIn.reportName }}")
        resolved
    }

    /** 强制拉取最新配置替换缓存; 失败或为空时回退到 load() */
    suspend fun refresh(): List<BottomTab> {
        val remote = fetchRemoteTabs()
        // On failure, load() returns any existing cache unchanged. It fetches again only when the
        // cache is empty.
        if (remote.isNullOrEmpty()) return load()
        // The fetch runs outside the lock, so a concurrent load() may fill the cache first. This
        // assignment then overwrites it.
        loadMutex.withLock { _tabs.value = remote }
        KmpLogUtils.i(TAG, "bottom tabs refreshed, ids=${remote.map { it.builtIn.reportName }}")
        return remote
    }

    companion object {
        private const val LOAD_TIMEOUT_MS = 3000L
        private const val TAG = "BottomNavConfigRepository"
    }
}
