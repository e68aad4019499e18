package com.ralsadex.tcast.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ixralor.main.LocalHosts;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.appinstall.CommonWebViewActivity;
import com.ralsadex.tcast.connection.view.ConnectActivity;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.ralsadex.tcast.settings.UserCenter.view.LogoutActivity;
import com.ralsadex.tcast.view.ToggleView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.PreferenceStore;

/**
 * The G1 settings: with no TV connected, switching the incoming-call tip on asks to connect, and its
 * positive button opens the G1 connect screen (the switch goes back off); the user centre's logout
 * clears the stored session.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsConnectAndLogoutTest {

    @Before
    public void setUp() {
        LocalHosts.INSTANCE.pointAt("http://127.0.0.1:9");
    }

    @After
    public void tearDown() {
        LocalHosts.INSTANCE.reset();
    }

    @Test
    public void theCallTipAsksToConnectFirst() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ToggleView callTip = settings.findViewById(R.id.tv_call_tip);
        callTip.findViewById(R.id.toggle).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull("with no TV, the tip asks to connect one", ask);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(ConnectActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theOverseasPrivacyAndTermsRowsOpenTheirPages() {
        ShareData.init(RuntimeEnvironment.getApplication());
        ShareData.setShareBooleanData(ConfigSettings.PREFERENCE_OVERSEA_KEY, true);
        HostConfig.set("prd");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        View privacy = settings.findViewById(R.id.privacy_settings);
        assertEquals("overseas mode shows the privacy row", View.VISIBLE, privacy.getVisibility());
        privacy.performClick();
        Intent page = shadowOf(settings).getNextStartedActivity();
        assertNotNull("the privacy row opens a page", page);
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(HostConfig.NEW_PRIVACY_POLICY, page.getStringExtra("URL"));

        View terms = settings.findViewById(R.id.tcs_settings);
        assertEquals(View.VISIBLE, terms.getVisibility());
        terms.performClick();
        page = shadowOf(settings).getNextStartedActivity();
        assertNotNull("the terms row opens a page", page);
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(HostConfig.DISCLAIMER, page.getStringExtra("URL"));
    }

    @Test
    public void logoutClearsTheStoredSession() {
        PreferenceStore.init(RuntimeEnvironment.getApplication());
        PreferenceStore.putString("com.ralsadex.nscreen.usercenter.username", "user@example.com");
        PreferenceStore.putString("com.ralsadex.nscreen.usercenter.token", "T1");
        LogoutActivity logout = Robolectric.buildActivity(LogoutActivity.class).setup().get();
        logout.findViewById(R.id.login_btn).performClick();
        assertEquals("", PreferenceStore.getString("com.ralsadex.nscreen.usercenter.token"));
        assertEquals("", PreferenceStore.getString("com.ralsadex.nscreen.usercenter.username"));
    }
}
