package com.ralsadex.tcast.connection.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ViewFlipper;

import com.ralsadex.ixralor.main.LocalHosts;
import com.ralsadex.tcast.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The hotspot setup, opened by its intent: without the location permission the search asks for
 * it; with it, the first step looks for the TV over Nearby (the stand-in finds none), so the
 * screen stays searching and continuing stays off.
 */
@RunWith(RobolectricTestRunner.class)
public class HotspotSetupTest {

    @After
    public void tearDown() {
        LocalHosts.INSTANCE.reset();
    }

    @Test
    public void findingTheTvSearchesNearbyOnceLocationIsAllowed() {
        LocalHosts.INSTANCE.pointAt("http://127.0.0.1:9");
        Application app = RuntimeEnvironment.getApplication();
        HotspotSetupActivity screen = Robolectric.buildActivity(HotspotSetupActivity.class,
                new Intent(app, HotspotSetupActivity.class)).setup().get();
        ViewFlipper stepOne = screen.findViewById(R.id.vf_step_one);
        assertEquals(0, stepOne.getDisplayedChild());

        stepOne.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the location permission is asked first", 0, stepOne.getDisplayedChild());
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        stepOne.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("searching for the TV", 1, stepOne.getDisplayedChild());
        assertFalse("no TV nearby: nothing to continue with", screen.findViewById(R.id.bt_hotspot_connect).isEnabled());
    }
}
