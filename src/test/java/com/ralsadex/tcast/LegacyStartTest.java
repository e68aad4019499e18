package com.ralsadex.tcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.shared.testing.ComposeScreen;
import com.ralsadex.component.arch.CA;
import com.ralsadex.ixralor.main.LocalHosts;
import com.ralsadex.tcast.appinstall.localapk.view.LocalApkActivity;
import com.ralsadex.tcast.main.view.MainActivityV3;
import com.ralsadex.tcast.middleware.tcast.utils.PrivacyUtil;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;

/**
 * The legacy start as the host starts it: WelcomeActivity asks for the privacy consent; agreeing
 * runs the components' app-create stage and opens MainActivityV3 with its five tabs, which binds
 * MainService, and its route paths reach their screens; refusing leaves.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyStartTest {

    private static final String ROUTES = "com.alibaba.android.arouter.routes.ARouter$$";

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        LocalHosts.INSTANCE.pointAt("http://127.0.0.1:9");
        // ARouter finds its tables by scanning the installed dex files, which a JVM has none of; it
        // reads the class names from its cache for an installed version it scanned before.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        app.getSharedPreferences("SP_AROUTER_CACHE", 0).edit()
                .putString("LAST_VERSION_NAME", info.versionName)
                .putInt("LAST_VERSION_CODE", info.versionCode)
                .putStringSet("ROUTER_MAP", new HashSet<>(Arrays.asList(ROUTES + "Root$$arouterapi",
                        ROUTES + "Providers$$arouterapi", ROUTES + "Root$$app", ROUTES + "Providers$$tclsdk")))
                .commit();
    }

    @After
    public void tearDown() {
        LocalHosts.INSTANCE.reset();
    }

    @Test
    public void agreeRunsTheAppCreateStageAndOpensTheFiveTabs() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.welcome_permission_container).getVisibility());

        welcome.findViewById(R.id.btn_agree).performClick();
        assertFalse("no consent without the box ticked", PrivacyUtil.hasAgreePrivacy());

        ((CheckBox) welcome.findViewById(R.id.privacy_checkbox)).setChecked(true);
        welcome.findViewById(R.id.btn_agree).performClick();
        assertTrue(PrivacyUtil.hasAgreePrivacy());
        assertEquals(TCastApiImpl.class, CA.of(TCastApi.class).getClass());
        assertEquals("TCastApplication.onCreate ran once", 1, ShareData.getShareIntData("ENTER_APP_COUNT"));

        Intent toMain = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivityV3.class.getName(), toMain.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        MainActivityV3 main = Robolectric.buildActivity(MainActivityV3.class, toMain).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup tabs = main.findViewById(R.id.tabIndicator);
        assertEquals(5, tabs.getChildCount());
        assertNotNull("the home tab is shown", main.getSupportFragmentManager().findFragmentByTag("0"));
        assertFalse("MainPresenter binds MainService", shadowOf(app).getBoundServiceConnections().isEmpty());

        // Each tab's page holds its lists inside its refresh layouts: none shows the refresh layout's
        // note that it was given no content.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            for (View window : ComposeScreen.Companion.windows()) {
                assertNull("tab " + i, findText(window, "The content view in SmartRefreshLayout is empty"));
            }
        }
        shadowOf(app).clearNextStartedActivities();

        // The tools' local-apk entry goes through the app's route table.
        ARouter.getInstance().build(TCastApi.PAGE_LOCAL_APK_ACTIVITY).navigation();
        assertEquals(LocalApkActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void refuseLeaves() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.btn_deny).performClick();
        assertTrue(welcome.isFinishing());
        assertFalse(PrivacyUtil.hasAgreePrivacy());
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }
}
