package com.ralsadex.tcast.tools.view.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.ralsadex.tcast.view.SwitchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Smart call: the incoming-call switch is kept on and off as the user taps it (the phone-state permission granted). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmartCallTest {

    @Test
    public void theIncomingCallSwitchIsKept() {
        Application app = RuntimeEnvironment.getApplication();
        com.ralsadex.ff.component.utils.common.Utils.init(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SmartCallActivity screen = Robolectric.buildActivity(SmartCallActivity.class).setup().get();
        SwitchView toggle = screen.findViewById(R.id.incoming_call_toggle);
        assertFalse(toggle.isOpened());

        toggle.performClick();
        assertTrue(ShareData.getShareBooleanData("incoming_call_switch", false));
        toggle.performClick();
        assertFalse(ShareData.getShareBooleanData("incoming_call_switch", true));
    }
}
