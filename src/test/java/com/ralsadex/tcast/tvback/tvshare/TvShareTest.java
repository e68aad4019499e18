package com.ralsadex.tcast.tvback.tvshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;

import com.ixralor.main.R;
import com.ralsadex.ixralor.main.LocalHosts;
import com.ralsadex.tcast.MainService;
import com.ralsadex.tcast.middleware.tcast.utils.SearchDeviceService;
import com.ralsadex.tcast.tvback.videoshare.view.ShortVideoActivity;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import stubs.tv.TvBackStandIn;
import stubs.tv.TvStandIn;

/**
 * TV back on a connected TV: the share screen asks the TV for its stream over the TV-back
 * protocol, shows that it is connected and plays the TV's sound; leaving the screen ends the
 * stream. The short-video screen fetches the TV's latest video, and asks again after the TV has
 * dropped the connection.
 */
@RunWith(RobolectricTestRunner.class)
public class TvShareTest {
    private static final String[] SETTINGS = {"tcast_command_port", "tcast_local_host", "tcast_broadcast_host"};
    private TvStandIn tv;
    private TvBackStandIn tvBack;
    private final ByteArrayOutputStream played = new ByteArrayOutputStream();
    private final ShadowAudioTrack.OnAudioDataWrittenListener sound = (track, data, format) -> {
        synchronized (played) {
            played.write(data, 0, data.length);
        }
    };

    @Before
    public void setUp() throws Exception {
        LocalHosts.INSTANCE.pointAt("http://127.0.0.1:9");
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        tv = new TvStandIn("StandInTV", 0, 0).start();
        System.setProperty("tcast_command_port", String.valueOf(tv.tcpPort(0)));
        System.setProperty("tcast_local_host", "127.0.0.1");
        System.setProperty("tcast_broadcast_host", "127.0.0.1");
        ShadowAudioTrack.addAudioDataListener(sound);
    }

    @After
    public void tearDown() {
        ShadowAudioTrack.removeAudioDataListener(sound);
        TCLDeviceManager.getInstance().release();
        tv.stop();
        if (tvBack != null) {
            tvBack.stop();
        }
        for (String p : SETTINGS) {
            System.clearProperty(p);
        }
        LocalHosts.INSTANCE.reset();
    }

    @Test
    public void theShareScreenPlaysTheTvStreamUntilItCloses() throws Exception {
        Path data = Files.createTempDirectory("tvback");
        byte[] pcm = new byte[1920 * 4];
        for (int i = 0; i < pcm.length; i++) {
            pcm[i] = (byte) (i * 13 + 1);
        }
        Files.write(data.resolve("audio.pcm"), pcm);
        Files.write(data.resolve("video.h264"), new byte[]{0, 0, 0, 1, 0x67, 0x42, 0, 0x1e, 0, 0, 0, 1, 0x65, (byte) 0x88, 0x40});
        tvBack = new TvBackStandIn(6557, data);

        Robolectric.buildService(MainService.class).create();
        TCLDeviceInfo info = new TCLDeviceInfo();
        info.setIp("127.0.0.1");
        info.setName("StandInTV");
        info.setProtocolVersion("6");
        info.setFunctionCode("1");
        TCLDeviceManager.getInstance().onlineDevice(info);
        TCLDeviceManager.getInstance().connectDevice(info);
        await(() -> "127.0.0.1".equals(SearchDeviceService.GetDeviceIP()));

        Application app = RuntimeEnvironment.getApplication();
        ActivityController<TVShareActivityV2> screen = Robolectric.buildActivity(TVShareActivityV2.class,
                new Intent(app, TVShareActivityV2.class)).setup();
        // The renderer's part: the picture's surface becomes available.
        TextureView video = screen.get().findViewById(R.id.sfv_video);
        SurfaceTexture surface = new SurfaceTexture(0);
        video.setSurfaceTexture(surface);
        video.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, 640, 360);

        await(() -> tvBack.events().stream().anyMatch(e -> e.startsWith("stream to ")));
        assertEquals("16>>0", tvBack.commands().get(0));
        assertTrue(tvBack.commands().get(1).startsWith("227>>2>>1>>"));
        assertEquals(app.getString(R.string.connect_success), ShadowToast.getTextOfLatestToast());
        await(() -> {
            synchronized (played) {
                return played.size() >= pcm.length;
            }
        });
        byte[] sound;
        synchronized (played) {
            sound = played.toByteArray();
        }
        assertArrayEquals("the TV's sound is played", pcm, java.util.Arrays.copyOf(sound, pcm.length));

        screen.pause().stop().destroy();
        await(() -> tvBack.events().contains("closed"));
        await(() -> tvBack.events().stream().anyMatch(e -> e.startsWith("stream ended")));
    }

    @Test
    public void theShortVideoScreenReconnectsAfterTheTvDroppedTheConnection() throws Exception {
        Path data = Files.createTempDirectory("tvback");
        Files.write(data.resolve("short.mp4"), new byte[]{0, 0, 0, 0x18, 'f', 't', 'y', 'p'});
        tvBack = new TvBackStandIn(6557, data);
        Robolectric.buildService(MainService.class).create();
        TCLDeviceInfo info = new TCLDeviceInfo();
        info.setIp("127.0.0.1");
        info.setName("StandInTV");
        info.setProtocolVersion("6");
        info.setFunctionCode("1111111111111111");
        TCLDeviceManager.getInstance().onlineDevice(info);
        TCLDeviceManager.getInstance().connectDevice(info);
        await(() -> "127.0.0.1".equals(SearchDeviceService.GetDeviceIP()) && SearchDeviceService.isSupportSmallVideo());

        Application app = RuntimeEnvironment.getApplication();
        ActivityController<ShortVideoActivity> screen = Robolectric.buildActivity(ShortVideoActivity.class,
                new Intent(app, ShortVideoActivity.class)).setup();
        View progress = screen.get().findViewById(R.id.short_video_progress);
        await(() -> progress.getVisibility() == View.GONE);

        // The TV drops the connection (it goes away and comes back).
        tvBack.stop();
        await(() -> tvBack.events().contains("closed"));
        tvBack = new TvBackStandIn(6557, data);
        Thread.sleep(500); // the phone reads the end of the old connection's stream

        screen.get().findViewById(R.id.short_video_reshot).performClick();
        await(() -> tvBack.commands().contains("228>>1"));
        screen.pause().stop().destroy();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
