/*
 * Shows a full-height modal bottom sheet for finding and connecting to TcastDevice entries on the
 * local network, driven by four state flows of DiscoverDeviceViewModel. On first composition it
 * passes source to the view model. It then draws a header whose looping refresh animation triggers
 * a rescan, next to a help link. When Wi-Fi is up, a label shows the current SSID and IP, and
 * tapping it re-reads them after a location permission grant. The body then shows one of four
 * states in a fixed priority: the device list, a prompt to join Wi-Fi, a no-device tip, or a
 * searching animation. Each list row sends taps to connect or disconnect and shows a spinner while
 * its IP is in loadingDevices.
 */
package com.example.shared.feature.device

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Help
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.dialog_device_discover_ask_to_connect
import cn.evvitra.ad.inland.resources.dialog_device_discover_ask_to_connect_button
import cn.evvitra.ad.inland.resources.dialog_device_discover_ask_to_connect_tip
import cn.evvitra.ad.inland.resources.dialog_device_discover_button_connect
import cn.evvitra.ad.inland.resources.dialog_device_discover_button_disconnect
import cn.evvitra.ad.inland.resources.dialog_device_discover_discovering_tip
import cn.evvitra.ad.inland.resources.dialog_device_discover_help
import cn.evvitra.ad.inland.resources.dialog_device_discover_no_device_found_tip
import cn.evvitra.ad.inland.resources.dialog_device_discover_title
import com.example.shared.feature.device.model.DiscoverDeviceViewModel
import com.example.shared.foundation.extend.noEffectClickable
import com.example.shared.platform.PermissionCallback
import com.example.shared.platform.PlatformPermission
import com.example.shared.platform.getConnectedWifiIP
import com.example.shared.platform.getConnectedWifiSSID
import com.example.shared.platform.navigateToNetworkSettingsPage
import com.example.shared.tcastprotocol.model.TcastDevice
import io.github.alexzhirkevich.compottie.LottieCompositionSpec
import io.github.alexzhirkevich.compottie.animateLottieCompositionAsState
import io.github.alexzhirkevich.compottie.rememberLottieComposition
import io.github.alexzhirkevich.compottie.rememberLottiePainter
import org.jetbrains.compose.resources.stringResource

/**
 * Lazy-list item content: a 72 dp gap, then the centered no-device tip. Its LazyItemScope receiver
 * lets it be passed directly to a LazyColumn item.
 */
internal val noDeviceFoundItem: @Composable (LazyItemScope.() -> Unit) = {
    Spacer(Modifier.size(72.dp))
    DeviceFoundTip(stringResource(Res.string.dialog_device_discover_no_device_found_tip))
}

/**
 * Row-scoped label content for a Material3 Button: the ask-to-connect text in bold, centered, 12
 * sp.
 */
internal val askToConnectButtonContent: @Composable (RowScope.() -> Unit) = {
    Text(
        text = stringResource(Res.string.dialog_device_discover_ask_to_connect_button),
        fontSize = 12.sp,
        color = Color(0xE6FFFFFF),
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
    )
}

/**
 * source is sent to viewModel.bindSource once, when the sheet enters composition. onHelp fires
 * from the header help row. onDismissRequest goes straight to ModalBottomSheet, which calls it
 * when the user dismisses the sheet. All device, search and Wi-Fi state is read from viewModel, so
 * this composable holds no state of its own apart from the Wi-Fi label values.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DiscoverDeviceBottomSheet(
    source: String = "",
    viewModel: DiscoverDeviceViewModel,
    onHelp: () -> Unit,
    onDismissRequest: () -> Unit
) {
    // Each collectAsState subscribes to a view-model flow and recomposes the sheet whenever that
    // flow emits. Together these four values decide which body branch is drawn further down.
    val isWifiConnected by viewModel.isWifiConnected.collectAsState()
    val devices by viewModel.devices.collectAsState()
    val isSearching by viewModel.isSearching.collectAsState()
    val loadingDevices by viewModel.loadingDevices.collectAsState()
    val context = LocalContext.current
    // skipPartiallyExpanded = true makes the sheet open straight to full expansion, with no
    // half-height stop in between.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Keyed on Unit, this runs once each time the sheet enters composition. A different source
    // passed in later recompositions is not sent again.
    LaunchedEffect(Unit) {
        viewModel.bindSource(source)
    }

    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
        containerColor = Color.White
    ) {
        // The sheet content takes 70% of the window height: 800 dp gives a 560 dp sheet.
        val maxSheetHeight = LocalConfiguration.current.screenHeightDp.dp * 0.7f

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(maxSheetHeight)
                .padding(top = 12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(Res.string.dialog_device_discover_title),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        color = Color(0xD9000000)
                    )

                    // The whole 36 dp box is the tap target for refreshDevices. The icon animation
                    // runs regardless of whether a search is in progress.
                    Box(
                        modifier = Modifier
                            .padding(start = 2.dp)
                            .size(36.dp)
                            .clickable(onClick = viewModel::refreshDevices),
                        contentAlignment = Alignment.Center
                    ) {
                        // The composition is built from the bundled JSON file, whose bytes are
                        // decoded as text inside the remember block.
                        val refreshComposition by rememberLottieComposition {
                            LottieCompositionSpec.JsonString(
                                Res.readResourceBytes("files/lottie/connect_refresh_icon.json").decodeToString()
                            )
                        }
                        // Setting iterations to Int.MAX_VALUE keeps the icon looping for as long
                        // as it stays in composition.
                        val refreshProgress by animateLottieCompositionAsState(
                            composition = refreshComposition,
                            iterations = Int.MAX_VALUE
                        )
                        val refreshPainter = rememberLottiePainter(
                            composition = refreshComposition,
                            progress = { refreshProgress }
                        )
                        Image(
                            painter = refreshPainter,
                            contentDescription = "Lottie animation"
                        )
                    }
                }

                // The help text and its icon form one tap target that calls onHelp.
                Row(
                    modifier = Modifier.noEffectClickable(onHelp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(Res.string.dialog_device_discover_help),
                        fontSize = 12.sp,
                        color = Color(0x73000000)
                    )

                    Spacer(modifier = Modifier.width(4.dp))

                    Image(
                        imageVector = Icons.AutoMirrored.Outlined.Help,
                        contentDescription = "Help",
                        modifier = Modifier.size(12.dp)
                    )
                }
            }

            // All Wi-Fi label state is created inside this branch. When Wi-Fi drops, the branch
            // leaves composition and ssid and wifiIp are discarded, so a later reconnect reads
            // both values fresh.
            if (isWifiConnected) {
                // Starts as null. It is filled asynchronously by the getConnectedWifiSSID
                // callback, so the label shows the fallback name until that callback runs.
                var ssid by remember { mutableStateOf<String?>(null) }
                LaunchedEffect(Unit) {
                    getConnectedWifiSSID(context) {
                        ssid = it
                    }
                }
                // Unlike the SSID, the IP is read synchronously during composition the first time
                // this branch is entered.
                var wifiIp by remember(isWifiConnected) {
                    mutableStateOf(getConnectedWifiIP(context))
                }
                // Null, blank and the literal "<unknown ssid>" all collapse to the tap-to-fetch
                // fallback label, so a failed or unpermitted lookup still shows something the user
                // can tap.
                val ssidName by derivedStateOf {
                    ssid?.takeIf { it.isNotBlank() && it != "<unknown ssid>" } ?: "未知网络(点击获取)"
                }
                // The IP is appended in parentheses only when it is non-blank. With ssid Home and
                // a known IP, the label reads prefix, Home, then the IP in parentheses. With a
                // null or blank IP, it ends at Home.
                val wifiLabel by derivedStateOf {
                    wifiIp?.takeIf { it.isNotBlank() }
                        ?.let { "当前 Wi-Fi：$ssidName($it)" }
                        ?: "当前 Wi-Fi：$ssidName"
                }
                Text(
                    text = wifiLabel,
                    fontSize = 12.sp,
                    color = Color(0x73000000),
                    modifier = Modifier
                        .padding(start = 16.dp, top = 2.dp)
                        .noEffectClickable {
                            // Tapping the label asks for location permission. Only on a grant are
                            // the SSID (asynchronously, through its callback) and the IP read
                            // again. On denial both values stay as they were.
                            PlatformPermission(null).requestLocationPermission(object : PermissionCallback {
                                override fun onPermissionResult(granted: Boolean) {
                                    if (granted) {
                                        getConnectedWifiSSID(context) {
                                            ssid = it
                                        }
                                        wifiIp = getConnectedWifiIP(context)
                                    }
                                }
                            })
                        }
                )
            }

            // The branch order decides what wins. Found devices are listed even while a search is
            // running or Wi-Fi is off. The join-Wi-Fi prompt needs an empty list and no Wi-Fi. The
            // no-device tip needs Wi-Fi with searching finished. Every remaining case shows the
            // searching animation.
            if (devices.isNotEmpty()) {
                // weight(1f, fill = false) lets the list shrink to its content but never grow past
                // the column height left inside the fixed-height sheet, so long lists scroll
                // inside the sheet.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f, fill = false)
                        .padding(horizontal = 16.dp)
                        .padding(top = 12.dp),
                ) {
                    // A device's loading state is found by its ip in loadingDevices, so spinners
                    // are tracked per IP rather than per device object.
                    items(devices) { device: TcastDevice ->
                        val isDeviceLoading = device.ip in loadingDevices
                        // A connected device is disconnected by IP alone. Any other device is
                        // connected by passing the whole TcastDevice. This mirrors the
                        // connect/disconnect label that DeviceListItem picks.
                        DeviceListItem(
                            device = device,
                            isLoading = isDeviceLoading,
                            onClick = {
                                if (device.isConnected) {
                                    viewModel.disconnectFromDevice(device.ip)
                                } else {
                                    viewModel.connectToDevice(device)
                                }
                            }
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                    }

                    item {
                    }
                }
            } else if (!isWifiConnected) {
                // The prompt block takes half of the height the column offers it, and its tip and
                // button are centered inside that area.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(0.5f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    DeviceFoundTip(text = stringResource(Res.string.dialog_device_discover_ask_to_connect_tip))

                    // The button only opens the platform network settings page. The sheet notices
                    // a new connection through viewModel.isWifiConnected, not through anything in
                    // this handler.
                    Button(
                        modifier = Modifier
                            .width(160.dp)
                            .height(32.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color.Red
                        ),
                        shape = RoundedCornerShape(16.dp),
                        contentPadding = PaddingValues(0.dp),
                        onClick = {
                            navigateToNetworkSettingsPage(context)
                        }
                    ) {
                        Text(
                            textAlign = TextAlign.Center,
                            text = stringResource(Res.string.dialog_device_discover_ask_to_connect),
                            color = Color.White,
                            modifier = Modifier.fillMaxWidth(),
                            fontSize = 12.sp
                        )
                    }
                }
            } else if (!isSearching) {
                // Shown only when Wi-Fi is connected, no devices were found and searching has
                // stopped. The 188 dp top padding moves the text down into the empty body.
                Text(
                    text = stringResource(Res.string.dialog_device_discover_no_device_found_tip),
                    fontSize = 16.sp,
                    color = Color(0xA6000000),
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 188.dp)
                )
            } else {
                // The ripple animation is pinned to the bottom of this box and the discovering
                // text is centered over it. The box height is a fixed 500 dp.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(500.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Built the same way as the refresh icon, but from the ripple JSON file.
                    val loadingComposition by rememberLottieComposition {
                        LottieCompositionSpec.JsonString(
                            Res.readResourceBytes("files/lottie/connect_refresh_ripple.json").decodeToString()
                        )
                    }
                    // Loops for as long as the searching branch is shown; it leaves composition as
                    // soon as devices appear or searching stops.
                    val loadingProgress by animateLottieCompositionAsState(
                        composition = loadingComposition,
                        iterations = Int.MAX_VALUE
                    )
                    val loadingPainter = rememberLottiePainter(
                        composition = loadingComposition,
                        progress = { loadingProgress }
                    )
                    Image(
                        painter = loadingPainter,
                        contentDescription = "Lottie animation",
                        modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter)
                    )
                    Text(
                        text = stringResource(Res.string.dialog_device_discover_discovering_tip),
                        fontSize = 16.sp,
                        color = Color(0xA6000000),
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
            }
        }
    }
}

/**
 * Centered grey hint line of the sheet (nothing found, ask-to-connect).
 */
@Composable
internal fun DeviceFoundTip(text: String) {
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
        fontSize = 13.sp,
        color = Color(0xFF999999),
        textAlign = TextAlign.Center,
    )
}

/**
 * One found TV: its name and address, and a connect / disconnect button (a spinner while connecting).
 */
@Composable
internal fun DeviceListItem(device: TcastDevice, isLoading: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFF5F5F5), RoundedCornerShape(12.dp))
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            // A blank name falls back to the IP, so a nameless device still gets a bold title; in
            // that case the IP appears twice.
            Text(text = device.name.ifBlank { device.ip }, fontSize = 15.sp, color = Color(0xFF333333), fontWeight = FontWeight.Bold)
            Text(text = device.ip, fontSize = 12.sp, color = Color(0xFF999999))
        }
        // While loading, the spinner replaces the button entirely, so no second connect or
        // disconnect tap can be made for this device until its IP leaves loadingDevices.
        if (isLoading) {
            CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
        } else {
            // Both the label and the action in the caller's onClick follow device.isConnected, so
            // the text always matches what a tap will do.
            Text(
                text = stringResource(
                    if (device.isConnected) Res.string.dialog_device_discover_button_disconnect
                    else Res.string.dialog_device_discover_button_connect
                ),
                modifier = Modifier
                    .background(Color(0xFFE50012), RoundedCornerShape(16.dp))
                    .clickable(onClick = onClick)
                    .padding(horizontal = 14.dp, vertical = 6.dp),
                fontSize = 12.sp,
                color = Color.White,
            )
        }
    }
}
