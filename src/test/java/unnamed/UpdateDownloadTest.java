package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;

import com.ralsadex.ixralor.main.LocalHosts;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendStandIn;

/**
 * The older app's update: the back end offers a newer version, the update presenter offers it to
 * the user, and on the user's confirm the new package is downloaded from the back end.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateDownloadTest {

    private BackendStandIn server;
    private final List<String> shown = new CopyOnWriteArrayList<>();
    private volatile UpdateInfoBean downloaded;

    @After
    public void tearDown() {
        GlobalContext.INSTANCE.stopKoin();
        LocalHosts.INSTANCE.reset();
        System.clearProperty("older_api_host");
        server.stop();
    }

    @Test
    public void offersTheNewerVersionAndDownloadsItOnConfirm() throws Exception {
        Path data = Files.createTempDirectory("update");
        byte[] apk = new byte[100_000];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) (i * 31);
        }
        Files.createDirectories(data.resolve("files"));
        Files.write(data.resolve("files/new.apk"), apk);
        server = new BackendStandIn(data, 0).start();
        Files.createDirectories(data.resolve("upgrade/v1"));
        Files.writeString(data.resolve("upgrade/v1/plan.json"), "{\"errcode\":\"200\",\"result\":{\"description\":\"Faster casting\","
                + "\"silenceType\":\"normal\",\"upgradeFile\":{\"url\":\"" + server.baseUrl() + "/files/new.apk\","
                + "\"versionCode\":999,\"versionName\":\"11.0\",\"applicationLable\":\"NewApp\"}}}");
        LocalHosts.INSTANCE.pointAt("http://127.0.0.1:9");
        System.setProperty("older_api_host", server.baseUrl());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("agreement", 0).edit().putBoolean("agreed", true).commit();
        app.onCreate();

        UpdatePresenter presenter = new UpdatePresenter(recordingView(app));
        presenter.register();
        presenter.checkUpdate(true, true, true);
        await(() -> !shown.isEmpty());
        assertEquals("upgrade 11.0 Faster casting", shown.get(0));
        assertTrue(server.requests().get(0).query.contains("packageName=" + app.getPackageName()));

        presenter.onConfirm(true);
        await(() -> downloaded != null);
        assertEquals(3, downloaded.getState());
        File file = new File(app.getExternalFilesDir(null), "download/NewApp.apk");
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void showsTheFailureWhenTheDownloadCannotConnect() throws Exception {
        // the package is not on the server: the download's connect is answered 404
        server = new BackendStandIn(Files.createTempDirectory("update"), 0).start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        UpdatePresenter presenter = new UpdatePresenter(recordingView(app));
        presenter.register();
        UpdateInfoBean bean = new UpdateInfoBean();
        bean.setName(server.baseUrl() + "/files/missing.apk");
        bean.setPath("NewApp.apk");
        UpdateManager.getInstance().startDownload(bean);
        await(() -> !shown.isEmpty());
        assertEquals("message " + app.getString(com.ixralor.main.R.string.update_download_failed), shown.get(0));
    }

    private UpdateContract.View2 recordingView(Context app) {
        return new UpdateContract.View2() {
            public void showLatestVersion() { shown.add("latest"); }
            public void showCheckFailed() { shown.add("failed"); }
            public void showMessage(String msg) { shown.add("message " + msg); }
            public void showNewVersion(UpgradeFile file) { shown.add("new " + file.getVersionName()); }
            public void showUpgradeDialog(UpgradeFile file) { shown.add("upgrade " + file.getVersionName() + " " + file.getDescription()); }
            public void showSilentUpdate(UpgradeFile file) { shown.add("silent " + file.getVersionName()); }
            public void showUpdateStart() { }
            public void showDownloading(String url, int max, int progress, String speed) { }
            public void resetState() { }
            public void showDownloadState(UpdateInfoBean bean) { downloaded = bean; }
            public void hideUpdateStart() { }
            public void showRetryDialog() { shown.add("retry"); }
            public Context getContext() { return app; }
        };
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
