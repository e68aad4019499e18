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
import com.ralsadex.bmorder.ui.activity.PayOrderActivity;
import com.ralsadex.bmorder.ui.activity.PaySuccessActivity;
import org.robolectric.shadows.ShadowToast;
import static org.junit.Assert.assertNotNull;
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
 * The pay page (/order/pay, as a submitted order opens it): it shows the order's amount and its pay
 * channels from the mall server; paying through WeChat goes to the cashier's stand-in, which never pays:
 * the page says so and opens no success page.
 */
@RunWith(RobolectricTestRunner.class)
public class PayOrderRouteTest {
    private static final String ROUTES = "com.alibaba.android.arouter.routes.ARouter$$";
    private BackendStandIn server;

    @After
    public void tearDown() {
        server.stop();
        GlobalContext.INSTANCE.stopKoin();
        LocalHosts.INSTANCE.reset();
    }

    @Test
    public void thePaymentIsNotMade() throws Exception {
        Path data = Files.createTempDirectory("mall");
        Path pay = data.resolve("rest/v2/orderpay/toOrderPay.json");
        Files.createDirectories(pay.getParent());
        Files.writeString(pay, "{\"code\":\"0\",\"data\":{\"orderMoney\":\"199.00\",\"order\":{\"orderType\":\"1\","
                + "\"productMoney\":199,\"affixation\":0}}}");
        Path channels = data.resolve("rest/v2/tcl_pay/getPayChannelList.json");
        Files.createDirectories(channels.getParent());
        Files.writeString(channels, "{\"code\":\"0\",\"data\":{\"payChannelList\":[{\"payTypeId\":\"wx_app\",\"payTypeName\":\"WeChat\"}]}}");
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

        ARouter.getInstance().build("/order/pay").withString("payOrderId", "P1").withString("uuid", "U1").navigation();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), intent.getComponent().getClassName());

        PayOrderActivity page = Robolectric.buildActivity(PayOrderActivity.class, intent).setup().get();
        RecyclerView ways = page.findViewById(R.id.rv_pay_ways);
        await(() -> ways.getAdapter() != null && ways.getAdapter().getItemCount() == 1);
        page.findViewById(R.id.tv_confirm_pay).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertTrue(next == null || !PaySuccessActivity.class.getName().equals(next.getComponent().getClassName()));
        assertTrue(!page.isFinishing());
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
