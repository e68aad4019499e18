package com.ralsadex.tcast.shortplay.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.tcast.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendStandIn;

/** Short drama episode selection: a page of episodes loads from the server, a tap picks one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SelectionsFragmentTest {

    private BackendStandIn server;

    @After
    public void tearDown() {
        System.clearProperty("ff_host");
        server.stop();
    }

    @Test
    public void episodePageLoadsAndATapPicksTheEpisode() throws Exception {
        Path data = Files.createTempDirectory("shortplay");
        Files.createDirectories(data.resolve("tcast/shortDrama/v1"));
        Files.writeString(data.resolve("tcast/shortDrama/v1/videoPage.POST"), "{\"errorcode\":\"0\",\"data\":{\"total\":3,\"list\":["
                + "{\"aid\":\"A7\",\"vid\":\"V1\",\"index\":1,\"permission\":true},"
                + "{\"aid\":\"A7\",\"vid\":\"V2\",\"index\":2,\"permission\":true},"
                + "{\"aid\":\"A7\",\"vid\":\"V3\",\"index\":3,\"permission\":false,\"currencyNum\":40}]}}");
        server = new BackendStandIn(data, 0).start();
        System.setProperty("ff_host", server.baseUrl());
        HostConfig.set("prd");

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        root.setId(android.R.id.content + 1);
        activity.setContentView(root);
        SelectionsFragment fragment = new SelectionsFragment(0, 1, "A7");
        activity.getSupportFragmentManager().beginTransaction().add(root.getId(), fragment).commitNow();
        RecyclerView list = fragment.requireView().findViewById(R.id.app_short_selection_recycler_view_list);

        long end = System.currentTimeMillis() + 10000;
        while (list.getAdapter().getItemCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(3, list.getAdapter().getItemCount());
        String body = server.requests().get(0).bodyText();
        assertTrue(body, body.contains("\"aid\":\"A7\"") && body.contains("\"pageNum\":1"));

        List<Intent> picked = new ArrayList<>();
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                picked.add(intent);
            }
        }, new IntentFilter("ACTION_CMD_SELECTION_DRAMA"));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, picked.size());
        assertEquals("V3", picked.get(0).getStringExtra("videoId"));
        assertEquals(40, picked.get(0).getIntExtra("currencyNum", 0));
    }
}
