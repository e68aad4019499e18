/*
 * Builds the SMS-code login screen for the phone number held by LoginViewModel, plus two helpers
 * on VerificationCodeState. The screen collects countDown and phone from the view model as Compose
 * state, so each emission recomposes it. A finished code goes to quickLogin, and its callback
 * either navigates or shows a toast. While the countdown is above zero the screen shows waiting
 * text; at zero it shows a button that calls sendVerifyCode and then startCountDown. The shared
 * flag LoginViewModel.shouldReturnToPrevious is read and reset once on first composition, and it
 * picks where a successful login navigates when no onBack is given.
 */
package com.example.shared.feature.user

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.shared.common.ui.MSVerificationCodeView
import com.example.shared.common.ui.VerificationCodeState
import com.example.shared.common.ui.rememberVerificationCodeState
import com.example.shared.feature.remoteBind.navigraph.RemoteBindDestination
import com.example.shared.feature.user.model.LoginViewModel
import com.example.shared.foundation.utils.KMPToastUtils
import com.example.shared.foundation.utils.KmpLogUtils
import com.example.shared.navigraph.destination.MainDestination
import com.example.shared.navigraph.event.Event

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 短信验证码登录页
 */
@Composable
fun LoginSMCodeScreen(loginViewModel: LoginViewModel, onClick: (Event) -> Unit, onBack: (() -> Unit)? = null) {
    // Remembered so the typed digits survive recomposition; the same instance is handed to
    // MSVerificationCodeView, which reads and fills it.
    val verificationCodeState = rememberVerificationCodeState()
    val isError = remember {
        mutableStateOf(false)
    }
    // Each new countdown value recomposes the screen, which swaps between the countdown text and
    // the resend button further down.
    val countdown by loginViewModel.countDown.collectAsState()
    val phone by loginViewModel.phone.collectAsState()
    // 检查是否需要返回上一页，使用 remember 确保只在进入时检查一次
    val shouldReturn = remember {
        // Read-and-reset: the remember block runs only on first composition, so the flag is
        // consumed once. Later recompositions keep the captured value even though the companion
        // field is already false. A later visit to this screen gets the normal path unless
        // something sets the flag again.
        val value = LoginViewModel.shouldReturnToPrevious
        LoginViewModel.shouldReturnToPrevious = false
        value
    }
    
    // The top inset pushes the back button below the status bar, since the column fills the whole
    // screen.
    val statusBarPadding = WindowInsets.statusBars.asPaddingValues()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = statusBarPadding.calculateTopPadding()),
            contentAlignment = Alignment.TopStart,
        ) {
            TextButton(onClick = {
                onClick(Event.OnBack)
            }) {
                Text(
                    text = "",
                    color = Color(0xFF3BC67F)
                )
            }
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = "请输入验证码",
                modifier = Modifier.align(Alignment.Start),
                color = Color.Black.copy(alpha = 0.9f),
                fontSize = 26.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.height(8.dp))
            // Masks the middle digits. For example, "12345678901" becomes "123****8901", because
            // replaceRange(3, 7) replaces indices 3 to 6. A phone shorter than 7 characters is
            // shown unmasked, which keeps replaceRange inside the string.
            Text(
                text = "已发送验证码至 +86 ${
                    if (phone.length >= 7) phone.replaceRange(3, 7, "****") else phone
                }",
                modifier = Modifier.align(Alignment.Start),
                color = Color.Black.copy(alpha = 0.9f),
                fontSize = 16.sp
            )
            Spacer(Modifier.height(60.dp))
            // 验证码输入
            MSVerificationCodeView(
                state = verificationCodeState,
                onCodeComplete = { code ->
                    KmpLogUtils.d("LoginSMCodeScreen", "验证码输入完成: $code")
                    loginViewModel.quickLogin(code) { success, error ->
                        if (success) {
                            // 登录成功
                            if(onBack!=null){
                                onBack.invoke()
                            }else{
                                // Uses the value captured on entry, not the current companion
                                // flag, which was already reset.
                                if (shouldReturn) {
                                    // 登录流程中，跳转到远程绑定页
                                    onClick(Event.PopUpTo(RemoteBindDestination.RemoteBind()))
                                } else {
                                    // 正常流程，返回我的页面
                                    onClick(Event.PopUpTo(MainDestination.Mine))
                                }
                            }
                        } else {
                            // If the view model gives no error text, a generic failure message is
                            // shown.
                            KMPToastUtils.showToast(error ?: "登录失败")
                        }
                    }
                },
                onCodeChange = { code ->
                    KmpLogUtils.d("LoginSMCodeScreen", "验证码变化: $code")
                },
                style = TextStyle(
                    fontSize = 32.sp,
                    fontWeight = FontWeight.Bold
                ),
                barHeight = 0.5.dp,
                digitSpacing = 24.dp,
                inactiveColor = Color.Black.copy(alpha = 0.2f),
                activeColor = Color.Black.copy(alpha = 0.4f),
                filledColor = Color.Black.copy(alpha = 0.7f),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp)
            )

            Spacer(Modifier.height(75.dp))
            // 验证码已发送，显示倒计时
            if (countdown > 0) {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Row(
                        modifier = Modifier,
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) {
                        Text(
                            text = "验证码已发送",
                            color = Color.Black.copy(alpha = 0.7f),
                            fontSize = 14.sp
                        )

                        Text(
                            text = "  ${countdown}s",
                            color = Color(0xFFFC382F),
                            fontSize = 14.sp
                        )
                    }
                    Spacer(Modifier.height(8.dp))

                    Text(
                        text = "可能会有延迟，请耐心等候",
                        color = Color.Black.copy(alpha = 0.7f),
                        fontSize = 14.sp
                    )
                }

            } else {
                Button(
                    onClick = {
                          loginViewModel.sendVerifyCode {
                              success, error ->
                              if(success){
                                  loginViewModel.startCountDown()
                              }else{
                                  KMPToastUtils.showToast("发送验证码失败")
                              }

                          }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(44.dp),
                    shape = RoundedCornerShape(22.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color(0xFFFC382F)
                    )
                ) {
                }

            }

        }
    }

}

/**
 * 清空
 */
fun VerificationCodeState.clear() {
    // Resets both the entered code and the error flag, so the input returns to its empty,
    // non-error look.
    this.code = ""
    this.isError = false
}

/**
 * 显示错误，2 秒后自动清空
 */
fun VerificationCodeState.showError() {
    this.isError = true
    // The coroutine runs on its own main-dispatcher scope, so showError returns immediately. After
    // 2000 ms, clear resets the code and turns isError off again.
    CoroutineScope(Dispatchers.Main).launch {
        delay(2000)
        clear()
    }
}
