package com.ralsadex.libaccount.ui;

import static org.junit.Assert.assertEquals;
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
import com.ralsadex.libaccount.ui.home.LoginRegisterActivity;
import com.ralsadex.libaccount.ui.setpwd.SetNewPwdActivity;
import com.ralsadex.libaccount.ui.vercode.SmsCodeActivity;
import com.ralsadex.libaccount.ui.widget.vercode.CodeInput;
import com.ralsadex.libaccount.utils.JWTHelper;
import com.ralsadex.tclsdk.TclSdkApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendStandIn;

/**
 * Forgotten password from the account's sign-in page: the phone gets a code, a wrong code is
 * refused, the right one opens the new-password page, whose password the account service sets.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {
    private BackendStandIn server;

    @After
    public void tearDown() {
        server.stop();
        LocalHosts.INSTANCE.reset();
    }

    @Test
    public void aWrongCodeIsRefusedAndTheRightOneSetsTheNewPassword() throws Exception {
        Path data = Files.createTempDirectory("account");
        Files.createDirectories(data.resolve("captcha/captcha/new"));
        Files.writeString(data.resolve("captcha/captcha/new/smsCaptcha"), "{\"status\":\"SUCCESS\"}");
        Path check = data.resolve("auth/account/forget/check/verifyCode");
        Files.createDirectories(check.getParent());
        Files.writeString(check, "{\"code\":\"0\",\"errorCode\":\"VALID_CODE_ERROR\",\"msg\":\"wrong code\",\"errorCount\":4}");
        Path reset = data.resolve("auth/account/updatePwdBySafeCode.POST");
        Files.writeString(reset, "{\"code\":\"1\"}");
        Files.createDirectories(data.resolve("auth/common"));
        Files.writeString(data.resolve("auth/common/publicKey"), Base64.getEncoder().encodeToString(
                KeyPairGenerator.getInstance("RSA").generateKeyPair().getPublic().getEncoded()));
        server = new BackendStandIn(data, 0).start();
        LocalHosts.INSTANCE.pointAt(server.baseUrl());

        Application app = RuntimeEnvironment.getApplication();
        CA.getInstance().initOnMainStage(true, TclSdkApi.class);
        AccountBuilder.getInstance().getApi(ServiceApi.class).publicKey();
        await(() -> !JWTHelper.getSecret().isEmpty());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CA.of(TclSdkApi.class).login(host.getWindow().getDecorView(), null);
        LoginRegisterActivity login = (LoginRegisterActivity) follow(follow());

        login.findViewById(R.id.tv_sms_code).performClick();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000000");
        ((CheckBox) login.findViewById(R.id.cb_login)).setChecked(true);
        login.findViewById(R.id.tv_forget_pwd).performClick();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        SmsCodeActivity sms = (SmsCodeActivity) follow();
        CodeInput code = sms.findViewById(R.id.ci_sms);

        code.setCode("1111");
        await(() -> ((TextView) sms.findViewById(R.id.tv_error_count)).getVisibility() == View.VISIBLE);
        assertTrue(server.requests().stream().anyMatch(r -> r.path.endsWith("verifyCode") && r.query.contains("1111")));

        Files.writeString(check, "{\"code\":\"1\"}");
        code.setCode("2222");
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).peekNextStartedActivity();
        assertEquals(SetNewPwdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2222", next.getStringExtra("smsCode"));
        Activity newPwd = follow();
        ((EditText) newPwd.findViewById(R.id.et_pwd)).setText("abcd1234");
        ((EditText) newPwd.findViewById(R.id.et_pwd_confirm)).setText("abcd1234");
        newPwd.findViewById(R.id.bt_confirm).performClick();
        await(newPwd::isFinishing);
        assertTrue(server.requests().stream().anyMatch(r -> r.path.equals("/auth/account/updatePwdBySafeCode")));
    }

    /** Starts the activity that the app started last. */
    private static Activity follow(Activity... ignored) {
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
