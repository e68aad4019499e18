package com.ralsadex.tcast.onlinevideo.presentation.activity;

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
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ixralor.main.LocalHosts;
import com.ralsadex.tcast.MainService;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.WelcomeActivity;
import com.ralsadex.tcast.main.view.MainActivityV3;
import com.ralsadex.tcast.onlinevideo.home.HomeHistoryActivity;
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

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendStandIn;
import stubs.tv.TvStandIn;

/**
 * The online-video detail of the older app: opened by the action its lists use, it shows the video
 * that the back end gives; its cast button (TV connected) records the watch, and the history screen
 * lists the record, whose tap opens the detail again.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonDetailTest {

    private static final String[] SETTINGS = {"tcast_command_port", "tcast_local_host", "tcast_broadcast_host",
            "tcast_sdk_config_host", "ff_host"};

    private BackendStandIn server;
    private TvStandIn tv;
    private Path data;

    @Before
    public void setUp() throws Exception {
        data = Files.createTempDirectory("detail");
        Files.createDirectories(data.resolve("tcast/v1"));
        Files.writeString(data.resolve("tcast/v1/detail.json"), "{\"errorcode\":\"0\",\"data\":{\"vid\":\"v7\","
                + "\"title\":\"Film Seven\",\"channelId\":\"001\",\"desc\":\"A film.\",\"playlist\":[{\"srcId\":\"3\","
                + "\"total\":1,\"list\":[{\"index\":\"1\",\"name\":\"Film Seven\",\"link\":\"http://video.example/7\"}]}]}}");
        Files.writeString(data.resolve("tcast/v1/reference.json"), "{\"errorcode\":\"0\",\"data\":{\"list\":["
                + "{\"vid\":\"v8\",\"title\":\"Film Eight\",\"channelId\":\"001\",\"sourceId\":\"3\"}]}}");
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
    public void theDetailShowsTheBackEndsVideoAndItsCastIsListedInTheHistory() throws Exception {
        // a user who agreed on an earlier start: the application starts every generation's managers
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("agreement", 0).edit().putBoolean("agreed", true).commit();
        app.onCreate();
        // the older start, agreed, with its main screen and the TV link's service
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ((CheckBox) welcome.findViewById(R.id.privacy_checkbox)).setChecked(true);
        welcome.findViewById(R.id.btn_agree).performClick();
        Robolectric.buildActivity(MainActivityV3.class, shadowOf(welcome).getNextStartedActivity()).setup();
        Robolectric.buildService(MainService.class).create();
        connectTheTv();

        // a list item opens the detail by its action
        Intent open = new Intent("com.ralsadex.tcast.onlinevideo.presentation.activity.CommonDetailActivity");
        open.putExtra("channelId", "001");
        open.putExtra("sourceId", "3");
        open.putExtra("vid", "v7");
        assertNotNull("the manifest declares the detail's action",
                app.getPackageManager().resolveActivity(open, 0));
        open.setClassName(app, CommonDetailActivity.class.getName());
        CommonDetailActivity detail = Robolectric.buildActivity(CommonDetailActivity.class, open).setup().get();
        TextView title = detail.findViewById(R.id.tv_detail_title);
        await(() -> "Film Seven".contentEquals(title.getText()));
        assertTrue(server.requests().stream().anyMatch(r -> r.path.endsWith("/v1/detail") && r.query.contains("vid=v7")));

        // cast: the record of the watched video is saved and the history lists it
        detail.findViewById(R.id.v_detail_display).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HomeHistoryActivity history = Robolectric.buildActivity(HomeHistoryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView name = findText(history.getWindow().getDecorView(), "Film Seven");
        assertNotNull("the history lists the cast video", name);
        View row = (View) name.getParent();
        while (!(row.getParent() instanceof GridView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.img).performClick();
        Intent again = shadowOf(history).getNextStartedActivity();
        assertEquals("com.ralsadex.tcast.onlinevideo.presentation.activity.CommonDetailActivity", again.getAction());
        assertEquals("v7", again.getStringExtra("vid"));
    }

    @Test
    public void aVideoWithoutPlaySourcesStillShowsItsDetail() throws Exception {
        Files.writeString(data.resolve("tcast/v1/detail.json"), "{\"errorcode\":\"0\",\"data\":{\"vid\":\"v9\","
                + "\"title\":\"Film Nine\",\"channelId\":\"001\",\"desc\":\"Coming soon.\",\"playlist\":[]}}");
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("agreement", 0).edit().putBoolean("agreed", true).commit();
        app.onCreate();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ((CheckBox) welcome.findViewById(R.id.privacy_checkbox)).setChecked(true);
        welcome.findViewById(R.id.btn_agree).performClick();
        Robolectric.buildActivity(MainActivityV3.class, shadowOf(welcome).getNextStartedActivity()).setup();
        Intent open = new Intent(app, CommonDetailActivity.class);
        open.putExtra("channelId", "001");
        open.putExtra("sourceId", "3");
        open.putExtra("vid", "v9");
        CommonDetailActivity detail = Robolectric.buildActivity(CommonDetailActivity.class, open).setup().get();
        TextView title = detail.findViewById(R.id.tv_detail_title);
        await(() -> "Film Nine".contentEquals(title.getText()));
        assertEquals(View.GONE, detail.findViewById(R.id.include_exists_recycler).getVisibility());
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
    }

    private static TextView findText(View view, String word) {
        if (view instanceof TextView && word.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), word);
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
