/*
 * Shows a six-digit code entry where a row of six boxes draws the digits while a 1dp transparent
 * text field takes the keyboard input and writes the filtered digits into the shared
 * VerificationCodeState. That state's code drives both the boxes and an effect that reports each
 * change and, at six digits, reports completion and can hide the keyboard. Focus comes from
 * tapping the column or from the enabled flag. The hidden field's focus is copied into the state
 * and tells each box whether to show a cursor and which underline colour to use.
 */
package com.example.shared.common.ui

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay

/**
 * Every styling parameter is passed unchanged to each box; animationDuration is the length in
 * milliseconds of one cursor fade, so at 500 a full blink takes 1000 ms.
 */
@Composable
fun MSVerificationCodeView(
    state: VerificationCodeState = rememberVerificationCodeState(),
    onCodeComplete: (String) -> Unit = {},
    onCodeChange: (String) -> Unit = {},
    enabled: Boolean = true,
    autoHideKeyboardWhenComplete: Boolean = true,
    style: TextStyle = TextStyle(fontSize = 32.sp, fontWeight = FontWeight.Bold),
    textColor: Color = Color.Black,
    barHeight: Dp = 1.dp,
    digitSpacing: Dp = 24.dp,
    inactiveColor: Color = Color.LightGray,
    activeColor: Color = Color.Blue,
    filledColor: Color = Color.Blue,
    errorColor: Color = Color.Red,
    cursorColor: Color = Color.Blue,
    cursorWidth: Dp = 2.dp,
    cursorHeight: Dp = 24.dp,
    animationDuration: Int = 500,
    modifier: Modifier = Modifier
) {
    val focusRequester = remember { FocusRequester() }
    val interactionSource = remember { MutableInteractionSource() }
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    // Only the hidden text field uses interactionSource, so this is that field's focus and not the
    // column's.
    val isFocused by interactionSource.collectIsFocusedAsState()

    // The state is written again on every recomposition, so code that holds the state can read the
    // current focus.
    state.isFocused = isFocused

    val infiniteTransition = rememberInfiniteTransition()
    // Alpha fades from 1 to 0 and back because RepeatMode.Reverse plays every other cycle
    // backwards.
    val cursorAlpha by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(animationDuration),
            repeatMode = RepeatMode.Reverse
        )
    )

    val currentCode = state.code

    // The effect is keyed on the code, so it fires once for each distinct value and not on other
    // recompositions. A new code during the 300 ms delay cancels the effect, and the keyboard is
    // then not hidden.
    LaunchedEffect(currentCode) {
        onCodeChange(state.code)

        // Completion needs exactly six characters; onValueChange never lets the code grow past
        // six.
        if (state.code.length == 6) {
            onCodeComplete(state.code)

            if (autoHideKeyboardWhenComplete) {
                delay(300)
                keyboardController?.hide()
                focusManager.clearFocus()
            }
        }
    }

    // This source is kept apart from the field's source and has no indication, so taps show no
    // ripple and do not change isFocused.
    val clickInteractionSource = remember { MutableInteractionSource() }

    Column(
        modifier = modifier.clickable(
            interactionSource = clickInteractionSource,
            indication = null
        ) {
            // While disabled, taps are ignored.
            if (enabled) focusRequester.requestFocus()
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(digitSpacing),
            verticalAlignment = Alignment.Top
        ) {
            // Each of the six boxes gets an equal share of the width left after the digitSpacing
            // gaps.
            for (i in 0 until 6) {
                DigitBoxStable(
                    index = i,
                    code = state.code,
                    isError = state.isError,
                    isFocused = isFocused,
                    cursorAlpha = cursorAlpha,
                    style = style,
                    textColor = textColor,
                    barHeight = barHeight,
                    inactiveColor = inactiveColor,
                    activeColor = activeColor,
                    filledColor = filledColor,
                    errorColor = errorColor,
                    cursorColor = cursorColor,
                    cursorWidth = cursorWidth,
                    cursorHeight = cursorHeight,
                    modifier = Modifier.weight(1f)
                )
            }
        }

        // Invisible field that receives the keyboard input shown in the digit boxes
        BasicTextField(
            value = state.code,
            onValueChange = { newValue ->
                val digitsOnly = newValue.filter { it.isDigit() }
                if (digitsOnly.length <= 6) {
                    // Non-digits are stripped first, so pasting "12-34 56" stores "123456". Input
                    // with more than six digits is dropped whole and the old code stays. Any
                    // accepted edit clears the error.
                    state.code = digitsOnly
                    state.isError = false
                }
            },
            modifier = Modifier
                .focusRequester(focusRequester)
                .size(1.dp)
                .alpha(0f),
            enabled = enabled,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
            interactionSource = interactionSource
        )
    }

    // This runs on first composition and again whenever enabled flips, so an enabled view takes
    // focus by itself and a disabled one gives it up.
    LaunchedEffect(enabled) {
        if (enabled) {
            focusRequester.requestFocus()
        } else {
            focusManager.clearFocus()
        }
    }
}

/**
 * Draws one slot: its digit, a blinking cursor when it is the next slot to fill, and an underline
 * coloured by error, filled and focus state.
 */
@Composable
private fun DigitBoxStable(
    index: Int,
    code: String,
    isError: Boolean,
    isFocused: Boolean,
    cursorAlpha: Float,
    style: TextStyle,
    textColor: Color,
    barHeight: Dp,
    inactiveColor: Color,
    activeColor: Color,
    filledColor: Color,
    errorColor: Color,
    cursorColor: Color,
    cursorWidth: Dp,
    cursorHeight: Dp,
    modifier: Modifier = Modifier
) {
    // Slots past the end of the code get an empty string.
    val char = code.getOrNull(index)?.toString() ?: ""
    // The current slot is the first empty one; for code "12" it is index 2. At six digits no slot
    // is current, so no cursor is shown.
    val isCurrent = index == code.length
    val showCursor = isFocused && isCurrent && char.isEmpty()

    // Error has the highest priority, then filled, then the focused current slot.
    val barColor = when {
        isError -> errorColor
        char.isNotEmpty() -> filledColor
        isCurrent && isFocused -> activeColor
        else -> inactiveColor
    }

    val textBrush = if (isError) errorColor else textColor

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The fixed 44dp height keeps the slots aligned whether they are empty, filled or showing
        // the cursor.
        Box(
            modifier = Modifier.height(44.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = char,
                color = textBrush,
                textAlign = TextAlign.Center,
                style = style
            )

            // The cursor is drawn in the same centred Box as the empty Text, so it sits where the
            // digit will appear.
            if (showCursor) {
                Box(
                    modifier = Modifier
                        .width(cursorWidth)
                        .height(cursorHeight)
                        .alpha(cursorAlpha)
                        .background(cursorColor)
                )
            }
        }

        Spacer(modifier = Modifier.height(8.dp))

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(barHeight)
                .background(barColor)
        )
    }
}

@Composable
fun rememberVerificationCodeState(): VerificationCodeState {
    // Without keys, remember returns the same instance for as long as this call stays at the same
    // place in the composition.
    return remember { VerificationCodeState() }
}
