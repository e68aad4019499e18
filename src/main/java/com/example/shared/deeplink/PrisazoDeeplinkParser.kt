/*
 * Parses a deep link whose scheme is prisazo and host is open, then dispatches on the action query
 * parameter: hyp launches a game through HypSdkManager.openDp with the current user's phone and a
 * gameId, and lewo opens a web page through HypSdkManager.openWeb. An SDK failure is shown as a
 * toast. The Boolean result tells whether the link was recognised, not whether the SDK call
 * succeeded.
 */
package com.example.shared.deeplink

import cn.evvitra.ad.inland.support.HypResult

import com.example.shared.feature.user.model.UserSessionManager
import com.example.shared.foundation.utils.KMPToastUtils
import com.example.shared.platform.HypSdkManager

import io.ktor.http.Url

/**
 * 深度链接解析器
 */
object PrisazoDeeplinkParser {

    /**
     * 处理深度链接，按 action 参数分发
     */
    fun handle(url: String?): Boolean {
        if (url.isNullOrEmpty() || url.isBlank()) return false

        // A string that Url cannot parse throws, and runCatching turns that into a false result
        // instead of a crash.
        val parsed = runCatching {
            Url(url)
        }.getOrNull() ?: return false

        if (!parsed.protocol.name.equals("prisazo", ignoreCase = true)) return false
        if (!parsed.host.equals("open", ignoreCase = true)) return false

        val action = parsed.parameters["action"]

        when (action) {

            // 通过 Hyp SDK 打开游戏
            "hyp" -> {

                UserSessionManager.refreshUserInfo()
                // A missing user or phone number is sent to the SDK as an empty string.
                val phone = UserSessionManager.currentUser.value?.phoneNumber ?: ""

                val gameId = parsed.parameters["gameId"]?.trim() ?: ""

                val result = HypSdkManager.openDp(phone, gameId)

                if (result is HypResult.Failure) {

                    KMPToastUtils.showToast(
                        result.message.ifBlank {
                            "游戏启动失败（${result.code}）"
                        }
                    )
                }

                return true
            }

            // 打开网页
            "lewo" -> {
                val redirect = parsed.parameters["redirect"]?.trim().orEmpty()
                // A # in the deep link ends its query, so a redirect such as a/b#top arrives split
                // into redirect a/b and fragment top; rejoining them here gives back a/b#top.
                val fragment = parsed.fragment

                val finalUrl =
                    if (fragment.isNotEmpty()) {
                        "$redirect#$fragment"
                    } else {
                        redirect
                    }

                val result = HypSdkManager.openWeb(finalUrl)

                if (result is HypResult.Failure) {

                    KMPToastUtils.showToast(
                        result.message.ifBlank {
                            "网页打开失败，请重试"
                        }
                    )
                }

                return true
            }
        }

        return false
    }
}
