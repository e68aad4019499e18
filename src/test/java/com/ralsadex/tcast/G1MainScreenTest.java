package com.ralsadex.tcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixralor.main.R;
import com.ralsadex.common.view.highlightguidview.HighLightGuideView;
import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ixralor.main.LocalHosts;
import com.ralsadex.tcast.onlinevideo.stream.FilterButton;
import com.ralsadex.tcast.onlinevideo.stream.StreamFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendStandIn;

/**
 * The G1 main screen opened by its intent: its load view gives way to the home tab, the connect
 * guide shows once and its OK records that, and the stream tab shows the stream page.
 */
@RunWith(RobolectricTestRunner.class)
public class G1MainScreenTest {

    @After
    public void tearDown() {
        System.clearProperty("ff_host");
        LocalHosts.INSTANCE.reset();
    }

    @Test
    public void opensOnHomeWithTheConnectGuideAndSwitchesToTheStreamTab() throws Exception {
        LocalHosts.INSTANCE.pointAt("http://127.0.0.1:9");
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class)).setup().get();
        await(() -> main.findViewById(R.id.tab_home).isSelected());
        TextView title = main.findViewById(R.id.tab_title);
        assertEquals(main.getString(R.string.home_title), title.getText().toString());

        HighLightGuideView guide = find((ViewGroup) main.getWindow().getDecorView(), HighLightGuideView.class);
        assertNotNull("the first run shows the connect guide", guide);
        assertTrue(text(guide).contains(main.getString(R.string.click_to_connect_tv)));
        find(guide, android.widget.Button.class).performClick();
        assertNull(find((ViewGroup) main.getWindow().getDecorView(), HighLightGuideView.class));
        assertFalse(((NScreenApplication) app).getAppInfos().isFirstGuideForConnect());

        main.findViewById(R.id.tab_stream_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getFragmentManager().findFragmentById(R.id.tab_content) instanceof StreamFragment);
        assertEquals(main.getString(R.string.title_stream), title.getText().toString());
        assertTrue(main.findViewById(R.id.tab_stream).isSelected());
    }

    @Test
    public void theStreamFilterButtonWorksOnTheLiveChannelPage() throws Exception {
        Path data = Files.createTempDirectory("g1stream");
        Files.createDirectories(data.resolve("tcast/v1"));
        // the live channel comes first, so its page is the one shown
        Files.writeString(data.resolve("tcast/v1/channelcfg.json"), "{\"errorcode\":\"0\",\"data\":["
                + "{\"channelId\":\"101\",\"channel\":\"Live\"},{\"channelId\":\"001\",\"channel\":\"Movies\"}]}");
        BackendStandIn server = new BackendStandIn(data, 0).start();
        try {
            System.setProperty("ff_host", server.baseUrl());
            HostConfig.set("prd");
            LocalHosts.INSTANCE.pointAt("http://127.0.0.1:9");
            Application app = RuntimeEnvironment.getApplication();
            MainActivity main = Robolectric.buildActivity(MainActivity.class,
                    new Intent(app, MainActivity.class)).setup().get();
            main.findViewById(R.id.tab_stream_layout).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            StreamFragment stream = (StreamFragment) main.getFragmentManager().findFragmentById(R.id.tab_content);
            await(() -> stream.getView().findViewById(R.id.live_emptyLayout) != null);

            FilterButton filter = stream.getView().findViewById(R.id.filter_checkbox);
            filter.performClick();
            assertTrue(filter.isChecked());
            assertEquals("Live", stream.getPrimStreamTabTitle());
        } finally {
            server.stop();
        }
    }

    private static <T extends View> T find(ViewGroup root, Class<T> type) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            if (child instanceof ViewGroup) {
                T found = find((ViewGroup) child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(ViewGroup root) {
        TextView tip = find(root, TextView.class);
        return tip == null ? "" : tip.getText().toString();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 12000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
