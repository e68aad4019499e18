package com.ralsadex.tcast.settings.UserCenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.ixralor.main.R;
import com.ralsadex.ixralor.main.LocalHosts;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendStandIn;
import unnamed.PreferenceStore;

/**
 * The user centre's sign-in: an empty email is refused on the screen, a password the user centre
 * refuses shows the sign-in error, the right one keeps the session and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterLoginTest {
    private BackendStandIn server;

    @After
    public void tearDown() {
        server.stop();
        LocalHosts.INSTANCE.reset();
    }

    @Test
    public void signInRefusesAnEmptyEmailAndAWrongPassword() throws Exception {
        Path data = Files.createTempDirectory("usercenter");
        Path login = data.resolve("user/login.POST");
        Files.createDirectories(login.getParent());
        Files.writeString(login, "{\"status\":-1}");
        server = new BackendStandIn(data, 0).start();
        LocalHosts.INSTANCE.pointAt(server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        PreferenceStore.init(app);

        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup().get();
        View emailError = screen.findViewById(R.id.email_error);
        View loginError = screen.findViewById(R.id.login_error);
        screen.findViewById(R.id.login_btn_layout).performClick();
        assertEquals(View.VISIBLE, emailError.getVisibility());
        assertTrue(server.requests().isEmpty());

        ((EditText) screen.findViewById(R.id.username_edit).findViewById(R.id.edittext)).setText("ann@example.com");
        ((EditText) screen.findViewById(R.id.pwd_edit).findViewById(R.id.edittext)).setText("wrong");
        screen.findViewById(R.id.login_btn_layout).performClick();
        await(() -> loginError.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, emailError.getVisibility());
        assertTrue(server.requests().get(0).bodyText().contains("username=ann%40example.com"));

        Files.writeString(login, "{\"status\":1,\"token\":\"T1\",\"freshToken\":\"F1\"}");
        ((EditText) screen.findViewById(R.id.pwd_edit).findViewById(R.id.edittext)).setText("secret");
        screen.findViewById(R.id.login_btn_layout).performClick();
        await(screen::isFinishing);
        assertEquals("T1", PreferenceStore.getString("com.ralsadex.nscreen.usercenter.token"));
        assertEquals("ann@example.com", PreferenceStore.getString("com.ralsadex.nscreen.usercenter.username"));
        assertEquals("F1", PreferenceStore.getString("com.ralsadex.nscreen.usercenter.freshtoken"));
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
