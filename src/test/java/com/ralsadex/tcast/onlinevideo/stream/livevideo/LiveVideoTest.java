package com.ralsadex.tcast.onlinevideo.stream.livevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ixralor.main.LocalHosts;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.middleware.tcast.utils.PrivacyUtil;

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

/**
 * The live-video screen (LiveVideoActivity, which the movies page opens) lists the back end's live
 * channels of every category, in category order.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveVideoTest {

    private BackendStandIn server;

    @Before
    public void setUp() throws Exception {
        Path data = Files.createTempDirectory("live");
        Files.createDirectories(data.resolve("tcast/tcast/live/metvEpgApi"));
        String answer = "{\"result\":[{\"cateName\":\"News\",\"cateIndex\":0,\"channels\":["
                + "{\"channelName\":\"News One\",\"playing\":\"Morning\",\"sourceId\":\"9\",\"playList\":[]}]},"
                + "{\"cateName\":\"Sports\",\"cateIndex\":1,\"channels\":["
                + "{\"channelName\":\"Sports One\",\"playing\":\"Match\",\"sourceId\":\"9\",\"playList\":[]}]}]}";
        Files.writeString(data.resolve("tcast/tcast/live/metvEpgApi/getMetvEpg.json"), answer);
        server = new BackendStandIn(data, 0).start();
        System.setProperty("ff_host", server.baseUrl());
        LocalHosts.INSTANCE.pointAt("http://127.0.0.1:9");
        HostConfig.set("prd");
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("agreement", 0).edit().putBoolean("agreed", true).commit();
        com.ralsadex.ff.component.utils.common.Utils.init(app);
        PrivacyUtil.setAgreePrivacy(true);
        app.onCreate();
    }

    @After
    public void tearDown() {
        GlobalContext.INSTANCE.stopKoin();
        server.stop();
        System.clearProperty("ff_host");
        LocalHosts.INSTANCE.reset();
    }

    @Test
    public void theLiveChannelsOfEachCategoryAreListed() throws Exception {
        LiveVideoActivity screen = Robolectric.buildActivity(LiveVideoActivity.class).setup().get();
        RecyclerView channels = screen.findViewById(R.id.channel_program);
        await(() -> channels.getAdapter() != null && channels.getAdapter().getItemCount() == 2);
        channels.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        channels.layout(0, 0, 1080, 1920);
        assertEquals("News One", ((TextView) channels.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.live_channel_text)).getText().toString());
        assertEquals("Sports One", ((TextView) channels.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.live_channel_text)).getText().toString());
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
