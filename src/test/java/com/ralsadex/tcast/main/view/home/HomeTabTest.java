package com.ralsadex.tcast.main.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.ixralor.main.LocalHosts;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.WelcomeActivity;
import com.ralsadex.tcast.detail.GestureVideoDetailActivity;
import com.ralsadex.tcast.main.view.MainActivityV3;
import com.ralsadex.tcast.portal.login.activity.PortalActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashSet;

import stubs.backend.BackendStandIn;

/** The legacy start's home tab (HomePageFragment): the back end's channel of landscape videos shows, a video opens its detail, the user-centre entry sends a signed-out user to sign-in and a channel's replace still answers after a short batch. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    private static final String ROUTES = "com.alibaba.android.arouter.routes.ARouter$$";

    private BackendStandIn server;
    private Path data;

    @Before
    public void setUp() throws Exception {
        data = Files.createTempDirectory("home");
        Files.createDirectories(data.resolve("tcast/v3"));
        Files.writeString(data.resolve("tcast/v3/selection.json"), "{\"errorcode\":\"0\",\"t\":1,\"data\":["
                + "{\"title\":\"Warm\",\"style\":2,\"list\":["
                + "{\"style\":20,\"type\":1,\"title\":\"Lake Story\",\"vid\":\"v1\",\"sourceId\":\"3\"},"
                + "{\"style\":20,\"type\":1,\"title\":\"Hill Story\",\"vid\":\"v2\",\"sourceId\":\"3\"}]}]}");
        server = new BackendStandIn(data, 0).start();
        System.setProperty("ff_host", server.baseUrl());
        LocalHosts.INSTANCE.pointAt("http://127.0.0.1:9");
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        app.getSharedPreferences("SP_AROUTER_CACHE", 0).edit()
                .putString("LAST_VERSION_NAME", info.versionName)
                .putInt("LAST_VERSION_CODE", info.versionCode)
                .putStringSet("ROUTER_MAP", new HashSet<>(Arrays.asList(ROUTES + "Root$$arouterapi",
                        ROUTES + "Providers$$arouterapi", ROUTES + "Root$$app")))
                .commit();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("ff_host");
        LocalHosts.INSTANCE.reset();
    }

    @Test
    public void theChannelsVideosShowAndOneOpensItsDetail() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ((CheckBox) welcome.findViewById(R.id.privacy_checkbox)).setChecked(true);
        welcome.findViewById(R.id.btn_agree).performClick();
        Intent toMain = shadowOf(welcome).getNextStartedActivity();
        MainActivityV3 main = Robolectric.buildActivity(MainActivityV3.class, toMain).setup().get();

        RecyclerView list = main.getSupportFragmentManager().findFragmentByTag("0").requireView().findViewById(R.id.recyclerView);
        long end = System.currentTimeMillis() + 10000;
        while (findText(list, "Hill Story") == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
        assertNotNull("the channel's name shows", findText(list, "Warm"));
        assertNotNull(findText(list, "Lake Story"));
        assertNotNull(findText(list, "Hill Story"));

        View video = findText(list, "Lake Story");
        while (video.getParent() != list) {
            video = (View) video.getParent();
        }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        video.performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GestureVideoDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void aSignedOutUserTappingTheUserCentreIsSentToSignIn() throws Exception {
        Files.writeString(data.resolve("tcast/v3/selection.json"), "{\"errorcode\":\"0\",\"t\":1,\"data\":["
                + "{\"title\":\"Warm\",\"style\":2,\"list\":["
                + "{\"style\":20,\"type\":17,\"title\":\"My Centre\"}]}]}");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ((CheckBox) welcome.findViewById(R.id.privacy_checkbox)).setChecked(true);
        welcome.findViewById(R.id.btn_agree).performClick();
        MainActivityV3 main = Robolectric.buildActivity(MainActivityV3.class,
                shadowOf(welcome).getNextStartedActivity()).setup().get();

        RecyclerView list = main.getSupportFragmentManager().findFragmentByTag("0").requireView().findViewById(R.id.recyclerView);
        long end = System.currentTimeMillis() + 10000;
        while (findText(list, "My Centre") == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
        View entry = findText(list, "My Centre");
        while (entry.getParent() != list) {
            entry = (View) entry.getParent();
        }
        // ARouter opens pages from the Application it was first started with, which in this JVM may be an
        // earlier test's: point it at this test's.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        entry.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PortalActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getStringExtra("url"), opened.getStringExtra("url").endsWith("#/login"));
    }

    @Test
    public void replaceStillAnswersAfterTheBackEndSentAShortBatch() throws Exception {
        String video = "{\"style\":20,\"type\":1,\"title\":\"%s\",\"vid\":\"%s\",\"sourceId\":\"3\"}";
        Files.writeString(data.resolve("tcast/v3/selection.json"), "{\"errorcode\":\"0\",\"t\":1,\"data\":["
                + "{\"title\":\"Warm\",\"style\":13,\"bottom\":\"More\",\"renewalTemplateId\":\"r1\",\"list\":["
                + String.format(video, "Lake Story", "v1") + "," + String.format(video, "Hill Story", "v2") + ","
                + String.format(video, "Sea Story", "v3") + "," + String.format(video, "Sky Story", "v4") + "]}]}");
        Files.writeString(data.resolve("tcast/v3/renewal.json"), "{\"errorcode\":\"0\",\"data\":{\"renewalCount\":1,"
                + "\"list\":[" + String.format(video, "Sand Story", "v5") + "]}}");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ((CheckBox) welcome.findViewById(R.id.privacy_checkbox)).setChecked(true);
        welcome.findViewById(R.id.btn_agree).performClick();
        MainActivityV3 main = Robolectric.buildActivity(MainActivityV3.class,
                shadowOf(welcome).getNextStartedActivity()).setup().get();

        RecyclerView list = main.getSupportFragmentManager().findFragmentByTag("0").requireView().findViewById(R.id.recyclerView);
        long end = System.currentTimeMillis() + 10000;
        while (findText(list, "replace") == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
        // The back end has one video left for a block of four: nothing is swapped, and the user may tap
        // again.
        end = System.currentTimeMillis() + 10000;
        while (renewals() < 2 && System.currentTimeMillis() < end) {
            findText(list, "replace").performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals(2, renewals());
        assertNotNull(findText(list, "Lake Story"));
    }

    private long renewals() {
        return server.requests().stream().filter(r -> r.path.endsWith("/v3/renewal")).count();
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
}
