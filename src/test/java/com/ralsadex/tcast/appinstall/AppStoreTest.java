package com.ralsadex.tcast.appinstall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.appinstall.applist.AppListActivity;
import com.ralsadex.tcast.appinstall.category.AppCategoryFragment;
import com.ralsadex.tcast.databean.app.AppCategoryBean;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendStandIn;

/** The TV app store: the categories of the last TV load (less "vip"), a tap lists that category's apps. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppStoreTest {

    private BackendStandIn server;

    @After
    public void tearDown() {
        System.clearProperty("ff_host");
        server.stop();
    }

    @Test
    public void categoryTapListsItsApps() throws Exception {
        Path data = Files.createTempDirectory("appstore");
        Files.createDirectories(data.resolve("tcast/v2/appstore"));
        Files.writeString(data.resolve("tcast/v2/appstore/category.json"), "{\"errcode\":\"0\",\"result\":["
                + "{\"id\":\"7\",\"name\":\"Games\"},{\"id\":\"9\",\"name\":\"vip\"},{\"id\":\"8\",\"name\":\"Tools\"}]}");
        Files.writeString(data.resolve("tcast/v2/appstore/applist.json"), "{\"errcode\":\"0\",\"result\":{\"totalPages\":1,"
                + "\"content\":[{\"title\":\"Chess\",\"packageName\":\"com.example.chess\",\"size\":12.5,\"versionName\":\"1.2\"},"
                + "{\"title\":\"Go\",\"packageName\":\"com.example.go\",\"size\":3}]}}");
        server = new BackendStandIn(data, 0).start();
        System.setProperty("ff_host", server.baseUrl());
        HostConfig.set("prd");
        com.ralsadex.ff.component.utils.common.Utils.init(RuntimeEnvironment.getApplication());
        ShareData.setShareStringData("lastConnectedDeviceJson", "{\"clientType\":\"TCL-CN-T1\",\"tvDeviceNum\":\"D42\"}");

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        root.setId(android.R.id.content + 1);
        activity.setContentView(root);
        AppCategoryFragment categories = new AppCategoryFragment();
        activity.getSupportFragmentManager().beginTransaction().add(root.getId(), categories).commitNow();
        RecyclerView categoryList = categories.requireView().findViewById(R.id.list);
        await(() -> categoryList.getAdapter() != null && categoryList.getAdapter().getItemCount() > 0);
        assertEquals(2, categoryList.getAdapter().getItemCount());
        String query = server.requests().get(0).query;
        assertTrue(query, query.contains("clientType=TCL-CN-T1") && query.contains("dnum=D42"));

        layout(categoryList);
        RecyclerView.ViewHolder tools = categoryList.findViewHolderForAdapterPosition(1);
        assertEquals("Tools", ((TextView) tools.itemView.findViewById(R.id.title)).getText().toString());
        tools.itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppListActivity.class.getName(), opened.getComponent().getClassName());

        AppListActivity appList = Robolectric.buildActivity(AppListActivity.class, opened).setup().get();
        RecyclerView apps = appList.findViewById(R.id.app_content);
        await(() -> apps.getAdapter().getItemCount() > 0);
        assertEquals(2, apps.getAdapter().getItemCount());
        BackendStandIn.Recorded listRequest = server.requests().get(1);
        assertEquals("/tcast/v2/appstore/applist", listRequest.path);
        assertTrue(listRequest.query, listRequest.query.contains("categoryId=8") && listRequest.query.contains("pageNum=0"));
        layout(apps);
        TextView title = apps.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_app_item_title);
        assertEquals("Chess", title.getText().toString());
    }

    @Test
    public void aLoadedLaterPageLeavesTheNextOneToLoad() throws Exception {
        Path data = Files.createTempDirectory("appstore");
        Files.createDirectories(data.resolve("tcast/v2/appstore"));
        Files.writeString(data.resolve("tcast/v2/appstore/applist.json"), "{\"errcode\":\"0\",\"result\":{\"totalPages\":3,"
                + "\"content\":[{\"title\":\"Chess\",\"packageName\":\"com.example.chess\",\"size\":12.5}]}}");
        server = new BackendStandIn(data, 0).start();
        System.setProperty("ff_host", server.baseUrl());
        HostConfig.set("prd");
        com.ralsadex.ff.component.utils.common.Utils.init(RuntimeEnvironment.getApplication());
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AppListActivity.class).putExtra(AppListActivity.APP_CATEGORY_KEY,
                new Gson().fromJson("{\"id\":\"8\",\"name\":\"Tools\"}", AppCategoryBean.class));
        AppListActivity appList = Robolectric.buildActivity(AppListActivity.class, open).setup().get();
        RecyclerView apps = appList.findViewById(R.id.app_content);
        SmartRefreshLayout refresh = appList.findViewById(R.id.refreshLayout);
        await(() -> apps.getAdapter().getItemCount() == 1);
        for (int page = 1; page <= 2; page++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertTrue("page " + page + " can be asked for", refresh.autoLoadMore());
            int items = page + 1;
            await(() -> apps.getAdapter().getItemCount() == items);
        }
        assertTrue(server.requests().get(2).query, server.requests().get(2).query.contains("pageNum=2"));
    }

    private static void layout(RecyclerView list) {
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
