package com.ralsadex.bmintegralorder;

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
import com.ralsadex.bmintegralorder.ui.activity.MyIntegralExchangeActivity;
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
 * The my-exchanges route (/point2/exchangeList): the page lists the user's points orders from the
 * service server, each with its order number, goods and the points paid.
 */
@RunWith(RobolectricTestRunner.class)
public class MyExchangesRouteTest {
    private static final String ROUTES = "com.alibaba.android.arouter.routes.ARouter$$";
    private BackendStandIn server;

    @After
    public void tearDown() {
        server.stop();
        GlobalContext.INSTANCE.stopKoin();
        LocalHosts.INSTANCE.reset();
    }

    @Test
    public void routeListsThePointsOrders() throws Exception {
        Path data = Files.createTempDirectory("mall");
        Path list = data.resolve("integral/shoporder/list.json");
        Files.createDirectories(list.getParent());
        Files.writeString(list, "{\"code\":\"0\",\"data\":{\"list\":[{\"id\":7,\"ordersn\":\"P100\",\"status\":1,"
                + "\"goodsname\":\"mug\",\"goodsimage\":\"\",\"pointnum\":300,\"total\":1,\"category\":1,"
                + "\"expresssn\":\"SF1\",\"createtime\":\"2026-12-01 10:00\"}]}}");
        server = new BackendStandIn(data, 0).start();
        LocalHosts.INSTANCE.pointAt(server.baseUrl());

        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        app.getSharedPreferences("SP_AROUTER_CACHE", 0).edit()
                .putString("LAST_VERSION_NAME", info.versionName)
                .putInt("LAST_VERSION_CODE", info.versionCode)
                .putStringSet("ROUTER_MAP", new HashSet<>(Arrays.asList(ROUTES + "Root$$arouterapi",
                        ROUTES + "Providers$$arouterapi", ROUTES + "Root$$bmintegralorder")))
                .commit();
        app.getSharedPreferences("agreement", 0).edit().putBoolean("agreed", true).commit();
        app.onCreate();
        CA.getInstance().initOnMainStage(true, TclSdkApi.class);

        ARouter.getInstance().build("/point2/exchangeList").navigation();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MyIntegralExchangeActivity.class.getName(), intent.getComponent().getClassName());

        MyIntegralExchangeActivity page = Robolectric.buildActivity(MyIntegralExchangeActivity.class, intent).setup().get();
        RecyclerView records = page.findViewById(R.id.recycler_view);
        await(() -> records.getAdapter() != null && records.getAdapter().getItemCount() == 1);
        records.measure(0, 0);
        records.layout(0, 0, 1080, 1920);
        android.view.View row = records.getChildAt(0);
        assertEquals("订单编号：P100", ((TextView) row.findViewById(R.id.tv_order_no)).getText().toString());
        assertEquals("mug", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("300积分", ((TextView) row.findViewById(R.id.tv_integral)).getText().toString());
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
