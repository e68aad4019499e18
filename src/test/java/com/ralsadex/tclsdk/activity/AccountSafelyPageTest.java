package com.ralsadex.tclsdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsadex.bminvoice.ui.cancel.CancelAccountActivity;
import com.ralsadex.component.arch.CA;
import com.ralsadex.ixralor.main.LocalHosts;
import com.ralsadex.libaccount.openapi.AccountBuilder;
import com.ralsadex.libaccount.openapi.ServiceApi;
import com.ralsadex.libaccount.ui.home.LoginRegisterActivity;
import com.ralsadex.libaccount.ui.setpwd.ReSetPwdActivity;
import com.ralsadex.libaccount.ui.vercode.SmsCodeActivity;
import com.ralsadex.libaccount.ui.widget.vercode.CodeInput;
import com.ralsadex.libaccount.utils.JWTHelper;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.WelcomeActivity;
import com.ralsadex.tcast.main.view.MainActivityV3;
import com.ralsadex.tclsdk.TclSdkApi;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendStandIn;

/**
 * The me tab's user row: signed out it opens the login, signed in (by SMS code against the account
 * stand-in) it opens the account-and-security page, which shows the account; its entries open the
 * reset-password and account-cancellation screens, and logging out signs the app out.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSafelyPageTest {

    private static final String ROUTES = "com.alibaba.android.arouter.routes.ARouter$$";
    private BackendStandIn server;

    @After
    public void tearDown() {
        server.stop();
        GlobalContext.INSTANCE.stopKoin();
        LocalHosts.INSTANCE.reset();
    }

    @Test
    public void userRowOpensTheAccountPageOnceSignedIn() throws Exception {
        Path data = Files.createTempDirectory("account");
        Files.createDirectories(data.resolve("captcha/captcha/new"));
        Files.writeString(data.resolve("captcha/captcha/new/smsCaptcha"), "{\"status\":\"SUCCESS\"}");
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        String token = Jwts.builder().claim("userInfo", "{\"accountId\":\"A1\"}")
                .signWith(SignatureAlgorithm.RS256, keys.getPrivate()).compact();
        Files.createDirectories(data.resolve("auth/auth"));
        Files.writeString(data.resolve("auth/auth/quickLogin.POST"),
                "{\"code\":\"1\",\"accessToken\":\"" + token + "\",\"refreshToken\":\"R1\"}");
        Files.createDirectories(data.resolve("user/user"));
        Files.writeString(data.resolve("user/user/getUserInfoByToken.json"),
                "{\"status\":\"SUCCESS\",\"data\":{\"accountId\":\"A1\",\"phone\":\"13800000000\"}}");
        Files.createDirectories(data.resolve("auth/common"));
        Files.writeString(data.resolve("auth/common/publicKey"), Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()));
        server = new BackendStandIn(data, 0).start();
        LocalHosts.INSTANCE.pointAt(server.baseUrl());

        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        app.getSharedPreferences("SP_AROUTER_CACHE", 0).edit()
                .putString("LAST_VERSION_NAME", info.versionName)
                .putInt("LAST_VERSION_CODE", info.versionCode)
                .putStringSet("ROUTER_MAP", new HashSet<>(Arrays.asList(ROUTES + "Root$$arouterapi",
                        ROUTES + "Providers$$arouterapi", ROUTES + "Root$$tclsdk", ROUTES + "Providers$$tclsdk")))
                .commit();
        // a user who agreed to the app's agreement (the launcher's first screen) before
        app.getSharedPreferences("agreement", 0).edit().putBoolean("agreed", true).commit();
        app.onCreate();

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ((CheckBox) welcome.findViewById(R.id.privacy_checkbox)).setChecked(true);
        welcome.findViewById(R.id.btn_agree).performClick();
        Intent toMain = shadowOf(welcome).getNextStartedActivity();
        MainActivityV3 main = Robolectric.buildActivity(MainActivityV3.class, toMain).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) main.findViewById(R.id.tabIndicator)).getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TclSdkApi api = CA.of(TclSdkApi.class);
        AccountBuilder.getInstance().getApi(ServiceApi.class).publicKey();
        await(() -> !JWTHelper.getSecret().isEmpty());

        // signed out, the user row opens the login: the SMS code signs in
        main.findViewById(R.id.layout_to_connect).performClick();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        follow(); // the loading screen, which opens the login
        LoginRegisterActivity login = (LoginRegisterActivity) follow();
        ((EditText) login.findViewById(com.ralsadex.libaccount.ui.R.id.et_phone)).setText("13800000000");
        ((CheckBox) login.findViewById(com.ralsadex.libaccount.ui.R.id.cb_login)).setChecked(true);
        login.findViewById(com.ralsadex.libaccount.ui.R.id.bt_confirm).performClick();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        SmsCodeActivity sms = (SmsCodeActivity) follow();
        ((CodeInput) sms.findViewById(com.ralsadex.libaccount.ui.R.id.ci_sms)).setCode("2222");
        await(api::isLogin);

        // signed in, the user row (its taps are at least half a second apart) opens the account page
        Thread.sleep(600);
        main.findViewById(R.id.layout_to_connect).performClick();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        AccountSafelyActivity page = (AccountSafelyActivity) follow();
        assertEquals("13800000000", ((TextView) page.findViewById(com.ralsadex.tclsdk.R.id.tv_account)).getText().toString());

        page.findViewById(com.ralsadex.tclsdk.R.id.tv_change_pwd).performClick();
        ReSetPwdActivity reset = (ReSetPwdActivity) follow();
        assertTrue(((TextView) reset.findViewById(com.ralsadex.libaccount.ui.R.id.phone_tv)).getText().toString().contains("138****0000"));
        page.findViewById(com.ralsadex.tclsdk.R.id.tv_cancel_account).performClick();
        Intent cancel = shadowOf(page).getNextStartedActivity();
        assertEquals(CancelAccountActivity.class.getName(), cancel.getComponent().getClassName());
        Robolectric.buildActivity(CancelAccountActivity.class, cancel).setup();

        page.findViewById(com.ralsadex.tclsdk.R.id.bt_logout).performClick();
        assertTrue(page.isFinishing());
        assertFalse(api.isLogin());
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
