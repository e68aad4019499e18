package com.example.shared.feature.user

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.example.shared.feature.mainPage.MainPage
import com.example.shared.feature.user.navigraph.UserEvent
import com.example.shared.navigraph.controller.NavEventController
import com.example.shared.platform.PlatformContextProvider
import com.example.shared.testing.ComposeScreen
import com.ralsadex.ixralor.main.LocalHosts
import com.ralsadex.ixralor.main.activity.MainApplication
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The login graph is in the host: a login event from any page opens the login screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class UserGraphTest {
    @Before
    fun setUp() {
        LocalHosts.pointAt("http://127.0.0.1:9")
        PlatformContextProvider.setAppContext(RuntimeEnvironment.getApplication())
        ComposeScreen.startResources()
    }

    @After
    fun tearDown() {
        stopKoin()
        LocalHosts.reset()
    }

    @Test
    fun loginEventOpensTheLoginScreen() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { MainPage() }
        val screen = ComposeScreen(activity)
        screen.until { "main_tab_home" in texts }
        GlobalContext.get().get<NavEventController>().sendEvent(UserEvent.Login)
        screen.until { "未注册手机号登录将自动创建账号" in texts }
    }
}
