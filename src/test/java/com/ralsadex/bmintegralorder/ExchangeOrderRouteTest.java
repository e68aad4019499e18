package com.ralsadex.bmintegralorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralsadex.bmintegralorder.ui.activity.IntegralExchangeOrderActivity;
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
 * The exchange order page (/point2/exchangeGoods, as a points product's exchange button opens it):
 * it loads the customer's delivery address.
 */
@RunWith(RobolectricTestRunner.class)
public class ExchangeOrderRouteTest {
    private static final String ROUTES = "com.alibaba.android.arouter.routes.ARouter$$";
    private BackendStandIn server;

    @After
    public void tearDown() {
        server.stop();
        GlobalContext.INSTANCE.stopKoin();
        LocalHosts.INSTANCE.reset();
    }

    @Test
    public void aCustomerWithNoSavedAddressIsAskedToChooseOne() throws Exception {
        Path data = Files.createTempDirectory("mall");
        Path address = data.resolve("rest/v2/usercenter/customeraddress/toCustomerAddress.json");
        Files.createDirectories(address.getParent());
        Files.writeString(address, "{\"code\":\"0\",\"data\":{\"deliveryAddressList\":[]}}");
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

        ARouter.getInstance().build("/point2/exchangeGoods").withString("goodsId", "G1").withString("goodsTotal", "1")
                .withString("entityJson", "{\"title\":\"mug\",\"pointValues\":\"700\",\"category\":1}").navigation();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(IntegralExchangeOrderActivity.class.getName(), intent.getComponent().getClassName());

        IntegralExchangeOrderActivity page = Robolectric.buildActivity(IntegralExchangeOrderActivity.class, intent).setup().get();
        // No saved address: the choose-address row shows, and no empty address card beside it.
        View card = page.findViewById(R.id.cl_choose_address);
        await(() -> card.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_choose_address).getVisibility());
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
