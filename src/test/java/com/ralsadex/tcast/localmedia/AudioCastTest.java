package com.ralsadex.tcast.localmedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ralsadex.tcast.model.TCastLocalMedia;
import com.ralsadex.tcast.model.TCastLocalMusic;
import com.ralsadex.tcast.model.TCastPlaylist;
import com.ralsadex.tcast.startup.TCastStartupManager;
import com.ralsadex.tcastsdk.mediacontroller.TCLAudioPlayerProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import stubs.tv.TvStandIn;

/** The music screen's cast: TCastAudioPlayer switched to the TV (the TV stand-in on 127.0.0.1). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioCastTest {

    private TvStandIn tv;

    @Before
    public void setUp() throws Exception {
        com.ralsadex.ff.component.utils.common.Utils.init(RuntimeEnvironment.getApplication());
        tv = new TvStandIn("StandInTV", 0, 0).setKey("0123456789abcdef").start();
        System.setProperty("tcast.key", "0123456789abcdef");
        System.setProperty("tcast_command_port", String.valueOf(tv.tcpPort(0)));
        System.setProperty("tcast_local_host", "127.0.0.1");
        System.setProperty("tcast_broadcast_host", "127.0.0.1");
        System.setProperty("tcast_sdk_config_host", "127.0.0.1:1");
    }

    @After
    public void tearDown() {
        TCastStartupManager.getInstance().destroy();
        TCLDeviceManager.getInstance().release();
        tv.stop();
        for (String p : new String[]{"tcast.key", "tcast_command_port", "tcast_local_host", "tcast_broadcast_host", "tcast_sdk_config_host"}) {
            System.clearProperty(p);
        }
    }

    @Test
    public void castingATrackSendsItToTheTvWhichPullsItFromThePhone() throws Exception {
        File song = File.createTempFile("song", ".mp3");
        Files.write(song.toPath(), new byte[2048]);
        TCastStartupManager.getInstance().init();
        await(() -> TCastStartupManager.getInstance().isFileServerStarted());

        // as MainService does: the audio proxy follows the connected TV
        TCLDeviceManager manager = TCLDeviceManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication(), "APP_ID", ok -> { });
        manager.addProxy(TCLAudioPlayerProxy.getInstance());
        TCLDeviceInfo info = new TCLDeviceInfo();
        info.setIp("127.0.0.1");
        info.setName("StandInTV");
        info.setProtocolVersion("6");
        info.setFunctionCode("1");
        manager.onlineDevice(info);
        manager.connectDevice(info);
        await(manager::isConnected);

        TCastLocalMusic music = new TCastLocalMusic();
        music.setTitle("Song");
        music.setFilePath(song.getAbsolutePath());
        TCastPlaylist playlist = new TCastPlaylist();
        playlist.setPlaylist(Collections.<TCastLocalMedia>singletonList(music), 0);

        TCastAudioPlayer player = new TCastAudioPlayer(RuntimeEnvironment.getApplication());
        player.playMediaList(playlist);
        player.changePlayer(2);

        await(() -> "PLAYING".equals(tv.state()));
        assertEquals(music.getUrl() + " 200 2048", tv.fetched().get(0));
        assertEquals(2, player.getPlayType());
        assertEquals("Song", player.getCurrentMedia().getTitle());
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
