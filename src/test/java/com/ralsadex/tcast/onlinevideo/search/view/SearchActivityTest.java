package com.ralsadex.tcast.onlinevideo.search.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.tcast.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Path;

import stubs.backend.BackendStandIn;

/** The older video search: a searched word lists the back end's videos, each row with its episode count. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchActivityTest {

    private BackendStandIn server;

    @After
    public void tearDown() {
        System.clearProperty("ff_host");
        server.stop();
    }

    @Test
    public void aSeriesRowShowsItsEpisodeCount() throws Exception {
        com.ralsadex.ff.component.utils.common.Utils.init(RuntimeEnvironment.getApplication());
        Path data = Files.createTempDirectory("videosearch");
        Files.createDirectories(data.resolve("tcast/v1"));
        Files.createDirectories(data.resolve("tcast/v2/appstore"));
        Files.writeString(data.resolve("tcast/v1/search"), "{\"errorcode\":\"0\",\"data\":{\"list\":["
                + "{\"vid\":\"V1\",\"title\":\"Hero Series\",\"lastUpdateSet\":\"12\",\"setCount\":\"20\"}]}}");
        Files.writeString(data.resolve("tcast/v2/appstore/search"), "{\"result\":{\"apps\":[]}}");
        server = new BackendStandIn(data, 0).start();
        System.setProperty("ff_host", server.baseUrl());
        HostConfig.set("prd");

        Intent open = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("fromApp", true);
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class, open).setup().get();
        // what the user types goes into the search box's own text field
        ((EditText) screen.findViewById(R.id.search_edit).findViewById(R.id.edittext)).setText("hero");
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.cancel).performClick();

        long end = System.currentTimeMillis() + 10000;
        while (findText(screen.getWindow().getDecorView(), "Hero Series") == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        TextView name = findText(screen.getWindow().getDecorView(), "Hero Series");
        assertNotNull("the video is listed", name);
        View row = name;
        while (row.findViewById(R.id.search_movie_image) == null) {
            row = (View) row.getParent();
        }
        TextView count = row.findViewById(R.id.set_text);
        assertNotNull("the row has its episode count", count);
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals("update 12 items", count.getText().toString());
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
