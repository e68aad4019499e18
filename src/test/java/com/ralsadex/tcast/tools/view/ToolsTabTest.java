package com.ralsadex.tcast.tools.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralsadex.ixralor.main.LocalHosts;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.WelcomeActivity;
import com.ralsadex.tcast.localmedia.LocalMediaActivity;
import com.ralsadex.tcast.main.view.MainActivityV3;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashSet;

import stubs.backend.BackendStandIn;

/**
 * The legacy start's tools tab (ToolsFragment): the back end's function config, in the keys that
 * FunctionGroup declares, shows each group's functions, and a function opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsTabTest {

    private static final String ROUTES = "com.alibaba.android.arouter.routes.ARouter$$";

    private BackendStandIn server;

    @Before
    public void setUp() throws Exception {
        Path data = Files.createTempDirectory("tools");
        Files.createDirectories(data.resolve("tcast/v2/config"));
        Files.writeString(data.resolve("tcast/v2/config/function.json"), "{\"errorcode\":\"0\",\"data\":[{\"module\":\"tools\",\"list\":["
                + "{\"group\":\"tools_1\",\"title\":\"Cast tools\",\"style\":1,\"function\":[{\"functionId\":\"201\",\"functionName\":\"Photo cast\"}]},"
                + "{\"group\":\"tools_2\",\"title\":\"TV tools\",\"style\":2,\"function\":[{\"functionId\":\"301\",\"functionName\":\"TV clean\"},"
                + "{\"functionId\":\"302\",\"functionName\":\"App store\"}]}]}]}");
        server = new BackendStandIn(data, 0).start();
        System.setProperty("ff_host", server.baseUrl());
        LocalHosts.INSTANCE.pointAt("http://127.0.0.1:9");
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        app.getSharedPreferences("SP_AROUTER_CACHE", 0).edit()
                .putString("LAST_VERSION_NAME", info.versionName)
                .putInt("LAST_VERSION_CODE", info.versionCode)
                .putStringSet("ROUTER_MAP", new HashSet<>(Arrays.asList(ROUTES + "Root$$arouterapi",
                        ROUTES + "Providers$$arouterapi")))
                .commit();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("ff_host");
        LocalHosts.INSTANCE.reset();
    }

    @Test
    public void theConfiguredFunctionsShowAndOneOpensItsPage() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ((CheckBox) welcome.findViewById(R.id.privacy_checkbox)).setChecked(true);
        welcome.findViewById(R.id.btn_agree).performClick();
        Intent toMain = shadowOf(welcome).getNextStartedActivity();
        MainActivityV3 main = Robolectric.buildActivity(MainActivityV3.class, toMain).setup().get();

        ViewGroup tabs = main.findViewById(R.id.tabIndicator);
        tabs.getChildAt(MainActivityV3.INDEX_THREE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View page = main.getSupportFragmentManager().findFragmentByTag("3").requireView();
        long end = System.currentTimeMillis() + 10000;
        while (findText(page, "App store") == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            page.layout(0, 0, 1080, 4000);
        }
        assertNotNull("the first group's function shows", findText(page, "Photo cast"));
        assertNotNull("the second group's functions show", findText(page, "TV clean"));
        assertNotNull(findText(page, "App store"));

        View photo = findText(page, "Photo cast");
        while (!photo.isClickable()) {
            photo = (View) photo.getParent();
        }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        photo.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent media = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LocalMediaActivity.class.getName(), media.getComponent().getClassName());
        assertEquals("201", media.getStringExtra("type"));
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
