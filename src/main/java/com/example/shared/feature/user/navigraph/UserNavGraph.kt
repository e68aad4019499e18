/*
 * Builds the login navigation graph and turns a finished login into launching a game through
 * HypSdkManager. Login and SMCode share one LoginViewModel scoped to the LoginGraph back-stack
 * entry. When that graph carries a hypGameId, their success action replaces it with
 * AuthorizedLogin. AuthorizedLogin refreshes the session and sends users with no login back to
 * LoginGraph with the game id and name. Otherwise it launches at once for an already authorized
 * user, or shows a consent screen whose confirmation grants authorization first. launchDpOnce then
 * pops the screen and opens the game at most once per gameId, using a saveable flag.
 */
package com.example.shared.feature.user.navigraph

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.toRoute
import cn.evvitra.ad.inland.support.HypResult
import com.example.shared.common.config.ScreenAdapt
import com.example.shared.feature.home.navigraph.HomeDestination
import com.example.shared.feature.user.AuthorizedLoginScreen
import com.example.shared.feature.user.HypAuthorizationState
import com.example.shared.feature.user.LoginForgetPwdScreen
import com.example.shared.feature.user.LoginSMCodeScreen
import com.example.shared.feature.user.LoginScreen
import com.example.shared.feature.user.UserAccountCancelScreen
import com.example.shared.feature.user.UserAccountScreen
import com.example.shared.feature.user.model.LoginViewModel
import com.example.shared.feature.user.model.UserSessionManager
import com.example.shared.foundation.utils.KMPToastUtils
import com.example.shared.foundation.utils.KmpLogUtils
import com.example.shared.navigraph.controller.NavEventController
import com.example.shared.navigraph.event.Event
import com.example.shared.navigraph.provider.LocalNavEntryProvider
import com.example.shared.navigraph.provider.NavGraph
import com.example.shared.platform.HypSdkManager
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

/**
 * 登录成功后的跳转动作：
 * - [UserDestination.LoginGraph.hypGameId] 非空白时替换为 [UserDestination.AuthorizedLogin]；
 * - 否则 [UserDestination.LoginGraph.openHypMoreGames] 为 true 时替换为 [HomeDestination.HypMoreGames]；
 * - 其余情况返回 null。
 */
internal fun UserDestination.LoginGraph.hypLoginSuccessAction(
    navEventController: NavEventController
): (() -> Unit)? {
    // hypGameId wins over openHypMoreGames when both are set. A blank id such as " " falls through
    // to the next check, and with neither set the caller receives no success action.
    return if (hypGameId.isNotBlank()) {
        {
            // Nothing is sent while building the lambda; the event fires only when the caller
            // invokes it, with this route captured as the from side.
            navEventController.sendEvent(
                Event.OnReplace(
                    from = this,
                    to = UserDestination.AuthorizedLogin(
                        gameId = hypGameId,
                        gameName = hypGameName
                    )
                )
            )
        }
    } else if (openHypMoreGames) {
        {
            navEventController.sendEvent(
                Event.OnReplace(
                    from = this,
                    to = HomeDestination.HypMoreGames
                )
            )
        }
    } else {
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
    // The call is synchronous, and the when below covers both result types, so only a Failure has
    // any effect.
    val result = HypSdkManager.openDp(phone = phone, gameId = gameId, gameName = gameName)
    // Success needs nothing. For a failure, the code and the message are logged.
    when (result) {
        is HypResult.Success -> Unit
        is HypResult.Failure -> {
            KmpLogUtils.e("AuthorizedLogin", "openDp failed: code=${result.code}, message=${result.message}")
            // An empty or whitespace message is replaced by the fallback text carrying the code,
            // for example code 3 shows that text with 3 in it.
            KMPToastUtils.showToast(result.message.ifBlank { "游戏启动失败（${result.code}）" })
        }
    }
}

class UserNavGraph : NavGraph {
    override val navGraph: NavGraphBuilder.(NavEventController) -> Unit = { navEventController ->
        navigation<UserDestination.LoginGraph>(startDestination = UserDestination.Login) {
            composable<UserDestination.Login> { backStackEntry ->
                val navProvider = LocalNavEntryProvider.current
                // Keyed on the child entry so the parent lookup is done once per entry;
                // getBackStackEntry throws if LoginGraph is not on the back stack.
                val viewModelEntry = remember(backStackEntry) {
                    navProvider.navController.getBackStackEntry<UserDestination.LoginGraph>()
                }
                // The game arguments live on the LoginGraph route, not on the child route, so they
                // are read from the parent entry.
                val loginRoute = viewModelEntry.toRoute<UserDestination.LoginGraph>()
                // Using the parent entry as ViewModelStoreOwner gives Login and SMCode the same
                // LoginViewModel for as long as the graph stays on the stack.
                val userModel = koinViewModel<LoginViewModel>(viewModelStoreOwner = viewModelEntry)
                ScreenAdapt {
                    // onBack receives the success action, which is null when the graph was opened
                    // without a game id or the more-games flag.
                    LoginScreen(userModel, { eventAction ->
                        navEventController.sendEvent(eventAction)
                    }, onBack = loginRoute.hypLoginSuccessAction(navEventController))
                }
            }
            composable<UserDestination.SMCode> { backStackEntry ->
                val navProvider = LocalNavEntryProvider.current
                val viewModelEntry = remember(backStackEntry) {
                    navProvider.navController.getBackStackEntry<UserDestination.LoginGraph>()
                }
                val loginRoute = viewModelEntry.toRoute<UserDestination.LoginGraph>()
                val userModel = koinViewModel<LoginViewModel>(viewModelStoreOwner = viewModelEntry)
                ScreenAdapt {
                    LoginSMCodeScreen(userModel, { eventAction ->
                        navEventController.sendEvent(eventAction)
                    }, onBack = loginRoute.hypLoginSuccessAction(navEventController))
                }
            }
            composable<UserDestination.Account> {
                ScreenAdapt {
                    // Resolved straight from Koin rather than from the graph entry's
                    // ViewModelStore, so it is not tied to the instance Login and SMCode share.
                    val userModel = koinInject<LoginViewModel>()
                    UserAccountScreen(userModel) { eventAction ->
                        navEventController.sendEvent(eventAction)
                    }
                }
            }
            composable<UserDestination.ForgetPwd> { backStackEntry ->
                val forgerPwdData = backStackEntry.toRoute<UserDestination.ForgetPwd>()
                ScreenAdapt {
                    val userModel = koinInject<LoginViewModel>()
                    LoginForgetPwdScreen(userModel,forgerPwdData.phone) { eventAction ->
                        navEventController.sendEvent(eventAction)
                    }
                }
            }
            composable<UserDestination.DeleteAccount> {
                ScreenAdapt {
                    val userModel = koinInject<LoginViewModel>()
                    UserAccountCancelScreen(userModel) { eventAction ->
                        navEventController.sendEvent(eventAction)
                    }
                }
            }
            composable<UserDestination.AuthorizedLogin> { backStackEntry ->
                val authDestination = backStackEntry.toRoute<UserDestination.AuthorizedLogin>()
                val currentUser by UserSessionManager.currentUser.collectAsStateWithLifecycle()
                // Starts false so both effects below wait for the refresh; otherwise the flow's
                // initial null could trigger a redirect to login before the SDK was read.
                val userLoginChecked = remember { mutableStateOf(false) }
                // Recomputed only when gameId or userId changes, so granting inside onConfirm does
                // not flip it during this composition. A missing user is checked as the empty
                // string.
                val isAuthorizedBeforeLogin = remember(authDestination.gameId, currentUser?.userId) {
                    HypAuthorizationState.isAuthorized(currentUser?.userId.orEmpty())
                }
                // rememberSaveable keeps the consumed flag across recreation, so a restored screen
                // cannot launch the same game twice; a new gameId gets a fresh flag.
                val launchToDpConsumed = rememberSaveable(authDestination.gameId) { mutableStateOf(false) }

                LaunchedEffect(Unit) {
                    // Runs once when the entry enters composition; the copy into the flow updates
                    // currentUser and the effects keyed on it.
                    UserSessionManager.refreshUserInfo()
                    userLoginChecked.value = true
                }

                LaunchedEffect(userLoginChecked.value, currentUser) {
                    // Example: the SDK has no login, so after the refresh currentUser stays null
                    // and the screen is replaced by LoginGraph carrying this gameId and gameName.
                    if (userLoginChecked.value && currentUser == null) {
                        KMPToastUtils.showToast("请先登录多屏互动账号")
                        navEventController.sendEvent(
                            Event.OnReplace(
                                from = authDestination,
                                to = UserDestination.LoginGraph(
                                    authDestination.gameId,
                                    authDestination.gameName
                                )
                            )
                        )
                    }
                }

                // 已授权则直接进 DP
                LaunchedEffect(userLoginChecked.value, currentUser, isAuthorizedBeforeLogin) {
                    val user = currentUser
                    // Auto-launch path for a user already authorized; the condition below is its
                    // exact complement on isAuthorizedBeforeLogin, so only one path runs.
                    if (userLoginChecked.value && user != null && isAuthorizedBeforeLogin) {
                        navEventController.launchDpOnce(authDestination, launchToDpConsumed, user.phoneNumber)
                    }
                }

                if (userLoginChecked.value && currentUser != null && !isAuthorizedBeforeLogin) {
                    // currentUser is a delegated property and cannot be smart-cast, so the
                    // non-null check on the line above is repeated with !!.
                    val user = currentUser!!
                    // 未授权过：展示授权页，用户确认授权后再进 DP
                    ScreenAdapt {
                        AuthorizedLoginScreen(authDestination.appName, onCancel = {
                            navEventController.sendEvent(Event.OnBack)
                        }, onConfirm = {
                            val hypUserId = user.userId.orEmpty()
                            if (hypUserId.isBlank()) {
                                // A blank userId stops here without granting or launching, and the
                                // consent screen stays up.
                                KMPToastUtils.showToast("账号信息异常，请重新登录")
                                return@AuthorizedLoginScreen
                            }
                            HypAuthorizationState.grant(hypUserId)
                            navEventController.launchDpOnce(authDestination, launchToDpConsumed, user.phoneNumber)
                        })
                    }
                }
            }
        }
    }
}

private fun NavEventController.launchDpOnce(
    authDestination: UserDestination.AuthorizedLogin,
    launchToDpConsumed: MutableState<Boolean>,
    phoneNumber: String?,
) {
    // The flag is set before any event is sent, so a repeated effect run or a second confirm tap
    // returns here and does nothing.
    if (launchToDpConsumed.value) return
    launchToDpConsumed.value = true
    // Back is sent first and the game opened afterwards; a null phone is passed to openHypDp as an
    // empty string.
    sendEvent(Event.OnBack)
    openHypDp(phoneNumber.orEmpty(), authDestination.gameId, authDestination.gameName)
}
