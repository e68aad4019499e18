package com.ralsadex.tcast.home.essence.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralsadex.ixralor.main.LocalHosts;
import com.ralsadex.tcast.CastApplication;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.category.youtube.CategoryActivity;
import com.ralsadex.tcast.home.essence.banner.Banner;
import com.ralsadex.tcast.main.view.MainActivity;
import com.ralsadex.tcast.onlinevideo.view.VideoDetailActivity;
import com.ralsadex.tcast.settings.entity.VideoDataBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendStandIn;

/**
 * Overseas: the essence page, the home tab of the overseas main screen, shows
 * the back end's banner, its tool row and the recommended videos two by two; a video's tap opens
 * its detail. The stream tab lists the back end's channels, and a channel opens its videos.
 */
@RunWith(RobolectricTestRunner.class)
public class EssencePageTest {

    private BackendStandIn server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        System.clearProperty("ff_host");
        LocalHosts.INSTANCE.reset();
    }

    @Test
    public void theHomeTabShowsTheBackEndsBannerToolsAndVideos() throws Exception {
        Path data = Files.createTempDirectory("essence");
        Files.createDirectories(data.resolve("tcast/tcast/v1"));
        Files.createDirectories(data.resolve("tcast/v1"));
        Files.writeString(data.resolve("tcast/v1/banner.json"), "{\"data\":["
                + "{\"type\":1,\"title\":\"Premiere\",\"pictureUrl\":\"http://127.0.0.1:9/b1.png\",\"vid\":\"b1\",\"sourceId\":\"3\",\"hasPart\":true},"
                + "{\"type\":1,\"title\":\"Encore\",\"pictureUrl\":\"http://127.0.0.1:9/b2.png\",\"vid\":\"b2\",\"sourceId\":\"3\",\"hasPart\":true}]}");
        Files.writeString(data.resolve("tcast/tcast/v1/recommended.json"), "{\"errorcode\":\"0\",\"errormsg\":\"success\",\"data\":["
                + "{\"title\":\"Clip One\",\"vid\":\"c1\",\"sourceId\":\"41\"},{\"title\":\"Clip Two\",\"vid\":\"c2\",\"sourceId\":\"41\"}]}");
        Files.writeString(data.resolve("tcast/tcast/v1/channels.json"), "{\"data\":[{\"channelId\":\"ch9\",\"name\":\"Music\"}]}");
        Files.writeString(data.resolve("tcast/tcast/v1/search.json"), "{\"errorcode\":\"0\",\"errormsg\":\"success\",\"data\":{\"list\":["
                + "{\"title\":\"Song One\",\"vid\":\"s1\",\"sourceId\":\"41\"}]}}");
        server = new BackendStandIn(data, 0).start();
        System.setProperty("ff_host", server.baseUrl());
        LocalHosts.INSTANCE.pointAt("http://127.0.0.1:9");
        Application app = RuntimeEnvironment.getApplication();

        // The main screen, as the app's start leaves it (TCastApplication.onCreate starts CastApplication).
        CastApplication.getInstance().onInit(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        RecyclerView list = main.findViewById(R.id.contentRV);
        await(() -> {
            layout(list);
            return findText(list, "Clip Two") != null && banner(list) != null
                    && ((ViewPager) banner(list).getChildAt(0)).getAdapter().getCount() == 2;
        });
        assertTrue(server.requests().stream().anyMatch(r -> r.path.endsWith("/v1/recommended")));
        assertNotNull("the tool row shows its tools", findText(list, app.getString(R.string.cast_photo)));
        assertNotNull(findText(list, "Clip One"));

        View video = findText(list, "Clip Two");
        while (video.getId() != R.id.itemContainer) {
            video = (View) video.getParent();
        }
        video.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("c2", ((VideoDataBean) detail.getSerializableExtra(VideoDetailActivity.DATA)).getVid());
        // Reaching the list's end asks for the next page, page 2.
        list.smoothScrollBy(0, 100);
        await(() -> server.requests().stream().anyMatch(r -> r.path.endsWith("/v1/recommended") && r.query.contains("start=2")));

        // The stream tab lists the back end's channels; a channel opens its videos (the YouTube category page).
        main.findViewById(R.id.tab_stream_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView channels = main.findViewById(R.id.category_rv);
        await(() -> {
            layout(channels);
            return findText(channels, "Music") != null;
        });
        ((View) findText(channels, "Music").getParent()).findViewById(R.id.category_logo_item).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), open.getComponent().getClassName());
        CategoryActivity category = Robolectric.buildActivity(CategoryActivity.class, open).setup().get();
        RecyclerView videos = category.findViewById(R.id.contentRV);
        await(() -> {
            layout(videos);
            return findText(videos, "Song One") != null;
        });
        assertTrue(server.requests().stream().anyMatch(r -> r.path.endsWith("/v1/search") && r.query.contains("channelId=ch9")));
    }

    @Test
    public void aPullToRefreshAfterTheSecondPageReloadsTheFirstPage() throws Exception {
        Path data = Files.createTempDirectory("essence");
        Files.createDirectories(data.resolve("tcast/tcast/v1"));
        Files.writeString(data.resolve("tcast/tcast/v1/recommended.json"), "{\"errorcode\":\"0\",\"errormsg\":\"success\",\"data\":["
                + "{\"title\":\"Clip One\",\"vid\":\"c1\",\"sourceId\":\"41\"},{\"title\":\"Clip Two\",\"vid\":\"c2\",\"sourceId\":\"41\"}]}");
        server = new BackendStandIn(data, 0).start();
        System.setProperty("ff_host", server.baseUrl());
        LocalHosts.INSTANCE.pointAt("http://127.0.0.1:9");
        Application app = RuntimeEnvironment.getApplication();
        CastApplication.getInstance().onInit(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        RecyclerView list = main.findViewById(R.id.contentRV);
        await(() -> {
            layout(list);
            return findText(list, "Clip Two") != null;
        });
        list.smoothScrollBy(0, 100);
        await(() -> pageRequests(2) == 1);

        // the swipe layout's pull calls the page's refresh listener
        for (androidx.fragment.app.Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof EssenceFragment) {
                ((EssenceFragment) page).onRefresh();
            }
        }
        await(() -> pageRequests(1) == 2);
    }

    @Test
    public void theMainScreenComesBackOnItsHomeTabAfterARotation() throws Exception {
        Path data = Files.createTempDirectory("essence");
        Files.createDirectories(data.resolve("tcast/tcast/v1"));
        Files.writeString(data.resolve("tcast/tcast/v1/recommended.json"), "{\"errorcode\":\"0\",\"errormsg\":\"success\",\"data\":["
                + "{\"title\":\"Clip One\",\"vid\":\"c1\",\"sourceId\":\"41\"},{\"title\":\"Clip Two\",\"vid\":\"c2\",\"sourceId\":\"41\"}]}");
        server = new BackendStandIn(data, 0).start();
        System.setProperty("ff_host", server.baseUrl());
        LocalHosts.INSTANCE.pointAt("http://127.0.0.1:9");
        Application app = RuntimeEnvironment.getApplication();
        CastApplication.getInstance().onInit(app);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        MainActivity before = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        // the phone turns: the screen is destroyed and made again, and the app goes on
        Configuration landscape = new Configuration(app.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        MainActivity main = controller.get();
        assertTrue(before != main && before.isDestroyed() && !main.isFinishing());
        RecyclerView list = main.findViewById(R.id.contentRV);
        await(() -> {
            layout(list);
            return findText(list, "Clip Two") != null;
        });
    }

    private long pageRequests(int page) {
        return server.requests().stream().filter(r -> r.path.endsWith("/v1/recommended")
                && r.query.matches("(.*&)?start=" + page + "(&.*)?")).count();
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    private static Banner banner(View view) {
        if (view instanceof Banner) {
            return (Banner) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Banner found = banner(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static TextView findText(View view, String word) {
        if (view instanceof TextView && word.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), word);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
