/*
 * Shows a dialog about updated user agreement and privacy policy terms, and blocks the app until
 * the user answers. The composable reads a state flow from AgreementUpdateUiState and draws the
 * dialog only while its visible flag is true. Tapping either link span in the message finds the
 * tag under the tapped character and passes a web view event to the caller's onNavigate. Rejecting
 * sends a report and exits the app after a delay. Confirming sends a report, calls
 * AgreementUpdateChecker.confirmUpdate and then hides the state.
 */
package com.example.shared.feature.agreement

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.example.shared.feature.home.navigraph.HomeEvent
import com.example.shared.foundation.dataReport.DataReport
import com.example.shared.navigraph.event.Event
import com.example.shared.platform.exitApp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun AgreementUpdateDialogHost(onNavigate: (Event) -> Unit) {
    // Collecting here makes every change to the shared state recompose this host, so showing or
    // hiding the dialog needs no other signal.
    val dialogState by AgreementUpdateUiState.state.collectAsState()
    // The scope belongs to this composition, so a pending exit coroutine launched from it is
    // cancelled if the host leaves the composition before the delay ends.
    val coroutineScope = rememberCoroutineScope()

    if (dialogState.visible) {
        // The string is rebuilt on each recomposition while visible, and the click handler looks
        // up annotations by character offset in this same instance.
        val dialogTextMsg = buildAnnotatedString {
            append("我们更新了")
            // The annotation runs from this push to the matching pop, so only the styled link text
            // carries the tag and URL.
            pushStringAnnotation(tag = "user_agreement", annotation = "https://docs.example/privacy/userAgreement.html")
            withStyle(style = SpanStyle(color = Color(0xFFFC382F), textDecoration = TextDecoration.Underline)) {
                append("《用户协议》")
            }
            // Popping here keeps the plain connecting text after the link from being clickable.
            pop()
            append("及")
            // This tag is the only one the click handler maps to the privacy title; every other
            // tag gets the agreement title.
            pushStringAnnotation(tag = "privacy_policy", annotation = "https://privacy.example/hw-global-common/#/content?identify=20250515143958b6b4629cf2178e4a9a&nationCode=CN&languageCode=zh")
            withStyle(style = SpanStyle(color = Color(0xFFFC382F), textDecoration = TextDecoration.Underline)) {
                append("《隐私政策》")
            }
            pop()
            append("内容，建议您仔细阅读了解详情")
        }

        // An empty dismiss callback plus both dismiss flags set to false leave the two buttons as
        // the only way to act on the dialog.
        Dialog(
            onDismissRequest = { },  // 禁止点击外部关闭
            properties = DialogProperties(
                dismissOnBackPress = false,  // 禁止返回键关闭
                dismissOnClickOutside = false  // 禁止外部点击关闭
            )
        ) {
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                color = Color.White
            ) {
                Column(modifier = Modifier.fillMaxWidth()) {
                    // 标题
                    Text(
                        text = "用户协议及隐私政策更新",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp),
                        color = Color.Black,
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center,
                    )
                    // getStringAnnotations(offset, offset) returns the annotations that cover the
                    // tapped character, so a tap on plain text gets an empty list, firstOrNull
                    // gives null, and nothing happens.
                    ClickableText(
                        text = dialogTextMsg,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(15.dp),
                        style = TextStyle(color = Color.Black, fontSize = 14.sp),
                        onClick = { offset ->
                            dialogTextMsg.getStringAnnotations(offset, offset)
                                .firstOrNull()?.let { annotation ->
                                    val title = when (annotation.tag) {
                                        "privacy_policy" -> "隐私政策"
                                        else -> "用户协议"
                                    }
                                    // annotation.item is the URL pushed with the tag, so the title
                                    // and address always come from the same span.
                                    onNavigate(HomeEvent.OnWebView(title, annotation.item))
                                }
                        }
                    )
                    HorizontalDivider(
                        thickness = 0.5.dp,
                        color = Color(0xFFE5E5E5)
                    )
                    // Both boxes below have weight 1, so each button area takes half of the row's
                    // width.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 16.dp)
                            .height(35.dp),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        Box(
                            modifier = Modifier.weight(1F),
                            contentAlignment = Alignment.Center
                        ) {
                            // The report is sent at once, and exitApp runs on the main dispatcher
                            // 500 ms later; the state is never hidden, so the dialog stays up
                            // until the exit.
                            TextButton(
                                onClick = {
                                    val reportMap = mapOf(
                                        "actionType" to "agreement_upgrade_reject"
                                    )
                                    DataReport.event("34021F23D7", reportMap)
                                    coroutineScope.launch(Dispatchers.Main) {
                                        delay(500)
                                        exitApp()
                                    }
                                },
                            ) {
                            }
                        }

                        Box(
                            modifier = Modifier.weight(1F),
                            contentAlignment = Alignment.Center
                        ) {
                            // The order is report, then confirmUpdate, then hide, so the
                            // confirmation is recorded before the state change that removes the
                            // dialog.
                            TextButton(
                                onClick = {
                                    val reportMap = mapOf(
                                        "actionType" to "agreement_upgrade_confirmation"
                                    )
                                    DataReport.event("34021F23D7", reportMap)
                                    AgreementUpdateChecker.confirmUpdate()
                                    AgreementUpdateUiState.hide()
                                },
                            ) {
                            }
                        }
                    }
                }
            }
        }
    }
}
