package com.ralsadex.tcast.localmedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ralsadex.tcast.model.TCastLocalMedia;
import com.ralsadex.tcast.model.TCastPlaylist;
import com.ralsadex.tcast.startup.TCastStartupManager;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.TCLImagePlayerProxy;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import stubs.tv.TvStandIn;

/** The tools tab's picture cast (function 201) against the TV stand-in: the TV pulls the picture and reports it shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PictureCastTest {

    private TvStandIn tv;
    private final List<Integer> playStates = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        com.ralsadex.ff.component.utils.common.Utils.init(RuntimeEnvironment.getApplication());
        tv = new TvStandIn("StandInTV", 0, 0).start();
        System.setProperty("tcast_command_port", String.valueOf(tv.tcpPort(0)));
        System.setProperty("tcast_local_host", "127.0.0.1");
        System.setProperty("tcast_broadcast_host", "127.0.0.1");
        System.setProperty("tcast_sdk_config_host", "127.0.0.1:1");
        TCastStartupManager.getInstance().init();
        await(() -> TCastStartupManager.getInstance().isFileServerStarted());
        TCLDeviceManager manager = TCLDeviceManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication(), "APP_ID", ok -> { });
        // as MainService does
        manager.addProxy(TCLImagePlayerProxy.getInstance());
        TCLDeviceInfo info = new TCLDeviceInfo();
        info.setIp("127.0.0.1");
        info.setProtocolVersion("6");
        info.setFunctionCode("1");
        manager.onlineDevice(info);
        manager.connectDevice(info);
        await(manager::isConnected);
    }

    @After
    public void tearDown() {
        TCastStartupManager.getInstance().destroy();
        TCLDeviceManager.getInstance().release();
        tv.stop();
        for (String p : new String[]{"tcast_command_port", "tcast_local_host", "tcast_broadcast_host", "tcast_sdk_config_host"}) {
            System.clearProperty(p);
        }
    }

    @Test
    public void tvPullsTheCastPictureAndReportsItShown() throws Exception {
        // a GIF is cast as it is (no compression)
        File picture = File.createTempFile("cast", ".gif");
        Files.write(picture.toPath(), new byte[2048]);
        TCastLocalMedia media = new TCastLocalMedia();
        media.setFilePath(picture.getAbsolutePath());
        TCastPlaylist list = new TCastPlaylist();
        list.setPlaylist(Collections.singletonList(media), 0);

        TCastPicturePlayer player = new TCastPicturePlayer(RuntimeEnvironment.getApplication());
        player.setCallback((TCastPicturePlayer.PicturePlayCallback) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{TCastPicturePlayer.PicturePlayCallback.class},
                (p, m, args) -> {
                    if (m.getName().equals("updatePlayState")) {
                        playStates.add((Integer) args[0]);
                    }
                    return null;
                }));
        player.playMediaList(list);
        player.setRemote(true);

        await(() -> playStates.contains(3));
        assertEquals("133>>Image>>0", tv.awaitCommand(133, 1000));
        assertTrue(tv.fetched().get(0), tv.fetched().get(0).endsWith(" 200 2048"));
        player.release();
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
