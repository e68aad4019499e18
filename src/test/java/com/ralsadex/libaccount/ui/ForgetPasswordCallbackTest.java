package com.ralsadex.libaccount.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.ralsadex.component.arch.CA;
import com.ralsadex.ixralor.main.LocalHosts;
import com.ralsadex.libaccount.bean.TclAccessInfo;
import com.ralsadex.libaccount.bean.TclError;
import com.ralsadex.libaccount.callback.TclResult;
import com.ralsadex.libaccount.openapi.AccountBuilder;
import com.ralsadex.libaccount.openapi.ServiceApi;
import com.ralsadex.libaccount.openapi.UiRouterApi;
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
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendStandIn;

/**
 * Forgotten password opened by the host app with its own callback (the account library's
 * UiRouterApi): the code page, then the new-password page, whose success the callback hears.
 * A class of its own, as the account components attach to the first Application of a run only.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordCallbackTest {
    private BackendStandIn server;

    @After
    public void tearDown() {
        server.stop();
        LocalHosts.INSTANCE.reset();
    }

    @Test
    public void theHostsCallbackHearsOfTheNewPassword() throws Exception {
        Path data = Files.createTempDirectory("account");
        Path check = data.resolve("auth/account/forget/check/verifyCode");
        Files.createDirectories(check.getParent());
        Files.writeString(check, "{\"code\":\"1\"}");
        Files.writeString(data.resolve("auth/account/updatePwdBySafeCode.POST"), "{\"code\":\"1\"}");
        Files.createDirectories(data.resolve("auth/common"));
        Files.writeString(data.resolve("auth/common/publicKey"), Base64.getEncoder().encodeToString(
                KeyPairGenerator.getInstance("RSA").generateKeyPair().getPublic().getEncoded()));
        server = new BackendStandIn(data, 0).start();
        LocalHosts.INSTANCE.pointAt(server.baseUrl());

        CA.getInstance().initOnMainStage(true, TclSdkApi.class);
        AccountBuilder.getInstance().getApi(ServiceApi.class).publicKey();
        await(() -> !JWTHelper.getSecret().isEmpty());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicBoolean succeeded = new AtomicBoolean();
        AccountBuilder.getInstance().getApi(UiRouterApi.class).openForgerCheckVerCodeActivity(host, "13800000000",
                new TclResult.LoginCallback() {
                    @Override
                    public void onSucceed(TclAccessInfo accessInfo) {
                        succeeded.set(true);
                    }

                    @Override
                    public void onError(TclError e) {
                    }
                });
        SmsCodeActivity sms = (SmsCodeActivity) follow();
        ((CodeInput) sms.findViewById(R.id.ci_sms)).setCode("2222");
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity newPwd = follow();
        ((EditText) newPwd.findViewById(R.id.et_pwd)).setText("abcd1234");
        ((EditText) newPwd.findViewById(R.id.et_pwd_confirm)).setText("abcd1234");
        newPwd.findViewById(R.id.bt_confirm).performClick();
        await(newPwd::isFinishing);
        assertTrue(succeeded.get());
    }

    /** Starts the activity that the app started last. */
    private static Activity follow() {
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
