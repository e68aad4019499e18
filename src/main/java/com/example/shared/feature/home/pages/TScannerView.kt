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

import cn.evvitra.ad.inland.support.BarcodeFormats
import cn.evvitra.ad.inland.support.Clocks
import cn.evvitra.ad.inland.support.ResourceReader
import cn.evvitra.ad.inland.support.ScannerConfig
import cn.evvitra.ad.inland.support.ScannerColors
import cn.evvitra.ad.inland.support.StringResources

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
import org.ncgroup.kscan.BarcodeResult
import org.ncgroup.kscan.ScannerView

/**
 * Scan screen that connects to a device from a scanned code. On success it stores the device in
 * tcastStore and switches to the Control tab.
 */
@Composable
fun TScannerView(
    networkMonitor: NetworkMonitor,
    tcastStore: TcastStore,
    onClick: (Event) -> Unit,
) {
    // Read at scan time, so handleScanResult gets the network state current when the code was
    // recognised.
    var isNetworkAvailable = networkMonitor.isNetworkAvailable().collectAsState()
    val alert = remember { mutableStateOf<ScannerAlert>(ScannerAlert.None) }
    val isLoading = remember { mutableStateOf(false) }
    var isProcessing = remember { mutableStateOf(false) }
    val shouldNavigateToController = remember { mutableStateOf(false) }
    // Resolved here because stringResource is composable and cannot be called from the onConnected
    // callback, which shows this text as a toast.
    val message = stringResource(StringResources.getScanConnectingMessage(ResourceReader.ImageResources))
    SetStatusBarDarkIcons(isDarkIcon = false)

    // Navigation runs in an effect keyed on this flag, not inside onConnected. It goes back first,
    // then selects the Control tab. Clearing the flag lets a later connection trigger it again.
    LaunchedEffect(shouldNavigateToController.value) {
        if (shouldNavigateToController.value) {
            onClick(Event.OnBack)
            onClick(MainEvent.OnTabClick(MainDestination.Control))
            shouldNavigateToController.value = false
        }
    }
    ScannerView(
        codeTypes = listOf(BarcodeFormats.defaultFormat()),
        colors = tScannerColors(),
        config = ScannerConfig(stringResource(StringResources.getScanRecognizingStatus(ResourceReader.ImageResources))),
        onResult = { result ->
            when (result) {
                is BarcodeResult.OnSuccess -> {
                    val codeText = result.barcode.data
                    // Blank data is rejected before the processing gate, so it shows the invalid
                    // alert even while a previous scan is in flight.
                    if (codeText.isBlank()) {
                        alert.value = ScannerAlert.Invalid
                        return@ScannerView
                    }
                    // A previous scan is still being handled
                    if (isProcessing.value) {
                        return@ScannerView
                    }
                    // Set before handleScanResult so that repeated frames of the same code are
                    // dropped. Only onConnected and onConnectFailed clear it.
                    isProcessing.value = true
                    KmpLogUtils.d(
                        "TScannerView",
                        "scan result: $codeText"
                    )
                    // Each outcome callback maps to one ScannerAlert or loading flag. Connection
                    // success and failure are the only paths that release isProcessing.
                    handleScanResult(
                        code = codeText,
                        fallbackIp = null,
                        isNetworkAvailable = isNetworkAvailable.value,
                        onEmptyContent = { alert.value = ScannerAlert.Invalid },
                        onNeedTvUpgrade = { alert.value = ScannerAlert.NeedTvUpdate },
                        onHotspotUnsupported = { alert.value = ScannerAlert.UnsupportedHotspot },
                        onNeedSameNetworkLegacy = { alert.value = ScannerAlert.ConnectSameWifi },
                        onNeedSameNetworkTcast = { alert.value = ScannerAlert.ConnectSameWifiV2 },
                        onConnecting = { isLoading.value = true },
                        onConnectingReset = { isLoading.value = false },
                        onConnected = { deviceInfo ->
                            KMPToastUtils.showToast(message)
                            var fallbackIp = deviceInfo.ip
                            if (fallbackIp.isBlank()) {
                                fallbackIp = ""
                            }
                            var name = deviceInfo.senderName

                            if (name == null) {
                                // A missing sender name is stored as an empty string when building
                                // the device.
                                name = ""
                            }

                            val device = TcastDevice(
                                ip = fallbackIp,
                                name = name,
                                id = "",
                                connectedAt = Clocks.System.now().epochSeconds,
                                isMirroring = false
                            )
                            tcastStore.dispatch(TcastAction.Connect(device = device))
                            shouldNavigateToController.value = true
                            isProcessing.value = false
                            DataReport.event(
                                "3J8Y2H8X85",
                                mapOf("buttonName" to "扫码")

                            )
                        },
                        onConnectFailed = { isProcessing.value = false }
                    )
                }

                is BarcodeResult.OnFailed -> {
                    // A decoder failure shows the same invalid-code alert as blank data.
                    KmpLogUtils.d("TScannerView", "scan failed: ${result.exception.message}")
                    alert.value = ScannerAlert.Invalid
                }

                // Cancelling the scanner closes this screen.
                BarcodeResult.OnCanceled -> onClick(Event.OnBack)
            }
        }
    )

    // Drawn after ScannerView so the half-transparent black overlay (alpha 0x80) covers the camera
    // preview while connecting.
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
                    text = stringResource(StringResources.getScanLoadingText(ResourceReader.ImageResources)),
                    modifier = Modifier.padding(top = 8.dp),
                    color = Color.White
                )
            }
        }
    }
    // None maps to null, so no dialog is composed until a scan sets an alert.
    val alertText = when (alert.value) {
        ScannerAlert.Invalid -> stringResource(StringResources.getScanErrorMessage(ResourceReader.ImageResources))
        ScannerAlert.NeedTvUpdate -> stringResource(StringResources.getScanUpdateTvTip(ResourceReader.ImageResources))
        ScannerAlert.UnsupportedHotspot -> stringResource(
            StringResources.getScanUnsupportedHotspotTip(
                ResourceReader.ImageResources
            )
        )

        ScannerAlert.ConnectSameWifi -> stringResource(
            StringResources.getScanConnectSameWifiTip(
                ResourceReader.ImageResources
            )
        )

        ScannerAlert.ConnectSameWifiV2 -> stringResource(
            StringResources.getScanConnectSameWifiV2Tip(
                ResourceReader.ImageResources
            )
        )

        ScannerAlert.None -> null
    }
    if (alertText != null) {
        // Both dismissing and confirming leave the screen through OnBack, so the alert is never
        // cleared here.
        AlertDialog(
            onDismissRequest = { onClick(Event.OnBack) },
            confirmButton = {
                TextButton(onClick = { onClick(Event.OnBack) }) {

                }
            },
            title = {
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
