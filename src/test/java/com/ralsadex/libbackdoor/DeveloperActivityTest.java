package com.ralsadex.libbackdoor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ralsadex.bmcomm.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The developer screen: its buttons call the screen's handlers named in its layout; the JS bridge
 * demo opens the H5 page on the demo page.
 */
@RunWith(RobolectricTestRunner.class)
public class DeveloperActivityTest {

    @Test
    public void jsBridgeDemoOpensTheH5Page() {
        DeveloperActivity page = Robolectric.buildActivity(DeveloperActivity.class).setup().get();
        ArrayList<View> found = new ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(found, "JS bridge demo", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();

        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://demo.example/store2/h5callapp.html", next.getStringExtra("url"));
    }
}
