package com.ralsadex.tcast.me.view;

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

import com.ralsadex.ixralor.main.LocalHosts;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.WelcomeActivity;
import com.ralsadex.tcast.main.view.MainActivityV3;
import com.ralsadex.tcast.settings.AboutSettingsActivity;
import com.ralsadex.tcast.view.SwitchView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;

/** The older start's me tab (tab 4 of MainActivityV3): its entries show with their words; "About" opens the about screen. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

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
    public void entriesShowTheirWordsAndAboutOpensTheAboutScreen() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ((CheckBox) welcome.findViewById(R.id.privacy_checkbox)).setChecked(true);
        welcome.findViewById(R.id.btn_agree).performClick();
        Intent toMain = shadowOf(welcome).getNextStartedActivity();
        MainActivityV3 main = Robolectric.buildActivity(MainActivityV3.class, toMain).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) main.findViewById(R.id.tabIndicator)).getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        View page = main.getSupportFragmentManager().findFragmentByTag("4").getView();
        int finger = Math.round(40 * main.getResources().getDisplayMetrics().density);
        for (String word : new String[]{"Favorites", "Histories", "Help and feedback", "Share", "Clear cache", "About"}) {
            TextView entry = findShown(page, word);
            assertNotNull(word + " is on screen", entry);
            assertTrue(word + " has a finger's height", entry.getHeight() >= finger);
        }

        findShown(page, "About").performClick();
        assertEquals(AboutSettingsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void inputHelperToggleKeepsTheUsersChoiceWithNoTvConnected() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("personaltv_data", 0).edit().putBoolean("input_helper_switch", true).commit();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ((CheckBox) welcome.findViewById(R.id.privacy_checkbox)).setChecked(true);
        welcome.findViewById(R.id.btn_agree).performClick();
        Intent toMain = shadowOf(welcome).getNextStartedActivity();
        MainActivityV3 main = Robolectric.buildActivity(MainActivityV3.class, toMain).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) main.findViewById(R.id.tabIndicator)).getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        View page = main.getSupportFragmentManager().findFragmentByTag("4").getView();
        assertTrue("the toggle shows the user's choice",
                ((SwitchView) page.findViewById(R.id.toggle_input_helper)).isOpened());
        assertTrue("the stored choice stays",
                app.getSharedPreferences("personaltv_data", 0).getBoolean("input_helper_switch", false));
    }

    private static TextView findShown(View view, String word) {
        if (view instanceof TextView && view.isShown() && word.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findShown(((ViewGroup) view).getChildAt(i), word);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
