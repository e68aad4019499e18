package com.ralsadex.tcast.localmedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.localmedia.picture.PicturePlayActivity;
import com.ralsadex.tcast.model.TCastLocalMedia;
import com.ralsadex.tcast.model.TCastLocalMusic;
import com.ralsadex.tcast.model.TCastPlaylist;
import com.ralsadex.tcast.startup.TCastStartupManager;
import com.ralsadex.tcastsdk.mediacontroller.TCLAudioPlayerProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.TCLImagePlayerProxy;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import stubs.tv.TvStandIn;

/** Casting local media from the phone: the music and picture players, to the TV stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalMediaCastTest {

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
    public void musicIsNotCastWithoutTheSdkLicence() throws Exception {
        File song = File.createTempFile("song", ".mp3");
        Files.write(song.toPath(), new byte[2048]);
        connectTv();

        TCastLocalMusic music = new TCastLocalMusic();
        music.setTitle("Song");
        music.setFilePath(song.getAbsolutePath());
        TCastAudioPlayer player = new TCastAudioPlayer(RuntimeEnvironment.getApplication());
        player.playMediaList(playlistOf(music));
        player.changePlayer(2);
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();

        // the audio proxy checks the SDK licence, which the licence server refuses: nothing is sent
        assertEquals(2, player.getPlayType());
        assertEquals("Song", player.getCurrentMedia().getTitle());
        assertTrue(tv.commands().stream().noneMatch(c -> c.startsWith("133") || c.startsWith("134")));
        assertTrue(tv.fetched().isEmpty());
        player.release();
    }

    @Test
    public void pictureIsNotCastWithoutTheSdkLicence() throws Exception {
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[1024]);
        connectTv();

        TCastLocalMedia picture = new TCastLocalMedia();
        picture.setFilePath(photo.getAbsolutePath());
        TCastPicturePlayer player = new TCastPicturePlayer(RuntimeEnvironment.getApplication());
        player.playMediaList(playlistOf(picture));
        player.setRemote(true);
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();

        // the image proxy makes the same licence check before it casts: nothing reaches the TV
        assertEquals(0, player.getCurrentPlayIndex());
        assertTrue(tv.commands().stream().noneMatch(c -> c.startsWith("133") || c.startsWith("134")));
        assertTrue(tv.fetched().isEmpty());
        player.release();
    }

    @Test
    public void draggingPastTheFirstPictureTellsTheTv() throws Exception {
        connectTv();
        TCastLocalMedia first = new TCastLocalMedia();
        first.setFilePath(File.createTempFile("first", ".jpg").getAbsolutePath());
        TCastLocalMedia second = new TCastLocalMedia();
        second.setFilePath(File.createTempFile("second", ".jpg").getAbsolutePath());
        TCastPlaylist playlist = new TCastPlaylist();
        playlist.setPlaylist(new ArrayList<>(Arrays.asList(first, second)), 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicturePlayActivity.class)
                .putExtra(PicturePlayActivity.KEY_PLAY_LIST, playlist);
        PicturePlayActivity screen = Robolectric.buildActivity(PicturePlayActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // the finger pulls the first picture to the right: the pager has no page before it and rests again
        ViewPager pager = screen.findViewById(R.id.picture_viewpager);
        long down = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 50, 200, 0));
        for (int x = 100; x <= 300; x += 50) {
            pager.dispatchTouchEvent(MotionEvent.obtain(down, down + x, MotionEvent.ACTION_MOVE, x, 200, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 400, MotionEvent.ACTION_UP, 300, 200, 0));
        shadowOf(Looper.getMainLooper()).idle();

        // the TV hears that the phone is at the first picture (178)
        await(() -> tv.commands().contains("178"));
        assertEquals(0, pager.getCurrentItem());
    }

    /** As MainService does: the file server runs and the media proxies follow the connected TV. */
    private void connectTv() throws InterruptedException {
        TCastStartupManager.getInstance().init();
        await(() -> TCastStartupManager.getInstance().isFileServerStarted());
        TCLDeviceManager manager = TCLDeviceManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication(), "APP_ID", ok -> { });
        manager.addProxy(TCLAudioPlayerProxy.getInstance());
        manager.addProxy(TCLImagePlayerProxy.getInstance());
        TCLDeviceInfo info = new TCLDeviceInfo();
        info.setIp("127.0.0.1");
        info.setName("StandInTV");
        info.setProtocolVersion("6");
        info.setFunctionCode("1");
        manager.onlineDevice(info);
        manager.connectDevice(info);
        await(manager::isConnected);
    }

    private static TCastPlaylist playlistOf(TCastLocalMedia media) {
        TCastPlaylist playlist = new TCastPlaylist();
        playlist.setPlaylist(Collections.singletonList(media), 0);
        return playlist;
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
