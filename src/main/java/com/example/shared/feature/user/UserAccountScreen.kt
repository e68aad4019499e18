/*
 * Renders the account settings screen: a title bar with a back action above a list of three
 * tappable rows. Each row's label is also the key that picks its action. Password reset and
 * account deletion are passed out through onClick as navigation events. Logout first sets local
 * state that shows a confirmation dialog. Confirming calls the view model's logout and either
 * navigates back or shows a toast, depending on the callback result.
 */
package com.example.shared.feature.user

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.tcast_arrow_right_grey
import cn.evvitra.ad.inland.resources.user_account_title

import com.example.shared.common.ui.TCastTitleBar
import com.example.shared.feature.user.model.LoginViewModel
import com.example.shared.feature.user.model.UserSessionManager
import com.example.shared.feature.user.navigraph.UserEvent
import com.example.shared.foundation.extend.noEffectClickable
import com.example.shared.foundation.utils.KMPToastUtils
import com.example.shared.navigraph.event.Event

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Draws one 54dp white row with the title on the left and a grey arrow on the right, and forwards
 * taps on the row to onClick through noEffectClickable.
 */
@Composable
private fun AccountItem(title: String, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(54.dp)
            .background(Color.White)
            .padding(horizontal = 16.dp)
            .noEffectClickable {
                onClick.invoke()
            }, contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                color = Color(0xFF333333),
                fontSize = 16.sp
            )
            // The weighted spacer takes all leftover width, so the arrow stays at the right edge
            // however long the title is.
            Spacer(Modifier.weight(1f))
            // The arrow is decorative, so its null contentDescription keeps it from being read
            // separately from the title.
            Icon(
                painter = painterResource(Res.drawable.tcast_arrow_right_grey),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = Color.Gray
            )
        }
    }
}

@Composable
fun UserAccountScreen(loginViewModel: LoginViewModel, onClick: (Event) -> Unit) {
    // The current user is collected with lifecycle awareness, so a change in the session
    // recomposes the screen; the value may be null when no user is present.
    val currentUser by UserSessionManager.currentUser.collectAsStateWithLifecycle()
    // The dialog flag uses remember, so it survives recomposition but is reset if the composition
    // is recreated.
    var showLogoutDialog by remember { mutableStateOf(false) }
    // These labels are both the shown text and the literal keys matched in the when below. Editing
    // one without the other leaves that row with no action, because the when has no else branch.
    val menuItems = arrayOf("重置密码","账号注销", "退出登录")
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .systemBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TCastTitleBar(title = stringResource(Res.string.user_account_title), onBackClick = {
                onClick(Event.OnBack)
            })
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = WindowInsets.navigationBars.asPaddingValues(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                items(menuItems) { item ->
                    AccountItem(item) {
                        when (item) {
                            "重置密码" -> {
                                // With no current user, the reset event gets an empty phone number
                                // instead of failing.
                                onClick(UserEvent.ForgetPwd(currentUser?.phoneNumber ?: ""))
                            }

                            "账号注销" -> {
                                onClick(UserEvent.DeleteAccount)
                            }

                            "退出登录" -> {
                                // Logging out does nothing yet at this point; it only opens the
                                // confirmation dialog.
                                showLogoutDialog = true
                            }
                        }
                    }
                }
            }
        }

        // 退出确认弹窗
        if (showLogoutDialog) {
            // The flag is cleared before logout is requested, so the dialog closes whatever the
            // outcome is.
            LogoutConfirmDialog(
                onConfirm = {
                    showLogoutDialog = false
                    loginViewModel.loginout { success ->
                        if (success) {
                            // On success, the screen emits the same back event as the title bar.
                            onClick(Event.OnBack)
                        } else {
                            // On failure, the user stays on this screen and only a toast reports
                            // it.
                            KMPToastUtils.showToast("退出失败")
                        }
                    }
                },
                onDismiss = { showLogoutDialog = false }
            )
        }
    }
}
