// Stand-in for kscan (org.ncgroup.kscan, a camera barcode scanner for Compose; not served here): there is
// no camera on this machine, so the view shows its header and a close button and reports no code.
package org.ncgroup.kscan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The code formats the scanner looks for. */
enum class BarcodeFormat { FORMAT_QR_CODE, FORMAT_ALL_FORMATS }

/** One recognised code. */
data class Barcode(val data: String, val format: String = BarcodeFormat.FORMAT_QR_CODE.name)

/** What a scan ends with. */
sealed interface BarcodeResult {
    data class OnSuccess(val barcode: Barcode) : BarcodeResult
    data class OnFailed(val exception: Exception) : BarcodeResult
    data object OnCanceled : BarcodeResult
}

/** The palette of the scanner's overlay. */
data class ScannerColors(
    val backgroundColor: Color,
    val primaryTextColor: Color,
    val secondaryTextColor: Color,
    val tertiaryTextColor: Color,
    val accentColor: Color,
    val borderColor: Color,
    val errorColor: Color,
)

/** The overlay's header text and controls. */
data class ScannerUiOptions(val headerTitle: String = "", val showTorch: Boolean = true, val showZoom: Boolean = true)

@Composable
fun ScannerView(
    codeTypes: List<BarcodeFormat>,
    colors: ScannerColors,
    scannerUiOptions: ScannerUiOptions = ScannerUiOptions(),
    result: (BarcodeResult) -> Unit,
) {
    Box(Modifier.fillMaxSize().background(colors.backgroundColor)) {
        Column(Modifier.padding(16.dp)) {
            Text(scannerUiOptions.headerTitle, color = colors.primaryTextColor)
            TextButton(onClick = { result(BarcodeResult.OnCanceled) }) { Text("×", color = colors.primaryTextColor) }
        }
    }
}
