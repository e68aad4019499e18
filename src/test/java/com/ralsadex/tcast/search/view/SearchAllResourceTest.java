package com.ralsadex.tcast.search.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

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

/** The all-resource search: a typed word asks the combined search and lists one row per source; clearing it asks nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchAllResourceTest {

    private BackendStandIn server;

    @After
    public void tearDown() {
        System.clearProperty("ff_host");
        server.stop();
    }

    @Test
    public void aWordListsTheSourcesAndAnEmptyQueryAsksNothing() throws Exception {
        com.ralsadex.ff.component.utils.common.Utils.init(RuntimeEnvironment.getApplication());
        Path data = Files.createTempDirectory("search");
        Files.createDirectories(data.resolve("tcast/tcast/v1"));
        Files.writeString(data.resolve("tcast/tcast/v1/combineSearch"), "{\"errorcode\":\"0\",\"errormsg\":\"success\",\"data\":["
                + "{\"source\":\"Movies\",\"sourceId\":\"9\",\"list\":[{\"vid\":\"V1\",\"title\":\"Hero\"}]},"
                + "{\"source\":\"Shows\",\"sourceId\":\"41\",\"list\":[{\"vid\":\"V2\",\"title\":\"Hero 2\"}]}]}");
        server = new BackendStandIn(data, 0).start();
        System.setProperty("ff_host", server.baseUrl());
        HostConfig.set("prd");

        SearchAllResourceActivity screen = Robolectric.buildActivity(SearchAllResourceActivity.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.reference_recyclerView);
        // what the user types goes into the search box's own text field
        EditText edit = screen.findViewById(R.id.search_edit).findViewById(R.id.edittext);
        edit.setText("hero");

        long end = System.currentTimeMillis() + 10000;
        while (rows.getAdapter().getItemCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals(1, server.requests().size());
        assertEquals("/tcast/tcast/v1/combineSearch", server.requests().get(0).path);
        assertTrue(server.requests().get(0).query, server.requests().get(0).query.contains("keyword=hero"));

        // an empty (blank) query clears the rows and sends no request
        edit.setText("  ");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals(1, server.requests().size());
    }
}
