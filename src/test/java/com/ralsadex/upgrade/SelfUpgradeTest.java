package com.ralsadex.upgrade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;

import com.ralsadex.commonupdate.update.listener.ICustomUIListener;
import com.ralsadex.upgrade.sdk.core.QueryResult;
import com.ralsadex.upgrade.sdk.updateself.UpgradeSelfApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import stubs.backend.BackendStandIn;

/**
 * Self-update check through the upgrade SDK against the update server: the same version offers
 * nothing; a newer version offers the download, which fetches the APK and hands it on to install.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SelfUpgradeTest {

    private BackendStandIn server;

    @After
    public void tearDown() {
        System.clearProperty("commonupdate_url");
        server.stop();
    }

    @Test
    public void newerVersionOffersDownloadSameVersionDoesNot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo pkg = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        pkg.signatures = new Signature[]{new Signature("30820122")};
        String sign = md5(pkg.signatures[0].toByteArray());
        // a device's storage: the data partition exists and external storage has room
        Environment.getDataDirectory().mkdirs();
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        byte[] apk = "new app".getBytes(StandardCharsets.UTF_8);

        Path data = Files.createTempDirectory("upgradeserver");
        Files.createDirectories(data.resolve("upgrade"));
        Files.write(data.resolve("upgrade/app.apk"), apk);
        server = new BackendStandIn(data, 0).start();
        System.setProperty("commonupdate_url", server.baseUrl() + "/upgrade/plan");

        BlockingQueue<String> events = new LinkedBlockingQueue<>();
        UpgradeSelfApi api = UpgradeSelfApi.Factory.create();
        api.init(app, "appkey");
        api.setChannelCode("tv");
        api.setDataReport(false);
        api.useDefaultUI(false);
        api.setDeviceType("MOBILE");
        api.setCustomUIListener(new Recorder(events));
        api.setInstallPathCallback((mode, path) -> events.add("install " + path));

        writePlan(data, pkg.versionCode, sign, md5(apk));
        api.startUpdate();
        assertEquals("start", events.poll(10, TimeUnit.SECONDS));
        assertEquals("latest", events.poll(10, TimeUnit.SECONDS));
        assertNull(events.poll(300, TimeUnit.MILLISECONDS));
        BackendStandIn.Recorded check = server.requests().get(0);
        assertEquals("POST", check.method);
        assertTrue(check.bodyText().contains("versionCode=" + pkg.versionCode));

        writePlan(data, pkg.versionCode + 1, sign, md5(apk));
        api.startUpdate();
        assertEquals("start", events.poll(10, TimeUnit.SECONDS));
        assertEquals("offer 11.2", events.poll(10, TimeUnit.SECONDS));
        assertEquals("dialog Faster casting", events.poll(10, TimeUnit.SECONDS));

        api.startDownload(true);
        String install = null;
        for (String e; install == null && (e = events.poll(10, TimeUnit.SECONDS)) != null; ) {
            if (e.startsWith("install ")) {
                install = e.substring(8);
            }
        }
        assertNotNull(install);
        assertArrayEquals(apk, Files.readAllBytes(new File(install).toPath()));
        assertFalse(events.stream().anyMatch(e -> e.startsWith("error")));
    }

    private void writePlan(Path data, long versionCode, String sign, String md5) throws Exception {
        Files.writeString(data.resolve("upgrade/plan.json"), "{\"code\":100000,\"data\":{\"id\":\"7\","
                + "\"packageName\":\"com.ixralor.main\",\"versionName\":\"11.2\",\"versionCode\":" + versionCode
                + ",\"upgradeMode\":1,\"instrodution\":\"Faster casting\",\"appSize\":7,"
                + "\"ossUrl\":\"" + server.baseUrl() + "/upgrade/app.apk\",\"md5\":\"" + md5
                + "\",\"apkSign\":\"" + sign + "\"}}");
    }

    private static String md5(byte[] bytes) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /** The host's update UI, reduced to a log of what it was told. */
    private static final class Recorder implements ICustomUIListener {
        private final BlockingQueue<String> events;

        Recorder(BlockingQueue<String> events) {
            this.events = events;
        }

        @Override public void onStartRequest() { events.add("start"); }
        @Override public void onRequestSuccess(QueryResult.UpdateInfo info) {
            events.add(info == null ? "latest" : "offer " + info.getVersionName());
        }
        @Override public void onShowUpdateDialog(boolean force, String description) { events.add("dialog " + description); }
        @Override public void onError(int code, int mode, String extra) { events.add("error " + code); }
        @Override public void onStartDownload(int mode, boolean supportCancel) { }
        @Override public void onStartInstall(int mode) { }
        @Override public void onInstalling(int mode) { }
        @Override public void onInstallFinish(int mode) { }
        @Override public void onSilenceUpdateStart() { }
        @Override public void onDownloadProgress(int mode, int progress) { }
        @Override public void onDownloadComplete(int mode, String localPath) { }
        @Override public void isRunning(int status) { }
        @Override public void onDownloadCancel(int mode, String localPath) { }
        @Override public void onRequestInstallPermission(boolean mandatory, String description) { }
    }
}
