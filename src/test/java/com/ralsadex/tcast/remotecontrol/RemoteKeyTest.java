package com.ralsadex.tcast.remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ralsadex.tcast.remotecontrol.manager.TouchKeyManager;
import com.ralsadex.tcast.remotecontrol.manager.VodControlManager;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.TCLRemoteControlProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLVodProxy;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

import stubs.tv.TvStandIn;

/**
 * The remote control: its keys go through TouchKeyManager and TCLRemoteControlProxy to the
 * connected TV (the stand-in). The SDK licence is refused here (its server is unreachable), so
 * the licensed keys stay blocked while the unlicensed ones (mouse keys) reach the TV.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteKeyTest {

    private TvStandIn tv;

    @Before
    public void setUp() throws Exception {
        com.ralsadex.ff.component.utils.common.Utils.init(RuntimeEnvironment.getApplication());
        tv = new TvStandIn("StandInTV", 0, 0).start();
        System.setProperty("tcast_command_port", String.valueOf(tv.tcpPort(0)));
        System.setProperty("tcast_local_host", "127.0.0.1");
        System.setProperty("tcast_broadcast_host", "127.0.0.1");
        System.setProperty("tcast_sdk_config_host", "127.0.0.1:1");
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
    public void keysReachTheTvOnlyWhereTheLicenceAllows() throws Exception {
        TCLDeviceManager manager = TCLDeviceManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication(), "APP_ID", ok -> { });
        // as MainService does
        manager.addProxy(TCLRemoteControlProxy.getInstance());
        manager.addProxy(TCLVodProxy.getInstance());
        TCLDeviceInfo info = new TCLDeviceInfo();
        info.setIp("127.0.0.1");
        info.setName("StandInTV");
        info.setProtocolVersion("6");
        info.setFunctionCode("1");
        manager.onlineDevice(info);
        manager.connectDevice(info);
        await(manager::isConnected);

        TouchKeyManager keys = new TouchKeyManager(RuntimeEnvironment.getApplication());
        keys.pressOk();
        keys.mouseLeft();
        assertEquals("149>>39", tv.awaitCommand(149, 5000));
        assertFalse("OK needs the SDK licence", tv.commands().contains("149>>15"));

        // the VOD panel asks the TV for the playing video over the same link
        VodControlManager.getInstance().getMultiInfo();
        String vod = tv.awaitCommand(268, 5000);
        assertNotNull(vod);
        assertTrue(vod, vod.endsWith("{\"commandType\":200}"));
        keys.onDestroy();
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
