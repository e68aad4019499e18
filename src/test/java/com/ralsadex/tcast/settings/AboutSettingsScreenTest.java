package com.ralsadex.tcast.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.appinstall.CommonWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The me tab's "about" screen binds its layout through the tcast data-binding mapper. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AboutSettingsScreenTest {

    @Test
    public void showsTheVersionAndOpensThePrivacyPolicy() throws Exception {
        com.ralsadex.ff.component.utils.common.Utils.init(RuntimeEnvironment.getApplication());
        AboutSettingsActivity screen = Robolectric.buildActivity(AboutSettingsActivity.class).setup().get();
        String versionName = screen.getPackageManager().getPackageInfo(screen.getPackageName(), 0).versionName;
        TextView version = screen.findViewById(R.id.version_text);
        assertEquals("Version " + versionName, version.getText().toString());

        screen.findViewById(R.id.bt_to_privacy_policy).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(HostConfig.NEW_PRIVACY_POLICY, next.getStringExtra("URL"));
    }
}
