/*
 * Shows a camera scanner limited to QR codes that turns a scanned code into a cast connection,
 * with a loading overlay and one tip or error dialog drawn over it. Each scan goes from
 * ScannerView's result callback into handleScanResult, whose outcome callbacks write the
 * remembered state: alert, isLoading and shouldNavigateToController. Compose redraws the overlay
 * and the dialog from that state. A LaunchedEffect watches the navigation flag and leaves the
 * screen once a Connect action has gone to tcastStore. The isProcessing flag lets only one code
 * through at a time.
 */
package com.example.shared.feature.home.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.scan_connect_same_wifi_tip
import cn.evvitra.ad.inland.resources.scan_connect_same_wifi_v2_tip
import cn.evvitra.ad.inland.resources.scan_connecting_message
import cn.evvitra.ad.inland.resources.scan_error_message
import cn.evvitra.ad.inland.resources.scan_loading_text
import cn.evvitra.ad.inland.resources.scan_recognizing_status
import cn.evvitra.ad.inland.resources.scan_unsupported_hotspot_tip
import cn.evvitra.ad.inland.resources.scan_update_tv_tip
import kotlinx.datetime.Clock

import com.example.shared.foundation.dataReport.DataReport
import com.example.shared.foundation.utils.KMPToastUtils
import com.example.shared.foundation.utils.KmpLogUtils
import com.example.shared.navigraph.destination.MainDestination
import com.example.shared.navigraph.event.Event
import com.example.shared.navigraph.event.MainEvent
import com.example.shared.platform.NetworkMonitor
import com.example.shared.platform.SetStatusBarDarkIcons
import com.example.shared.platform.handleScanResult
import com.example.shared.tcastprotocol.model.TcastDevice
import com.example.shared.tcastprotocol.store.TcastAction
import com.example.shared.tcastprotocol.store.TcastStore

import org.jetbrains.compose.resources.stringResource
import org.ncgroup.kscan.BarcodeFormat
import org.ncgroup.kscan.BarcodeResult
import org.ncgroup.kscan.ScannerUiOptions
import org.ncgroup.kscan.ScannerView

/**
 * onClick carries every navigation request out of this screen: back on cancel, back on dialog
 * dismiss, and back then the Control tab after a connect.
 */
@Composable
fun TScannerView(
    networkMonitor: NetworkMonitor,
    tcastStore: TcastStore,
    onClick: (Event) -> Unit,
) {
    // The Wi-Fi state is read once per scan, when the code is handled, and passed on as
    // isWifiConnected; later changes do not re-run a scan that was already handled.
    var isNetworkAvailable = networkMonitor.isNetworkAvailable.collectAsState()
    // Only one alert exists at a time, so the latest callback to write wins, and None means no
    // dialog is drawn.
    val alert = remember { mutableStateOf<ScannerAlert>(ScannerAlert.None) }
    val isLoading = remember { mutableStateOf(false) }
    var isProcessing = remember { mutableStateOf(false) }
    val shouldNavigateToController = remember { mutableStateOf(false) }
    // stringResource can only be called during composition, so the toast text is resolved here and
    // captured for onReadyToConnect, which runs outside composition.
    val message = stringResource(Res.string.scan_connecting_message)
    SetStatusBarDarkIcons(darkIcons = false)

    // Navigation runs in an effect keyed on this flag, not inside onConnected. It goes back first,
    // then selects the Control tab. The scan gate stays closed after a connect, so it runs once.
    LaunchedEffect(shouldNavigateToController.value) {
        if (shouldNavigateToController.value) {
            onClick(Event.OnBack)
            onClick(MainEvent.OnTabClick(MainDestination.Control))
            // Putting the key back to false relaunches the effect, but with the flag false it does
            // nothing, so the navigation runs once per connect.
            shouldNavigateToController.value = false
        }
    }
    // Because codeTypes lists only QR, other barcode formats never reach the result callback.
    ScannerView(
        codeTypes = listOf(BarcodeFormat.FORMAT_QR_CODE),
        colors = tScannerColors(),
        scannerUiOptions = ScannerUiOptions(stringResource(Res.string.scan_recognizing_status)),
        result = { result ->
            when (result) {
                is BarcodeResult.OnSuccess -> {
                    val codeText = result.barcode.data
                    // A blank payload opens the Invalid dialog and returns before isProcessing is
                    // set, so the gate stays open.
                    if (codeText.isBlank()) {
                        alert.value = ScannerAlert.Invalid
                        return@ScannerView
                    }
                    // A previous scan is still being handled
                    if (isProcessing.value) {
                        // Frames that arrive while a code is being handled are dropped with no
                        // alert and no log.
                        return@ScannerView
                    }
                    // Set before handleScanResult so that repeated frames of the same code are
                    // dropped. Only a code the cast handlers consumed (and resetAlert) clears it;
                    // after a connect it stays set while the screen leaves.
                    isProcessing.value = true
                    // On the connect path the device name falls back to an empty string when
                    // senderName is null, and the timestamp is the current epoch second. Connect
                    // is dispatched before the navigation flag is set, so the store receives the
                    // action before the effect leaves the screen.
                    KmpLogUtils.d(
                        "TScannerView",
                        "scan result: $codeText"
                    )
                    // Each outcome callback maps to one ScannerAlert or loading flag. A code the
                    // cast handlers consumed is the path that releases isProcessing.
                    handleScanResult(
                        result = codeText,
                        activity = null,
                        isWifiConnected = isNetworkAvailable.value,
                        onInvalid = { alert.value = ScannerAlert.Invalid },
                        onShowTvUpdate = { alert.value = ScannerAlert.NeedTvUpdate },
                        onShowUnsupportedAp = { alert.value = ScannerAlert.UnsupportedHotspot },
                        onShowConnectSameWifi = { alert.value = ScannerAlert.ConnectSameWifi },
                        onShowConnectSameWifiV2 = { alert.value = ScannerAlert.ConnectSameWifiV2 },
                        onStartRecognizing = { isLoading.value = true },
                        onStopRecognizing = { isLoading.value = false },
                        onReadyToConnect = { deviceInfo ->
                            KMPToastUtils.showToast(message)
                            val device = TcastDevice(
                                ip = deviceInfo.ip,
                                name = deviceInfo.senderName ?: "",
                                timestamp = Clock.System.now().epochSeconds,
                            )
                            tcastStore.dispatch(TcastAction.Connect(device = device))
                            shouldNavigateToController.value = true
                            DataReport.event(
                                "3J8Y2H8X85",
                                mapOf("buttonName" to "扫码")

                            )
                        },
                        onConsumedWithoutAlert = { isProcessing.value = false }
                    )
                }

                is BarcodeResult.OnFailed -> {
                    // A scanner failure leaves isProcessing as it is and shows the same Invalid
                    // dialog as a blank code.
                    KmpLogUtils.d("TScannerView", "scan failed: ${result.exception.message}")
                    alert.value = ScannerAlert.Invalid
                }

                // Cancelling the scanner goes back at once, without a dialog.
                BarcodeResult.OnCanceled -> onClick(Event.OnBack)
            }
        }
    )

    // The overlay is composed after ScannerView, so it draws on top of the camera; 0x80000000 is
    // black at about half opacity (128 of 255 alpha).
    if (isLoading.value) {
        Box(
            modifier = Modifier.fillMaxSize().background(Color(0x80000000)),
            contentAlignment = Alignment.Center
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CircularProgressIndicator(color = Color.White)
                Text(
                    text = stringResource(Res.string.scan_loading_text),
                    modifier = Modifier.padding(top = 8.dp),
                    color = Color.White
                )
            }
        }
    }
    // The alert text is resolved here during composition because stringResource is composable, so
    // the dialog below only shows plain text.
    val alertText = when (alert.value) {
        ScannerAlert.Invalid -> stringResource(Res.string.scan_error_message)
        ScannerAlert.NeedTvUpdate -> stringResource(Res.string.scan_update_tv_tip)
        ScannerAlert.UnsupportedHotspot -> stringResource(Res.string.scan_unsupported_hotspot_tip)

        ScannerAlert.ConnectSameWifi -> stringResource(Res.string.scan_connect_same_wifi_tip)

        ScannerAlert.ConnectSameWifiV2 -> stringResource(Res.string.scan_connect_same_wifi_v2_tip)

        // None maps to null, and the null check below then skips the dialog entirely.
        ScannerAlert.None -> null
    }
    if (alertText != null) {
        // Both dismissing and confirming go back instead of clearing the alert, so the dialog
        // closes by leaving the screen, and alert and isProcessing keep their values until then.
        AlertDialog(
            onDismissRequest = { onClick(Event.OnBack) },
            confirmButton = {
                TextButton(onClick = { onClick(Event.OnBack) }) {
                    // The confirm label and the title come from shared composables, so only the
                    // body text changes with the alert kind.
                    ScanDialogConfirmText()
                }
            },
            title = {
                ScanAlertTitleText()
            },
            text = {
                Text(
                    text = alertText
                )
            })
    }

    // Clears the shown alert and accepts scan results again
    fun resetAlert() {
        alert.value = ScannerAlert.None
        isProcessing.value = false
    }
}
