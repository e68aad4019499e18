package com.ralsadex.tcast.onlinevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ixralor.main.LocalHosts;
import com.ralsadex.tcast.MainService;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.WelcomeActivity;
import com.ralsadex.tcast.databean.HisDateItemBean;
import com.ralsadex.tcast.main.view.MainActivityV3;
import com.ralsadex.tcast.onlinevideo.home.OnlineVideoSQLiteUtil;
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
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendStandIn;
import stubs.tv.TvStandIn;

/**
 * The episode detail of the older online videos (the manifest's onlinevideo.VideoDetailActivity): with a TV
 * connected, the episode the user picks is cast and recorded in the watch history.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailTest {

    private static final String[] SETTINGS = {"tcast_command_port", "tcast_local_host", "tcast_broadcast_host",
            "tcast_sdk_config_host", "ff_host"};

    private Path data;
    private BackendStandIn server;
    private TvStandIn tv;

    @Before
    public void setUp() throws Exception {
        data = Files.createTempDirectory("episodes");
        Files.createDirectories(data.resolve("tcast/v1"));
        Files.writeString(data.resolve("tcast/v1/detail.json"), "{\"errorcode\":\"0\",\"data\":{\"vid\":\"s4\","
                + "\"title\":\"Series Four\",\"channelId\":\"002\",\"desc\":\"A series.\",\"playlist\":[{\"srcId\":\"3\","
                + "\"total\":3,\"list\":[{\"index\":\"1\",\"name\":\"Part 1\",\"link\":\"http://video.example/s4/1\"},"
                + "{\"index\":\"2\",\"name\":\"Part 2\",\"link\":\"http://video.example/s4/2\"},"
                + "{\"index\":\"3\",\"name\":\"Part 3\",\"link\":\"http://video.example/s4/3\"}]}]}}");
        Files.writeString(data.resolve("tcast/v1/reference.json"), "{\"errorcode\":\"0\",\"data\":{\"list\":[]}}");
        server = new BackendStandIn(data, 0).start();
        System.setProperty("ff_host", server.baseUrl());
        LocalHosts.INSTANCE.pointAt("http://127.0.0.1:9");
        HostConfig.set("prd");
        tv = new TvStandIn("StandInTV", 0, 0).start();
        System.setProperty("tcast_command_port", String.valueOf(tv.tcpPort(0)));
        System.setProperty("tcast_local_host", "127.0.0.1");
        System.setProperty("tcast_broadcast_host", "127.0.0.1");
        System.setProperty("tcast_sdk_config_host", "127.0.0.1:1");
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
    public void playAfterPickingAnEpisodeRecordsThatEpisode() throws Exception {
        Application app = startWithTvConnected();
        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, openSeries(app)).setup().get();
        ViewGroup selections = detail.findViewById(R.id.select_layout);
        await(() -> findEpisode(selections, "2") != null);

        // the user picks episode 2, then taps play
        findEpisode(selections, "2").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.play_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        HisDateItemBean record = OnlineVideoSQLiteUtil.queryDBTableByVid(app, "HistoryTableName", "s4");
        assertNotNull("the watch is recorded", record);
        assertEquals("the history holds the picked episode", "2", record.getIndex());
    }

    @Test
    public void reopeningTheSeriesSelectsTheEpisodeLastPlayed() throws Exception {
        Application app = startWithTvConnected();
        ActivityController<VideoDetailActivity> first = Robolectric.buildActivity(VideoDetailActivity.class, openSeries(app)).setup();
        ViewGroup selections = first.get().findViewById(R.id.select_layout);
        await(() -> findEpisode(selections, "3") != null);

        // the user plays the last episode, leaves and opens the series again
        findEpisode(selections, "3").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        first.pause().stop().destroy();
        VideoDetailActivity again = Robolectric.buildActivity(VideoDetailActivity.class, openSeries(app)).setup().get();
        ViewGroup reopened = again.findViewById(R.id.select_layout);
        await(() -> findEpisode(reopened, "3") != null);

        DramaBoxTextView selected = findSelectedEpisode(reopened);
        assertNotNull("an episode is selected", selected);
        assertEquals("the episode played last is selected", "3", selected.getIndexText().toString());
    }

    @Test
    public void aFilmWithoutEpisodesShowsItsDetails() throws Exception {
        Files.writeString(data.resolve("tcast/v1/detail.json"), "{\"errorcode\":\"0\",\"data\":{\"vid\":\"s4\","
                + "\"title\":\"Film Four\",\"channelId\":\"002\",\"desc\":\"A film.\"}}");
        Application app = startWithTvConnected();
        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, openSeries(app)).setup().get();

        // the details arrive: the favourite button shows with them, and no episode area
        await(() -> detail.findViewById(R.id.button1).getVisibility() == View.VISIBLE);
        assertEquals("no episodes to pick", View.GONE, detail.findViewById(R.id.select_layout).getVisibility());
    }

    @Test
    public void comingBackToTheSeriesKeepsOneEpisodeGrid() throws Exception {
        Application app = startWithTvConnected();
        ActivityController<VideoDetailActivity> detail = Robolectric.buildActivity(VideoDetailActivity.class, openSeries(app)).setup();
        ViewGroup selections = detail.get().findViewById(R.id.select_layout);
        await(() -> findEpisode(selections, "2") != null);

        // the user leaves for another screen and comes back; the series has no related videos
        detail.pause().stop().restart().start().resume();
        long end = System.currentTimeMillis() + 2000;
        while (grids(selections) < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("one grid of episodes", 1, grids(selections));
    }

    private static int grids(ViewGroup selections) {
        int count = 0;
        for (int i = 0; i < selections.getChildCount(); i++) {
            if (selections.getChildAt(i) instanceof SelectionsLayout) {
                count++;
            }
        }
        return count;
    }

    private static Application startWithTvConnected() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("agreement", 0).edit().putBoolean("agreed", true).commit();
        app.onCreate();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ((CheckBox) welcome.findViewById(R.id.privacy_checkbox)).setChecked(true);
        welcome.findViewById(R.id.btn_agree).performClick();
        Robolectric.buildActivity(MainActivityV3.class, shadowOf(welcome).getNextStartedActivity()).setup();
        Robolectric.buildService(MainService.class).create();
        TCLDeviceInfo info = new TCLDeviceInfo();
        info.setIp("127.0.0.1");
        info.setName("StandInTV");
        info.setProtocolVersion("6");
        info.setFunctionCode("1");
        TCLDeviceManager.getInstance().onlineDevice(info);
        TCLDeviceManager.getInstance().connectDevice(info);
        await(TCLDeviceManager.getInstance()::isConnected);
        return app;
    }

    private static Intent openSeries(Application app) {
        Intent open = new Intent(app, VideoDetailActivity.class);
        open.putExtra(VideoDetailActivity.CHANNELID, "002");
        open.putExtra(VideoDetailActivity.SOURCEID, "3");
        open.putExtra(VideoDetailActivity.VID, "s4");
        return open;
    }

    private static DramaBoxTextView findSelectedEpisode(View view) {
        if (view instanceof DramaBoxTextView && view.findViewById(R.id.index).isSelected()) {
            return (DramaBoxTextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                DramaBoxTextView found = findSelectedEpisode(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static DramaBoxTextView findEpisode(View view, String number) {
        if (view instanceof DramaBoxTextView && number.contentEquals(((DramaBoxTextView) view).getIndexText())) {
            return (DramaBoxTextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                DramaBoxTextView found = findEpisode(((ViewGroup) view).getChildAt(i), number);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
