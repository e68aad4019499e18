/*
 * Full-screen Compose overlays for a remote-control screen: a keyboard panel that streams typed
 * text to a callback, and two status cards shown during screenshot capture and voice recording.
 * Each overlay is a full-size Box with a translucent black backdrop around a content column. The
 * keyboard overlay keeps its own TextFieldValue state and reports text through onSendText. The
 * other two hold no state and only show fixed labels, so the caller decides when they appear and
 * disappear.
 */
package com.example.shared.feature.remoteControl.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.controller_keyboard_tips

import com.example.shared.common.config.color666666
import com.example.shared.common.config.remotePanel
import com.example.shared.common.config.remoteTextSecondary
import com.example.shared.foundation.extend.noEffectClickable

import org.jetbrains.compose.resources.stringResource

/**
 * Cap on committed characters in the keyboard field. It is applied only when no IME composition is
 * active, so composing text can briefly run past it.
 */
private const val MAX_INPUT_LENGTH = 10

@Composable
fun KeyboardInputOverlay(
    onDismiss: () -> Unit,
    onSendText: (String) -> Unit
) {
    // Both values are remembered so focus and typed text survive recomposition. They are reset
    // when the overlay leaves composition and is shown again.
    val focusRequester = remember { FocusRequester() }
    val textState = remember { mutableStateOf(TextFieldValue()) }
    // Tapping the dimmed backdrop calls onDismiss through noEffectClickable, and BottomCenter pins
    // the input panel to the bottom edge.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.3f))
            .noEffectClickable(onDismiss),
        contentAlignment = Alignment.BottomCenter
    ) {
        // imePadding lifts the white panel above the soft keyboard so the field stays visible
        // while typing.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .imePadding()
                .padding(horizontal = 8.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(Res.string.controller_keyboard_tips),
                color = color666666,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold
            )
            Spacer(modifier = Modifier.height(6.dp))
            // While the IME is composing (for example, a candidate word not yet chosen), the value
            // is stored as is, with no length check and no callback. Only committed text is capped
            // and sent.
            TextField(
                value = textState.value,
                onValueChange = { newValue ->
                    // While the IME is still composing, only update the field
                    if (newValue.composition != null) {
                        textState.value = newValue
                    } else {
                        // Committed edits are reported on every change, including deletions, so
                        // the callback always sees the live field content. For example, pasting
                        // "abcdefghijkl" (12 characters) keeps "abcdefghij", puts the cursor at
                        // index 10 and sends "abcdefghij".
                        if (newValue.text.length > MAX_INPUT_LENGTH) {
                            val truncated = newValue.text.take(MAX_INPUT_LENGTH)
                            // A fresh TextFieldValue is built here instead of reusing newValue, so
                            // any selection past the cut point is dropped and the cursor sits at
                            // the end.
                            textState.value = TextFieldValue(
                                text = truncated,
                                selection = TextRange(truncated.length)
                            )
                            onSendText(truncated)
                        } else {
                            textState.value = newValue
                            onSendText(newValue.text)
                        }
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester)
                    .background(Color(0xFFF9F9F9), RoundedCornerShape(4.dp)),
                textStyle = TextStyle(color = Color.Black, fontSize = 14.sp),
                placeholder = { Text("") },
                colors = TextFieldDefaults.colors(
                    focusedTextColor = Color.Black,
                    unfocusedTextColor = Color.Black,
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    cursorColor = Color.Red,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent
                ),
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Send
                ),
                keyboardActions = KeyboardActions(
                    onSend = {
                        if (textState.value.composition == null && textState.value.text.isNotEmpty()) {
                            // Pressing Send reports the current text once more and then clears the
                            // field. Setting the state from code does not call onValueChange, so
                            // the reset itself sends no empty string.
                            onSendText(textState.value.text)
                            textState.value = TextFieldValue()
                        }
                    }
                )
            )
        }
    }

    // Keyed on Unit, so focus is requested once each time the overlay enters composition, after
    // focusRequester has been attached to the TextField above.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
}

@Composable
fun ScreenshotOverlay() {
    // The backdrop's click handler is empty, so a tap does nothing here. Removing the overlay is
    // left to the caller.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.5f))
            .noEffectClickable {},
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(remotePanel)
                .padding(32.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text("截屏中...", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        }
    }
}

@Composable
fun VoiceRecordingOverlay() {
    // Same layout as the screenshot overlay, with a slightly lighter backdrop and a tap handler
    // that does nothing.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.45f))
            .noEffectClickable {},
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(remotePanel)
                .padding(horizontal = 32.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text("语音输入中...", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            Spacer(modifier = Modifier.height(8.dp))
            // Secondary hint line under the main label, drawn in the smaller, muted
            // remoteTextSecondary style.
            Text("松开结束并发送", color = remoteTextSecondary, fontSize = 12.sp)
        }
    }
}
