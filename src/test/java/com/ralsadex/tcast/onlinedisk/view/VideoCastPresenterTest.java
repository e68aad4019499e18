package com.ralsadex.tcast.onlinedisk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.onlinedisk.data.resp.FileDetailResp;
import com.ralsadex.tcast.onlinedisk.data.resp.FileInfoResp;
import com.ralsadex.tcast.onlinedisk.data.resp.SearchInfoResp;
import com.ralsadex.tcast.onlinedisk.manager.BasicManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendStandIn;

/** Netdisk video cast: with the token the TV handed over, the videos are listed and one's link is fetched. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoCastPresenterTest {

    private BackendStandIn server;

    @After
    public void tearDown() {
        System.clearProperty("baidu_pan_host");
        BasicManager.getInstance().setAccessToken(null);
        server.stop();
    }

    @Test
    public void listsTheVideosAndFetchesTheLinkWithTheTvToken() throws Exception {
        Path data = Files.createTempDirectory("pan");
        Files.createDirectories(data.resolve("rest/2.0/xpan"));
        Files.writeString(data.resolve("rest/2.0/xpan/file"), "{\"errno\":0,\"info\":["
                + "{\"fs_id\":501,\"server_filename\":\"Trip.mp4\",\"category\":1,\"size\":1048576,\"server_mtime\":1700000000}]}");
        Files.writeString(data.resolve("rest/2.0/xpan/multimedia"), "{\"errno\":0,\"list\":["
                + "{\"fs_id\":501,\"filename\":\"Trip.mp4\",\"dlink\":\"http://127.0.0.1/d/501?x=1\"}]}");
        server = new BackendStandIn(data, 0).start();
        System.setProperty("baidu_pan_host", server.baseUrl());
        BasicManager.getInstance().setAccessToken("tv-token");

        View view = new View();
        VideoCastPresenter presenter = new VideoCastPresenter(view);
        presenter.init();
        presenter.loadData(1, "time");
        await(view.done);
        assertEquals(501L, view.files.getInfo()[0].getFs_id());
        assertEquals("Trip.mp4", view.files.getInfo()[0].getServer_filename());

        view.done = new CountDownLatch(1);
        presenter.getFileMetas(Collections.singletonList(view.files.getInfo()[0].getFs_id()));
        await(view.done);
        assertEquals("http://127.0.0.1/d/501?x=1", view.details.getList().get(0).getDlink());

        for (BackendStandIn.Recorded r : server.requests()) {
            assertTrue(r.query, r.query.contains("access_token=tv-token"));
        }
        assertTrue(server.requests().get(0).query.contains("method=videolist"));
        assertTrue(server.requests().get(1).query.contains("method=filemetas"));
    }

    @Test
    public void aRetryAfterAFailedPullDownShowsTheListAgain() throws Exception {
        Path data = Files.createTempDirectory("pan");
        Path list = Files.createDirectories(data.resolve("rest/2.0/xpan")).resolve("file");
        String page = "{\"errno\":0,\"info\":[{\"fs_id\":501,\"server_filename\":\"Trip.mp4\",\"category\":1,"
                + "\"size\":1048576,\"server_mtime\":1700000000}]}";
        Files.writeString(list, page);
        server = new BackendStandIn(data, 0).start();
        System.setProperty("baidu_pan_host", server.baseUrl());
        BasicManager.getInstance().setAccessToken("tv-token");

        VideoCastActivity screen = Robolectric.buildActivity(VideoCastActivity.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.docs_content);
        await(() -> rows.getAdapter().getItemCount() == 1);
        // The pan answers nothing, so the pull-down fails and the error page takes the list's place.
        Files.delete(list);
        ((RefreshLayout) screen.findViewById(R.id.docs_refresh_layout)).autoRefresh();
        await(() -> rows.getVisibility() == android.view.View.GONE && shown(screen.findViewById(R.id.btn_refresh)));
        // It answers again, and the error page's refresh button brings the list back.
        Files.writeString(list, page);
        screen.findViewById(R.id.btn_refresh).performClick();
        await(() -> server.requests().size() == 3 && !shown(screen.findViewById(R.id.btn_refresh)));
        assertEquals(android.view.View.VISIBLE, rows.getVisibility());
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    private static boolean shown(android.view.View view) {
        return view != null && view.isShown();
    }

    private static void await(BooleanSupplier shown) {
        for (int i = 0; i < 100 && !shown.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(shown.getAsBoolean());
    }

    private static void await(CountDownLatch done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (done.getCount() > 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            done.await(20, TimeUnit.MILLISECONDS);
        }
        assertEquals(0, done.getCount());
    }

    private static class View implements VideoCastContract.View {
        CountDownLatch done = new CountDownLatch(1);
        FileInfoResp files;
        FileDetailResp details;

        @Override
        public void onGetDocsSuccess(FileInfoResp fileInfoResp) {
            files = fileInfoResp;
            done.countDown();
        }

        @Override
        public void onGetDocsFail() {
        }

        @Override
        public void onGetSearchSuccess(SearchInfoResp searchInfoResp) {
        }

        @Override
        public void onGetSearchFail() {
        }

        @Override
        public void onGetFileMetasSuccess(FileDetailResp fileDetailResp) {
            details = fileDetailResp;
            done.countDown();
        }

        @Override
        public void onGetFileMetasFail() {
        }
    }
}
