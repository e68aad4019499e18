package com.example.shared.feature.overlay

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import org.koin.compose.viewmodel.koinViewModel
import com.example.shared.feature.device.DiscoverDeviceBottomSheet
import com.example.shared.feature.device.model.DiscoverDeviceViewModel
import com.example.shared.feature.mine.navigraph.MineEvent
import com.example.shared.navigraph.event.Event
import com.example.shared.platform.PlatformInterstitialAdOverlay
import kotlinx.coroutines.delay

/**
 * Global overlay renderer — renders every overlay currently made visible by
 * [OverlayManager] state, plus a shared snackbar host.
 */
@Composable
fun GlobalOverlays(
    overlayManager: OverlayManager,
    onNavigate: (Event) -> Unit,
) {
    // Shared snackbar host used by the snackbar-style no-connect hint.
    val snackbarHostState = remember { SnackbarHostState() }

    // Device not connected dialog
    val noConnect = overlayManager.noConnectState
    if (noConnect.visible) {
        when (noConnect.style) {
            // Continue swaps the dialog for the discovery sheet. Only the dismiss path invokes
            // noConnect.onDismiss.
            NoConnectStyle.Dialog -> DeviceNotConnectDialog(
                onDismiss = {
                    overlayManager.hideNoConnect()
                    noConnect.onDismiss?.invoke()
                },
                onContinue = {
                    overlayManager.hideNoConnect()
                    overlayManager.showDiscoverDeviceSheet()
                },
            )
            NoConnectStyle.Snackbar -> {
                // Keyed on message, so the effect restarts only when the message changes or the
                // overlay re-enters composition. Hiding the overlay or switching style cancels it,
                // which skips onDismiss.
                LaunchedEffect(noConnect.message) {
                    // Prefer caller-specific message; fall back to generic hint.
                    val message = noConnect.message ?: "请先连接设备"
                    // showSnackbar suspends until the snackbar is dismissed, so the 2-second delay
                    // starts after it disappears.
                    snackbarHostState.showSnackbar(message)
                    // Clear the overlay state after a short delay.
                    delay(2_000L)
                    // The overlay is hidden before onDismiss runs, so the callback sees it already
                    // closed.
                    overlayManager.hideNoConnect()
                    noConnect.onDismiss?.invoke()
                }
            }
            // Only the dismiss path invokes noConnect.onDismiss; discovering does not.
            NoConnectStyle.Banner -> NoConnectBanner(
                message = noConnect.message,
                onDiscover = {
                    overlayManager.hideNoConnect()
                    overlayManager.showDiscoverDeviceSheet()
                },
                onDismiss = {
                    overlayManager.hideNoConnect()
                    noConnect.onDismiss?.invoke()
                },
            )
            NoConnectStyle.Inline -> {
                // Inline style draws nothing here.
            }
        }
    }

    // Discover Device bottom sheet
    if (overlayManager.showDiscoverDevice) {
        val source = overlayManager.discoverSource
        // viewModel() is scoped to the nearest ViewModelStoreOwner, so the view model outlives
        // hiding and reopening the sheet.
        DiscoverDeviceBottomSheet(
            source = source,
            viewModel = koinViewModel<DiscoverDeviceViewModel>(),
            onHelp = {
                overlayManager.hideDiscoverDeviceSheet()
                onNavigate(MineEvent.OnHelpFeedback)
            },
            onDismissRequest = { overlayManager.hideDiscoverDeviceSheet() },
        )
    }

    // Interstitial ad overlay
    if (overlayManager.showInterstitialAd) {
        // The overlay closes only through the ad's own dismiss or click callbacks. Full screen
        // width is allowed.
        Dialog(
            onDismissRequest = { /* Not dismissable by back press or outside clicks */ },
            properties = DialogProperties(
                usePlatformDefaultWidth = false,
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
            ),
        ) {
            PlatformInterstitialAdOverlay(
                onDismissRequest = { overlayManager.hideInterstitialAdOverlay() },
                onConfirmation = { overlayManager.hideInterstitialAdOverlay() },
            )
        }
    }

    // Global snackbar host, anchored to the bottom center.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // align overrides the Box's TopStart alignment, and the snackbar sits 80.dp above the
        // bottom edge.
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 80.dp)
        )
    }
}
