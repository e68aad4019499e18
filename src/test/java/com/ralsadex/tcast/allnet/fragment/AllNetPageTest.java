package com.ralsadex.tcast.allnet.fragment;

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
import android.webkit.WebView;
import android.widget.TextView;

import com.ixralor.main.R;
import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ixralor.main.LocalHosts;
import com.ralsadex.tcast.MainActivity;
import com.ralsadex.tcast.TCastApplication;
import com.ralsadex.tcast.allnet.activity.BrowserActivity;
import com.ralsadex.tcast.allnet.activity.HostWebViewActivity;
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

import stubs.backend.BackendStandIn;

/**
 * The all-net page (AllNetFragment, the stream tab's channel 102 on the G1 main screen): the back
 * end's web sites, in the keys that HostInfo declares, show by name, and a tap opens the site's
 * page (HostWebViewActivity), which loads its playUrl. The in-app browser (BrowserActivity) hands
 * its TCastMethod bridge to the app's own pages only.
 */
@RunWith(RobolectricTestRunner.class)
public class AllNetPageTest {

    private BackendStandIn server;

    @Before
    public void setUp() throws Exception {
        Path data = Files.createTempDirectory("allnet");
        Files.createDirectories(data.resolve("tcast/tcast/v1"));
        Files.createDirectories(data.resolve("tcast/v1"));
        Files.writeString(data.resolve("tcast/v1/channelcfg.json"),
                "{\"data\":[{\"channelId\":\"102\",\"channel\":\"All net\"},{\"channelId\":\"005\",\"channel\":\"News\"}]}");
        Files.writeString(data.resolve("tcast/tcast/v1/websiteInfo.json"), "{\"errorcode\":\"0\",\"data\":["
                + "{\"name\":\"Site One\",\"playUrl\":\"http://site-one.example/play\",\"iconUrl\":\"\",\"rule\":\"r1\"},"
                + "{\"name\":\"Site Two\",\"playUrl\":\"http://site-two.example/watch\",\"iconUrl\":\"\",\"rule\":\"r2\"}]}");
        Files.writeString(data.resolve("tcast/v1/translateInfo.json"), "{\"errorcode\":\"1\"}");
        server = new BackendStandIn(data, 0).start();
        System.setProperty("ff_host", server.baseUrl());
        LocalHosts.INSTANCE.pointAt("http://127.0.0.1:9");
        HostConfig.set("prd");
        // a user who agreed to the terms on an earlier start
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
    public void theSitesShowByNameAndATapOpensTheSiteWithItsPlayUrl() throws Exception {
        // the G1 main screen, opened by its intent; its stream tab's first channel is the all-net page
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        main.findViewById(R.id.tab_stream_layout).performClick();
        View page = main.getWindow().getDecorView();
        long end = System.currentTimeMillis() + 10000;
        while (findText(page, "Site Two") == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            page.layout(0, 0, 1080, 1920);
        }
        assertNotNull("the first site shows", findText(page, "Site One"));
        assertNotNull("the second site shows", findText(page, "Site Two"));

        View row = findText(page, "Site Two");
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HostWebViewActivity.class.getName(), opened.getComponent().getClassName());
        HostWebViewActivity site = Robolectric.buildActivity(HostWebViewActivity.class, opened).setup().get();
        WebView web = find(site.getWindow().getDecorView(), WebView.class);
        assertEquals("the site's page loads its playUrl", "http://site-two.example/watch", shadowOf(web).getLastLoadedUrl());
        // opened with no site, the page closes itself without a crash
        Robolectric.buildActivity(HostWebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), HostWebViewActivity.class))
                .create().destroy();

        // the site script's info, answered with an error code, is asked for again on its next use
        long asked = server.requests().stream().filter(r -> r.path.endsWith("/v1/translateInfo")).count();
        TCastApplication.getInstance().getAllNetConfig().getJsVersion();
        end = System.currentTimeMillis() + 5000;
        while (server.requests().stream().filter(r -> r.path.endsWith("/v1/translateInfo")).count() <= asked
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(asked > 0 && server.requests().stream().filter(r -> r.path.endsWith("/v1/translateInfo")).count() > asked);
    }

    @Test
    public void theBrowserGivesTCastMethodToTheAppsOwnPagesOnly() {
        // the app's H5 pages are on the back end's host in this run
        Intent own = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)
                .putExtra(BrowserActivity.KEY_ADDRESS, HostConfig.TCAST_H5 + "game-lobby/index.html");
        WebView web = find(Robolectric.buildActivity(BrowserActivity.class, own).setup().get().getWindow().getDecorView(), WebView.class);
        assertNotNull("the app's own page reaches TCastMethod", shadowOf(web).getJavascriptInterface("TCastMethod"));
        // a link on it to a site's page: that page does not
        assertFalse(web.getWebViewClient().shouldOverrideUrlLoading(web, "http://site-one.example/play"));
        assertNull(shadowOf(web).getJavascriptInterface("TCastMethod"));

        Intent site = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)
                .putExtra(BrowserActivity.KEY_ADDRESS, "http://site-two.example/watch");
        web = find(Robolectric.buildActivity(BrowserActivity.class, site).setup().get().getWindow().getDecorView(), WebView.class);
        assertEquals("http://site-two.example/watch", shadowOf(web).getLastLoadedUrl());
        assertNull("a site opened in the browser does not", shadowOf(web).getJavascriptInterface("TCastMethod"));
    }

    private static TextView findText(View view, String word) {
        if (view instanceof TextView && view.isShown() && word.contentEquals(((TextView) view).getText())) {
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

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
