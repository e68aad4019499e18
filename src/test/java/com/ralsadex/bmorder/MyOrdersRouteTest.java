package com.ralsadex.bmorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralsadex.bmorder.ui.activity.MyOrderActivity;
import com.ralsadex.component.arch.CA;
import com.ralsadex.ixralor.main.LocalHosts;
import com.ralsadex.libaarwrapper.R;
import com.ralsadex.tclsdk.TclSdkApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendStandIn;

/**
 * My orders (/order/myList, the me page's order entry): the "all" tab lists the user's orders from the
 * mall server, each with its number and its products, and pages on the user's scroll.
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersRouteTest {
    private static final String ROUTES = "com.alibaba.android.arouter.routes.ARouter$$";
    private BackendStandIn server;

    @After
    public void tearDown() {
        server.stop();
        GlobalContext.INSTANCE.stopKoin();
        LocalHosts.INSTANCE.reset();
    }

    @Test
    public void routeListsTheOrders() throws Exception {
        Path data = Files.createTempDirectory("mall");
        Path list = data.resolve("rest/v2/usercenter/order/listByGroup.json");
        Files.createDirectories(list.getParent());
        // A full page (the fragment's page size, 10) keeps load-more on; the same answer serves page 2.
        StringBuilder orders = new StringBuilder();
        for (int i = 1; i <= 10; i++) {
            orders.append(i > 1 ? "," : "").append("{\"uuid\":\"U").append(i).append("\",\"orderId\":\"ORD").append(i)
                    .append("\",\"orderStatusName\":\"shipped\",\"state\":\"5\",\"orderType\":\"1\","
                    + "\"totalPayMoney\":\"199.00\",\"productMoney\":\"199\",\"detailList\":[{\"productName\":\"TV 55\","
                    + "\"buyNum\":1,\"basePrice\":199,\"spec\":\"[{\\\"value\\\":\\\"black\\\"}]\",\"specUuid\":\"\"}]}");
        }
        Files.writeString(list, "{\"code\":\"0\",\"data\":{\"systemNowTime\":\"2026-12-17 10:00:00\","
                + "\"dataList\":[{\"orderMainList\":[" + orders + "]}]}}");
        server = new BackendStandIn(data, 0).start();
        LocalHosts.INSTANCE.pointAt(server.baseUrl());

        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        app.getSharedPreferences("SP_AROUTER_CACHE", 0).edit()
                .putString("LAST_VERSION_NAME", info.versionName)
                .putInt("LAST_VERSION_CODE", info.versionCode)
                .putStringSet("ROUTER_MAP", new HashSet<>(Arrays.asList(ROUTES + "Root$$arouterapi",
                        ROUTES + "Providers$$arouterapi", ROUTES + "Root$$bmorder", ROUTES + "Providers$$bmorder")))
                .commit();
        app.getSharedPreferences("agreement", 0).edit().putBoolean("agreed", true).commit();
        app.onCreate();
        CA.getInstance().initOnMainStage(true, TclSdkApi.class);

        ARouter.getInstance().build("/order/myList").withString("orderIndex", "0").navigation();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), intent.getComponent().getClassName());

        MyOrderActivity page = Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
        RecyclerView records = page.findViewById(R.id.recycler_view);
        await(() -> records.getAdapter() != null && records.getAdapter().getItemCount() == 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View row = records.getChildAt(0);
        assertEquals("订单编号：ORD1", ((TextView) row.findViewById(R.id.tv_order_no)).getText().toString());
        assertEquals("TV 55", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());

        // The user drags the list up to its end and on: the refresh layout's load-more asks for page 2.
        View screen = page.getWindow().getDecorView();
        for (int drag = 0; drag < 12 && !pageTwoAsked(); drag++) {
            dragUp(page, screen.getWidth() / 2f, screen.getHeight());
        }
        assertTrue(records.computeVerticalScrollOffset() > 0);
        await(this::pageTwoAsked);
    }

    private boolean pageTwoAsked() {
        return server.requests().stream().anyMatch(r -> r.path.endsWith("/order/listByGroup")
                && r.query != null && r.query.contains("nowPage=2"));
    }

    /** One quick finger stroke from low on the screen to high on it, a frame per step, then the list runs on. */
    private static void dragUp(Activity page, float x, int height) {
        long down = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, height * 0.8f, 0));
        for (int step = 1; step <= 5; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            page.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x, height * (0.8f - 0.12f * step), 0));
        }
        page.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, height * 0.2f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
