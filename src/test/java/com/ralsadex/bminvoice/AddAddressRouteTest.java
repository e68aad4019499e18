package com.ralsadex.bminvoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralsadex.bminvoice.ui.activity.AddReceprtAddrActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendStandIn;

/**
 * Adding a receipt address (/my/addAddress, as the address list's "add" opens it): the form's own
 * check refuses a phone number that is no mobile number, and nothing is sent to the mall server.
 */
@RunWith(RobolectricTestRunner.class)
public class AddAddressRouteTest {
    private static final String ROUTES = "com.alibaba.android.arouter.routes.ARouter$$";
    private BackendStandIn server;

    @After
    public void tearDown() {
        server.stop();
        GlobalContext.INSTANCE.stopKoin();
        LocalHosts.INSTANCE.reset();
    }

    @Test
    public void theFormRefusesAnInvalidPhoneNumber() throws Exception {
        Path data = Files.createTempDirectory("mall");
        server = new BackendStandIn(data, 0).start();
        LocalHosts.INSTANCE.pointAt(server.baseUrl());

        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        app.getSharedPreferences("SP_AROUTER_CACHE", 0).edit()
                .putString("LAST_VERSION_NAME", info.versionName)
                .putInt("LAST_VERSION_CODE", info.versionCode)
                .putStringSet("ROUTER_MAP", new HashSet<>(Arrays.asList(ROUTES + "Root$$arouterapi",
                        ROUTES + "Providers$$arouterapi", ROUTES + "Root$$bminvoice", ROUTES + "Providers$$bminvoice")))
                .commit();
        app.getSharedPreferences("agreement", 0).edit().putBoolean("agreed", true).commit();
        app.onCreate();
        CA.getInstance().initOnMainStage(true, TclSdkApi.class);

        ARouter.getInstance().build("/my/addAddress").withInt("receprt_address_type", 1001).navigation();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AddReceprtAddrActivity.class.getName(), intent.getComponent().getClassName());

        AddReceprtAddrActivity page = Robolectric.buildActivity(AddReceprtAddrActivity.class, intent).setup().get();
        ((EditText) page.findViewById(R.id.et_name)).setText("Li Lei");
        ((EditText) page.findViewById(R.id.et_phone)).setText("12345");
        ((EditText) page.findViewById(R.id.et_addr)).setText("1 Road");
        page.findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请输入有效的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(noRequestTo(data, "customeraddress/addAddress"));
    }

    private static boolean noRequestTo(Path data, String path) throws java.io.IOException {
        Path requests = data.resolve("_requests");
        if (!Files.exists(requests)) {
            return true;
        }
        try (java.util.stream.Stream<Path> files = Files.list(requests)) {
            return files.noneMatch(f -> {
                try {
                    return Files.readString(f).contains(path);
                } catch (java.io.IOException e) {
                    return false;
                }
            });
        }
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
