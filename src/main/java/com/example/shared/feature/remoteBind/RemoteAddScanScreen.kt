/*
 * Shows a camera QR scanner for adding a TV, plus a button that decodes a QR image picked from the
 * gallery; both sources feed the same text handler. The handler splits the scanned text into query
 * parameters. Only a code with ip, deviceId and qrtype keys, where qrtype is 1 and deviceId is
 * non-blank, asks the view model to bind that device. A successful bind shows a toast and
 * navigates back. Every other outcome sets alertType, which the dialog at the end maps to a
 * message, and both the dialog's confirm and dismiss navigate back, so an alert is never cleared
 * on this screen.
 */
package com.example.shared.feature.remoteBind

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.tcast_remote_cast_bind_device
import cn.evvitra.ad.inland.resources.tcast_remote_cast_bind_device_message
import cn.evvitra.ad.inland.resources.tcast_remote_cast_bind_tv_failed
import cn.evvitra.ad.inland.resources.tcast_remote_cast_ok

import com.example.shared.feature.home.pages.tScannerColors
import com.example.shared.feature.remoteBind.model.BindScannerAlert
import com.example.shared.feature.remoteBind.model.RemoteBindViewModel
import com.example.shared.foundation.utils.KMPToastUtils
import com.example.shared.foundation.utils.KmpLogUtils
import com.example.shared.navigraph.event.Event
import com.example.shared.platform.QRDecodeResult
import com.example.shared.platform.SetStatusBarDarkIcons
import com.example.shared.platform.rememberQRImagePickerLauncher

import org.jetbrains.compose.resources.stringResource
import org.ncgroup.kscan.BarcodeFormat
import org.ncgroup.kscan.BarcodeResult
import org.ncgroup.kscan.ScannerUiOptions
import org.ncgroup.kscan.ScannerView

/**
 * remoteBindViewModel performs the bind; onClick receives navigation events, here only
 * Event.OnBack, sent on a successful bind, on scanner cancel and on closing the dialog.
 */
@Composable
fun RemoteAddScanScreen(
    remoteBindViewModel: RemoteBindViewModel,
    onClick: (Event) -> Unit,
) {
    // Drives the dialog: None and Normal show nothing, while Invalid and Error show one. It is
    // held in remember so it survives recomposition.
    var alertType by remember { mutableStateOf(BindScannerAlert.None) }
    // Only read for an Error alert; it is filled from bindTV's error or the image decoder's error,
    // and a blank value makes the dialog fall back to the generic bind message.
    var bindResultMessage by remember { mutableStateOf("") }
    // 本页状态栏使用浅色图标
    SetStatusBarDarkIcons(darkIcons = false)

    val handleScanText: (String) -> Unit = { rawValue ->
        when {
            rawValue.isBlank() -> {
                alertType = BindScannerAlert.Invalid
            }
            else -> {
                // More than one '?' yields more than two parts, which leaves kv empty, so the text
                // falls through to Invalid.
                val parts = rawValue.split("?")
                val kv = mutableMapOf<String, String>()
                if (parts.size == 2) {
                    parts[1].split("&").forEach { pair ->
                        val pairArr = pair.split("=")
                        if (pairArr.size > 1) kv[pairArr[0]] = pairArr[1]
                    }
                }
                KmpLogUtils.d("TScannerView", "scan result: $rawValue")
                when {
                    // Checked before the legacy branch, so a code carrying both key sets is
                    // treated as the new format. ip must be present, but its value is not used.
                    kv.containsKey("ip") && kv.containsKey("deviceId") && kv.containsKey("qrtype") -> {
                        // 新二维码：仅当 qrtype=1 且 deviceId 非空时发起绑定，否则按无效处理。
                        val qrType = kv["qrtype"]?.toIntOrNull() ?: -1
                        val deviceId = kv["deviceId"] ?: ""
                        // A qrtype of 'abc' parses to -1, and a deviceId of '' or spaces is blank;
                        // either case goes to Invalid.
                        if (qrType == 1 && !deviceId.isBlank()) {
                            // The outcome arrives through the callback. On failure, errMsg becomes
                            // the Error dialog's text; on success, the screen leaves through
                            // OnBack.
                            remoteBindViewModel.bindTV(
                                deviceId = deviceId,
                                onResult = { success, errMsg ->
                                    if (success) {
                                        KMPToastUtils.showToast("绑定成功")
                                        onClick(Event.OnBack)
                                    } else {
                                        bindResultMessage = errMsg
                                        alertType = BindScannerAlert.Error
                                    }
                                },
                            )
                        } else {
                            KmpLogUtils.w(
                                "TScannerView",
                                "new QR invalid: qrtype=$qrType, deviceIdStr='$deviceId'",
                            )
                            alertType = BindScannerAlert.Invalid
                        }
                    }
                    // 旧二维码（tvtype+ip+ssid）不携带 deviceId，无法绑定，按无效处理。
                    kv.containsKey("tvtype") && kv.containsKey("ip") && kv.containsKey("ssid") -> {
                        KmpLogUtils.w(
                            "TScannerView",
                            "legacy QR (tvtype+ip+ssid) does not carry deviceId, cannot bind via family API",
                        )
                        alertType = BindScannerAlert.Invalid
                    }
                    else -> {
                        alertType = BindScannerAlert.Invalid
                    }
                }
            }
        }
    }

    // Gallery path: a failed decode becomes an Error alert with the decoder's message, or '解码失败'
    // when there is none. A successful decode goes through the same parsing as camera scans.
    val handleQrResult: (QRDecodeResult) -> Unit = { result: QRDecodeResult ->
        if (result.success) {
            handleScanText(result.text)
        } else {
            bindResultMessage = result.errorMessage ?: "解码失败"
            alertType = BindScannerAlert.Error
        }
    }
    // The returned launcher is passed directly as the onClick of the gallery button below.
    val pickQrImage = rememberQRImagePickerLauncher(handleQrResult)

    Box(contentAlignment = Alignment.TopStart, modifier = Modifier.fillMaxSize()) {
        ScannerView(
            result = { result ->
                when (result) {
                    is BarcodeResult.OnSuccess -> handleScanText(result.barcode.data)
                    is BarcodeResult.OnFailed -> {
                        // A camera failure sets Error without updating bindResultMessage, so the
                        // dialog shows the stored message, or the generic text when that message
                        // is blank.
                        alertType = BindScannerAlert.Error
                        KmpLogUtils.d("TScannerView", "scan failed: ${result.exception.message}")
                    }
                    // Cancelling the scanner leaves the screen, just like the dialog does.
                    BarcodeResult.OnCanceled -> onClick(Event.OnBack)
                }
            },
            codeTypes = listOf(BarcodeFormat.FORMAT_QR_CODE),
            colors = tScannerColors(),
            scannerUiOptions = ScannerUiOptions(stringResource(Res.string.tcast_remote_cast_bind_device), showZoom = false),
        )
        // Declared after ScannerView inside the Box so it draws on top of the camera preview;
        // statusBarsPadding keeps it clear of the status bar.
        TextButton(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .statusBarsPadding()
                .padding(top = 18.dp, end = 16.dp),
            onClick = pickQrImage,
            content = {
                Text(
                    text = "从相册选择二维码",
                    color = androidx.compose.ui.graphics.Color.White,
                )
            },
        )
        // Three-step usage instructions pinned to the bottom-left corner over the scanner.
        Column(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(start = 24.dp, bottom = 94.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = "1. 在电视首页打开应用",
                fontSize = 12.sp,
            )
            Text(
                text = "2. 选择打开多屏互动",
                fontSize = 12.sp,
            )
            Text(
                text = "3. 使用本软件扫码，完成设备添加",
                fontSize = 12.sp,
            )
        }
    }

    // Mapping None and Normal to null is what keeps the dialog hidden; any non-null message shows
    // it with the bind-failed title.
    when (alertType) {
        BindScannerAlert.None, BindScannerAlert.Normal -> null
        BindScannerAlert.Invalid -> stringResource(Res.string.tcast_remote_cast_bind_device_message)
        BindScannerAlert.Error -> bindResultMessage.ifBlank { stringResource(Res.string.tcast_remote_cast_bind_device_message) }
    }?.let { message ->
        AlertDialog(
            onDismissRequest = { onClick(Event.OnBack) },
            confirmButton = {
                TextButton(onClick = { onClick(Event.OnBack) }) { Text(stringResource(Res.string.tcast_remote_cast_ok)) }
            },
            title = { Text(stringResource(Res.string.tcast_remote_cast_bind_tv_failed)) },
            text = { Text(message) },
        )
    }
}
