package com.ralsadex.tcast.category.tchannel.view.fragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ixralor.main.LocalHosts;
import com.ralsadex.tcast.MainService;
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

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendStandIn;
import stubs.tv.TvStandIn;

/**
 * The TV channel page (TChannelFragment) asks the connected TV for its channel parameters, asks the
 * back end for that TV's waterfall layout and shows its tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class TChannelPageTest {

    private static final String[] SETTINGS = {"tcast_command_port", "tcast_local_host", "tcast_broadcast_host",
            "tcast_sdk_config_host", "ff_host"};

    private BackendStandIn server;
    private TvStandIn tv;

    @Before
    public void setUp() throws Exception {
        Path data = Files.createTempDirectory("tchannel");
        Files.createDirectories(data.resolve("tchannel/waterfalllayout"));
        Files.writeString(data.resolve("tchannel/waterfalllayout/getAppResources.json"), "{\"error_code\":\"1000\","
                + "\"tabs\":[{\"tab_id\":\"t1\",\"tab_name\":\"movies\",\"title\":\"Movies\",\"resources\":[]},"
                + "{\"tab_id\":\"t2\",\"tab_name\":\"kids\",\"title\":\"Kids\",\"resources\":[]}]}");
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
    public void theTvsChannelTabsFromTheBackEndShow() throws Exception {
        Robolectric.buildService(MainService.class).create();
        shadowOf(Looper.getMainLooper()).idle();
        TCLDeviceInfo info = new TCLDeviceInfo();
        info.setIp("127.0.0.1");
        info.setName("StandInTV");
        info.setProtocolVersion("6");
        info.setFunctionCode("1");
        TCLDeviceManager.getInstance().onlineDevice(info);
        TCLDeviceManager.getInstance().connectDevice(info);
        await(TCLDeviceManager.getInstance()::isConnected);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(host);
        root.setId(android.R.id.content + 1);
        host.setContentView(root);
        TChannelFragment page = new TChannelFragment();
        host.getSupportFragmentManager().beginTransaction().add(root.getId(), page).commitNow();
        await(() -> findText(page.requireView(), "Kids") != null);
        assertNotNull(findText(page.requireView(), "Movies"));
        assertTrue(server.requests().stream().anyMatch(r -> r.path.endsWith("/waterfalllayout/getAppResources")
                && r.query.contains("launcher_id=launcher-StandInTV")));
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
