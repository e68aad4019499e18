package com.example.shared.feature.user

import com.example.shared.feature.user.LoginTest.Companion.loginPage
import com.example.shared.feature.user.LoginTest.Companion.signedIn
import com.ralsadex.ixralor.main.AgreedStart
import com.ralsadex.ixralor.main.AppApplication
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Mine -> 登录/注册 -> 密码登录: the password sign-in reaches the account stand-in and Mine shows the user (a class of its own: the session outlives a test in its JVM). */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppApplication::class)
class PasswordLoginTest {
    private val start = AgreedStart()

    @After
    fun tearDown() = start.stop()

    @Test
    fun passwordSignsIn() {
        start.serve("identify/login.POST", signedIn)
        val screen = loginPage(start)
        screen.click("密码登录")
        screen.until { "请输入密码" in texts }
        screen.type("13800000000")
        screen.click("请输入密码")
        screen.type("abcd1234")
        screen.clickBefore("我已阅读并同意")
        screen.click("登录")
        screen.until { "Neo" in texts && "投屏历史" in texts }
        assertTrue(start.backend.requests().single { it.path == "/identify/login" }.bodyText().contains("\"password\":\"abcd1234\""))
    }
}
