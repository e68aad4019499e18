package com.ralsadex.tcastsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.ralsadex.tcast.startup.TCastStartupManager;
import com.ralsadex.tcastsdk.mediacontroller.BaseDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.IProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;
import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.PlaySingleCmd;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.PreparePlayCmd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import stubs.tv.TvStandIn;

/** The TV link (TCLDeviceManager, the phone's file server) against the TV stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TvLinkTest {

    private TvStandIn tv;
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final List<Boolean> licence = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        // as the host application does at its start
        com.ralsadex.ff.component.utils.common.Utils.init(RuntimeEnvironment.getApplication());
        tv = new TvStandIn("StandInTV", 0, 0).setKey("0123456789abcdef").start();
        System.setProperty("tcast.key", "0123456789abcdef");
        System.setProperty("tcast_command_port", String.valueOf(tv.tcpPort(0)));
        System.setProperty("tcast_local_host", "127.0.0.1");
        System.setProperty("tcast_broadcast_host", "127.0.0.1");
        // the SDK's licence server: nothing listens there, so the licence is refused
        System.setProperty("tcast_sdk_config_host", "127.0.0.1:1");
    }

    @After
    public void tearDown() {
        TCLDeviceManager.getInstance().release();
        tv.stop();
        for (String p : new String[]{"tcast.key", "tcast_command_port", "tcast_local_host", "tcast_broadcast_host", "tcast_sdk_config_host"}) {
            System.clearProperty(p);
        }
    }

    @Test
    public void connectsToTheTvAndObserversHearConnectAndDisconnect() throws Exception {
        TCLDeviceManager manager = TCLDeviceManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication(), "APP_ID", licence::add);
        manager.register(new BaseDeviceObserver() {
            @Override
            public void onDeviceConnected(TCLDeviceInfo info) {
                events.add("connected " + info.getIp());
            }

            @Override
            public void onDeviceDisConnect(TCLDeviceInfo info, int code, String message) {
                events.add("disconnected " + code);
            }
        });

        // the LAN scan needs the SDK licence, which the licence server refuses
        await(() -> !licence.isEmpty());
        assertFalse(licence.get(0));
        assertEquals(1002, manager.startMonitorDevice(6));

        // a TV given by address (QR code / manual entry) is added and connected
        TCLDeviceInfo info = new TCLDeviceInfo();
        info.setIp("127.0.0.1");
        info.setName("StandInTV");
        info.setProtocolVersion("1");
        info.setFunctionCode("1");
        assertNotNull(manager.onlineDevice(info));
        manager.connectDevice(info);
        await(() -> events.contains("connected 127.0.0.1"));
        assertEquals("StandInTV", manager.getDeviceInfoList().get(0).getName());
        assertTrue(manager.isConnected());
        // after the handshake the link is encrypted: the TV reads the prompt command in clear
        assertNotNull(tv.awaitCommand(160, 5000));

        manager.disConnectDevice();
        await(() -> events.contains("disconnected 1001"));
        assertFalse(manager.isConnected());
    }

    @Test
    public void tvPullsTheCastFileFromThePhonesFileServer() throws Exception {
        java.io.File media = java.io.File.createTempFile("cast", ".mp4");
        java.nio.file.Files.write(media.toPath(), new byte[4096]);
        TCastStartupManager.getInstance().init();
        await(() -> TCastStartupManager.getInstance().isFileServerStarted());
        String url = TCastStartupManager.getInstance().getFileServerLink() + media.getAbsolutePath();

        TCLDeviceManager manager = TCLDeviceManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication(), "APP_ID", licence::add);
        TCLDevice[] device = new TCLDevice[1];
        manager.addProxy(new IProxy() {
            @Override
            public void onDeviceConnected(TCLDevice d) {
                device[0] = d;
            }

            @Override
            public void onDeviceDisconnected(TCLDevice d) {
            }
        });
        TCLDeviceInfo info = new TCLDeviceInfo();
        info.setIp("127.0.0.1");
        info.setProtocolVersion("6");
        info.setFunctionCode("1");
        manager.onlineDevice(info);
        manager.connectDevice(info);
        await(() -> device[0] != null);
        PreparePlayCmd prepare = new PreparePlayCmd();
        prepare.type = "Video";
        device[0].sendCommand(prepare);
        PlaySingleCmd play = new PlaySingleCmd();
        play.info = url;
        device[0].sendCommand(play);

        await(() -> "PLAYING".equals(tv.state()));
        assertEquals(url + " 200 4096", tv.fetched().get(0));
        TCastStartupManager.getInstance().destroy();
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
