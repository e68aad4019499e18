package com.ralsadex.bmorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralsadex.bmorder.ui.activity.confirmorder.CommonConfirmOrderActivity;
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

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendStandIn;

/**
 * Confirm order (/order/confirm, as the cart's settle button opens it): the page settles the cart
 * with the mall server and submitting saves the order with each line's buy number and the store's note.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderRouteTest {
    private static final String ROUTES = "com.alibaba.android.arouter.routes.ARouter$$";
    private BackendStandIn server;

    @After
    public void tearDown() {
        server.stop();
        GlobalContext.INSTANCE.stopKoin();
        LocalHosts.INSTANCE.reset();
    }

    @Test
    public void aLineAloneAndTheSameInASuitKeepTheirBuyNumbers() throws Exception {
        Path data = Files.createTempDirectory("mall");
        Path balance = data.resolve("rest/v2/order/toBalance.json");
        Files.createDirectories(balance.getParent());
        String line = "{'attrAndValue':'a1','productUuid':'P1','productName':'TV 55','buyNum':%d,'nowPrice':%d,"
                + "'totalPrice':'%d','basePrice':100,'productGiftIds':[]%s}";
        Files.writeString(balance, ("{'code':'0','data':{'code':'0','checkedAddress':'A1','integral':0,'useMaxIntegral':0,"
                + "'orderTotalMoney':280,'suitCanReductMoney':0,'totalmoney':280,'allAffix':0,'cartManagerList':[{"
                + "'storeUuid':'S1','totalMoney':'280','reduceMoney':'0','detailModelList':["
                + String.format(line, 1, 100, 100, "") + "," + String.format(line, 2, 90, 180, ",'suitUuid':'K1'")
                + "]}]}}").replace('\'', '"'));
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

        ARouter.getInstance().build("/order/confirm").navigation();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonConfirmOrderActivity.class.getName(), intent.getComponent().getClassName());

        CommonConfirmOrderActivity page = Robolectric.buildActivity(CommonConfirmOrderActivity.class, intent).setup().get();
        RecyclerView lines = page.findViewById(R.id.rv_order);
        await(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 2);
        page.findViewById(R.id.tv_submit_orders).performClick();
        await(() -> saved() != null);
        String body = URLDecoder.decode(saved().bodyText(), StandardCharsets.UTF_8.name());
        assertTrue(body, body.contains("productNum_a1=1"));
        assertTrue(body, body.contains("productNum_a1_K1=2"));
        // The user wrote no note for the store: the note field's hint is no note.
        assertTrue(body, body.matches("(?s).*storeNote_S1=(&.*)?"));
    }

    private BackendStandIn.Recorded saved() {
        for (BackendStandIn.Recorded r : server.requests()) {
            if (r.path.equals("/rest/v2/cart/saveOrder")) return r;
        }
        return null;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
