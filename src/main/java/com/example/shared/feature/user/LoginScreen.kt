/*
 * Renders the login screen and sends its actions through a LoginViewModel and a caller-supplied
 * onClick event sink. The phone, code, password, sending, countdown and logging-in values come
 * from the view model's state flows. The login mode, password visibility and agreement checkbox
 * live only in remembered local state, so they reset when the composable leaves composition. The
 * main button first requires the agreement checkbox and then branches on mode. In PASSWORD mode it
 * calls loginWithPassword and navigates back on success; otherwise it checks the phone, sends a
 * code, then starts the countdown and emits UserEvent.SMCode.
 */
package com.example.shared.feature.user

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Divider
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.tcast_login_bg
import cn.evvitra.ad.inland.resources.tcast_login_check
import cn.evvitra.ad.inland.resources.tcast_login_uncheck

import com.example.shared.base.viewModel.UiEvent
import com.example.shared.feature.home.navigraph.HomeEvent
import com.example.shared.feature.user.model.LoginViewModel
import com.example.shared.feature.user.navigraph.UserEvent
import com.example.shared.foundation.extend.noEffectClickable
import com.example.shared.foundation.utils.KMPToastUtils
import com.example.shared.foundation.utils.KmpLogUtils
import com.example.shared.navigraph.event.Event
import com.example.shared.platform.VerifyCodeError
import com.example.shared.platform.setWindowSecureFlag

import org.jetbrains.compose.resources.painterResource

/**
 * onClick receives every navigation and web-view event. onBack, when supplied, replaces
 * Event.OnBack only after a successful password login. The top back button always sends
 * Event.OnBack through onClick.
 */
@Composable
fun LoginScreen(
    loginViewModel: LoginViewModel,
    onClick: (Event) -> Unit,
    onBack: (() -> Unit)? = null
) {
    // Starts in SMS mode on each entry. The only assignment below flips between SMS and PASSWORD,
    // so the value is always one of those two and the else branches further down act as the SMS
    // path.
    var mode by remember { mutableStateOf(LoginMode.SMS) }
    // Only drives the password field's masking and the eye icon. It is not reset when the user
    // switches back to SMS mode, so the previous choice returns with the field.
    var showPwd by remember { mutableStateOf(false) }
    // Must be true before the main button does anything. It starts false, so the user has to tick
    // the checkbox at the bottom on every visit.
    var agreeClause by remember { mutableStateOf(false) }

    // Each collectAsState recomposes the screen when its flow emits. Phone and password are
    // written back through onPhoneChanged and onPasswordChanged, so the view model owns the text
    // and the fields only mirror it.
    val phone by loginViewModel.phone.collectAsState()
    val code by loginViewModel.verifyCode.collectAsState()
    val password by loginViewModel.password.collectAsState()
    val isSendingCode by loginViewModel.isSendingCode.collectAsState()
    val countDown by loginViewModel.countDown.collectAsState()
    val isLoggingIn by loginViewModel.isLoggingIn.collectAsState()
    // Used to dismiss the keyboard when the background is tapped and again before any submit is
    // handled.
    val focusManager = LocalFocusManager.current

    // 页面显示期间开启窗口安全标志，离开时关闭
    DisposableEffect(Unit) {
        setWindowSecureFlag(true)
        // Keyed on Unit, so the flag is set once on entry rather than on every recomposition. It
        // is cleared only when this composable leaves composition.
        onDispose {
            setWindowSecureFlag(false)
        }
    }

    // 收集一次性事件（如 Toast）
    LaunchedEffect(Unit) {
        // Only ShowToast is acted on; any other UiEvent type arriving on this flow is dropped
        // without effect. The collecting coroutine lives as long as this LaunchedEffect does.
        loginViewModel.uiEvent.collect { event ->
            if (event is UiEvent.ShowToast) {
                KMPToastUtils.showToast(event.message)
            }
        }
    }

    // The top inset pads only the back-button row. The background image is not padded, so it draws
    // beneath the status bar.
    val statusBars = WindowInsets.statusBars.asPaddingValues()
    // 底部安全区和按钮间距
    val navigationBars = WindowInsets.navigationBars.asPaddingValues()

    // 使用 Box 叠加背景图和内容，图片固定在顶部
    Box(
        modifier = Modifier
            .fillMaxSize()
            .noEffectClickable { focusManager.clearFocus() },
        contentAlignment = Alignment.TopStart
    ) {
        // 顶部背景图片
        Image(
            painter = painterResource(Res.drawable.tcast_login_bg),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp),
            contentScale = ContentScale.Crop
        )

        // 内容层
        Column(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // This row sends Event.OnBack through onClick, never through onBack, unlike the
            // success path of the password login.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = statusBars.calculateTopPadding())
            ) {
                // 返回按钮
                TextButton(
                    onClick = { onClick(Event.OnBack) },
                    modifier = Modifier.padding(horizontal = 8.dp)
                ) {
                }
            }

            // 顶部标题和描述
            Spacer(Modifier.height(24.dp))
            // weight(1f) gives this form column all the height left after the back row and the
            // bottom agreement column. That keeps the agreement block pinned to the bottom of the
            // screen.
            Column(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .weight(1f)
            ) {
                Text(
                    "欢迎登录Acme",
                    color = Color.Black.copy(alpha = 0.9f),
                    fontSize = 26.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(Modifier.height(8.dp))
                Text("未注册手机号登录将自动创建账号", color = Color.Black.copy(alpha = 0.9f), fontSize = 16.sp)
                Spacer(Modifier.height(40.dp))

                // Every keystroke is forwarded to the view model unfiltered. The phone format is
                // only checked by isValidPhoneNumber when a button is pressed.
                OutlinedTextField(
                    value = phone,
                    onValueChange = loginViewModel::onPhoneChanged,
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { Text("请输入手机号") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                    // 背景与边框均透明
                    colors = TextFieldDefaults.outlinedTextFieldColors(
                        Color.Transparent,
                        Color.Transparent,
                        Color.Transparent
                    )
                )

                // The field's border is transparent, so this thin line is the only visible
                // underline of the phone input.
                Divider(thickness = 0.5.dp, color = Color(0xFFD8D8D8))

                Spacer(Modifier.height(15.dp))

                // The password row exists only outside SMS mode. Switching back to SMS removes it
                // from composition, but the typed password stays in the view model.
                if (mode != LoginMode.SMS) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The text is masked unless showPwd is true. The keyboard type stays
                        // Password either way.
                        OutlinedTextField(
                            value = password,
                            onValueChange = loginViewModel::onPasswordChanged,
                            modifier = Modifier.weight(1f),
                            placeholder = { Text("请输入密码") },
                            visualTransformation = if (showPwd) VisualTransformation.None else PasswordVisualTransformation(),
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                            colors = TextFieldDefaults.outlinedTextFieldColors(
                                Color.Transparent,
                                Color.Transparent,
                                Color.Transparent
                            )
                        )
                        // Flipping showPwd swaps both the field's transformation and this icon.
                        // Visibility is shown while the text is masked, and VisibilityOff while it
                        // is revealed.
                        IconButton(
                            onClick = { showPwd = !showPwd },
                            modifier = Modifier.size(30.dp)
                        ) {
                            Icon(
                                imageVector = if (showPwd) Icons.Default.VisibilityOff else Icons.Default.Visibility,
                                contentDescription = if (showPwd) "隐藏密码" else "显示密码",
                                tint = Color.Gray
                            )
                        }
                    }

                    HorizontalDivider(thickness = 0.5.dp, color = Color(0xFFD8D8D8))
                }

                Spacer(Modifier.height(10.dp))

                // 模式切换链接
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // 选择登录模式链接
                    TextButton(
                        onClick = {
                            mode = if (mode == LoginMode.SMS) LoginMode.PASSWORD else LoginMode.SMS
                        },
                        contentPadding = PaddingValues(0.dp)
                    ) {
                        // The label names the other mode: in SMS mode it offers password login,
                        // and in PASSWORD mode it offers SMS-code login.
                        Text(
                            if (mode == LoginMode.SMS) "密码登录" else "短信验证码登录",
                            color = Color.Black.copy(alpha = 0.9f)
                        )
                    }
                    // 忘记密码
                    if (mode != LoginMode.SMS) {
                        // Forget-password is composed only in PASSWORD mode. It forwards the
                        // current phone in UserEvent.ForgetPwd, but only after the phone passes
                        // isValidPhoneNumber.
                        TextButton(
                            onClick = {
                                if (mode == LoginMode.PASSWORD && !phone.isValidPhoneNumber()) {
                                    // 在点击事件中直接使用 Toast 提示
                                    KMPToastUtils.showToast("请输入正确的手机号")
                                    // return@TextButton leaves only this click lambda, so no event
                                    // is emitted while the phone is invalid.
                                    return@TextButton
                                }

                                onClick(UserEvent.ForgetPwd(phone))
                            },
                            contentPadding = PaddingValues(0.dp)
                        ) {
                            Text("忘记密码")
                        }
                    }
                }

                Spacer(Modifier.height(56.dp))

                // The order is: clear focus, check the agreement, then branch on mode. An
                // unchecked agreement therefore stops before any validation or view-model request.
                Button(
                    onClick = {
                        focusManager.clearFocus()
                        if (!agreeClause) {
                            KMPToastUtils.showToast("请先阅读并同意用户协议")
                            return@Button
                        }

                        when {
                            // 密码登录
                            mode == LoginMode.PASSWORD -> {
                                // The outcome arrives through the callback. On success, onBack is
                                // used when supplied, otherwise Event.OnBack is sent; on failure a
                                // generic toast is shown.
                                loginViewModel.loginWithPassword { isSuccess ->
                                    if (isSuccess) {
                                        if (onBack != null) {
                                            onBack.invoke()
                                        } else {
                                            onClick(Event.OnBack)
                                        }
                                    } else {
                                        KMPToastUtils.showToast("登录失败")
                                    }
                                }
                            }

                            else -> {
                                // The regex runs before a code is requested. For example,
                                // "13900000000" passes, while "12900000000" is rejected with a
                                // toast because its second digit is 2.
                                if (mode == LoginMode.SMS && !phone.isValidPhoneNumber()) {
                                    KMPToastUtils.showToast("请输入正确的手机号")
                                    return@Button
                                }
                                // On success the phone is forwarded in UserEvent.SMCode, so the
                                // next screen receives the number. On failure the error's message
                                // is shown, or a generic text if error is null.
                                loginViewModel.sendVerifyCode { success: Boolean, error: VerifyCodeError? ->
                                    if (success) {
                                        KmpLogUtils.d("LoginScreen", "发送验证码成功")
                                        // The countdown is called only after a successful send, so
                                        // a failed request starts no countdown from here.
                                        loginViewModel.startCountDown()
                                        onClick(UserEvent.SMCode(phone))
                                    } else {
                                        KMPToastUtils.showToast(error?.message ?: "发送验证码失败")
                                    }
                                }
                            }
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(44.dp),
                    shape = RoundedCornerShape(22.dp),
                    colors = ButtonDefaults.buttonColors(Color(0xFFFC382F))
                ) {
                    // The label follows mode: in SMS mode the button requests a code, and in
                    // PASSWORD mode it logs in.
                    val btnText =
                        if (mode == LoginMode.SMS) "获取验证码"
                        else "登录"
                    Text(btnText, color = Color.White)
                }
            }

            // 底部协议和阅读勾选框（固定在底部）并支持富文本点击
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .padding(bottom = navigationBars.calculateBottomPadding() + 30.dp)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Toggling agreeClause here is the only way to unlock the main button. The
                    // icon swaps between the check and uncheck drawables to match.
                    IconButton(
                        onClick = { agreeClause = !agreeClause },
                        modifier = Modifier.size(20.dp)
                    ) {
                        val agreeIcon =
                            if (agreeClause)
                                Res.drawable.tcast_login_check
                            else Res.drawable.tcast_login_uncheck
                        // Color.Unspecified leaves the drawable's own colors untinted.
                        Icon(
                            painter = painterResource(agreeIcon),
                            contentDescription = null,
                            tint = Color.Unspecified
                        )
                    }
                    Spacer(Modifier.width(6.dp))
                    Text(
                        "我已阅读并同意",
                        color = Color.Gray,
                        fontSize = 13.sp
                    )
                }

                Spacer(Modifier.height(4.dp))

                // 创建带注释的富文本，点击协议名称时打开对应页面
                val annotatedText = buildAnnotatedString {
                    // Each clause title is wrapped in a string annotation whose tag the click
                    // handler below matches. Every push is paired with a pop, so the connector
                    // text between titles carries no tag.
                    pushStringAnnotation(tag = "user_agreement", annotation = "《用户协议》")
                    withStyle(
                        style = SpanStyle(
                            color = Color(0xFFFC382F),
                            textDecoration = TextDecoration.Underline
                        )
                    ) {
                        append("《用户协议》")
                    }
                    pop()

                    // The connector characters have no annotation, so a tap on them finds nothing
                    // and does nothing.
                    append("和")

                    pushStringAnnotation(tag = "privacy_policy", annotation = "《隐私政策》")
                    withStyle(
                        style = SpanStyle(
                            color = Color(0xFFFC382F),
                            textDecoration = TextDecoration.Underline
                        )
                    ) {
                        append("《隐私政策》")
                    }
                    pop()

                    append("、")

                    pushStringAnnotation(tag = "register_agreement", annotation = "《注册协议》")
                    withStyle(
                        style = SpanStyle(
                            color = Color(0xFFFC382F),
                            textDecoration = TextDecoration.Underline
                        )
                    ) {
                        append("《注册协议》")
                    }
                    pop()
                }

                // ClickableText reports the character offset that was tapped.
                // getStringAnnotations(offset, offset) returns the annotations covering that
                // character, and the first one is dispatched by tag as a HomeEvent.OnWebView
                // carrying a title and a page address. A tag not listed in the when is ignored.
                ClickableText(
                    text = annotatedText,
                    modifier = Modifier.fillMaxWidth(),
                    style = TextStyle(
                        fontSize = 13.sp,
                        textAlign = TextAlign.Center
                    ),
                    onClick = { offset ->
                        // 检查点击位置是否包含注释
                        annotatedText.getStringAnnotations(
                            start = offset,
                            end = offset
                        ).firstOrNull()
                            ?.let { annotation ->
                                when (annotation.tag) {
                                    "user_agreement" ->
                                        // 处理用户协议点击事件
                                        onClick(
                                            HomeEvent.OnWebView(
                                                "用户协议",
                                                "https://legal.example/privacy/userAgreement.html"
                                            )
                                        )

                                    "privacy_policy" ->
                                        // 处理隐私政策点击事件
                                        onClick(
                                            HomeEvent.OnWebView(
                                                "隐私政策",
                                                "https://legal.example/privacy/index.html",
                                            )
                                        )

                                    "register_agreement" ->
                                        // 处理注册协议点击事件
                                        onClick(
                                            HomeEvent.OnWebView(
                                                "注册协议",
                                                "https://static.example/static/h5/html/registrationAgreement.html",
                                            )
                                        )
                                }
                            }
                    }
                )
            }
        }
    }
}

/**
 * 手机号码验证扩展函数
 */
private fun String.isValidPhoneNumber(): Boolean {
    // 中国大陆手机号码正则表达式
    // 以1开头，第二位为3-9，总共11位数字
    val phoneRegex = "^1[3-9]\\d{9}$"
    // matches requires the whole string to fit the pattern, so leading or trailing spaces or a
    // country prefix make it fail. A new Regex is built on every call.
    return this.matches(Regex(phoneRegex))
}

/**
 * 输入框颜色：设置背景色及聚焦/未聚焦时的边框色
 */
@Composable
private fun TextFieldDefaults.outlinedTextFieldColors(
    containerColor: Color,
    unfocusedBorderColor: Color,
    focusedBorderColor: Color
): TextFieldColors = OutlinedTextFieldDefaults.colors(
    focusedContainerColor = containerColor,
    unfocusedContainerColor = containerColor,
    focusedBorderColor = focusedBorderColor,
    unfocusedBorderColor = unfocusedBorderColor
)
