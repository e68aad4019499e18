package cn.evvitra.ad.inland.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import cn.evvitra.ad.inland.base.bid.EvvitraBiddingLoadListener;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.init.EvvitraSdkConfig;
import cn.evvitra.ad.inland.core.config.EvvitraAdError;
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;
import cn.evvitra.ad.inland.core.init.EvvitraSDk;
import cn.evvitra.ad.inland.base.natives.EvvitraNativeAdvert;
import cn.evvitra.ad.inland.core.mediation.EvvitraSlotStrategy;
import cn.evvitra.ad.inland.core.natives.EvvitraNativeADListener;
import cn.evvitra.ad.inland.core.natives.EvvitraNativeAd;
import cn.evvitra.ad.inland.core.splash.EvvitraSplashAd;
import cn.evvitra.ad.inland.core.splash.EvvitraSplashListener;
import cn.evvitra.ad.inland.nativead.EvvitraQCAdapter;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The auction through the network adapters: the slot's strategy names networks, the core reaches
 * each one's adapter, and their no-fill answers end the splash request as no fill.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EvvitraMediationTest {

    private HttpServer server;
    private final List<String> requests = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/strategy", exchange -> {
            requests.add(exchange.getRequestURI().getQuery());
            byte[] body = exchange.getRequestURI().getQuery().contains("slotId=feed-1")
                    ? "{\"networks\":[{\"network\":\"VFL\",\"appId\":\"fl-app\",\"slotId\":\"fl-slot\"},{\"network\":\"Hw\",\"slotId\":\"hw-slot\"}]}"
                    .getBytes(StandardCharsets.UTF_8) : ("{\"networks\":[{\"network\":\"GD\",\"appId\":\"gd-app\",\"slotId\":\"gd-slot\"},"
                    + "{\"network\":\"Wm\",\"appId\":\"wm-token\",\"slotId\":\"wm-slot\"},"
                    + "{\"network\":\"CSJ\",\"appId\":\"csj-app\",\"slotId\":\"csj-slot\"},"
                    + "{\"network\":\"Mp\",\"appId\":\"mp-media\",\"slotId\":\"mp-slot\"},"
                    + "{\"network\":\"B\",\"appId\":\"bd-app\",\"slotId\":\"bd-slot\"},"
                    + "{\"network\":\"CJ\",\"slotId\":\"cj-slot\"},"
                    + "{\"network\":\"VFL\",\"appId\":\"fl-app\",\"slotId\":\"fl-slot\"},"
                    + "{\"network\":\"Hw\",\"slotId\":\"hw-slot\"}]}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty(EvvitraSlotStrategy.URL_SETTING, "http://127.0.0.1:" + server.getAddress().getPort() + "/strategy");
        EvvitraSDk.init(RuntimeEnvironment.getApplication(),
                new EvvitraSdkConfig.Builder().setAppId("app").setAppKey("key").setEnableLog(true).build());
        ShadowLog.clear();
    }

    @After
    public void tearDown() {
        System.clearProperty(EvvitraSlotStrategy.URL_SETTING);
        server.stop(0);
    }

    @Test
    public void splashOverNoFillNetworksFailsAsNoFill() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EvvitraAdError[] failure = new EvvitraAdError[1];
        EvvitraSplashAd splashAd = new EvvitraSplashAd(activity,
                new EvvitraSlotConfig.Builder().setSlotID("splash-1").setTolerateTime(2f).build());
        splashAd.setEvvitraSplashListener(new FailureListener(failure));
        splashAd.loadAd();

        for (int i = 0; i < 200 && failure[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }

        assertEquals(String.valueOf(EvvitraAdBaseError.AD_IS_NOT_FILL.getErrorCode()), failure[0].getCode());
        assertTrue(requests.get(0).contains("slotId=splash-1"));
        // The GDT, WangMai, CSJ, Ptg, Baidu, CJ, FL SaaS (QC) and Huawei adapters passed their SDKs' no-fill on to the core.
        String log = ShadowLog.getLogsForTag("EvvitraSDK").toString();
        assertTrue(log, log.contains("GD failed 5004"));
        assertTrue(log, log.contains("Wm failed"));
        assertTrue(log, log.contains("CSJ failed 20001"));
        assertTrue(log, log.contains("Mp failed 40000"));
        assertTrue(log, log.contains("B failed"));
        assertTrue(log, log.contains("Hw failed 3"));
        assertTrue(log, log.contains("EvvitraDemoSplash onError"));
        assertTrue(log, log.contains("CJ failed -1"));
        assertTrue(log, log.contains("VFL failed"));
    }

    @Test
    public void qcRewardVideoNoFillReachesTheLoadListener() {
        String[] failure = new String[1];
        EvvitraQCAdapter adapter = new EvvitraQCAdapter();
        adapter.setEvvitraBiddingLoadListener(new EvvitraBiddingLoadListener() {
            @Override public void onAdLoadSuccess(double price) { }
            @Override public void onAdLoadSuccess(EvvitraNativeAdvert nativeAdvert) { }
            @Override public void onAdLoadFailure(int code, String msg) { failure[0] = msg; }
        });
        adapter.loadRewardVideoAD(RuntimeEnvironment.getApplication(),
                new EvvitraAdapterADConfig("fl-slot", 0, 0, false, 0, 0, 0, 0, 0, null));
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(failure[0]);
    }

    @Test
    public void feedOverNoFillNetworksFailsAsNoFill() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EvvitraAdError[] failure = new EvvitraAdError[1];
        EvvitraNativeAd.fetchFeedsAd(activity, new EvvitraSlotConfig.Builder().setSlotID("feed-1").setTolerateTime(2f).build(),
                new EvvitraNativeADListener() {
                    @Override public void onAdLoadSuccess(EvvitraNativeAdvert advert) { }
                    @Override public void onAdLoadFailure(EvvitraAdError error) { failure[0] = error; }
                });

        for (int i = 0; i < 200 && failure[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }

        assertEquals(String.valueOf(EvvitraAdBaseError.AD_IS_NOT_FILL.getErrorCode()), failure[0].getCode());
        // The FL SaaS (QC) and Huawei native adapters passed their SDKs' no-fill on to the core.
        String log = ShadowLog.getLogsForTag("EvvitraSDK").toString();
        assertTrue(log, log.contains("VFL failed 40000"));
        assertTrue(log, log.contains("Hw failed 3"));
    }

    @Test
    public void missingSlotIdFailsWithoutAskingTheBackEnd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EvvitraAdError[] failure = new EvvitraAdError[1];
        EvvitraSplashAd splashAd = new EvvitraSplashAd(activity, new EvvitraSlotConfig.Builder().build());
        splashAd.setEvvitraSplashListener(new FailureListener(failure));
        splashAd.loadAd();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(String.valueOf(EvvitraAdBaseError.AD_SLOT_ID_EMPTY.getErrorCode()), failure[0].getCode());
        assertTrue(requests.isEmpty());
    }

    private static final class FailureListener implements EvvitraSplashListener {
        private final EvvitraAdError[] failure;

        FailureListener(EvvitraAdError[] failure) {
            this.failure = failure;
        }

        @Override public void onAdLoadSuccess(double price) { }
        @Override public void onAdLoadFailure(EvvitraAdError error) { failure[0] = error; }
        @Override public void onAdRenderSuccess() { }
        @Override public void onAdRenderFailure(EvvitraAdError error) { }
        @Override public void onAdExposure() { }
        @Override public void onAdShowFailure(EvvitraAdError error) { }
        @Override public void onAdClick() { }
        @Override public void onAdSkip() { }
        @Override public void onAdClose() { }
    }
}
