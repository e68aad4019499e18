package com.ralsadex.libaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ralsadex.libaccount.bean.TclAccessInfo;
import com.ralsadex.libaccount.bean.TclError;
import com.ralsadex.libaccount.callback.TclResult;
import com.ralsadex.libaccount.config.AccountEnv;
import com.ralsadex.libaccount.config.TclConfig;
import com.ralsadex.libaccount.openapi.AccountBuilder;
import com.ralsadex.libaccount.openapi.ServiceApi;
import com.ralsadex.libaccount.ui.R;
import com.ralsadex.libaccount.ui.vercode.SmsCodeActivity;
import com.ralsadex.libaccount.ui.widget.vercode.CodeInput;
import com.ralsadex.libaccount.utils.JWTHelper;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendStandIn;

/** Login by SMS code on the account screen against the account back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmsCodeLoginTest {

    private BackendStandIn server;
    private TclAccessInfo loggedIn;
    private TclError error;

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("networkapi_host");
    }

    @Test
    public void wrongCodeIsRefusedAndTheRightOneLogsIn() throws Exception {
        Path data = Files.createTempDirectory("account");
        Path quickLogin = data.resolve("auth/auth/quickLogin.POST");
        Files.createDirectories(quickLogin.getParent());
        Files.writeString(quickLogin, "{\"code\":\"0\",\"errorCode\":\"VALID_CODE_ERROR\",\"msg\":\"验证码错误\",\"errorCount\":4}");
        Files.createDirectories(data.resolve("user/user"));
        Files.writeString(data.resolve("user/user/getUserInfoByToken.json"),
                "{\"status\":\"SUCCESS\",\"data\":{\"accountId\":\"A1\",\"phone\":\"13800000000\"}}");
        // the server signs its access tokens; the app checks them with the server's public key
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        Files.createDirectories(data.resolve("auth/common"));
        Files.writeString(data.resolve("auth/common/publicKey"), Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()));
        server = new BackendStandIn(data, 0).start();
        // the setting that points the account requests (a networkapi family) at a server, here the stand-in
        System.setProperty("networkapi_host", server.baseUrl());

        Application app = RuntimeEnvironment.getApplication();
        AccountBuilder.getInstance().init(new TclConfig().addAccountEnv(env(server.baseUrl())), app);
        AccountBuilder.getInstance().getApi(ServiceApi.class).publicKey();
        await(() -> !JWTHelper.getSecret().isEmpty());
        AccountBuilder.getInstance().setLoginCallback(new TclResult.LoginCallback() {
            @Override
            public void onSucceed(TclAccessInfo accessInfo) {
                loggedIn = accessInfo;
            }

            @Override
            public void onError(TclError e) {
                error = e;
            }
        });
        Intent intent = new Intent(app, SmsCodeActivity.class)
                .putExtra(SmsCodeActivity.TYPE_KEY, SmsCodeActivity.SMS_CODE_LOGIN)
                .putExtra("phone", "13800000000");
        SmsCodeActivity activity = Robolectric.buildActivity(SmsCodeActivity.class, intent).setup().get();
        CodeInput code = activity.findViewById(R.id.ci_sms);

        code.setCode("1111");
        await(() -> error != null);
        assertNull(loggedIn);
        TextView errorCount = activity.findViewById(R.id.tv_error_count);
        assertEquals(View.VISIBLE, errorCount.getVisibility());
        assertTrue(server.requests().stream().anyMatch(r -> r.path.equals("/auth/auth/quickLogin") && r.query.contains("validCode=1111")));

        String token = Jwts.builder().claim("userInfo", "{\"accountId\":\"A1\"}")
                .signWith(SignatureAlgorithm.RS256, keys.getPrivate()).compact();
        Files.writeString(quickLogin, "{\"code\":\"1\",\"accessToken\":\"" + token + "\",\"refreshToken\":\"R1\"}");
        code.setCode("2222");
        await(() -> loggedIn != null);
        assertEquals(token, loggedIn.accessToken);
        assertEquals("A1", loggedIn.getUserInfo().accountId);
    }

    private static AccountEnv env(String baseUrl) {
        return new AccountEnv() {
            public String getBaseUrl() {
                return baseUrl;
            }

            public String getAppId() {
                return "app";
            }

            public String getAppSecret() {
                return "secret";
            }

            public String getTenantId() {
                return "tenant";
            }

            public String getServiceBaseUrl() {
                return baseUrl;
            }

            public String getQqAppId() {
                return "";
            }

            public String getWeChatAppId() {
                return "";
            }
        };
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
