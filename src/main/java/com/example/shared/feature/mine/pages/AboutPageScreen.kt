/*
 * Builds the About screen as a single composable: an app icon, name, version, device ID and update
 * button at the top, and a row of bracketed legal-page links anchored to the bottom. Navigation
 * leaves the screen only through the onClick callback, as a back event or a web-view event
 * carrying a title and address. The screen's mutable state lives in remembered values: a tap
 * counter, a local mirror of the environment flag, a dialog flag and the log text. A hidden
 * five-tap gesture on the icon flips the environment, persists it and restarts the app. In test
 * mode the screen also offers a full-screen viewer for the local log.
 */
package com.example.shared.feature.mine.pages

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

import cn.evvitra.ad.inland.resources.*

import com.example.shared.base.network.config.KMPEnv
import com.example.shared.common.ui.TCastTitleBar
import com.example.shared.feature.home.navigraph.HomeEvent
import com.example.shared.feature.mine.pages.appUpdate.AppUpgradeDialogHost
import com.example.shared.foundation.dataReport.DataReport
import com.example.shared.foundation.extend.noEffectClickable
import com.example.shared.foundation.utils.KMPToastUtils
import com.example.shared.foundation.utils.readLocalLogFile
import com.example.shared.foundation.utils.SettingsUtils
import com.example.shared.navigraph.event.Event
import com.example.shared.platform.DeviceIdProvider
import com.example.shared.platform.appVersionName
import com.example.shared.platform.checkAppVersion
import com.example.shared.platform.copyToClipboard
import com.example.shared.platform.restartApp

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 关于页面
 */
@Composable
fun AboutPageScreen(onClick: (Event) -> Unit) {
    // Seeded once from KMPEnv and remembered without a key. Later it changes only in the icon's
    // tap handler, which keeps the test-only badge and log button in step right after a toggle.
    var isTest by remember { mutableStateOf(KMPEnv.isTest) }
    var clickCount by remember { mutableStateOf(0) }
    // The scope is tied to this composition, so leaving the screen cancels any pending reset timer
    // or scheduled restart.
    val coroutineScope = rememberCoroutineScope()

    var showLogDialog by remember { mutableStateOf(false) }
    // Filled only when the log button is pressed, so the dialog shows a snapshot of the file at
    // that moment and is not refreshed while it is open.
    var logContent by remember { mutableStateOf("") }
    val logFilterState = remember { mutableStateOf(SettingsUtils.getBoolean("log_filter_enabled", false)) }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .systemBarsPadding(),
        contentAlignment = Alignment.TopStart
    ){
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ){
            TCastTitleBar(
                stringResource(Res.string.tcast_about),
                onBackClick={
                    onClick(Event.OnBack)
                })
            // Both inner columns share this full-size box: the main content is pinned to the top
            // centre and the legal links to the bottom centre.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {

                Column(
                    modifier = Modifier.fillMaxWidth().align(Alignment.TopCenter),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Spacer(Modifier.height(120.dp))
                    Image(
                        painterResource(Res.drawable.tcastAboutIcon),
                        contentDescription = null,
                        modifier = Modifier
                            .size(90.dp)
                            .noEffectClickable {
                                // Five taps on the icon toggle between test and production environments
                                clickCount++
                                if (clickCount >= 5) {
                                    // The counter is cleared before the toggle, so a sixth tap
                                    // starts a new count instead of flipping the environment back.
                                    clickCount = 0
                                    val newIsTest = !isTest
                                    // The new value is written before the restart is scheduled, so
                                    // the relaunched app can read it.
                                    KMPEnv.setTestAndPersist(newIsTest)
                                    isTest = newIsTest
                                    KMPToastUtils.showToast(if (newIsTest) "已切换为测试环境，请重启App" else "已切换为正式环境，请重启App")
                                    // The one-second delay lets the toast appear before restartApp
                                    // runs.
                                    coroutineScope.launch {
                                        delay(1000)
                                        restartApp()
                                    }
                                }
                                // Every tap starts its own two-second timer, so five taps must
                                // fall within two seconds of the first one. Example: taps at 0 s
                                // and 1.5 s give a count of 2, and the timer from the 0 s tap then
                                // resets it to 0 at 2 s. After a successful fifth tap the count is
                                // already 0, so pending timers do nothing.
                                coroutineScope.launch {
                                    delay(2000)
                                    if (clickCount in 1..4) {
                                        clickCount = 0
                                    }
                                }
                            })

                    Spacer(Modifier.height(16.dp))
                    Text(
                        stringResource(Res.string.app_name),
                        color = Color(0xFF333333),
                        fontSize = 16.sp,
                    )
                    Spacer(Modifier.height(8.dp))
                    Text(
                        "V${appVersionName}",
                        color = Color(0xFF999999),
                        fontSize = 14.sp,
                    )
                    // The badge follows the local isTest state, so it appears or disappears at
                    // once when the gesture fires.
                    if (isTest) {
                        Spacer(Modifier.height(8.dp))
                        Text(
                            "当前为测试环境",
                            color = Color(0xFFE40C17),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                    Spacer(Modifier.height(8.dp))
                    // Read on each recomposition and captured by the click lambda, so the copied
                    // text is exactly the text shown.
                    val uid = DeviceIdProvider.uid
                    Text(
                        uid,
                        color = Color(0xFF999999),
                        fontSize = 14.sp,
                        modifier = Modifier.noEffectClickable {
                            copyToClipboard(uid)
                            KMPToastUtils.showToast("已复制设备ID")
                        }
                    )
                    Spacer(Modifier.height(80.dp))

                    Box(
                        modifier = Modifier
                            .width(160.dp)
                            .height(44.dp)
                            .border(1.dp, Color(0xFFC0C0C0), RoundedCornerShape(22.dp))
                            .noEffectClickable {
                                checkAppVersion()
                                // Every button on this screen reports under the same event ID. The
                                // buttonName entry is the only thing that tells them apart.
                                DataReport.event(
                                    "3J8Y2H8X85",
                                    mapOf("buttonName" to "版本更新")
                                )
                            },
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            stringResource(Res.string.tcast_check_update),
                            color = Color(0xFF333333),
                            fontSize = 14.sp,
                        )
                    }


                    Spacer(Modifier.height(12.dp))
                    if (isTest) {
                        Box(
                            modifier = Modifier
                                .width(160.dp)
                                .height(44.dp)
                                .border(1.dp, Color(0xFFC0C0C0), RoundedCornerShape(22.dp))
                                .noEffectClickable {
                                    // A null result from readLocalLogFile is replaced by
                                    // placeholder text, so the dialog never opens with an empty
                                    // body.
                                    logContent = readLocalLogFile() ?: "暂无日志"
                                    showLogDialog = true
                                    DataReport.event(
                                        "3J8Y2H8X85",
                                        mapOf("buttonName" to "查看日志")
                                    )
                                },
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(
                                "查看日志",
                                color = Color(0xFF333333),
                                fontSize = 14.sp,
                            )
                        }
                    }
                }

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 10.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ){
                    Text(
                        stringResource(Res.string.tcast_copyright)+"464351262",
                        color = Color(0xFF999999),
                        fontSize = 12.sp,
                    )
                    // WebPageItem passes back its own title, so `it` is the displayed title and
                    // the web view receives that title along with the page address.
                    WebPageItem(
                        stringResource(Res.string.tcast_disclaimer),
                        onClick = {
                            onClick(HomeEvent.OnWebView(it,"https://html.app.example/privacy/disclaimer.html"))
                            DataReport.event(
                                "3J8Y2H8X85",
                                mapOf("buttonName" to "免责声明")
                            )
                        }
                    )
                    WebPageItem(
                        stringResource(Res.string.tcast_user_agreement_name),
                        onClick = {
                            onClick(HomeEvent.OnWebView(it,"https://html.app.example/privacy/userAgreement.html"))
                            DataReport.event(
                                "3J8Y2H8X85",
                                mapOf("buttonName" to "用户协议")
                            )
                        }
                    )
                    WebPageItem(
                        stringResource(Res.string.tcast_privacy_policy),
                        onClick = {
                            onClick(HomeEvent.OnWebView(it,"https://privacy.app.example/hw-global-common/#/content?identify=20250515143958b6b4629cf2178e4a9a&nationCode=CN&languageCode=zh"))
                            DataReport.event(
                                "3J8Y2H8X85",
                                mapOf("buttonName" to "隐私政策")
                            )
                        }
                    )
                    WebPageItem(
                        stringResource(Res.string.tcast_guidelines_for_copyright_protection_complaints),
                        onClick = {
                            onClick(HomeEvent.OnWebView(it,"https://html.app.example/privacy/copyrightGuide.html"))
                            DataReport.event(
                                "3J8Y2H8X85",
                                mapOf("buttonName" to "版权保护投诉指引")
                            )
                        }
                    )

                    // These last two links sit side by side in a row. Unlike the links above, they
                    // send no DataReport event.
                    Row (horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top){
                        WebPageItem(
                            stringResource(Res.string.tcast_personal_info_collect),
                            onClick = {
                                onClick(HomeEvent.OnWebView(it,"https://privacy.app.example/hw-global-common/#/content?identify=20251126174701fb9b34c6d40c63fe08&nationCode=CN&languageCode=zh"))
                            }
                        )
                        WebPageItem(
                            stringResource(Res.string.tcast_extra_policy_title),
                            onClick = {
                                onClick(HomeEvent.OnWebView(it,"https://privacy.app.example/hw-global-common/#/content?identify=202511041717434793a296ed88686b24&nationCode=CN&languageCode=zh"))
                            }
                        )
                    }

                }

            }
        }

        // Composed after the page column in the outer box, so anything it draws is layered above
        // the page content.
        AppUpgradeDialogHost()

        // The dialog exists in the composition only while the flag is true. Both the system
        // dismiss request and the close text clear the flag.
        if (showLogDialog) {
            // Turning off the platform default width lets fillMaxSize below span the whole screen
            // rather than a narrow dialog window.
            Dialog(
                onDismissRequest = { showLogDialog = false },
                properties = DialogProperties(usePlatformDefaultWidth = false)
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.White)
                        .statusBarsPadding()
                        .navigationBarsPadding(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(52.dp)
                            .padding(horizontal = 16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            "本地日志",
                            color = Color(0xFF333333),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        )
                        // The weighted spacer takes up the free width and pushes the close text to
                        // the right edge of the header.
                        Spacer(Modifier.weight(1f))
                        Text(
                            "关闭",
                            color = Color(0xFFE40C17),
                            fontSize = 14.sp,
                            modifier = Modifier.noEffectClickable {
                                showLogDialog = false
                            }
                        )
                    }
                    // Applying weight before verticalScroll gives the box a bounded height:
                    // whatever remains below the 52 dp header. The log text then scrolls inside
                    // that viewport instead of stretching the column.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .verticalScroll(rememberScrollState())
                            .padding(horizontal = 16.dp, vertical = 8.dp)
                    ) {
                        Text(
                            logContent,
                            color = Color(0xFF333333),
                            fontSize = 12.sp,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Wraps the title in corner brackets for display but passes the bare title to onClick. The
 * caller's modifier is outermost, and padding comes after the click modifier, so the vertical
 * padding counts as part of the touch area.
 */
@Composable
private fun WebPageItem(title:String,modifier: Modifier=Modifier,onClick:(title:String)->Unit){
    Text(
        "《"+title+"》",
        modifier = modifier.noEffectClickable { onClick(title) }.padding(vertical = 4.dp),
        color = Color(0xFFE40C17),
        fontSize = 12.sp,
    )
}
