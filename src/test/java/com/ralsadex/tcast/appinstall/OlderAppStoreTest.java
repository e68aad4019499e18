package com.ralsadex.tcast.appinstall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ixralor.main.LocalHosts;
import com.ralsadex.tcast.MainService;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.middleware.tcast.utils.PrivacyUtil;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.time.Duration;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendStandIn;
import stubs.tv.TvStandIn;

/**
 * The older app store: its categories come from the back end, a category lists its apps with
 * their state on the connected TV, an app not on the TV is installed there (after the disclaimer) and
 * one on the TV is opened there.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderAppStoreTest {

    private static final String[] SETTINGS = {"tcast_command_port", "tcast_local_host", "tcast_broadcast_host",
            "tcast_sdk_config_host", "ff_host"};

    private BackendStandIn server;
    private TvStandIn tv;

    @Before
    public void setUp() throws Exception {
        Path data = Files.createTempDirectory("olderstore");
        Files.createDirectories(data.resolve("tcast/v2/appstore"));
        Files.writeString(data.resolve("tcast/v2/appstore/category.json"), "{\"errcode\":\"0\",\"result\":["
                + "{\"id\":\"7\",\"name\":\"Games\"},{\"id\":\"8\",\"name\":\"vip\"}]}");
        Files.writeString(data.resolve("tcast/v2/appstore/applist.json"), "{\"errcode\":\"0\",\"result\":{\"totalPages\":1,"
                + "\"content\":[{\"title\":\"Chess\",\"packageName\":\"com.example.chess\",\"appUrl\":\"http://apps.example/chess.apk\"},"
                + "{\"title\":\"Go\",\"packageName\":\"com.example.go\",\"appUrl\":\"http://apps.example/go.apk\",\"versionCode\":3}]}}");
        Files.writeString(data.resolve("tcast/v2/appstore/detail.json"), "{\"errcode\":\"0\",\"result\":{"
                + "\"updateTime\":\"2026-12-01\",\"baseInfo\":{\"title\":\"Go\",\"packageName\":\"com.example.go\","
                + "\"versionName\":\"3.0\",\"appUrl\":\"http://apps.example/go.apk\"}}}");
        server = new BackendStandIn(data, 0).start();
        System.setProperty("ff_host", server.baseUrl());
        LocalHosts.INSTANCE.pointAt("http://127.0.0.1:9");
        tv = new TvStandIn("StandInTV", 0, 0).addApp("com.example.chess", "Chess").start();
        System.setProperty("tcast_command_port", String.valueOf(tv.tcpPort(0)));
        System.setProperty("tcast_local_host", "127.0.0.1");
        System.setProperty("tcast_broadcast_host", "127.0.0.1");
        System.setProperty("tcast_sdk_config_host", "127.0.0.1:1");
        // a user who agreed to both generations' terms on an earlier start
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("agreement", 0).edit().putBoolean("agreed", true).commit();
        com.ralsadex.ff.component.utils.common.Utils.init(app);
        PrivacyUtil.setAgreePrivacy(true);
        app.onCreate();
        HostConfig.set("prd");
    }

    @After
    public void tearDown() {
        GlobalContext.INSTANCE.stopKoin();
        TCLDeviceManager.getInstance().release();
        tv.stop();
        server.stop();
        for (String p : SETTINGS) {
            System.clearProperty(p);
        }
        LocalHosts.INSTANCE.reset();
    }

    @Test
    public void aCategorysAppIsInstalledAndAnInstalledOneOpenedOnTheTv() throws Exception {
        Robolectric.buildService(MainService.class).create();
        shadowOf(Looper.getMainLooper()).idle();
        TCLDeviceInfo info = new TCLDeviceInfo();
        info.setIp("127.0.0.1");
        info.setName("StandInTV");
        info.setProtocolVersion("6");
        info.setFunctionCode("1");
        TCLDeviceManager.getInstance().onlineDevice(info);
        TCLDeviceManager.getInstance().connectDevice(info);
        await(() -> TCLDeviceManager.getInstance().isConnected() && !unnamed.InstallManager.getInstance().getInstalledApps().isEmpty());

        // the categories (less "vip"); a tap opens the category's app list
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        root.setId(android.R.id.content + 1);
        activity.setContentView(root);
        AppCategoryFragment categories = new AppCategoryFragment();
        activity.getSupportFragmentManager().beginTransaction().add(root.getId(), categories).commitNow();
        RecyclerView categoryList = categories.requireView().findViewById(R.id.list);
        await(() -> categoryList.getAdapter() != null);
        assertEquals(1, categoryList.getAdapter().getItemCount());
        layout(categoryList);
        categoryList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppCategoryListActivity.class.getName(), opened.getComponent().getClassName());

        AppCategoryListActivity appList = Robolectric.buildActivity(AppCategoryListActivity.class, opened).setup().get();
        await(() -> appList.findViewById(R.id.list) != null
                && ((RecyclerView) appList.findViewById(R.id.list)).getAdapter().getItemCount() == 2);
        RecyclerView apps = appList.findViewById(R.id.list);
        assertTrue(server.requests().stream().anyMatch(r -> r.path.endsWith("/v2/appstore/applist")
                && r.query.contains("categoryId=7")));
        layout(apps);
        RecyclerView.ViewHolder chess = apps.findViewHolderForAdapterPosition(0);
        RecyclerView.ViewHolder go = apps.findViewHolderForAdapterPosition(1);
        assertEquals("Go", ((TextView) go.itemView.findViewById(R.id.tv_app_item_title)).getText().toString());

        // install: the disclaimer first, then the TV is asked to install the app
        go.itemView.findViewById(R.id.asv_app_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitCommand("223>>INSTALL>>com.example.go>>Go>>http://apps.example/go.apk");

        // open: the app already on the TV
        chess.itemView.findViewById(R.id.asv_app_item).performClick();
        awaitCommand("223>>OPEN>>com.example.chess");

        // a row's tap opens the app's detail, which shows what the back end gives for its package
        go.itemView.performClick();
        Intent detailIntent = shadowOf(appList).getNextStartedActivity();
        assertEquals(StoreAppDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        StoreAppDetailActivity detail = Robolectric.buildActivity(StoreAppDetailActivity.class, detailIntent).setup().get();
        TextView version = detail.findViewById(R.id.tv_app_detail_info_version);
        await(() -> "3.0".contentEquals(version.getText()));
        assertTrue(server.requests().stream().anyMatch(r -> r.path.endsWith("/v2/appstore/detail")
                && r.query.contains("com.example.go")));
    }

    private void awaitCommand(String prefix) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (tv.commands().stream().noneMatch(c -> c.startsWith(prefix)) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(tv.commands().toString(), tv.commands().stream().anyMatch(c -> c.startsWith(prefix)));
    }

    private static void layout(RecyclerView list) {
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
