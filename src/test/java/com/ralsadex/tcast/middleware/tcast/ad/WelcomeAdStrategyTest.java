package com.ralsadex.tcast.middleware.tcast.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.tcast.middleware.tcast.ad.strategy.WelcomeAdStrategy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

import stubs.backend.BackendStandIn;

/** The splash-ad strategy that the welcome screen fetches: cached when OK, kept when not. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WelcomeAdStrategyTest {

    private BackendStandIn server;
    private Path data;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        data = Files.createTempDirectory("adstrategy");
        Files.createDirectories(data.resolve("v2/config/ad"));
        server = new BackendStandIn(data, 0).start();
        HostConfig.TCAST_HOST = server.baseUrl() + "/";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void okStrategyIsCachedAndAFailedOneKeepsIt() throws Exception {
        answer("{\"errorcode\":\"0\",\"data\":{\"configSwitch\":1,\"sdk\":[\"CSJSDK\"],\"space\":1,"
                + "\"effectTime\":[{\"startTime\":\"00:00:00\",\"endTime\":\"23:59:59\"}]}}");
        request();
        assertEquals(Collections.singletonList("CSJSDK"), WelcomeAdStrategy.getInstance().getSplashFilter());
        AtomicBoolean shown = new AtomicBoolean();
        WelcomeAdStrategy.getInstance().goWelcomeAdIfNeeded(RuntimeEnvironment.getApplication(),
                System.currentTimeMillis() - 2 * 60 * 1000, () -> shown.set(true));
        assertTrue("two minutes in background pass a one-minute space", shown.get());

        answer("{\"errorcode\":\"1\",\"data\":{\"configSwitch\":1,\"sdk\":[\"GDTSDK\"]}}");
        request();
        assertEquals(Collections.singletonList("CSJSDK"), WelcomeAdStrategy.getInstance().getSplashFilter());
        assertEquals("GET /v2/config/ad/strategy", server.requests().get(1).method + " " + server.requests().get(1).path);
    }

    @Test
    public void anEffectTimeWithoutAnEndIsSkipped() throws Exception {
        answer("{\"errorcode\":\"0\",\"data\":{\"configSwitch\":1,\"sdk\":[\"CSJSDK\"],\"space\":1,"
                + "\"effectTime\":[{\"startTime\":\"00:00:00\"},{\"startTime\":\"00:00:00\",\"endTime\":\"23:59:59\"}]}}");
        request();
        AtomicBoolean shown = new AtomicBoolean();
        WelcomeAdStrategy.getInstance().goWelcomeAdIfNeeded(RuntimeEnvironment.getApplication(),
                System.currentTimeMillis() - 2 * 60 * 1000, () -> shown.set(true));
        assertTrue("the whole-day window after the open one still counts", shown.get());
    }

    private void answer(String json) throws Exception {
        Files.writeString(data.resolve("v2/config/ad/strategy.json"), json);
    }

    private void request() throws Exception {
        AtomicBoolean done = new AtomicBoolean();
        WelcomeAdStrategy.getInstance().requestWelcomeAdStrategy(new Handler(Looper.getMainLooper(), msg -> {
            done.set(msg.what == 1);
            return true;
        }));
        long end = System.currentTimeMillis() + 10000;
        while (!done.get() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("the strategy request ends", done.get());
    }
}
