package com.ralsadex.bmnewzone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralsadex.bmcomm.tangram.base.TangramCellRegister;
import com.ralsadex.bmnewzone.ui.activity.NewZoneActivity;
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
 * The backdoor's new-user zone route: the mall start registers the modules' Tangram cells and
 * initialises ARouter from its route tables, /coupon/newUserArea opens NewZoneActivity, and the screen shows the new user's coupons from
 * the mall server.
 */
@RunWith(RobolectricTestRunner.class)
public class NewUserAreaRouteTest {
    private static final String ROUTES = "com.alibaba.android.arouter.routes.ARouter$$";
    private BackendStandIn server;

    @After
    public void tearDown() {
        server.stop();
        GlobalContext.INSTANCE.stopKoin();
        LocalHosts.INSTANCE.reset();
    }

    @Test
    public void routeOpensTheNewUserZoneWithItsCoupons() throws Exception {
        Path data = Files.createTempDirectory("mall");
        Path coupons = data.resolve("rest/v2/coupon/queryNewUserCoupon.json");
        Files.createDirectories(coupons.getParent());
        Files.writeString(coupons, "{\"code\":\"0\",\"data\":{\"newUserFlag\":\"1\",\"hasReceivedCoupon\":\"0\","
                + "\"couponActivityUuid\":\"A1\",\"couponActivityName\":\"new users\",\"newUserCouponInfoList\":["
                + "{\"couponTypeName\":\"10 off\",\"denomination\":10,\"receivedNum\":1},"
                + "{\"couponTypeName\":\"20 off\",\"denomination\":20,\"receivedNum\":1}]}}");
        server = new BackendStandIn(data, 0).start();
        LocalHosts.INSTANCE.pointAt(server.baseUrl());

        // ARouter finds its tables by scanning the installed dex files, which a JVM has none of; it
        // reads the class names from its cache for an installed version it scanned before.
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        app.getSharedPreferences("SP_AROUTER_CACHE", 0).edit()
                .putString("LAST_VERSION_NAME", info.versionName)
                .putInt("LAST_VERSION_CODE", info.versionCode)
                .putStringSet("ROUTER_MAP", new HashSet<>(Arrays.asList(ROUTES + "Root$$arouterapi",
                        ROUTES + "Providers$$arouterapi", ROUTES + "Root$$bmnewzone", ROUTES + "Providers$$bmnewzone")))
                .commit();
        // the app's start once the agreement was given, then the mall's, as the main stage runs it
        app.getSharedPreferences("agreement", 0).edit().putBoolean("agreed", true).commit();
        app.onCreate();
        CA.getInstance().initOnMainStage(true, TclSdkApi.class);
        // the mall's start registers the Tangram cells of the modules that AllModuleName.json names
        await(() -> !TangramCellRegister.getCellList().isEmpty());

        ARouter.getInstance().build("/coupon/newUserArea").navigation();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(NewZoneActivity.class.getName(), intent.getComponent().getClassName());

        NewZoneActivity page = Robolectric.buildActivity(NewZoneActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_coupons);
        await(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_receive_now).getVisibility());
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
