package com.ralsadex.overseasmemo.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ixralor.main.LocalHosts;
import com.ralsadex.overseasmemo.R;
import com.ralsadex.tcast.middleware.data.preference.ReminderPreference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendStandIn;

/**
 * The reminders screen, opened by its route as the tools page opens it: a live note is saved on
 * the note server (the back-end stand-in) with the sender's name, and the screen closes on the
 * server's success, keeping the name for next time.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    private static final String ROUTES = "com.alibaba.android.arouter.routes.ARouter$$";
    private BackendStandIn server;

    @After
    public void tearDown() {
        System.clearProperty("ff_host");
        LocalHosts.INSTANCE.reset();
        server.stop();
    }

    @Test
    public void aLiveNoteIsSavedOnTheNoteServer() throws Exception {
        Path data = Files.createTempDirectory("notes");
        Files.createDirectories(data.resolve("note/api/v1"));
        Files.writeString(data.resolve("note/api/v1/saveNote.POST"), "{\"code\":\"0\",\"msg\":\"SUCCESS\"}");
        server = new BackendStandIn(data, 0).start();
        LocalHosts.INSTANCE.pointAt("http://127.0.0.1:9");
        System.setProperty("ff_host", server.baseUrl());
        HostConfig.set("prd");
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        app.getSharedPreferences("SP_AROUTER_CACHE", 0).edit()
                .putString("LAST_VERSION_NAME", info.versionName)
                .putInt("LAST_VERSION_CODE", info.versionCode)
                .putStringSet("ROUTER_MAP", new HashSet<>(Arrays.asList(ROUTES + "Root$$arouterapi",
                        ROUTES + "Providers$$arouterapi", ROUTES + "Root$$overseasmemo")))
                .commit();
        ARouter.init(app);

        ARouter.getInstance().build("/reminder/view/activity/ReminderActivity")
                .withString("uid", "u-1").withString("nickname", "Ann").navigation(app);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ReminderActivity.class.getName(), opened.getComponent().getClassName());
        ReminderActivity screen = Robolectric.buildActivity(ReminderActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        EditText nick = screen.findViewById(R.id.et_nickname);
        assertEquals("Ann", nick.getText().toString());
        assertTrue(!screen.findViewById(R.id.vf_send).isEnabled());
        ((EditText) screen.findViewById(R.id.et_reminder)).setText("Dinner at eight");
        assertTrue("a note with text can be sent", screen.findViewById(R.id.vf_send).isEnabled());
        screen.findViewById(R.id.vf_send).performClick();

        await(screen::isFinishing);
        BackendStandIn.Recorded saved = server.requests().get(0);
        assertEquals("/note/api/v1/saveNote", saved.path);
        String body = saved.bodyText();
        assertTrue(body, body.contains("\"uid\":\"u-1\"") && body.contains("\"nick\":\"Ann\"")
                && body.contains("\"content\":\"Dinner at eight\"") && body.contains("\"type\":\"common\""));
        assertEquals("Ann", ReminderPreference.getInstance().getNickName());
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
