/*
 * Renders a TV cleaning screen from the state flows of TVCleanViewModel: a storage bar, three
 * action tiles, a loading overlay and a dialog. State flows one way. View model flows are
 * collected as Compose state, and taps call back into the view model or send Event.OnBack through
 * onClick. One-off events from the view model's uiEvent stream become a not-connected dialog
 * through the overlay manager, or a toast. Storage info is requested whenever the connected device
 * IP changes to a non-empty value, and the view model's clean state is reset when the screen
 * leaves composition.
 */
package com.example.shared.feature.toolMedia.tv

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.stringResource
import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.tcast_confirm
import cn.evvitra.ad.inland.resources.tcast_connect_tip
import cn.evvitra.ad.inland.resources.tcast_opened_on_tv
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.TextButton
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.shared.base.viewModel.UiEvent
import com.example.shared.common.config.color333333
import com.example.shared.common.config.color999999
import com.example.shared.common.config.color00922FF
import com.example.shared.common.config.colorE9F7FF
import com.example.shared.common.config.colorF3FAFF
import com.example.shared.common.config.colorFFFAEE
import com.example.shared.common.config.colorWhite
import com.example.shared.common.ui.TCastTitleBar
import com.example.shared.feature.overlay.LocalOverlayManager
import com.example.shared.foundation.extend.toFixed
import com.example.shared.foundation.utils.KMPToastUtils
import com.example.shared.navigraph.event.Event
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import cn.evvitra.ad.inland.resources.mipmap_ic_deep_clean
import cn.evvitra.ad.inland.resources.mipmap_tv_clean_network_test
import cn.evvitra.ad.inland.resources.mipmap_tv_clean_speed
import cn.evvitra.ad.inland.resources.mipmap_tv_connected
import cn.evvitra.ad.inland.resources.storage
import cn.evvitra.ad.inland.resources.tcast_clean
import cn.evvitra.ad.inland.resources.tcast_deep_clean
import cn.evvitra.ad.inland.resources.tcast_loading_text
import cn.evvitra.ad.inland.resources.tcast_network_test
import cn.evvitra.ad.inland.resources.tcast_one_quick

// Shared text labels used by the TV clean screen.
internal object TVCleanScreen {
    /**
     * Each label is a lambda that resolves its string resource at composition time; confirmText
     * has a RowScope receiver so it fits button content slots, whose content lambdas are RowScope
     * extensions.
     */
    val openedOnTvText: @Composable () -> Unit = { Text(text = stringResource(Res.string.tcast_opened_on_tv)) }
    val connectTipText: @Composable () -> Unit = { Text(text = stringResource(Res.string.tcast_connect_tip)) }
    val confirmText: @Composable RowScope.() -> Unit = { Text(text = stringResource(Res.string.tcast_confirm)) }
}

/**
 * Builds the whole screen and wires its effects; the view model owns all state here, and the only
 * way out of the screen is the Event.OnBack passed to onClick.
 */
@Composable
fun TVCleanScreen(
    viewModel: TVCleanViewModel,
    onClick: (Event) -> Unit,
) {
    val overlayManager = LocalOverlayManager.current
    val currentDeviceIp by viewModel.currentConnectedDeviceDeviceIp.collectAsState()
    // Connection is judged only by a non-empty device IP; the device name is not consulted.
    val isConnected = currentDeviceIp.isNotEmpty()

    val tvStorageLoaded by viewModel.tvStorageLoaded.collectAsState()
    val tvStorageTotalSize by viewModel.tvStorageTotalSize.collectAsState()
    val tvStorageAvailableSize by viewModel.tvStorageAvailableSize.collectAsState()
    val tvCleanLoading by viewModel.tvCleanLoading.collectAsState()
    val showOperateOnTvDialog by viewModel.showOperateOnTvDialog.collectAsState()

    // Used share of the TV storage, shown by the progress bar
    val storageProgress = if (tvStorageLoaded && tvStorageTotalSize > 0) {
        ((tvStorageTotalSize - tvStorageAvailableSize).toFloat() / tvStorageTotalSize.toFloat()).coerceIn(0f, 1f)
    } else {
        // Before storage loads, or when the total is zero or negative, the bar shows empty instead
        // of dividing by zero. Otherwise, with a total of 32000 and 8000 available, the bar shows
        // (32000 - 8000) / 32000 = 0.75; coerceIn clamps any out-of-range result into 0..1.
        0f
    }

    // Keyed on Unit, so the collector starts once per composition and is not restarted by
    // recomposition; event types other than the two handled are ignored.
    LaunchedEffect(Unit) {
        viewModel.uiEvent.collect { event ->
            when (event) {
                is UiEvent.ShowNotConnectDialog -> {
                    overlayManager.showDeviceNotConnectDialog()
                }
                is UiEvent.ShowToast -> {
                    KMPToastUtils.showToast(event.message)
                }
                else -> {}
            }
        }
    }

    // Runs on first composition and again each time the IP changes; an empty IP skips the request.
    LaunchedEffect(currentDeviceIp) {
        if (isConnected) {
            viewModel.requestTvStorageInfo()
        }
    }

    // onDispose fires when this screen leaves composition, so the reset happens on navigating away
    // rather than on every recomposition.
    DisposableEffect(Unit) {
        onDispose {
            viewModel.resetTvCleanState()
        }
    }

    // The inner Box stacks the main column and the loading overlay; because the overlay is emitted
    // after the column, it is drawn on top of it.
    Column(
        modifier = Modifier.fillMaxSize().background(colorWhite).systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TCastTitleBar(stringResource(Res.string.tcast_clean), onBackClick = { onClick(Event.OnBack) })
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(Res.drawable.mipmap_tv_connected),
                    contentDescription = null,
                    modifier = Modifier.padding(top = 28.dp).size(182.dp, 118.dp)
                )

                // Collected here rather than at the top, so changes to the name are read where it
                // is displayed; maxLines = 1 keeps a long name from wrapping.
                val deviceName by viewModel.currentConnectedDeviceName.collectAsState()
                Text(
                    modifier = Modifier.padding(top = 8.dp),
                    text = deviceName,
                    color = color333333,
                    fontSize = 13.sp,
                    maxLines = 1
                )

                Row(
                    modifier = Modifier.fillMaxWidth().padding(start = 33.dp, end = 33.dp, top = 28.dp, bottom = 12.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(stringResource(Res.string.storage), color = color333333, fontSize = 10.sp)
                    // The usage label uses the same condition as storageProgress, so the text and
                    // the bar appear or stay empty together.
                    if (tvStorageLoaded && tvStorageTotalSize > 0) {
                        val used = tvStorageTotalSize - tvStorageAvailableSize
                        Text(
                            text = "${formatFileSize(used)} / ${formatFileSize(tvStorageTotalSize)}",
                            color = color999999,
                            fontSize = 10.sp
                        )
                    }
                }

                // Modifier order matters here: fillMaxWidth is measured first, then padding
                // narrows the drawn bar, then clip rounds the corners of that narrowed bar.
                LinearProgressIndicator(
                    progress = { storageProgress },
                    modifier = Modifier.fillMaxWidth().height(5.dp).padding(horizontal = 33.dp).clip(RoundedCornerShape(2.5.dp)),
                    color = color00922FF,
                    trackColor = colorE9F7FF,
                    strokeCap = StrokeCap.Round
                )

                Column(
                    modifier = Modifier
                        .padding(horizontal = 33.dp, vertical = 28.dp)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Both tiles take weight 1f inside the row, so they split the width equally
                    // after the 18dp gap.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(18.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // Each tile calls cleanUpTv with its own integer argument, here 0; the
                        // view model decides what each value does.
                        FunctionItem(
                            modifier = Modifier.weight(1f),
                            icon = Res.drawable.mipmap_tv_clean_speed,
                            label = stringResource(Res.string.tcast_one_quick),
                            containerColor = colorF3FAFF,
                            onClick = { viewModel.cleanUpTv(0)
                            }
                        )
                        FunctionItem(
                            modifier = Modifier.weight(1f),
                            icon = Res.drawable.mipmap_ic_deep_clean,
                            label = stringResource(Res.string.tcast_deep_clean),
                            containerColor = colorF3FAFF,
                            onClick = { viewModel.cleanUpTv(1) }
                        )
                    }

                    Spacer(modifier = Modifier.height(18.dp))

                    Row(
                        horizontalArrangement = Arrangement.spacedBy(18.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        FunctionItem(
                            modifier = Modifier.weight(1f),
                            icon = Res.drawable.mipmap_tv_clean_network_test,
                            label = stringResource(Res.string.tcast_network_test),
                            containerColor = colorFFFAEE,
                            onClick = { viewModel.cleanUpTv(2)
                            }
                        )
                        // A weighted empty spacer keeps the single tile in this row the same width
                        // as each tile in the row above.
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }

            // Shown while tvCleanLoading is true; it sits over the tiles inside the same Box.
            if (tvCleanLoading) {
                LoadingOverlay()
            }
        }
    }
    // Placed outside the layout Column; AlertDialog opens in its own window, so its position in
    // this tree does not affect the layout.
    if (showOperateOnTvDialog) {
        OperateOnTvDialog(onDismiss = { viewModel.dismissOperateOnTvDialog() })
    }
}

/**
 * Fills the parent and centres a fixed 106 by 96 dp rounded card holding a spinner above the
 * loading text.
 */
@Composable
fun LoadingOverlay() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier.size(106.dp, 96.dp).background(color = Color(0xCC111111), shape = RoundedCornerShape(5.dp)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(33.dp),
                color = Color.White,
                strokeWidth = 3.dp
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(Res.string.tcast_loading_text),
                color = Color.White,
                fontSize = 13.sp
            )
        }
    }
}

/**
 * A fixed-height rounded tile with an icon above a label. The caller's modifier, typically a
 * weight, is applied first, so the height and styling follow it.
 */
@Composable
fun FunctionItem(
    modifier: Modifier,
    icon: DrawableResource,
    label: String,
    containerColor: Color = colorF3FAFF,
    onClick: () -> Unit = {},
) {
    // clip comes before background and clickable, so both the fill and the press feedback follow
    // the 4dp rounded corners.
    Box(
        modifier = modifier
            .height(86.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(containerColor)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(40.dp)
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(text = label, color = color333333, fontSize = 13.sp)
        }
    }
}

/**
 * Both the Back button and a dismiss request such as tapping outside go through the same
 * onDismiss, so the caller controls closing by clearing its own flag.
 */
@Composable
fun OperateOnTvDialog(onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { onDismiss() }) {
                Text("Back")
            }
        },
        title = {
            Text("Operate on TV", color = androidx.compose.ui.graphics.Color.Red)
        },
        text = {
            Text("Please complete all system settings on the TV.")
        }
    )
}

/**
 * Turns a byte count into a short label by dividing by 1024 until the value drops below 1024 or
 * the unit reaches TB. Zero or negative input gives "0B". For example, 2048 becomes "2KB", 1536
 * becomes 1.5 passed through toFixed(1) with "KB", and values beyond the TB range stay in TB, such
 * as "2048TB".
 */
private fun formatFileSize(sizeInBytes: Long): String {
    if (sizeInBytes <= 0) return "0B"
    val units = arrayOf("B", "KB", "MB", "GB", "TB")
    var index = 0
    var size = sizeInBytes.toDouble()
    // The index bound stops the loop at the last unit, so very large sizes never index past the
    // array.
    while (size >= 1024 && index < units.lastIndex) {
        size /= 1024
        index++
    }
    // A value with no fractional part, like 2.0, is printed as a whole number without decimals.
    return if (size == size.toLong().toDouble()) {
        "${size.toLong()}${units[index]}"
    } else {
        "${size.toFixed(1)}${units[index]}"
    }
}
