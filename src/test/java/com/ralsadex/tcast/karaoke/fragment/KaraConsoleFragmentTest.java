package com.ralsadex.tcast.karaoke.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.karaoke.bean.SongBean;
import com.ralsadex.tcast.karaoke.core.service.KaraService;
import com.ralsadex.tcast.karaoke.view.KaraConsoleActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendStandIn;

/** Karaoke console: the TV's token brings the recommended songs; choosing one hands it to the console. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KaraConsoleFragmentTest {

    private BackendStandIn server;

    @After
    public void tearDown() {
        System.clearProperty("media_api_host");
        server.stop();
    }

    @Test
    public void tvTokenLoadsTheRecommendedSongsAndOneIsChosen() throws Exception {
        Path data = Files.createTempDirectory("kara");
        Files.createDirectories(data.resolve("qqmusic-api/wesing/api/get"));
        Files.writeString(data.resolve("qqmusic-api/wesing/api/get/recommend.POST"), "{\"code\":0,\"data\":{\"songs\":["
                + "{\"song_id\":\"S1\",\"song_name\":\"Blue\",\"singer_name\":\"Ann\",\"need_vip\":false,\"has_mv\":true},"
                + "{\"song_id\":\"S2\",\"song_name\":\"Red\",\"singer_name\":\"Bo\",\"need_vip\":true,\"has_mv\":false}]}}");
        server = new BackendStandIn(data, 0).start();
        System.setProperty("media_api_host", server.baseUrl());

        List<SongBean> added = new ArrayList<>();
        KaraConsoleFragment fragment = new KaraConsoleFragment(new KaraConsoleFragment.IOperator() {
            @Override
            public void onAddSong(SongBean songBean) {
                added.add(songBean);
            }

            @Override
            public void onAddAndTopSong(SongBean songBean) {
            }
        });
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        root.setId(android.R.id.content + 1);
        activity.setContentView(root);
        activity.getSupportFragmentManager().beginTransaction().add(root.getId(), fragment).commitNow();
        RecyclerView list = fragment.requireView().findViewById(R.id.app_recycler_view_list);

        // the karaoke service relays the TV app's token
        Intent token = new Intent("ACTION_KARA_CMD_GET_TOKEN").putExtra("getAppToken", "kara-token");
        LocalBroadcastManager.getInstance(activity).sendBroadcast(token);
        long end = System.currentTimeMillis() + 10000;
        while (list.getAdapter().getItemCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(2, list.getAdapter().getItemCount());
        String body = server.requests().get(0).bodyText();
        assertTrue(body, body.contains("\"accessToken\":\"kara-token\"") && body.contains("\"appId\":\"100034\""));

        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.app_hot_song_layout_choose_song).performClick();
        assertEquals(1, added.size());
        assertEquals("S1", added.get(0).getSongId());
        assertEquals(1, added.get(0).getHasMv());
    }

    @Test
    public void theConsolePageComesBackWhenThePhoneTurns() throws Exception {
        server = new BackendStandIn(Files.createTempDirectory("kara"), 0).start();
        // the system binds the screen to the karaoke service
        KaraService service = Robolectric.buildService(KaraService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), KaraService.class), service.onBind(null));
        ActivityController<KaraConsoleActivity> screen = Robolectric.buildActivity(KaraConsoleActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // turning the phone makes the screen again, and the fragment manager its pages
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.get().getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof KaraConsoleFragment && f.getView() != null));
    }
}
