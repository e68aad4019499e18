package com.ralsadex.tcast.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import stubs.backend.BackendStandIn;

/**
 * The older app's update screen, as its settings entry opens it: the check asks the update server
 * (the back-end stand-in), offers the newer version it answers, and the update button downloads it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateCheckTest {

    private BackendStandIn server;

    @Before
    public void freshProcess() {
        // the update manager lives as long as the process, and each test is a new one
        com.ralsadex.ff.component.utils.common.Utils.init(RuntimeEnvironment.getApplication());
        UpdateManager.instance = null;
        ShareData.setShareBooleanData(UpdateManager.APK_DOWNLOAD_COMPLETE_KEY, false);
    }

    @After
    public void tearDown() {
        System.clearProperty("ff_host");
        HostConfig.set("prd");
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void offersTheNewerVersionAndDownloadsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        com.ralsadex.ff.component.utils.common.Utils.init(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        PackageInfo pkg = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        byte[] apk = "newer app".getBytes(StandardCharsets.UTF_8);
        // a device's storage: external storage is mounted
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Environment.getExternalStorageDirectory().mkdirs();

        Path data = serveNewerVersion(pkg);
        Files.createDirectories(data.resolve("files"));
        Files.write(data.resolve("files/app.apk"), apk);

        UpdateActivity screen = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        Button update = screen.findViewById(R.id.update_button);
        waitFor(() -> update.getVisibility() == View.VISIBLE, () -> "asked: " + server.requests() + ", shown: "
                + ((TextView) screen.findViewById(R.id.update_tip)).getText());
        assertEquals(screen.getString(R.string.update_new), ((TextView) screen.findViewById(R.id.update_tip)).getText().toString());
        String check = server.requests().get(0).query;
        assertTrue(check, check.contains("appVersion=" + pkg.versionCode) && check.contains("packageName=" + app.getPackageName()));

        update.performClick();
        File downloaded = new File(Environment.getExternalStorageDirectory() + "/download", "TCast.apk");
        waitFor(() -> UpdateManager.getInstance(app).getUpdateState() == UpdateManager.STATE_DOWNLOAD_COMPLETE,
                () -> "asked: " + server.requests());
        assertArrayEquals(apk, Files.readAllBytes(downloaded.toPath()));
    }

    @Test
    public void downloadsTheWholeApkAfterTheMainScreenStoppedAnEarlierDownload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        com.ralsadex.ff.component.utils.common.Utils.init(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        PackageInfo pkg = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        byte[] apk = new byte[5000];
        java.util.Arrays.fill(apk, (byte) 'a');
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Environment.getExternalStorageDirectory().mkdirs();
        Path data = serveNewerVersion(pkg);
        Files.createDirectories(data.resolve("files"));
        Files.write(data.resolve("files/app.apk"), apk);
        // the process's update manager, as the main screen's back key left it: its download stopped
        UpdateManager.getInstance(app).stopDownload();

        UpdateActivity screen = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        Button update = screen.findViewById(R.id.update_button);
        waitFor(() -> update.getVisibility() == View.VISIBLE, () -> "asked: " + server.requests());
        update.performClick();
        File downloaded = new File(Environment.getExternalStorageDirectory() + "/download", "TCast.apk");
        waitFor(() -> UpdateManager.getInstance(app).getUpdateState() == UpdateManager.STATE_DOWNLOAD_COMPLETE,
                () -> downloaded.length() + " of " + apk.length + " bytes downloaded");
        assertArrayEquals(apk, Files.readAllBytes(downloaded.toPath()));
    }

    @Test
    public void aFailedDownloadIsToldAndCanBeStartedAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        com.ralsadex.ff.component.utils.common.Utils.init(app);
        // as on Android 10 and later, the device id is not given to the app
        shadowOf(app.getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);
        PackageInfo pkg = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Environment.getExternalStorageDirectory().mkdirs();
        // the plan names an apk that the server does not have: its download answers 404
        serveNewerVersion(pkg);

        UpdateActivity screen = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        Button update = screen.findViewById(R.id.update_button);
        waitFor(() -> update.getVisibility() == View.VISIBLE, () -> "asked: " + server.requests());
        update.performClick();
        waitFor(() -> update.isEnabled(), () -> "asked: " + server.requests() + ", button: " + update.getText());
        assertEquals(screen.getString(R.string.update_update), update.getText().toString());
        assertEquals(screen.getString(R.string.update_download_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(UpdateManager.STATE_UN_START, UpdateManager.getInstance(app).getUpdateState());
    }

    /** The update server (the back-end stand-in) plans the next version, at files/app.apk of its data. */
    private Path serveNewerVersion(PackageInfo pkg) throws Exception {
        Path data = Files.createTempDirectory("updateserver");
        server = new BackendStandIn(data, 0).start();
        Files.createDirectories(data.resolve("upgrade/upgradeApi/v1"));
        Files.writeString(data.resolve("upgrade/upgradeApi/v1/getUpgradePlan.json"), "{\"errcode\":\"200\",\"result\":{"
                + "\"silenceType\":\"normal\",\"description\":\"Faster casting\",\"upgradeFile\":{\"url\":\""
                + server.baseUrl() + "/files/app.apk\",\"versionCode\":" + (pkg.versionCode + 1)
                + ",\"versionName\":\"10.2\",\"applicationLable\":\"TCast\"}}}");
        System.setProperty("ff_host", server.baseUrl());
        HostConfig.set("prd");
        return data;
    }

    private static void waitFor(BooleanSupplier condition, Supplier<String> state) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue(state.get(), condition.getAsBoolean());
    }
}
