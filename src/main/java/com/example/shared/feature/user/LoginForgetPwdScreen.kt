/*
 * Renders a password-reset form for a given phone number and drives it through LoginViewModel. The
 * phone is pushed into the model once on entry. The two password fields and the code field keep
 * their text in local Compose state, and the model's countDown flow controls the code button.
 * Sending a code and submitting the reset both run the same local password checks first, then call
 * the model with a completion callback that decides which toast to show. A successful reset emits
 * Event.OnBack through onClick, so the caller owns navigation away from this screen.
 */
package com.example.shared.feature.user

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.tcast_forget_password
import com.example.shared.common.ui.TCastTitleBar
import com.example.shared.feature.user.domain.ForgetPasswordRequest
import com.example.shared.feature.user.domain.SendCodeRequest
import com.example.shared.feature.user.model.LoginViewModel
import com.example.shared.foundation.utils.KMPToastUtils
import com.example.shared.navigraph.event.Event
import org.jetbrains.compose.resources.stringResource

/**
 * Screen entry point. phone is used both for the verification-code request and for the reset
 * request. onClick receives navigation events: back on a title-bar tap, or after a successful
 * reset.
 */
@Composable
fun LoginForgetPwdScreen(model: LoginViewModel, phone: String, onClick: (Event) -> Unit) {

    // Collected from the model so the code button recomposes on each tick. Any value above zero
    // means a countdown is running and the button is disabled.
    val countDown by model.countDown.collectAsState()
    // The new password, its confirmation and the verification code live only in this composition
    // via remember, so they start empty again when the screen re-enters composition.
    var psd by remember { mutableStateOf("") }
    var rePsd by remember { mutableStateOf("") }
    var code by remember { mutableStateOf("") }
    // Keyed on Unit, so the phone is handed to the model once when the screen enters composition,
    // not on every recomposition.
    LaunchedEffect(Unit) {
        model.onPhoneChanged(phone)
    }
    val localFocusManager = LocalFocusManager.current
    val interactionSource = remember { MutableInteractionSource() }
    // Tapping anywhere on the background clears focus, which dismisses the keyboard. Using
    // indication = null with its own interaction source suppresses the ripple on this full-screen
    // click target.
    Box(modifier = Modifier.fillMaxSize().background(Color.White).systemBarsPadding()
            .clickable(interactionSource = interactionSource, indication = null
            ) {
                localFocusManager.clearFocus()
            }) {
        Column(
            modifier = Modifier.fillMaxSize().background(Color.White),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TCastTitleBar(title = stringResource(Res.string.tcast_forget_password), onBackClick = {
                onClick.invoke(Event.OnBack)
            })
            // Top gap of 16*4+2 = 66 dp between the title bar and the first field.
            Spacer(modifier = Modifier.height((16*4+2).dp))
            Column(
                modifier = Modifier.fillMaxSize()
                    .padding(horizontal = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Both password fields go through PasswordInputField, which drops characters above
                // code 127 before updating psd or rePsd.
                PasswordInputField(
                    "设置新密码",
                    psd,
                    onValueChange = { psd = it }
                )
                Spacer(modifier = Modifier.height(20.dp))

                PasswordInputField(
                    "请再次输入新密码",
                    rePsd,
                    onValueChange = { rePsd = it }
                )
                Spacer(modifier = Modifier.height(20.dp))
                Column(horizontalAlignment = Alignment.Start) {
                    Row(modifier = Modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically){
                        // Verification-code field. KeyboardType.Number only requests a numeric
                        // keyboard and does not filter input, so the code is passed on exactly as
                        // typed.
                        BasicTextField(
                            value = code,
                            onValueChange = { code = it },
                            modifier = Modifier.weight(1f),
                            singleLine = true,
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Number
                            ),

                            decorationBox = { innerTextField ->
                                Box(
                                    modifier = Modifier.fillMaxWidth().height(44.dp),
                                    contentAlignment = Alignment.CenterStart
                                ) {
                                    // The placeholder is drawn only while code is empty. It shares
                                    // the Box with innerTextField, so the cursor appears over it.
                                    if (code.isEmpty()) {
                                        Text(
                                            text = "请输入验证码",
                                            color = Color.Gray,
                                            fontSize = 14.sp,
                                        )
                                    }
                                    innerTextField()
                                }
                            }
                        )
                        Spacer(Modifier.width(20.dp))

                        Text(
                            text = if (countDown > 0) "${countDown}s" else "获取验证码",
                            modifier = Modifier.width(86.dp).height(36.dp).clickable(enabled = countDown <= 0) {
                                // Checks run in a fixed order and stop at the first failure with
                                // its own toast: length of at least 8, at least one letter and one
                                // digit, only letters or digits, then both entries equal. For
                                // example, abcdefgh fails the second check, abc1234! fails the
                                // third, and abc12345 passes all four if rePsd matches.
                                if (psd.length < 8) {
                                    KMPToastUtils.showToast("密码最低为8位")
                                    return@clickable
                                }

                                // isLetter and isDigit accept non-ASCII letters and digits, but
                                // PasswordInputField has already removed every character above
                                // code 127, so only ASCII reaches these checks.
                                val hasLetter = psd.any { it.isLetter() }
                                val hasDigit = psd.any { it.isDigit() }
                                if (!(hasLetter && hasDigit)) {
                                    KMPToastUtils.showToast("密码需包含英文+数字组合")
                                    return@clickable
                                }

                                if (!psd.all { it.isLetterOrDigit() }) {
                                    KMPToastUtils.showToast("密码不支持特殊字符")
                                    return@clickable
                                }

                                if (psd != rePsd) {
                                    KMPToastUtils.showToast("两次输入的密码不一致")
                                    return@clickable
                                }

                                // The code request is built from the phone parameter, not read
                                // back from the model, and its type is set to 6 before sending.
                                val request = SendCodeRequest(phone)
                                request.type = 6L
                                // The countdown starts only when the model reports success. On
                                // failure the button stays enabled and this callback shows
                                // nothing.
                                model.sendVerifyCode(request) { isOk, _ ->
                                    if (isOk) {
                                        model.startCountDown()
                                    }
                                }
                            },
                            color = if (countDown > 0) Color.Gray else Color.Blue,
                            fontSize = 14.sp
                        )
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                    Divider(
                        color = Color(0xFFE0E0E0),
                        thickness = 1.dp
                    )
                }


                Spacer(modifier = Modifier.height(30.dp))
                // Static hint lines under the fields. They do not react to what is typed; the
                // click handlers do the actual enforcement.
                Text(
                    text = "密码最低为8位",
                    fontSize = 13.sp,
                    color = Color.Gray,
                    modifier = Modifier.fillMaxWidth(),
                )
                Spacer(modifier = Modifier.height(5.dp))
                Text(
                    text = "英文（含大小写）+数字组合",
                    fontSize = 13.sp,
                    color = Color.Gray,
                    modifier = Modifier.fillMaxWidth()
                )
                Spacer(modifier = Modifier.height(5.dp))
                Text(
                    text = "不支持特殊字符",
                    fontSize = 13.sp,
                    color = Color.Gray,
                    modifier = Modifier.fillMaxWidth()
                )
                Spacer(modifier = Modifier.height(40.dp))
                val btnShap = RoundedCornerShape(22.dp)
                val bgBtn = Color(0xFFFC382F)
                // Submit repeats the same four password checks as the code button, because the
                // fields stay editable after a code is requested. It additionally requires a
                // non-empty code.
                Button(
                    onClick = {
                        if (psd.length < 8) {
                            KMPToastUtils.showToast("密码最低为8位")
                            return@Button
                        }

                        val hasLetter = psd.any { it.isLetter() }
                        val hasDigit = psd.any { it.isDigit() }
                        if (!(hasLetter && hasDigit)) {
                            KMPToastUtils.showToast("密码需包含英文+数字组合")
                            return@Button
                        }

                        if (!psd.all { it.isLetterOrDigit() }) {
                            KMPToastUtils.showToast("密码不支持特殊字符")
                            return@Button
                        }

                        if (psd != rePsd) {
                            KMPToastUtils.showToast("两次输入的密码不一致")
                            return@Button
                        }
                        if (code.isEmpty()) {
                            KMPToastUtils.showToast("请输入验证码")
                            return@Button
                        }

                        model.forgetPassword(
                            ForgetPasswordRequest(phone, psd, code)
                        ) { isOk, msg ->
                            if (isOk) {
                                // On success the toast is shown before Event.OnBack is emitted, so
                                // the caller can leave the screen.
                                KMPToastUtils.showToast("重置密码成功")
                                onClick.invoke(Event.OnBack)
                            } else {
                                if (msg != null){
                                    // A failure message containing the substring 8000 selects the
                                    // verification-code toast. Any other message, or a null one,
                                    // falls back to the generic reset-failed toast.
                                    val err = msg.contains("8000")
                                    if (err){
                                        KMPToastUtils.showToast("验证码错误")
                                    }else{
                                        KMPToastUtils.showToast("重置密码错误")
                                    }
                                }else{
                                    KMPToastUtils.showToast("重置密码错误")
                                }

                            }
                        }
                    },
                    modifier = Modifier.fillMaxWidth().height(44.dp),
                    shape = btnShap,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = bgBtn
                    ),
                ) {
                    ConfirmButtonText()
                }
                Spacer(modifier = Modifier.height(40.dp))
            }
        }
    }
}

/**
 * Reusable password row. The caller owns the text through value and onValueChange, while the
 * show/hide toggle is local remembered state, so each instance toggles independently and starts
 * hidden.
 */
@Composable
fun PasswordInputField(
    placeholder: String,
    value: String,
    onValueChange: (String) -> Unit
) {
    // 密码可见性状态
    var passwordVisible by remember { mutableStateOf(false) }

    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(modifier = Modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically){
            // Every edit, including pasted text, is filtered to characters with code 127 or lower
            // before it reaches the caller; for example, typing ab中1 delivers ab1. The field then
            // shows whatever value the caller passes back on recomposition.
            BasicTextField(
                value = value,
                onValueChange = {
                    val filtered = it.filter { char -> char.code <= 127 }
                    onValueChange(filtered)
                },
                modifier = Modifier.weight(1f),
                singleLine = true,
                visualTransformation = if (passwordVisible) VisualTransformation.None
                else PasswordVisualTransformation(),

                decorationBox = { innerTextField ->
                    Box(
                        modifier = Modifier.fillMaxWidth().height(44.dp),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        // The placeholder depends on the caller's value, not on internal field
                        // state, so it reappears as soon as the caller clears the text.
                        if (value.isEmpty()) {
                            Text(
                                text = placeholder,
                                color = Color.Gray,
                                fontSize = 14.sp,
                            )
                        }
                        innerTextField()
                    }
                }
            )
            // Flipping passwordVisible switches the field between PasswordVisualTransformation and
            // no transformation. The icon shows VisibilityOff while the text is visible and
            // Visibility while it is masked.
            IconButton(onClick = { passwordVisible = !passwordVisible }) {
                Icon(
                    imageVector = if (passwordVisible) Icons.Default.VisibilityOff else Icons.Default.Visibility,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = Color.Gray
                )
            }
        }
        // A 1 dp underline spanning the row, in the same color as the divider under the code field
        // on the main screen.
        HorizontalDivider(
            color = Color(0xFFE0E0E0),
            thickness = 1.dp
        )
    }

}
