package com.example.shared.feature.user

import com.ralsadex.ixralor.main.AgreedStart
import com.ralsadex.ixralor.main.AppApplication
import java.util.Base64
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Mine -> 登录/注册: the SMS-code sign-in behind the captcha, against the account stand-in (PasswordLoginTest: the password one). */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppApplication::class)
class LoginTest {
    private val start = AgreedStart()

    @After
    fun tearDown() = start.stop()

    @Test
    fun smsCodeAfterTheCaptchaSignsInOrIsRefusedWithTheBackEndsMessage() {
        start.serve("identify/login/vcode.POST", """{"code":"1002","message":"code mismatch"}""")
        val screen = loginPage(start)
        screen.type("13800000000")
        screen.clickBefore("我已阅读并同意")
        screen.click("获取验证码")
        screen.until { "取消" in texts }
        screen.click("取消")
        screen.until { "取消" !in texts }
        assertTrue(start.backend.requests().none { it.path.startsWith("/identify/") })

        screen.click("获取验证码")
        screen.until { "确定" in texts }
        screen.click("确定")
        screen.until { "请输入验证码" in texts }
        assertTrue(start.backend.requests().single { it.path == "/identify/vcode/send" }.bodyText().contains("\"bindName\":\"13800000000\""))

        screen.type("000000")
        screen.until { ShadowToast.getTextOfLatestToast() == "code mismatch" }
        start.serve("identify/login/vcode.POST", signedIn)
        screen.type("123456")
        screen.until { "Neo" in texts && "投屏历史" in texts }
        assertEquals(listOf("000000", "123456"), start.backend.requests().filter { it.path == "/identify/login/vcode" }
            .map { Regex("\"vcode\":\"(\\d+)\"").find(it.bodyText())!!.groupValues[1] })
    }

    companion object {
        private fun jwt(exp: Long): String {
            fun part(s: String) = Base64.getUrlEncoder().withoutPadding().encodeToString(s.toByteArray())
            return part("""{"alg":"HS256"}""") + "." + part("""{"iat":1700000000,"exp":$exp}""") + ".sig"
        }

        /** The account back end's answer to a sign-in that it grants. */
        val signedIn = """{"data":{"account":"13800000000","token":"${jwt(4102444800)}","refreshToken":"${jwt(4102444900)}",
            "userInfo":{"accountId":"42","nickname":"Neo","phone":"13800000000"}}}"""

        /** MainActivity, Mine -> 登录/注册. */
        fun loginPage(start: AgreedStart) = start.main().apply {
            until { "main_tab_profile" in texts }
            click("main_tab_profile")
            until { "登录/注册" in texts }
            click("登录/注册")
            until { "我已阅读并同意" in texts }
        }
    }
}
