package com.ralsadex.bmprodetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralsadex.bmprodetail.ui.ProDetailActivity;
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
 * Product detail (/bmprodetail/prodetail, where a mall or search item leads): the page shows the
 * product's name and price from the mall server's product data.
 */
@RunWith(RobolectricTestRunner.class)
public class ProDetailRouteTest {
    private static final String ROUTES = "com.alibaba.android.arouter.routes.ARouter$$";
    private BackendStandIn server;

    @After
    public void tearDown() {
        server.stop();
        GlobalContext.INSTANCE.stopKoin();
        LocalHosts.INSTANCE.reset();
    }

    @Test
    public void routeShowsTheProduct() throws Exception {
        Path data = Files.createTempDirectory("mall");
        Path product = data.resolve("rest/v2/front/product/toProduct.json");
        Files.createDirectories(product.getParent());
        String json = ("{'code':'200','data':{'showType':'common','productBasePrice':3999,'productSkuPrice':3999,"
                + "'productMainShow':{},'front':{'selectName':[],'productAttributes':[],'priceAndPromotion':{'price':3999,"
                + "'promotionInteactiveModel':{'sellingPrice':3999}}},'productModel':{'productMain':{'uuid':'P1',"
                + "'productName':'TV 65'},'productInfo':{'productUuid':'P1'},'productImage':{'bigImageUrl':''},"
                + "'productMultiImage':[],'productSku':[],'productDescription':{'descriptionJson':'[]'}}}}").replace('\'', '"');
        Files.writeString(product, json);
        server = new BackendStandIn(data, 0).start();
        LocalHosts.INSTANCE.pointAt(server.baseUrl());

        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        app.getSharedPreferences("SP_AROUTER_CACHE", 0).edit()
                .putString("LAST_VERSION_NAME", info.versionName)
                .putInt("LAST_VERSION_CODE", info.versionCode)
                .putStringSet("ROUTER_MAP", new HashSet<>(Arrays.asList(ROUTES + "Root$$arouterapi",
                        ROUTES + "Providers$$arouterapi", ROUTES + "Root$$bmprodetail", ROUTES + "Providers$$bmprodetail")))
                .commit();
        app.getSharedPreferences("agreement", 0).edit().putBoolean("agreed", true).commit();
        app.onCreate();
        CA.getInstance().initOnMainStage(true, TclSdkApi.class);

        ARouter.getInstance().build("/bmprodetail/prodetail").withString("uuid", "P1").navigation();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ProDetailActivity.class.getName(), intent.getComponent().getClassName());

        ProDetailActivity page = Robolectric.buildActivity(ProDetailActivity.class, intent).setup().get();
        TextView name = page.findViewById(R.id.product_name);
        await(() -> "TV 65".contentEquals(name.getText()));

        // A product on no promotion, priced at its base price, shows too.
        Files.writeString(product, json.replace(",\"promotionInteactiveModel\":{\"sellingPrice\":3999}", "")
                .replace("TV 65", "TV 55"));
        TextView plain = Robolectric.buildActivity(ProDetailActivity.class, intent).setup().get()
                .findViewById(R.id.product_name);
        await(() -> "TV 55".contentEquals(plain.getText()));
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
