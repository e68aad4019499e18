package com.ralsadex.tcast.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ralsadex.ixralor.main.LocalHosts;
import com.ixralor.main.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendStandIn;

/**
 * The update service: the same version offers nothing; a forced newer version opens the forced
 * update dialog, whose "update now" opens the downloading screen, which follows the download from
 * the back end and closes when the installer is handed the new package.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest {
    private BackendStandIn server;
    private ServiceController<UpdateService> service;

    @After
    public void tearDown() {
        GlobalContext.INSTANCE.stopKoin();
        LocalHosts.INSTANCE.reset();
        System.clearProperty("older_api_host");
        server.stop();
    }

    @Test
    public void aForcedNewerVersionIsDownloadedOnTheDownloadingScreen() throws Exception {
        Path data = Files.createTempDirectory("update");
        byte[] apk = new byte[300_000];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) (i * 7);
        }
        Files.createDirectories(data.resolve("files"));
        Files.write(data.resolve("files/new.apk"), apk);
        Files.createDirectories(data.resolve("upgrade/v1"));
        Path plan = data.resolve("upgrade/v1/plan.json");
        Files.writeString(plan, "{\"errcode\":\"200\",\"result\":{\"description\":\"Up to date\"}}");
        server = new BackendStandIn(data, 0).start();
        LocalHosts.INSTANCE.pointAt("http://127.0.0.1:9");
        System.setProperty("older_api_host", server.baseUrl());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("agreement", 0).edit().putBoolean("agreed", true).commit();
        app.onCreate();

        service = Robolectric.buildService(UpdateService.class).create();
        Intent check = new Intent(app, UpdateService.class).putExtra("action", "checkUpdate");
        service.withIntent(check).startCommand(0, 1);
        await(() -> server.requests().size() == 1);
        idle(500);
        assertNull("the same version offers nothing", shadowOf(app).getNextStartedActivity());

        Files.writeString(plan, "{\"errcode\":\"200\",\"result\":{\"description\":\"Faster casting\","
                + "\"silenceType\":\"force\",\"upgradeFile\":{\"url\":\"" + server.baseUrl() + "/files/new.apk\","
                + "\"versionCode\":999,\"versionName\":\"11.0\",\"applicationLable\":\"NewApp\"}}}");
        service.withIntent(check).startCommand(0, 2);
        Intent offer = awaitActivity(app);
        assertEquals(UpdateActivityV2.class.getName(), offer.getComponent().getClassName());
        ActivityController<UpdateActivityV2> dialogScreen = Robolectric.buildActivity(UpdateActivityV2.class, offer).setup();
        dialogScreen.get().onWindowFocusChanged(true);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Faster casting", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        deliverStartedServices(app);

        Intent downloading = awaitActivity(app);
        assertEquals(ForceUpdateDownloadingActivity.class.getName(), downloading.getComponent().getClassName());
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, UpdateService.class),
                new ComponentName(app, UpdateService.class), service.get().onBind(null));
        ActivityController<ForceUpdateDownloadingActivity> screen =
                Robolectric.buildActivity(ForceUpdateDownloadingActivity.class, downloading).setup();
        idle(100);
        deliverStartedServices(app);

        await(() -> screen.get().isFinishing());
        assertEquals("100" + app.getString(R.string.percent_sign),
                ((TextView) screen.get().findViewById(R.id.tvProgress)).getText().toString());
        Intent install = awaitActivity(app);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File file = new File(app.getExternalFilesDir(null), "download/NewApp.apk");
        assertTrue(install.getData().toString().endsWith("/download/NewApp.apk"));
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
    }

    /** The host's part: each startService of the screens reaches the running service. */
    private void deliverStartedServices(Application app) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent;
        int id = 10;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            service.withIntent(intent).startCommand(0, id++);
        }
    }

    private static Intent awaitActivity(Application app) throws InterruptedException {
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    private static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
