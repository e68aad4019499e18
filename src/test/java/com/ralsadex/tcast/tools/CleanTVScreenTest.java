package com.ralsadex.tcast.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.tools.view.CleanTVActivity;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.TCLTVGuardProxy;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import stubs.tv.TvStandIn;

/** The tools tab's "clean TV" screen (function 206) against the TV stand-in: it shows the TV and its storage. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CleanTVScreenTest {

    private TvStandIn tv;

    @Before
    public void setUp() throws Exception {
        com.ralsadex.ff.component.utils.common.Utils.init(RuntimeEnvironment.getApplication());
        tv = new TvStandIn("StandInTV", 0, 0).start();
        System.setProperty("tcast_command_port", String.valueOf(tv.tcpPort(0)));
        System.setProperty("tcast_local_host", "127.0.0.1");
        System.setProperty("tcast_broadcast_host", "127.0.0.1");
        System.setProperty("tcast_sdk_config_host", "127.0.0.1:1");
        TCLDeviceManager manager = TCLDeviceManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication(), "APP_ID", ok -> { });
        // as MainService does
        manager.addProxy(TCLTVGuardProxy.getInstance());
        TCLDeviceInfo info = new TCLDeviceInfo();
        info.setIp("127.0.0.1");
        info.setName("StandInTV");
        info.setProtocolVersion("6");
        info.setFunctionCode("1");
        manager.onlineDevice(info);
        manager.connectDevice(info);
        await(manager::isConnected);
    }

    @After
    public void tearDown() {
        TCLDeviceManager.getInstance().release();
        tv.stop();
        for (String p : new String[]{"tcast_command_port", "tcast_local_host", "tcast_broadcast_host", "tcast_sdk_config_host"}) {
            System.clearProperty(p);
        }
    }

    @Test
    public void screenShowsTheTvNameAndHowFullItsStorageIs() throws Exception {
        ActivityController<CleanTVActivity> controller = Robolectric.buildActivity(CleanTVActivity.class).setup();
        CleanTVActivity screen = controller.get();
        ProgressBar storage = screen.findViewById(R.id.progressBar);
        // 3 GiB of the stand-in's 8 GiB are free
        await(() -> storage.getProgress() == 37);
        assertEquals("StandInTV", ((TextView) screen.findViewById(R.id.tv_tv_name)).getText().toString());
        // 5 GiB of the 8 GiB are used, under the "used" label
        String used = ((TextView) screen.findViewById(R.id.tv_total_size)).getText().toString();
        assertTrue(used, used.startsWith(screen.getString(R.string.tcast_used) + "5.00G") && used.endsWith("8.00G"));
        assertEquals("248>>1", tv.awaitCommand(248, 1000));
        controller.pause().stop().destroy();
    }

    @Test
    public void theRequestSentDialogShowsAgainAfterBackClosedIt() throws Exception {
        ActivityController<CleanTVActivity> controller = Robolectric.buildActivity(CleanTVActivity.class).setup();
        CleanTVActivity screen = controller.get();
        screen.findViewById(R.id.layout_deep_clean).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        first.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        screen.findViewById(R.id.layout_network_test).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog second = ShadowDialog.getLatestDialog();
        assertNotSame("a new dialog", first, second);
        assertTrue(second.isShowing());
        controller.pause().stop().destroy();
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
