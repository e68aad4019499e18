/*
 * Draws a stateless full-screen authorization page and hands every user action to the caller. A
 * title bar reads "登录" plus appName, and its back action calls onCancel. Below it, a centered row
 * pairs a fixed "多屏互动" block with a block for appName. A fixed explanatory paragraph and a red
 * "已授权" button follow, and the button calls onConfirm. The private AuthorizedApp helper lays out
 * each block, and PartnerAppIcon supplies the left icon.
 */
package com.example.shared.feature.user

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.tcast_hyp_icon

import com.example.shared.common.ui.TCastTitleBar

import org.jetbrains.compose.resources.painterResource

/**
 * 授权登录页。
 *
 * 布局：白色背景 + 标题栏 + 顶部「多屏互动 ⇄ appName」两个 App 块
 * + 多行说明 + 确认按钮。
 *
 * @param appName 显示在标题与右侧 App 块下方的 App 名称
 * @param onCancel 标题栏返回时回调
 * @param onConfirm 点击确认按钮时回调
 */
@Composable
fun AuthorizedLoginScreen(
    appName: String,
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
) {
    // The white background is applied before systemBarsPadding, so it fills the whole screen while
    // the content is inset away from the status and navigation bars.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .systemBarsPadding(), // 避开状态栏 / 导航栏
        contentAlignment = Alignment.TopStart,
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // The title is "登录" followed by appName, so an empty appName shows only "登录". onCancel
            // is passed positionally, which relies on TCastTitleBar's parameter order.
            TCastTitleBar(
                "登录" + appName,
                onCancel,
            )

            // The content column has 24dp of side padding and 40dp above and below, and it stacks
            // its children from the top, centered horizontally.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 40.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // —— 顶部单行：多屏互动 ⇄ appName ——
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center) {
                    // The left block always uses the fixed label and PartnerAppIcon. Only the
                    // right block varies, taking its name from appName.
                    AuthorizedApp(name = "多屏互动") { PartnerAppIcon() }
                    // The 18dp padding on each side of the arrow keeps the two blocks 36dp apart
                    // plus the glyph width.
                    Text(
                        text = "⇄",
                        color = Color(0xFF999999),
                        fontSize = 32.sp,
                        fontWeight = FontWeight.Light,
                        modifier = Modifier.padding(horizontal = 18.dp),
                    )
                    // The right block shows the caller's appName under PartnerLogo.
                    AuthorizedApp(name = appName) { PartnerLogo() }
                }

                Spacer(Modifier.height(28.dp))

                // The notice text is fixed and does not include appName.
                Text(
                    text = "登录云屏通，完成账号登录后，我们会查询您Nimbus账号下关联的消费账单信息，仅用于核验您的会员与消费权益。",
                    fontSize = 14.sp,
                    color = Color(0xFF666666),
                    textAlign = TextAlign.Center,
                    lineHeight = 22.sp,
                )

                Spacer(Modifier.height(32.dp))

                // —— 确认按钮 ——
                Button(
                    onClick = onConfirm,
                    shape = RoundedCornerShape(22.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color(0xFFFC382F),
                    ),
                    modifier = Modifier
                        .width(200.dp)
                        .height(44.dp),
                ) {
                    // The label is fixed, and each tap calls onConfirm again because the screen
                    // keeps no state to block repeats.
                    Text(text = "已授权", fontSize = 16.sp, fontWeight = FontWeight.Bold)
                }
            }
        }
    }
}

/**
 * 授权登录页上的单个 App 块：图标 + 名称。
 */
@Composable
private fun AuthorizedApp(name: String, icon: @Composable () -> Unit) {
    // Places the icon slot above the name with a 10dp gap. maxLines = 1 cuts a long name to a
    // single line.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        icon()
        Spacer(Modifier.height(10.dp))
        Text(text = name, color = Color(0xFF666666), fontSize = 14.sp, maxLines = 1)
    }
}

/** 左侧 App 块使用的图标。 */
@Composable
internal fun PartnerAppIcon() {
    val a11yTitle = "云屏通"
    // Draws a 64dp image from the shared resources, with "云屏通" as its accessibility description.
    Image(
        painter = painterResource(Res.drawable.tcast_hyp_icon),
        contentDescription = a11yTitle,
        modifier = Modifier.size(64.dp),
    )
}
