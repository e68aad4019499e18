package com.ralsadex.tclsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsadex.component.arch.CA;
import com.ralsadex.ixralor.main.LocalHosts;
import com.ralsadex.libaccount.openapi.AccountBuilder;
import com.ralsadex.libaccount.openapi.ServiceApi;
import com.ralsadex.libaccount.ui.R;
import com.ralsadex.libaccount.ui.home.LoginRegisterActivity;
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

import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendStandIn;

/**
 * Login through the app's account component (TclSdkApi, attached by the main stage on the app's
 * own Application): its login opens the account screens; the phone asks for an SMS code, a wrong
 * code is refused, the right one signs in and the component then reports the account.
 */
@RunWith(RobolectricTestRunner.class)
public class TclSdkLoginTest {

    private BackendStandIn server;
    private String errorCode;
    private Boolean success;

    @After
    public void tearDown() {
        server.stop();
        LocalHosts.INSTANCE.reset();
    }

    @Test
    public void smsLoginThroughTheComponentRefusesAWrongCode() throws Exception {
        Path data = Files.createTempDirectory("account");
        Files.createDirectories(data.resolve("captcha/captcha/new"));
        Files.writeString(data.resolve("captcha/captcha/new/smsCaptcha"), "{\"status\":\"SUCCESS\"}");
        Path quickLogin = data.resolve("auth/auth/quickLogin.POST");
        Files.createDirectories(quickLogin.getParent());
        Files.writeString(quickLogin, "{\"code\":\"0\",\"errorCode\":\"VALID_CODE_ERROR\",\"msg\":\"wrong code\",\"errorCount\":4}");
        Files.createDirectories(data.resolve("user/user"));
        Files.writeString(data.resolve("user/user/getUserInfoByToken.json"),
                "{\"status\":\"SUCCESS\",\"data\":{\"accountId\":\"A1\",\"phone\":\"13800000000\"}}");
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        Files.createDirectories(data.resolve("auth/common"));
        Files.writeString(data.resolve("auth/common/publicKey"), Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()));
        server = new BackendStandIn(data, 0).start();
        LocalHosts.INSTANCE.pointAt(server.baseUrl());

        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof WrapperTclApplication);
        // as the main screen does: the main stage attaches the account component to the app
        CA.getInstance().initOnMainStage(true, TclSdkApi.class);
        TclSdkApi api = CA.of(TclSdkApi.class);
        assertFalse(api.isLogin());
        AccountBuilder.getInstance().getApi(ServiceApi.class).publicKey();
        await(() -> !JWTHelper.getSecret().isEmpty());

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        api.login(host.getWindow().getDecorView(), new TclSdkApi.TclLoginCallback() {
            @Override
            public void onSuccess(boolean ok, String code) {
                success = ok;
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(String message, String code, Object data) {
                errorCode = code;
            }
        });
        LoginRegisterActivity login = (LoginRegisterActivity) follow(follow(null));
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000000");
        ((CheckBox) login.findViewById(R.id.cb_login)).setChecked(true);
        login.findViewById(R.id.bt_confirm).performClick();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        SmsCodeActivity sms = (SmsCodeActivity) follow(null);
        CodeInput code = sms.findViewById(R.id.ci_sms);

        code.setCode("1111");
        await(() -> errorCode != null);
        assertNull(success);
        assertEquals(View.VISIBLE, ((TextView) sms.findViewById(R.id.tv_error_count)).getVisibility());
        assertFalse(api.isLogin());

        String token = Jwts.builder().claim("userInfo", "{\"accountId\":\"A1\"}")
                .signWith(SignatureAlgorithm.RS256, keys.getPrivate()).compact();
        Files.writeString(quickLogin, "{\"code\":\"1\",\"accessToken\":\"" + token + "\",\"refreshToken\":\"R1\"}");
        code.setCode("2222");
        await(() -> success != null);
        assertTrue(success);
        assertTrue(api.isLogin());
        assertEquals("A1", api.getAccountId());
        assertEquals(token, api.getAccessToken());
    }

    /** Starts the activity that the app started last (the given one's successor). */
    private static Activity follow(Activity ignored) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("no activity started", next != null);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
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
