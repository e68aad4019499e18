package com.example.shared.feature.user.navigraph

import cn.evvitra.ad.inland.support.ku3
import com.example.shared.feature.home.navigraph.HomeDestination
import com.example.shared.foundation.utils.KMPToastUtils
import com.example.shared.foundation.utils.KmpLogUtils
import com.example.shared.navigraph.controller.NavEventController
import com.example.shared.navigraph.event.Event
import com.example.shared.platform.HypSdkManager

/**
 * 登录成功后的跳转动作：
 * - [UserDestination.LoginGraph.hypGameId] 非空白时替换为 [UserDestination.AuthorizedLogin]；
 * - 否则 [UserDestination.LoginGraph.openHypMoreGames] 为 true 时替换为 [HomeDestination.HypMoreGames]；
 * - 其余情况返回 null。
 */
internal fun UserDestination.LoginGraph.hypLoginSuccessAction(
    navEventController: NavEventController
): (() -> Unit)? {
    // hypGameId takes priority over openHypMoreGames. An id made only of whitespace counts as
    // absent.
    return if (hypGameId.isNotBlank()) {
        {
            // This is a replace scoped to this login graph, not a push.
            navEventController.sendEvent(
                Event.OnReplace(
                    scope = this,
                    destination = UserDestination.AuthorizedLogin(
                        hypGameId = hypGameId,
                        hypGameName = hypGameName
                    )
                )
            )
        }
    } else if (openHypMoreGames) {
        {
            navEventController.sendEvent(
                Event.OnReplace(
                    scope = this,
                    destination = HomeDestination.HypMoreGames
                )
            )
        }
    } else {
        // null means there is no extra navigation after login.
        null
    }
}

/**
 * 通过 [HypSdkManager.openDp] 拉起游戏。
 * 拉起失败时记录日志并提示用户；错误信息为空白时提示错误码。
 */
internal fun openHypDp(
    phone: String,
    gameId: String,
    gameName: String
) {
    val result = HypSdkManager.openDp(phone = phone, gameId = gameId, gameName = gameName)
    // ku3.b is success and needs nothing. For ku3.a, a() is logged as the code and b() as the
    // message.
    when (result) {
        is ku3.b -> Unit
        is ku3.a -> {
            KmpLogUtils.e("AuthorizedLogin", "openDp failed: code=${result.a()}, message=${result.b()}")
            // A blank message falls back to text showing the code, so code 3 shows 游戏启动失败（3）.
            KMPToastUtils.showToast(result.b().ifBlank { "游戏启动失败（${result.a()}）" })
        }
    }
}
