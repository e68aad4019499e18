package com.ralsadex.bmaftersales;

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
import com.ralsadex.bmaftersales.ui.activity.ApplySalesListActivity;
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
 * The after-sales list route (/afterSale/list, as my orders opens it): the page lists the user's
 * after-sales records from the mall server, each with its number and type.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterSalesListRouteTest {
    private static final String ROUTES = "com.alibaba.android.arouter.routes.ARouter$$";
    private BackendStandIn server;

    @After
    public void tearDown() {
        server.stop();
        GlobalContext.INSTANCE.stopKoin();
        LocalHosts.INSTANCE.reset();
    }

    @Test
    public void routeListsTheAfterSalesRecords() throws Exception {
        Path data = Files.createTempDirectory("mall");
        Path list = data.resolve("rest/v2/usercenter/afterSale/list.json");
        Files.createDirectories(list.getParent());
        Files.writeString(list, "{\"code\":\"0\",\"data\":{\"dataList\":[{\"returnType\":\"1\",\"statusName\":\"reviewing\","
                + "\"state\":\"1\",\"afterServiceNo\":\"AS100\",\"orderId\":\"O1\",\"detailModelList\":[{"
                + "\"afterSaleServiceUuid\":\"S1\",\"od\":{\"productName\":\"TV 55\",\"buyNum\":1,\"afterSaleSum\":1,"
                + "\"basePrice\":100,\"spec\":\"[{\\\"value\\\":\\\"black\\\"}]\",\"uuid\":\"D1\",\"orderMainUuid\":\"M1\","
                + "\"afterSaleSumMoney\":100}}]}]}}");
        server = new BackendStandIn(data, 0).start();
        LocalHosts.INSTANCE.pointAt(server.baseUrl());

        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        app.getSharedPreferences("SP_AROUTER_CACHE", 0).edit()
                .putString("LAST_VERSION_NAME", info.versionName)
                .putInt("LAST_VERSION_CODE", info.versionCode)
                .putStringSet("ROUTER_MAP", new HashSet<>(Arrays.asList(ROUTES + "Root$$arouterapi",
                        ROUTES + "Providers$$arouterapi", ROUTES + "Root$$bmaftersales", ROUTES + "Providers$$bmaftersales")))
                .commit();
        app.getSharedPreferences("agreement", 0).edit().putBoolean("agreed", true).commit();
        app.onCreate();
        CA.getInstance().initOnMainStage(true, TclSdkApi.class);

        ARouter.getInstance().build("/afterSale/list").navigation();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ApplySalesListActivity.class.getName(), intent.getComponent().getClassName());

        ApplySalesListActivity page = Robolectric.buildActivity(ApplySalesListActivity.class, intent).setup().get();
        RecyclerView records = page.findViewById(R.id.recycler_view);
        await(() -> records.getAdapter() != null && records.getAdapter().getItemCount() == 1);
        records.measure(0, 0);
        records.layout(0, 0, 1080, 1920);
        TextView number = records.getChildAt(0).findViewById(R.id.tv_apply_no);
        assertEquals("售后编号：AS100", number.getText().toString());
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
