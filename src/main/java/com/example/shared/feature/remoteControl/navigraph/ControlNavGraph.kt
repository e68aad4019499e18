/*
 * Registers two routes that show the same remote-control screen. Each route wraps the screen in
 * ScreenAdapt, gets a ControllerViewModel from Koin and forwards the screen's events to the
 * NavEventController handed to the graph builder. The push route differs only by passing fromPush
 * = true.
 */
package com.example.shared.feature.remoteControl.navigraph

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.example.shared.common.config.ScreenAdapt
import com.example.shared.feature.remoteControl.ControllerScreen
import com.example.shared.feature.remoteControl.model.ControllerViewModel
import com.example.shared.navigraph.controller.NavEventController
import com.example.shared.navigraph.destination.Destination
import com.example.shared.navigraph.destination.MainDestination
import com.example.shared.navigraph.provider.NavGraph
import org.koin.compose.viewmodel.koinViewModel

class ControlNavGraph : NavGraph {
    /**
     * The controller is captured when the graph is built, so every screen event from either route
     * goes through that same controller instance.
     */
    override val navGraph: NavGraphBuilder.(NavEventController) -> Unit = { controller ->
        composable<MainDestination.Control> {
            ScreenAdapt {
                // koinViewModel scopes the instance to the current ViewModelStoreOwner, normally
                // the back-stack entry, so the two routes do not share one view model.
                val viewModel = koinViewModel<ControllerViewModel>()
                ControllerScreen(
                    viewModel = viewModel,
                    sendControllerEvent = { controller.sendEvent(it) }
                )
            }
        }
        composable<Destination.PushToControl> {
            ScreenAdapt {
                val viewModel = koinViewModel<ControllerViewModel>()
                ControllerScreen(
                    viewModel = viewModel,
                    sendControllerEvent = { controller.sendEvent(it) },
                    fromPush = true
                )
            }
        }
    }
}
