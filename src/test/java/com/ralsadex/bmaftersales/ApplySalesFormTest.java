package com.ralsadex.bmaftersales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.net.Uri;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralsadex.bmaftersales.ui.activity.ApplySalesActivity;
import android.widget.EditText;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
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
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendStandIn;

/**
 * Applying for a return (/afterSale/sales, as the choose-type page opens it): the form loads the
 * product's refund data from the mall server, and its own check refuses a submit without a reason.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplySalesFormTest {
    private static final String ROUTES = "com.alibaba.android.arouter.routes.ARouter$$";
    private BackendStandIn server;

    @After
    public void tearDown() {
        server.stop();
        GlobalContext.INSTANCE.stopKoin();
        LocalHosts.INSTANCE.reset();
    }

    @Test
    public void theFormRefusesAMissingReason() throws Exception {
        Path data = Files.createTempDirectory("mall");
        Path refund = data.resolve("rest/v2/usercenter/afterSale/toOrderRefund.json");
        Files.createDirectories(refund.getParent());
        Files.writeString(refund, "{\"code\":\"0\",\"data\":{\"backMaxNum\":2,\"backMaxMoney\":100,"
                + "\"orderDetail\":{\"productName\":\"TV 55\",\"buyNum\":2,\"basePrice\":100,\"spec\":\"[]\","
                + "\"uuid\":\"D1\",\"specUuid\":\"\"},\"omam\":{\"name\":\"Li\"},\"backReasons\":[\"broken\"]}}");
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

        ARouter.getInstance().build("/afterSale/sales").withString("orderUuid", "M1").withString("detailUuid", "D1").withInt("backNum", 2).withString("applyType", "2").withString("titleType", "apply_refund_goods").navigation();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ApplySalesActivity.class.getName(), intent.getComponent().getClassName());

        ApplySalesActivity page = Robolectric.buildActivity(ApplySalesActivity.class, intent).setup().get();
        RecyclerView products = page.findViewById(R.id.recycler_view);
        await(() -> products.getAdapter() != null && products.getAdapter().getItemCount() == 1);
        ((EditText) page.findViewById(R.id.et_apply_num)).setText("1");
        page.findViewById(R.id.tv_submit_apply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        assertTrue(noRequestTo(data, "saveServiceApply"));

        // A picked photo whose upload fails (the server answers no JSON) closes the upload dialog.
        Path upload = data.resolve("rest/v2/usercenter/batchfileupload/batch/upload.POST");
        Files.createDirectories(upload.getParent());
        Files.writeString(upload, "busy");
        java.io.File photo = Files.createTempFile("photo", ".png").toFile();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", photo);
        ReflectionHelpers.callInstanceMethod(page, "onActivityResult", ClassParameter.from(int.class, 20),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, new Intent().setData(Uri.fromFile(photo))));
        await(() -> server.requests().stream().anyMatch(r -> r.path.endsWith("batch/upload")));
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog == null || !dialog.isShowing());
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
