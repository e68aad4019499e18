package com.example.shared.feature.user

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.example.shared.feature.user.navigraph.UserEvent
import com.example.shared.navigraph.controller.NavEventController
import com.example.shared.testing.ComposeScreen
import com.ralsadex.ixralor.main.AppApplication
import com.ralsadex.ixralor.main.LocalHosts
import com.ralsadex.ixralor.main.MainActivity
import java.nio.file.Files
import java.time.Duration
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import stubs.backend.BackendStandIn

/** Issue 20.3: MainActivity, 登录/注册 -> phone, agreement, 获取验证码: the captcha asks, and once confirmed the code request reaches the account back end. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppApplication::class)
class LoginCaptchaTest {
    private val backend = BackendStandIn(Files.createTempDirectory("backend"), 0).start()

    @After
    fun tearDown() {
        backend.stop()
        LocalHosts.reset()
        listOf("kmp_sign_app_id", "kmp_sign_secret").forEach(System::clearProperty)
        stopKoin()
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    @Test
    fun confirmedCaptchaLetsTheCodeRequestReachTheAccountBackEnd() {
        LocalHosts.pointAt(backend.baseUrl())
        System.setProperty("kmp_sign_app_id", "run-app-id")
        System.setProperty("kmp_sign_secret", "run-secret")
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("agreement", Context.MODE_PRIVATE).edit().putBoolean("agreed", true).commit()
        app.onCreate()
        ComposeScreen.startResources()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = ComposeScreen(activity)
        screen.until { "main_tab_profile" in texts }
        // what the Mine tab's 登录/注册 sends (a tab switch leaves the next page unplaced under Robolectric)
        GlobalContext.get().get<NavEventController>().sendEvent(UserEvent.Login)
        screen.until { "获取验证码" in texts }

        val root = (activity.window.decorView as android.view.ViewGroup).let { v ->
            generateSequence(listOf<android.view.View>(v)) { level -> level.flatMap { (it as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null } }
                .flatten().filterIsInstance<androidx.compose.ui.platform.ViewRootForTest>().first()
        }
        val all = nodes(root.semanticsOwner.unmergedRootSemanticsNode)
        all.first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("13800000000"))
        // the agreement tick: the clickable just before "我已阅读并同意"
        val label = all.indexOfFirst { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "我已阅读并同意" } == true }
        all.subList(0, label).last { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // the screen recomposes with the typed phone and the tick before the button reads them
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        screen.click("获取验证码")

        screen.until { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val before = backend.requests().size
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        screen.until { backend.requests().drop(before).any { it.bodyText().contains("13800000000") } }
    }
}
