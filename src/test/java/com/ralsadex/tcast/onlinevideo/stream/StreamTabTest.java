package com.ralsadex.tcast.onlinevideo.stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ixralor.main.LocalHosts;
import com.ralsadex.tcast.MainService;
import com.ralsadex.tcast.NScreenApplication;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.databean.TempConfigItemBean;
import com.ralsadex.tcast.middleware.tcast.utils.PrivacyUtil;
import com.ralsadex.tcast.onlinevideo.presentation.widget.pullrefreshwidget.PullToRefreshLayout;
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

import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendStandIn;
import stubs.tv.TvStandIn;

/**
 * A channel page of the older streams (StreamTabFragment) lists the back end's videos of its
 * channel; a tap opens the video's detail, or, with an overseas region config, plays it on the TV
 * stand-in (the third-party player command, 224, with the video's link).
 */
@RunWith(RobolectricTestRunner.class)
public class StreamTabTest {

    private static final String[] SETTINGS = {"tcast_command_port", "tcast_local_host", "tcast_broadcast_host",
            "tcast_sdk_config_host", "ff_host"};

    private BackendStandIn server;
    private TvStandIn tv;
    private Path data;

    @Before
    public void setUp() throws Exception {
        data = Files.createTempDirectory("streams");
        Files.createDirectories(data.resolve("tcast/v1"));
        Files.writeString(data.resolve("tcast/v1/search.json"), "{\"errorcode\":\"0\",\"data\":{\"list\":["
                + "{\"vid\":\"v1\",\"title\":\"News Hour\",\"channelId\":\"005\",\"sourceId\":\"3\",\"link\":\"http://video.example/1\"},"
                + "{\"vid\":\"v2\",\"title\":\"Late Show\",\"channelId\":\"005\",\"sourceId\":\"3\",\"link\":\"http://video.example/2\"}]}}");
        server = new BackendStandIn(data, 0).start();
        System.setProperty("ff_host", server.baseUrl());
        LocalHosts.INSTANCE.pointAt("http://127.0.0.1:9");
        HostConfig.set("prd");
        tv = new TvStandIn("StandInTV", 0, 0).start();
        System.setProperty("tcast_command_port", String.valueOf(tv.tcpPort(0)));
        System.setProperty("tcast_local_host", "127.0.0.1");
        System.setProperty("tcast_broadcast_host", "127.0.0.1");
        System.setProperty("tcast_sdk_config_host", "127.0.0.1:1");
        Application app = RuntimeEnvironment.getApplication();
        // a user who agreed to both generations' terms on an earlier start
        app.getSharedPreferences("agreement", 0).edit().putBoolean("agreed", true).commit();
        com.ralsadex.ff.component.utils.common.Utils.init(app);
        PrivacyUtil.setAgreePrivacy(true);
        app.onCreate();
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
    public void theChannelListsTheBackEndsVideosAndATapOpensOrCastsOne() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(host);
        root.setId(android.R.id.content + 1);
        host.setContentView(root);
        StreamTabFragment page = new StreamTabFragment();
        Bundle args = new Bundle();
        args.putString(StreamTabFragment.CHANNEL_ID, "005");
        args.putString("Channel", "News");
        page.setArguments(args);
        host.getFragmentManager().beginTransaction().add(root.getId(), page).commitNow();
        RecyclerView list = listOf(page);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertTrue(server.requests().stream().anyMatch(r -> r.path.endsWith("/v1/search") && r.query.contains("channelId=005")));
        layout(list);

        // at home: the tap opens the video's detail
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertNotNull(detail);
        assertEquals("com.ralsadex.tcast.onlinevideo.presentation.activity.CommonDetailActivity", detail.getAction());
        assertEquals("v2", detail.getStringExtra("vid"));

        // abroad, with the TV connected: the tap plays the video on the TV
        Robolectric.buildService(MainService.class).create();
        connectTheTv();
        TempConfigItemBean abroad = new TempConfigItemBean();
        abroad.setCountryCode("US");
        ((NScreenApplication) RuntimeEnvironment.getApplication()).setConfig(abroad);
        page.getFragmentManager().beginTransaction().detach(page).commitNow();
        page.getFragmentManager().beginTransaction().attach(page).commitNow();
        RecyclerView again = listOf(page);
        await(() -> again.getAdapter() != null && again.getAdapter().getItemCount() == 2);
        layout(again);
        again.findViewHolderForAdapterPosition(0).itemView.performClick();
        String command = tv.awaitCommand(224, 5000);
        assertNotNull("the TV is told to play the video", command);
        assertTrue(command, command.contains("http://video.example/1"));
    }

    @Test
    public void aPullDownRefreshThatFindsNoVideosEndsTheRefresh() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(host);
        root.setId(android.R.id.content + 1);
        host.setContentView(root);
        StreamTabFragment page = new StreamTabFragment();
        Bundle args = new Bundle();
        args.putString(StreamTabFragment.CHANNEL_ID, "005");
        page.setArguments(args);
        host.getFragmentManager().beginTransaction().add(root.getId(), page).commitNow();
        RecyclerView list = listOf(page);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        // the channel has no videos any more when the user pulls the list down
        Files.writeString(data.resolve("tcast/v1/search.json"), "{\"errorcode\":\"0\",\"data\":{\"list\":[]}}");
        PullToRefreshLayout pull = page.getView().findViewById(R.id.prl_container);
        pull.autoRefresh();
        BooleanSupplier asked = () -> server.requests().stream().filter(r -> r.path.endsWith("/v1/search")).count() == 2;
        long end = System.currentTimeMillis() + 10000;
        while (!(asked.getAsBoolean() && pull.getState() == RefreshState.None) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue("the list is asked again", asked.getAsBoolean());
        assertEquals("the refresh ends", RefreshState.None, pull.getState());
    }

    private void connectTheTv() throws InterruptedException {
        TCLDeviceInfo info = new TCLDeviceInfo();
        info.setIp("127.0.0.1");
        info.setName("StandInTV");
        info.setProtocolVersion("6");
        info.setFunctionCode("1");
        TCLDeviceManager.getInstance().onlineDevice(info);
        TCLDeviceManager.getInstance().connectDevice(info);
        await(TCLDeviceManager.getInstance()::isConnected);
        assertNotNull("the TV link is up", tv.awaitCommand(160, 5000));
    }

    private static RecyclerView listOf(StreamTabFragment page) {
        return (RecyclerView) ((PullToRefreshLayout) page.getView().findViewById(R.id.prl_container)).getPullableView();
    }

    private static void layout(RecyclerView list) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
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
