package com.example.shared.feature.user

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.tcast_account__cancel_confirm
import cn.evvitra.ad.inland.resources.tcast_account_cancel
import cn.evvitra.ad.inland.resources.tcast_account_cancel_one
import cn.evvitra.ad.inland.resources.tcast_account_cancel_three
import cn.evvitra.ad.inland.resources.tcast_account_cancel_two
import com.example.shared.base.viewModel.UiEvent
import com.example.shared.common.ui.TCastTitleBar
import com.example.shared.feature.user.domain.DeleteAccountRequest
import com.example.shared.feature.user.domain.SendCodeRequest
import com.example.shared.feature.user.model.LoginViewModel
import com.example.shared.feature.user.model.UserSessionManager
import com.example.shared.foundation.utils.KMPToastUtils
import com.example.shared.navigraph.event.Event
import org.jetbrains.compose.resources.stringResource

/** 注销时发送验证码的场景（PlatformAccountSDK：7 为注销账号）。 */
private const val DELETE_ACCOUNT_CODE_TYPE = 7L

/**
 * 账号注销：FIRST 注销须知 → SECOND 向当前手机号发送验证码并确认注销 → THIRD 注销完成（登出并返回）。
 */
@Composable
fun UserAccountCancelScreen(loginViewModel: LoginViewModel, onClick: (Event) -> Unit) {
    val currentUser by UserSessionManager.currentUser.collectAsStateWithLifecycle()
    val countDown by loginViewModel.countDown.collectAsStateWithLifecycle()
    var step by remember { mutableStateOf(AccountStep.FIRST) }
    var code by remember { mutableStateOf("") }
    val phone = currentUser?.phoneNumber.orEmpty()

    LaunchedEffect(loginViewModel) {
        loginViewModel.uiEvent.collect { if (it is UiEvent.ShowToast) KMPToastUtils.showToast(it.message) }
    }
    val sendCode = {
        loginViewModel.sendVerifyCode(SendCodeRequest(phone = phone, type = DELETE_ACCOUNT_CODE_TYPE)) { success, error ->
            if (success) loginViewModel.startCountDown() else KMPToastUtils.showToast(error?.toString() ?: "验证码发送失败")
        }
    }

    Column(modifier = Modifier.fillMaxSize().background(Color.White).systemBarsPadding()) {
        TCastTitleBar(title = stringResource(Res.string.tcast_account_cancel), onBackClick = { onClick(Event.OnBack) })
        Column(modifier = Modifier.fillMaxWidth().weight(1f).padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            when (step) {
                AccountStep.FIRST -> {
                    Text(stringResource(Res.string.tcast_account_cancel_one), color = Color(0xFF333333), fontSize = 14.sp)
                    Text(stringResource(Res.string.tcast_account_cancel_two), color = Color(0xFF333333), fontSize = 14.sp)
                    Text(stringResource(Res.string.tcast_account_cancel_three), color = Color(0xFF333333), fontSize = 14.sp)
                }
                AccountStep.SECOND -> {
                    Text(stringResource(Res.string.tcast_account__cancel_confirm), color = Color(0xFF333333), fontSize = 14.sp)
                    Text(currentUser?.displayName.orEmpty(), color = Color(0xFF999999), fontSize = 13.sp)
                    OutlinedTextField(
                        value = code,
                        onValueChange = { code = it.filter(Char::isDigit).take(6) },
                        modifier = Modifier.fillMaxWidth(),
                        singleLine = true,
                        placeholder = { Text("验证码") },
                    )
                    Button(
                        onClick = { sendCode() },
                        enabled = countDown == 0,
                        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFFF1D28)),
                    ) {
                        if (countDown > 0) Text("${countDown}s", color = Color.White, fontSize = 14.sp) else ResendCodeButtonText()
                    }
                }
                AccountStep.THIRD -> Text("账号已注销", color = Color(0xFF333333), fontSize = 16.sp)
            }
        }
        Row(modifier = Modifier.fillMaxWidth().padding(20.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            val shape = RoundedCornerShape(22.dp)
            when (step) {
                AccountStep.FIRST -> {
                    Button(onClick = { onClick(Event.OnBack) }, modifier = Modifier.weight(1f).height(44.dp), shape = shape,
                        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFBBBBBB))) { CancelButtonText() }
                    Button(onClick = { step = AccountStep.SECOND; sendCode() }, modifier = Modifier.weight(1f).height(44.dp), shape = shape,
                        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFFF1D28))) { NextStepText() }
                }
                AccountStep.SECOND -> {
                    Button(onClick = { onClick(Event.OnBack) }, modifier = Modifier.weight(1f).height(44.dp), shape = shape,
                        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFBBBBBB))) { CancelButtonLabel() }
                    Button(
                        onClick = {
                            loginViewModel.deleteAccount(DeleteAccountRequest(phone = phone, code = code)) { success, message ->
                                if (success) {
                                    UserSessionManager.logout()
                                    step = AccountStep.THIRD
                                    onClick(Event.OnBack)
                                } else {
                                    KMPToastUtils.showToast(message.ifBlank { "注销失败" })
                                }
                            }
                        },
                        enabled = code.length == 6,
                        modifier = Modifier.weight(1f).height(44.dp), shape = shape,
                        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFFF1D28)),
                    ) { DeregisterConfirmText() }
                }
                AccountStep.THIRD -> Spacer(modifier = Modifier.height(44.dp))
            }
        }
    }
}
