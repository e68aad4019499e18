package com.ralsadex.tcast.me.history;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsadex.ixralor.main.LocalHosts;
import com.ralsadex.tcast.me.HisDateItemBean;
import com.ralsadex.tcast.onlinevideo.VideoCommonFun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The me tab's "Histories" screen lists a watch that the app recorded, each in a leftdeleteview row. */
@RunWith(RobolectricTestRunner.class)
public class HistoryListTest {

    @Before
    public void setUp() {
        LocalHosts.INSTANCE.pointAt("http://127.0.0.1:9");
    }

    @After
    public void tearDown() {
        LocalHosts.INSTANCE.reset();
    }

    @Test
    public void aRecordedWatchShowsInTheHistoryList() {
        // as the online-video detail's cast records a watch
        HisDateItemBean watch = new HisDateItemBean();
        watch.setFrom("1");
        watch.setType("");
        watch.setVid("v1");
        watch.setItemname("A Recorded Watch");
        watch.setPosition("7");
        watch.setIndex("1");
        watch.setHasPart("1");
        VideoCommonFun.getInstance().saveHisData(watch, RuntimeEnvironment.getApplication());

        // as MeFragment's "Histories" entry starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeHistoryActivity.class);
        HomeHistoryActivity screen = Robolectric.buildActivity(HomeHistoryActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertNotNull("the recorded title is on screen",
                findShown(screen.getWindow().getDecorView(), "A Recorded Watch"));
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
