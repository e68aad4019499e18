package com.ralsadex.tcast.onlinevideo.stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ixralor.main.LocalHosts;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.middleware.tcast.utils.PrivacyUtil;
import com.ralsadex.tcast.view.EmptyLayout;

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
 * The filter page of a category (StreamFilterActivity, opened by a tap on a category): with no
 * video matching its filter, its empty page says so.
 */
@RunWith(RobolectricTestRunner.class)
public class StreamFilterTest {

    private BackendStandIn server;

    @Before
    public void setUp() throws Exception {
        Path data = Files.createTempDirectory("filter");
        Files.createDirectories(data.resolve("tcast/v1"));
        Files.writeString(data.resolve("tcast/v1/search.json"), "{\"errorcode\":\"0\",\"data\":{\"list\":[]}}");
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
    public void aFilterWithNoMatchingVideoSaysSoOnItsEmptyPage() throws Exception {
        // as the category page opens it for its "Films" category
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StreamFilterActivity.class)
                .putExtra("channelId", "001").putExtra("channelTitle", "Films").putExtra("from", "Films");
        StreamFilterActivity screen = Robolectric.buildActivity(StreamFilterActivity.class, intent).setup().get();
        EmptyLayout empty = screen.findViewById(R.id.filter_emptylayout);
        await(() -> empty.getEmptyView() != null && empty.getEmptyView().getVisibility() == View.VISIBLE);
        TextView message = empty.getEmptyView().findViewById(R.id.textViewMessage);
        assertEquals(screen.getString(R.string.no_match_film), message.getText().toString());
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
