package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import android.widget.CheckBox;

import com.ralsadex.ixralor.main.LocalHosts;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.WelcomeActivity;
import com.ralsadex.tcast.allnet.activity.UserActivity;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendStandIn;
import stubs.tv.TvStandIn;

/**
 * TV live: a channel's programme guide comes from the back end, and playing a programme has the
 * TV open its live player on that channel (PlaybackProxy's player report over the TV link).
 */
@RunWith(RobolectricTestRunner.class)
public class TvLiveEpgTest {

    private BackendStandIn server;
    private TvStandIn tv;

    @After
    public void tearDown() {
        TCLDeviceManager.getInstance().release();
        if (tv != null) {
            tv.stop();
        }
        GlobalContext.INSTANCE.stopKoin();
        LocalHosts.INSTANCE.reset();
        for (String p : new String[]{"older_api_host", "ff_host", "tcast_command_port", "tcast_local_host", "tcast_broadcast_host", "tcast_sdk_config_host"}) {
            System.clearProperty(p);
        }
        server.stop();
    }

    @Test
    public void listsTheBackEndsProgrammesAndPlaysOneOnTheTv() throws Exception {
        Path data = Files.createTempDirectory("epg");
        Files.createDirectories(data.resolve("live/v1"));
        Files.writeString(data.resolve("live/v1/epg.json"), "{\"errcode\":0,\"result\":[{\"date\":\"2026-12-17\",\"epg\":["
                + "{\"title\":\"Evening News\",\"start\":\"19:00\",\"end\":\"19:30\",\"playStatus\":1},"
                + "{\"title\":\"Weather\",\"start\":\"19:30\",\"end\":\"19:40\",\"playStatus\":0}]}]}");
        Files.writeString(data.resolve("live/v1/channels.json"), "{\"errcode\":0,\"result\":[{\"id\":\"cctv1\",\"title\":\"CCTV-1\","
                + "\"playUrls\":[{\"type\":14,\"title\":\"HD\",\"link\":\"live://cctv1/hd\",\"sourceId\":\"tvlive\"}]},{\"id\":\"cctv2\",\"title\":\"CCTV-2\"}]}");
        Files.writeString(data.resolve("live/v1/selection.json"), "{\"errorcode\":\"0\",\"data\":[{\"title\":\"Sports\",\"list\":[{\"id\":\"cctv5\","
                + "\"title\":\"CCTV-5\",\"playUrls\":[{\"type\":14,\"title\":\"SD\",\"link\":\"live://cctv5/sd\",\"sourceId\":\"tvlive\"},"
                + "{\"type\":14,\"title\":\"HD\",\"link\":\"live://cctv5/hd\",\"sourceId\":\"tvlive\"}]},{\"id\":\"cctv6\",\"title\":\"CCTV-6\",\"playUrls\":["
                + "{\"type\":14,\"link\":\"live://cctv6/any\",\"sourceId\":\"tvlive\"},{\"type\":14,\"title\":\"SD\",\"link\":\"live://cctv6/sd\",\"sourceId\":\"tvlive\"},"
                + "{\"type\":14,\"title\":\"HD\",\"link\":\"live://cctv6/hd\",\"sourceId\":\"tvlive\"}]}]}]}");
        Files.createDirectories(data.resolve("tcast/v1"));
        Files.writeString(data.resolve("tcast/v1/videoresource.json"), "{\"errcode\":\"0\",\"data\":[{\"sourceId\":\"tvlive\","
                + "\"playername\":\"Live\",\"packgename\":\"com.tv.live\",\"runtype\":\"1\"}]}");
        server = new BackendStandIn(data, 0).start();
        tv = new TvStandIn("StandInTV", 0, 0).setKey("").start();
        LocalHosts.INSTANCE.pointAt("http://127.0.0.1:9");
        System.setProperty("older_api_host", server.baseUrl());
        System.setProperty("ff_host", server.baseUrl());
        ApiUrls.apiBaseUrl = server.baseUrl() + "/";
        System.setProperty("tcast_command_port", String.valueOf(tv.tcpPort(0)));
        System.setProperty("tcast_local_host", "127.0.0.1");
        System.setProperty("tcast_broadcast_host", "127.0.0.1");
        System.setProperty("tcast_sdk_config_host", "127.0.0.1:1");
        // the older app's start: its consent, agreed
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ((CheckBox) welcome.findViewById(R.id.privacy_checkbox)).setChecked(true);
        welcome.findViewById(R.id.btn_agree).performClick();
        Application app = RuntimeEnvironment.getApplication();
        // the TV link as the app's service sets it up, and the TV the user picked
        TCLDeviceManager.getInstance().init(app, "APP_ID", ok -> { });
        TCLDeviceInfo info = new TCLDeviceInfo();
        info.setIp("127.0.0.1");
        info.setName("StandInTV");
        info.setProtocolVersion("6");
        info.setFunctionCode("1");
        DeviceManager.getInstance().updateDevice(info);
        DeviceManager.getInstance().connectDevice(info);
        await(() -> DeviceManager.getInstance().isConnected());

        AtomicReference<List<EpgProgram>> programs = new AtomicReference<>();
        new EpgProgramPresenterImpl(new EpgProgramContract.EpgProgramView() {
            public Context getContext() { return app; }
            public void showProgramSelected(int position, EpgProgram program) { }
            public void showPrograms(List<EpgProgram> data) { programs.set(data); }
        }).loadPrograms("cctv1", "2026-12-17");
        await(() -> programs.get() != null);
        assertEquals(2, programs.get().size());
        assertEquals("Evening News", programs.get().get(0).getTitle());
        assertTrue(server.requests().stream().anyMatch(r -> r.path.endsWith("live/v1/epg") && r.query.contains("id=cctv1")));

        AtomicReference<String> shown = new AtomicReference<>();
        EpgPresenterImpl epg = new EpgPresenterImpl(new EpgContract.EpgView() {
            public void showProgramPosition(int section, int index) { }
            public void showProgramDetail(EpgProgram item) { shown.set(item.getTitle()); }
            public void showDateTabs(LinkedHashMap<String, String> datesMap, String channelId) { }
            public void showNotSupported() { shown.set("not supported"); }
            public void showLoading() { }
            public void showEmpty() { }
            public void showContent() { }
            public void showError() { }
            public Context getContext() { return app; }
        });
        epg.setChannel("cctv1", "CCTV-1", "p9");
        epg.onProgramClick(0, 0, programs.get().get(0));
        assertEquals("Evening News", shown.get());
        String play = tv.awaitCommand(230, 5000);
        assertNotNull(play);
        assertTrue(play, play.endsWith(">>ffliveplay://epgchannel/PlayerView?packageName=com.ralsadex.MultiScreenInteractin_TV"
                + "&channelId=cctv1&channelName=CCTV-1&playUriId=p9"));

        // the channels of a category, and a channel cast: its one play link goes to the TV's player
        com.ralsadex.ff.component.HostConfig.set("none"); // the ff hosts (the players of the sources) on ff_host
        await(() -> com.ralsadex.tcast.TCastApplication.getInstance().getPlayerType("tvlive") != null);
        AtomicReference<List<com.ralsadex.tcast.live.tvlive.model.TVLiveChannel>> channels = new AtomicReference<>();
        AtomicReference<TVLiveSelectionContract.SelectionView.ChannelActionListener> actions = new AtomicReference<>();
        new TVLiveChannelPresenterImpl(new TVLiveChannelContract.ChannelView() {
            public void showUrlPicker(List<String> urls, TVLiveChannelContract.ChannelUrlListener urlListener) { }
            public void showChannels(List<com.ralsadex.tcast.live.tvlive.model.TVLiveChannel> list,
                    TVLiveSelectionContract.SelectionView.ChannelActionListener listener) { channels.set(list); actions.set(listener); }
            public void dismissUrlPicker() { }
            public void showLoading() { }
            public void showEmpty() { }
            public void showContent() { }
            public void showError() { }
            public Context getContext() { return app; }
        }).loadChannels("central");
        await(() -> channels.get() != null);
        assertEquals(2, channels.get().size());
        assertEquals("CCTV-2", channels.get().get(1).getTitle());
        actions.get().onChannelCast(channels.get().get(0));
        await(() -> tv.commands().stream().anyMatch(c -> c.startsWith("230>>") && c.endsWith(">>live://cctv1/hd")));

        // the selection page: its blocks' channels; a channel of two links offers their titles, the chosen one plays
        AtomicReference<List<PageItem>> blocks = new AtomicReference<>();
        AtomicReference<List<String>> choices = new AtomicReference<>();
        AtomicReference<TVLiveSelectionContract.SelectionUrlListener> chosen = new AtomicReference<>();
        new TVLiveSelectionPresenterImpl(new TVLiveSelectionContract.SelectionView() {
            public void showUrlChoices(List<String> urls, TVLiveSelectionContract.SelectionUrlListener urlListener) {
                choices.set(urls);
                chosen.set(urlListener);
            }
            public void showSelection(List<PageItem> list, TVLiveSelectionContract.SelectionView.ChannelActionListener listener) {
                blocks.set(list);
                actions.set(listener);
            }
            public void openAllChannels() { }
            public void hideUrlChoices() { }
            public void showLoading() { }
            public void showEmpty() { }
            public void showContent() { }
            public void showError() { }
            public Context getContext() { return app; }
        }).onRefresh();
        await(() -> blocks.get() != null);
        assertEquals("CCTV-5", blocks.get().get(0).getList().get(0).getTitle());
        actions.get().onChannelClick(blocks.get().get(0).getList().get(0));
        assertEquals(List.of("SD", "HD"), choices.get());
        chosen.get().onUrlChosen(1);
        await(() -> tv.commands().stream().anyMatch(c -> c.startsWith("230>>") && c.endsWith(">>live://cctv5/hd")));
        // a channel whose first link has no title offers the others' titles; the chosen one plays
        actions.get().onChannelClick(blocks.get().get(0).getList().get(1));
        assertEquals(List.of("SD", "HD"), choices.get());
        chosen.get().onUrlChosen(1);
        await(() -> tv.commands().stream().anyMatch(c -> c.startsWith("230>>") && c.endsWith(">>live://cctv6/hd")));
    }

    @Test
    public void aChannelsLoginOrMemberLinkTakesAUserWhoIsNotLoggedInToTheLoginPage() throws Exception {
        Path data = Files.createTempDirectory("epg");
        Files.createDirectories(data.resolve("live/v1"));
        Files.writeString(data.resolve("live/v1/channels.json"), "{\"errcode\":0,\"result\":[{\"id\":\"cctv9\",\"title\":\"CCTV-9\","
                + "\"playUrls\":[{\"type\":17,\"title\":\"Members\"}]}]}");
        server = new BackendStandIn(data, 0).start();
        LocalHosts.INSTANCE.pointAt("http://127.0.0.1:9");
        System.setProperty("older_api_host", server.baseUrl());
        ApiUrls.apiBaseUrl = server.baseUrl() + "/";
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ((CheckBox) welcome.findViewById(R.id.privacy_checkbox)).setChecked(true);
        welcome.findViewById(R.id.btn_agree).performClick();
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) { }

        // the channels of a category; the user, not logged in, casts the one whose link is the login/member page
        AtomicReference<List<com.ralsadex.tcast.live.tvlive.model.TVLiveChannel>> channels = new AtomicReference<>();
        AtomicReference<TVLiveSelectionContract.SelectionView.ChannelActionListener> actions = new AtomicReference<>();
        new TVLiveChannelPresenterImpl(new TVLiveChannelContract.ChannelView() {
            public void showUrlPicker(List<String> urls, TVLiveChannelContract.ChannelUrlListener urlListener) { }
            public void showChannels(List<com.ralsadex.tcast.live.tvlive.model.TVLiveChannel> list,
                    TVLiveSelectionContract.SelectionView.ChannelActionListener listener) { channels.set(list); actions.set(listener); }
            public void dismissUrlPicker() { }
            public void showLoading() { }
            public void showEmpty() { }
            public void showContent() { }
            public void showError() { }
            public Context getContext() { return welcome; }
        }).loadChannels("central");
        await(() -> channels.get() != null);
        actions.get().onChannelCast(channels.get().get(0));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(UserActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(ApiUrls.htmlBaseUrl + ApiUrls.loginPath, opened.getStringExtra(UserActivity.KEY_ADDRESS));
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
