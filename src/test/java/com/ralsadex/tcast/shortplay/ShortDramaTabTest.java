package com.ralsadex.tcast.shortplay;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import com.ralsadex.ixralor.main.LocalHosts;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.WelcomeActivity;
import com.ralsadex.tcast.main.view.MainActivityV3;
import com.ralsadex.tcast.shortplay.fragment.RecommendDramaFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;

/** The legacy start's short-drama tab (tab 1 of MainActivityV3). */
@RunWith(RobolectricTestRunner.class)
public class ShortDramaTabTest {

    private static final String ROUTES = "com.alibaba.android.arouter.routes.ARouter$$";

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalHosts.INSTANCE.pointAt("http://127.0.0.1:9");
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
        LocalHosts.INSTANCE.reset();
    }

    @Test
    public void theShortDramaTabShowsTheRecommendedDramaPage() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ((CheckBox) welcome.findViewById(R.id.privacy_checkbox)).setChecked(true);
        welcome.findViewById(R.id.btn_agree).performClick();
        Intent toMain = shadowOf(welcome).getNextStartedActivity();
        MainActivityV3 main = Robolectric.buildActivity(MainActivityV3.class, toMain).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup tabs = main.findViewById(R.id.tabIndicator);
        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment drama = main.getSupportFragmentManager().findFragmentByTag("1");
        assertTrue(drama instanceof RecommendDramaFragment);
        assertNotNull(drama.getView());
        assertTrue(drama.isVisible());
    }
}
