package com.ralsadex.bminvoice;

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
import com.ralsadex.bminvoice.ui.activity.InvoiceListActivity;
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
 * My invoices (/my/taxNoteList): the page lists the user's invoice titles from the mall server, the
 * company (VAT) ones and the electronic ones, each with its title.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceListRouteTest {
    private static final String ROUTES = "com.alibaba.android.arouter.routes.ARouter$$";
    private BackendStandIn server;

    @After
    public void tearDown() {
        server.stop();
        GlobalContext.INSTANCE.stopKoin();
        LocalHosts.INSTANCE.reset();
    }

    @Test
    public void routeListsTheInvoiceTitles() throws Exception {
        Path data = Files.createTempDirectory("mall");
        Path company = data.resolve("rest/v2/usercenter/addInvoice/getByCustomerUuid.json");
        Files.createDirectories(company.getParent());
        Files.writeString(company, "{\"code\":\"0\",\"data\":[{\"uuid\":\"C1\",\"companyName\":\"ACME Ltd\",\"code\":\"91X\"}]}");
        Path electron = data.resolve("rest/v2/usercenter/electronInvoice/getByCustomerUuid.json");
        Files.createDirectories(electron.getParent());
        Files.writeString(electron, "{\"code\":\"0\",\"data\":[{\"uuid\":\"E1\",\"titleContent\":\"Li Lei\",\"code\":\"\"}]}");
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

        ARouter.getInstance().build("/my/taxNoteList").navigation();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(InvoiceListActivity.class.getName(), intent.getComponent().getClassName());

        InvoiceListActivity page = Robolectric.buildActivity(InvoiceListActivity.class, intent).setup().get();
        RecyclerView records = page.findViewById(R.id.recyclerview);
        await(() -> records.getAdapter() != null && records.getAdapter().getItemCount() == 2);
        records.measure(0, 0);
        records.layout(0, 0, 1080, 1920);
        java.util.Set<String> titles = new java.util.HashSet<>();
        for (int i = 0; i < records.getChildCount(); i++) {
            titles.add(((TextView) records.getChildAt(i).findViewById(R.id.tv_invoice_title)).getText().toString());
        }
        assertEquals(new HashSet<>(Arrays.asList("ACME Ltd", "Li Lei")), titles);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
