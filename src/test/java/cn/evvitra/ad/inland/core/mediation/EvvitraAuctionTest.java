package cn.evvitra.ad.inland.core.mediation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import cn.evvitra.ad.inland.base.adapter.BaseAdAdapter;
import cn.evvitra.ad.inland.base.adapter.EvvitraBaseAdAdapterAdLoad;
import cn.evvitra.ad.inland.base.adapter.EvvitraBaseAdAdapterSplash;
import cn.evvitra.ad.inland.base.init.EvvitraMediaInitCallback;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterInitConfig;
import cn.evvitra.ad.inland.base.util.init.EvvitraSdkConfig;
import cn.evvitra.ad.inland.core.config.EvvitraAdError;
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;
import cn.evvitra.ad.inland.core.init.EvvitraSDk;
import cn.evvitra.ad.inland.core.splash.EvvitraSplashAd;
import cn.evvitra.ad.inland.core.splash.EvvitraSplashListener;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * The auction's rules: the highest price wins and learns the runner-up, and a loaded loser waits in the slot's cache for a
 * later request that no network fills.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EvvitraAuctionTest {

    /** A network whose ad always fills, at the price its slot id names. */
    public static final class FillingAdapter extends BaseAdAdapter {
        @Override
        public void initialize(Application application, EvvitraAdapterInitConfig config, EvvitraMediaInitCallback callback) {
            callback.onSuccess();
        }

        @Override
        public String getNetworkName() {
            return "FILL";
        }

        /** The format adapter of each load, by its slot id. */
        static final Map<String, EvvitraBaseAdAdapterAdLoad> LOADS = new HashMap<>();

        @Override
        public void loadSplashAD(Context context, EvvitraAdapterADConfig config) {
            LOADS.put(config.getSlotID(), new EvvitraBaseAdAdapterSplash(context, config, evvitraBiddingListener) { });
            evvitraBiddingListener.onAdLoadSuccess(Double.parseDouble(config.getSlotID()));
        }
    }

    private HttpServer server;
    private int requests;

    @Before
    public void setUp() throws Exception {
        EvvitraMediation.ADAPTERS.put("FILL", FillingAdapter.class.getName());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/strategy", exchange -> {
            // First request: two filling networks; later ones: only GDT, whose stand-in never fills.
            String json = requests++ == 0
                    ? "{\"networks\":[{\"network\":\"FILL\",\"slotId\":\"3\"},{\"network\":\"FILL\",\"slotId\":\"5\"}]}"
                    : "{\"networks\":[{\"network\":\"GD\",\"appId\":\"gd-app\",\"slotId\":\"gd-slot\"}]}";
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty(EvvitraSlotStrategy.URL_SETTING, "http://127.0.0.1:" + server.getAddress().getPort() + "/strategy");
        EvvitraSDk.init(RuntimeEnvironment.getApplication(), new EvvitraSdkConfig.Builder().setAppId("app").build());
    }

    @After
    public void tearDown() {
        EvvitraMediation.ADAPTERS.remove("FILL");
        System.clearProperty(EvvitraSlotStrategy.URL_SETTING);
        server.stop(0);
    }

    private double load(Activity activity) throws InterruptedException {
        double[] price = {Double.NaN};
        EvvitraSplashAd ad = new EvvitraSplashAd(activity, new EvvitraSlotConfig.Builder().setSlotID("cached-slot").setTolerateTime(2f).build());
        ad.setEvvitraSplashListener(new EvvitraSplashListener() {
            @Override public void onAdLoadSuccess(double p) { price[0] = p; }
            @Override public void onAdLoadFailure(EvvitraAdError error) { price[0] = -1; }
            @Override public void onAdRenderSuccess() { }
            @Override public void onAdRenderFailure(EvvitraAdError error) { }
            @Override public void onAdExposure() { }
            @Override public void onAdShowFailure(EvvitraAdError error) { }
            @Override public void onAdClick() { }
            @Override public void onAdSkip() { }
            @Override public void onAdClose() { }
        });
        ad.loadAd();
        for (int i = 0; i < 200 && Double.isNaN(price[0]); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return price[0];
    }

    @Test
    public void highestPriceWinsAndTheLoserServesTheNextRequestFromTheCache() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(5.0, load(activity), 0);
        // The winner's win report names the runner-up.
        assertEquals(3.0, FillingAdapter.LOADS.get("5").secondPrice, 0);
        assertEquals("FILL", FillingAdapter.LOADS.get("5").secondBrandName);
        assertEquals(3.0, load(activity), 0);
        // The cached ad was taken: with nothing left, the slot is not filled.
        assertEquals(-1.0, load(activity), 0);
    }
}
