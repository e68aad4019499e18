package com.ralsadex.tcast.tools.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.ixralor.main.LocalHosts;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.localmedia.LocalMediaActivity;
import com.ralsadex.tcast.middleware.tcast.utils.PrivacyUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The tools page (tools.view.fragment.ToolsFragment, a tab of the overseas main screen): the app
 * manager row and the media tools' grid show, and the photo tool opens the local photos.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsPageTest {

    @Before
    public void setUp() {
        LocalHosts.INSTANCE.pointAt("http://127.0.0.1:9");
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("agreement", 0).edit().putBoolean("agreed", true).commit();
        com.ralsadex.ff.component.utils.common.Utils.init(app);
        PrivacyUtil.setAgreePrivacy(true);
        app.onCreate();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        GlobalContext.INSTANCE.stopKoin();
        LocalHosts.INSTANCE.reset();
    }

    @Test
    public void theToolsShowAndOpenTheirScreens() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(host);
        root.setId(android.R.id.content + 1);
        host.setContentView(root);
        ToolsFragment tools = new ToolsFragment();
        host.getSupportFragmentManager().beginTransaction().add(root.getId(), tools).commitNow();
        RecyclerView list = tools.requireView().findViewById(R.id.tools_recycler_view);
        shadowOf(Looper.getMainLooper()).idle();
        layout(list);
        layout(list);

        TextView appManager = findText(list, host.getString(R.string.tv_app_manager));
        assertNotNull("the app manager row shows", appManager);

        TextView photo = findText(list, host.getString(R.string.cast_photo));
        assertNotNull("the media tools show", photo);
        assertNotNull(findText(list, host.getString(R.string.incoming_call_title)));
        // the grid takes a tap once a second has gone by since the page was made
        Thread.sleep(1100);
        ((View) photo.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent media = shadowOf(host).getNextStartedActivity();
        assertEquals(LocalMediaActivity.class.getName(), media.getComponent().getClassName());
        assertEquals("201", media.getStringExtra("type"));
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    private static TextView findText(View view, String word) {
        if (view instanceof TextView && word.contentEquals(((TextView) view).getText())) {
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
