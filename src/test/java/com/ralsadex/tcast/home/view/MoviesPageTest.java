package com.ralsadex.tcast.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ixralor.main.LocalHosts;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.databean.TempConfigItemBean;
import com.ralsadex.tcast.middleware.tcast.utils.PrivacyUtil;
import com.ralsadex.tcast.onlinevideo.presentation.activity.CommonDetailActivity;
import com.ralsadex.tcast.onlinevideo.presentation.widget.pullrefreshwidget.PullToRefreshLayout;
import com.youth.banner.Banner;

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
 * The movies page (MoviesFragment) shows the back end's recommended channels with their videos;
 * a video's tap opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class MoviesPageTest {

    private BackendStandIn server;

    @Before
    public void setUp() throws Exception {
        Path data = Files.createTempDirectory("movies");
        Files.createDirectories(data.resolve("tcast/v1"));
        Files.writeString(data.resolve("tcast/v1/banner.json"), "{\"errorcode\":\"0\",\"data\":["
                + "{\"title\":\"Premiere\",\"vid\":\"b1\",\"channelId\":\"001\",\"sourceId\":\"3\"}]}");
        Files.writeString(data.resolve("tcast/v1/recommend.json"), "{\"errorcode\":\"0\",\"data\":["
                + "{\"channelId\":\"001\",\"channel\":\"Films\",\"videoList\":["
                + "{\"title\":\"Film One\",\"vid\":\"v1\",\"sourceId\":\"3\"},{\"title\":\"Film Two\",\"vid\":\"v2\",\"sourceId\":\"3\"}]}]}");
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
    public void theRecommendedChannelsShowAndAVideoOpensItsDetail() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(host);
        root.setId(android.R.id.content + 1);
        host.setContentView(root);
        MoviesFragment movies = MoviesFragment.newInstance(new TempConfigItemBean(), null);
        host.getSupportFragmentManager().beginTransaction().add(root.getId(), movies).commitNow();
        RecyclerView list = movies.requireView().findViewById(R.id.recyclerView);
        await(() -> {
            layout(list);
            return findText(list, "Film Two") != null;
        });
        assertNotNull("the channel's name shows", findText(list, "Films"));

        View video = findText(list, "Film Two");
        while (video.getParent() != list) {
            video = (View) video.getParent();
        }
        video.performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(CommonDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("v2", detail.getStringExtra("vid"));
    }

    @Test
    public void aBannerDragReleasedOnItsPageLetsThePullDownRefreshAgain() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(host);
        root.setId(android.R.id.content + 1);
        host.setContentView(root);
        MoviesFragment movies = MoviesFragment.newInstance(new TempConfigItemBean(), null);
        host.getSupportFragmentManager().beginTransaction().add(root.getId(), movies).commitNow();
        RecyclerView list = movies.requireView().findViewById(R.id.recyclerView);
        await(() -> {
            layout(list);
            return list.findViewById(R.id.bannerView) != null;
        });
        ViewPager2 pager = ((Banner) list.findViewById(R.id.bannerView)).getViewPager2();
        assertTrue(pager.beginFakeDrag());
        pager.endFakeDrag();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((PullToRefreshLayout) movies.requireView().findViewById(R.id.prl_container)).autoRefresh());
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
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
