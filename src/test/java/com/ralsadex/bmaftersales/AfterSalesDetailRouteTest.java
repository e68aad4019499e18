package com.ralsadex.bmaftersales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralsadex.bmaftersales.ui.activity.ApplySalesDetailActivity;
import com.ralsadex.component.arch.CA;
import com.ralsadex.ixralor.main.LocalHosts;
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
 * The after-sales detail route (/afterSale/detail) opened from a link: the page asks the mall server
 * for the record whose number the link carries.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterSalesDetailRouteTest {
    private static final String ROUTES = "com.alibaba.android.arouter.routes.ARouter$$";
    private BackendStandIn server;

    @After
    public void tearDown() {
        server.stop();
        GlobalContext.INSTANCE.stopKoin();
        LocalHosts.INSTANCE.reset();
    }

    @Test
    public void linkPassesTheAfterSaleNumber() throws Exception {
        Path data = Files.createTempDirectory("mall");
        Path list = data.resolve("rest/v2/usercenter/afterSale/list.json");
        Files.createDirectories(list.getParent());
        Files.writeString(list, "{\"code\":\"0\",\"data\":{\"dataList\":[]}}");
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

        ARouter.getInstance().build(Uri.parse("tclplus:///afterSale/detail?orderId=O1&afterSaleNo=AS100")).navigation();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ApplySalesDetailActivity.class.getName(), intent.getComponent().getClassName());

        Robolectric.buildActivity(ApplySalesDetailActivity.class, intent).setup();
        await(() -> server.requests().stream().anyMatch(r -> r.path.endsWith("/afterSale/list")));
        assertTrue(server.requests().toString(), server.requests().stream()
                .anyMatch(r -> r.query != null && r.query.contains("afterServiceNo=AS100")));
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
