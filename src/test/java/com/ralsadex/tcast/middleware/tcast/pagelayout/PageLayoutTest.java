package com.ralsadex.tcast.middleware.tcast.pagelayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.ralsadex.tcast.middleware.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The page states of the tcast screens: the error page reloads from its refresh button only. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PageLayoutTest {

    @Test
    public void errorPageReloadsFromItsRefreshButtonOnly() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        View page = new View(activity);
        parent.addView(page);
        int[] reloads = {0};

        LoadService<?> service = new LoadSir.Builder()
                .addCallback(new LoadingCallback())
                .addCallback(new ErrorCallback())
                .setDefaultCallback(LoadingCallback.class)
                .build()
                .register(page, v -> reloads[0]++);
        assertSame(service.getLoadLayout(), parent.getChildAt(0));
        assertEquals(LoadingCallback.class, service.getCurrentCallback());

        service.showCallback(ErrorCallback.class);
        View errorPage = service.getLoadLayout().getChildAt(service.getLoadLayout().getChildCount() - 1);
        errorPage.performClick();
        assertEquals(0, reloads[0]);
        errorPage.findViewById(R.id.btn_refresh).performClick();
        assertEquals(1, reloads[0]);

        service.showSuccess();
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals(View.GONE, errorPage.getVisibility());
    }
}
