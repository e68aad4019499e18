package com.ralsadex.bmcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralsadex.bmcart.ui.CartActivity;
import com.ralsadex.bmcomm.room.MallDbManager;
import com.ralsadex.bmcomm.room.entitys.CartInfo;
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
 * A guest's cart: /bmcart/cart opens CartActivity, which posts the cart table's rows to the
 * server's cart/show and lists its answer; a tap on plus stores the new count and asks again, and
 * the bottom bar shows the server's new total.
 */
@RunWith(RobolectricTestRunner.class)
public class CartRouteTest {
    private static final String ROUTES = "com.alibaba.android.arouter.routes.ARouter$$";
    private BackendStandIn server;

    @After
    public void tearDown() {
        server.stop();
        GlobalContext.INSTANCE.stopKoin();
        LocalHosts.INSTANCE.reset();
    }

    private static String answer(int buyNum, String total) {
        return "{\"code\":\"0\",\"data\":{\"cartsTotalMount\":\"" + total + "\",\"productTotalMount\":\"" + total
                + "\",\"cartProductCount\":1,\"cartProductCount_sel\":1,\"carts\":[{\"productId\":\"p1\",\"attrIds\":\"a1\","
                + "\"productName\":\"TV 55\",\"stockNo\":\"9\",\"onSell\":true,\"checked\":true,\"buyNum\":" + buyNum
                + ",\"finalPrice\":\"100.00\",\"couponList\":[]}]}}";
    }

    @Test
    public void routeListsTheCartAndACountChangeShowsTheNewTotal() throws Exception {
        Path data = Files.createTempDirectory("cart");
        Path show = data.resolve("rest/v2/cart/show.json");
        Files.createDirectories(show.getParent());
        Files.writeString(show, answer(1, "100.00"));
        server = new BackendStandIn(data, 0).start();
        LocalHosts.INSTANCE.pointAt(server.baseUrl());

        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        app.getSharedPreferences("SP_AROUTER_CACHE", 0).edit()
                .putString("LAST_VERSION_NAME", info.versionName)
                .putInt("LAST_VERSION_CODE", info.versionCode)
                .putStringSet("ROUTER_MAP", new HashSet<>(Arrays.asList(ROUTES + "Root$$arouterapi",
                        ROUTES + "Providers$$arouterapi", ROUTES + "Root$$bmcart", ROUTES + "Providers$$bmcart")))
                .commit();
        app.getSharedPreferences("agreement", 0).edit().putBoolean("agreed", true).commit();
        app.onCreate();
        CA.getInstance().initOnMainStage(true, TclSdkApi.class);
        onWorker(() -> MallDbManager.getDb().cartDao().insert(new CartInfo("p1", "a1", 1, true)));

        ARouter.getInstance().build("/bmcart/cart").navigation();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CartActivity.class.getName(), intent.getComponent().getClassName());

        CartActivity page = Robolectric.buildActivity(CartActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.swiperecyclerview);
        TextView total = page.findViewById(R.id.tv_total_price);
        await(() -> total.getText().toString().endsWith("100.00"));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, 2000);
        View row = list.getChildAt(0);
        assertEquals("TV 55", ((TextView) row.findViewById(R.id.tv_product_name)).getText().toString());

        // The server answers the stored count with its new total.
        Files.writeString(show, answer(2, "200.00"));
        row.findViewById(R.id.iv_plus).performClick();
        await(() -> total.getText().toString().endsWith("200.00"));
        int[] stored = new int[1];
        onWorker(() -> stored[0] = MallDbManager.getDb().cartDao().queryAll().get(0).getBuyNum());
        assertEquals(2, stored[0]);
        BackendStandIn.Recorded last = null;
        for (BackendStandIn.Recorded r : server.requests()) {
            if (r.path.equals("/rest/v2/cart/show")) last = r;
        }
        assertTrue(last.bodyText(), last.bodyText().contains("\"buyNum\":2"));
    }

    /** Room refuses the main thread. */
    private static void onWorker(Runnable work) throws InterruptedException {
        Thread thread = new Thread(work);
        thread.start();
        thread.join();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
