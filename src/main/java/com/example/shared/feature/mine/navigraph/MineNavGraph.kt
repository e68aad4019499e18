/*
 * Registers the screens of the mine section in a navigation graph, mapping each typed destination
 * to a composable, most of them wrapped in ScreenAdapt. No screen navigates directly: every user
 * action becomes an event sent to the NavEventController passed into the graph builder. The
 * purchase records are reached through an authorization destination. On iOS that destination sends
 * a back event at once; on other platforms it shows a consent screen that grants access for the
 * current user id and then replaces itself with the record screen. User data comes from
 * UserSessionManager.currentUser.
 */
package com.example.shared.feature.mine.navigraph

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.example.shared.common.config.ScreenAdapt
import com.example.shared.feature.mine.ProfilePageScreen
import com.example.shared.feature.mine.pages.AboutPageScreen
import com.example.shared.feature.mine.pages.ActivityCenterPageScreen
import com.example.shared.feature.mine.pages.PurchaseRecordPageScreen
import com.example.shared.feature.mine.pages.helpfeedback.FeedbackScreen
import com.example.shared.feature.mine.pages.helpfeedback.HelpFeedbackScreen
import com.example.shared.feature.mine.pages.history.FavoritesPageScreen
import com.example.shared.feature.mine.pages.history.HistoryPageScreen
import com.example.shared.feature.mine.pref.CustomAdSource
import com.example.shared.feature.mine.pref.RemoteControllerVibratorSource
import com.example.shared.feature.user.AuthorizedLoginScreen
import com.example.shared.feature.user.HypAuthorizationState
import com.example.shared.feature.user.model.UserSessionManager
import com.example.shared.foundation.utils.KMPToastUtils
import com.example.shared.navigraph.controller.NavEventController
import com.example.shared.navigraph.destination.MainDestination
import com.example.shared.navigraph.event.Event
import com.example.shared.navigraph.provider.NavGraph
import com.example.shared.platform.platformIsIOS
import org.koin.compose.koinInject

class MineNavGraph : NavGraph {
    /**
     * The controller is supplied once, when the graph is built, and every screen callback below
     * captures it.
     */
    override val navGraph: NavGraphBuilder.(NavEventController) -> Unit = { navEventController ->
        composable<MainDestination.Mine> {
            ScreenAdapt {
                // Both preference sources are resolved from Koin during composition of this entry.
                ProfilePageScreen(
                    controllerVibratorSource = koinInject<RemoteControllerVibratorSource>(),
                    customAdSource = koinInject<CustomAdSource>(),
                    onEvent = { navEventController.sendEvent(it) }
                )
            }
        }
        composable<MineDestination.History> {
            ScreenAdapt {
                // The arguments are passed positionally: literal title and empty-state texts, then
                // a number and a flag, then the event callback.
                HistoryPageScreen("投屏历史", 0, "暂无投屏历史", true, { navEventController.sendEvent(it) })
            }
        }
        composable<MineDestination.Favorite> {
            ScreenAdapt {
                FavoritesPageScreen(onClick = { navEventController.sendEvent(it) })
            }
        }
        composable<MineDestination.ActivityCenter> {
            ScreenAdapt {
                ActivityCenterPageScreen({ navEventController.sendEvent(it) })
            }
        }
        composable<MineDestination.PurchaseRecordAuthorization> {
            // LaunchedEffect keyed on Unit runs once when this entry enters composition, so the
            // back event is sent once and not on every recomposition.
            if (platformIsIOS()) {
                LaunchedEffect(Unit) { navEventController.sendEvent(
                    Event.OnBack) }
            } else {
            ScreenAdapt {
                AuthorizedLoginScreen(
                    appName = "互影派",
                    onCancel = { navEventController.sendEvent(Event.OnBack) },
                    onConfirm = {
                        val user = UserSessionManager.currentUser.value
                        val userId = user?.userId.orEmpty()
                        if (userId.isBlank()) {
                            // A null user or a blank id ends here: only a toast is shown, and the
                            // consent screen stays open with nothing granted.
                            KMPToastUtils.showToast("账号信息异常，请重新登录")
                        } else {
                            // The grant is recorded before the navigation event is sent.
                            HypAuthorizationState.grant(userId)
                            // OnReplace names the authorization destination as the entry to swap
                            // for PurchaseRecord.
                            navEventController.sendEvent(
                                Event.OnReplace(
                                    MineDestination.PurchaseRecordAuthorization,
                                    MineDestination.PurchaseRecord
                                )
                            )
                        }
                    }
                )
            }
            }
        }
        composable<MineDestination.PurchaseRecord> {
            ScreenAdapt {
                // Collecting with lifecycle awareness recomposes this screen whenever the session
                // user changes; with no user, both values become empty strings.
                val user by UserSessionManager.currentUser.collectAsStateWithLifecycle()
                val phoneNumber = user?.phoneNumber.orEmpty()
                val userId = user?.userId.orEmpty()
                PurchaseRecordPageScreen(phoneNumber, userId) { navEventController.sendEvent(it) }
            }
        }
        composable<MineDestination.HelpFeedback> {
            // This screen is not wrapped in ScreenAdapt. Close sends a back event, and the
            // feedback action sends MineEvent.OnFeedback.
            HelpFeedbackScreen(
                onClose = { navEventController.sendEvent(Event.OnBack) },
                onFeedback = { navEventController.sendEvent(MineEvent.OnFeedback) },
            )
        }
        composable<MineDestination.Feedback> {
            // Submit ignores all four of its arguments and only navigates back.
            FeedbackScreen(
                onBack = { navEventController.sendEvent(Event.OnBack) },
                onSubmit = { _, _, _, _ -> navEventController.sendEvent(Event.OnBack) }
            )
        }
        composable<MineDestination.AboutApp> {
            ScreenAdapt {
                // Events from the about page are forwarded unchanged.
                AboutPageScreen { navEventController.sendEvent(it) }
            }
        }
    }
}
