package com.ralsadex.bmorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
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
import java.util.Arrays;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendStandIn;

/**
 * My orders (/order/myList, the me page's order entry): the "all" tab lists the user's orders from the
 * mall server, each with its number and its products.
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
        Files.writeString(list, "{\"code\":\"0\",\"data\":{\"systemNowTime\":\"2026-12-17 10:00:00\",\"dataList\":[{\"orderMainList\":[{"
                + "\"uuid\":\"U1\",\"orderId\":\"ORD1\",\"orderStatusName\":\"shipped\",\"state\":\"5\",\"orderType\":\"1\","
                + "\"totalPayMoney\":\"199.00\",\"productMoney\":\"199\",\"detailList\":[{\"productName\":\"TV 55\","
                + "\"buyNum\":1,\"basePrice\":199,\"spec\":\"[{\\\"value\\\":\\\"black\\\"}]\",\"specUuid\":\"\"}]}]}]}}");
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
        await(() -> records.getAdapter() != null && records.getAdapter().getItemCount() == 1);
        records.measure(0, 0);
        records.layout(0, 0, 1080, 1920);
        android.view.View row = records.getChildAt(0);
        assertEquals("订单编号：ORD1", ((TextView) row.findViewById(R.id.tv_order_no)).getText().toString());
        assertEquals("TV 55", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
