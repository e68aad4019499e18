package com.ralsadex.tcast.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;

import com.ralsadex.tcast.middleware.tcast.utils.SearchDeviceService;
import com.ralsadex.tcast.snapshot.contract.ShotPicContract;
import com.ralsadex.tcast.snapshot.presenter.ShotPicPresenter;
import com.ralsadex.tcast.tools.contract.CleanTVContract;
import com.ralsadex.tcast.tools.presenter.CleanTVPresenter;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.TCLShotPicProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLTVGuardProxy;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import stubs.tv.TvStandIn;

/** The TV tools against the TV stand-in: a screenshot of the TV, and the TV's storage for cleaning. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TvToolsTest {

    private TvStandIn tv;
    /** The calls a screen received, by method name, with the first argument. */
    private final List<Object[]> calls = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        com.ralsadex.ff.component.utils.common.Utils.init(RuntimeEnvironment.getApplication());
        tv = new TvStandIn("StandInTV", 0, 0).start();
        System.setProperty("tcast_command_port", String.valueOf(tv.tcpPort(0)));
        System.setProperty("tcast_local_host", "127.0.0.1");
        System.setProperty("tcast_broadcast_host", "127.0.0.1");
        System.setProperty("tcast_sdk_config_host", "127.0.0.1:1");
        TCLDeviceManager manager = TCLDeviceManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication(), "APP_ID", ok -> { });
        // as MainService does
        manager.addProxy(TCLShotPicProxy.getInstance());
        manager.addProxy(TCLTVGuardProxy.getInstance());
        TCLDeviceInfo info = new TCLDeviceInfo();
        info.setIp("127.0.0.1");
        info.setName("StandInTV");
        info.setProtocolVersion("6");
        info.setFunctionCode("1");
        manager.onlineDevice(info);
        manager.connectDevice(info);
        await(manager::isConnected);
    }

    @After
    public void tearDown() {
        TCLDeviceManager.getInstance().release();
        tv.stop();
        for (String p : new String[]{"tcast_command_port", "tcast_local_host", "tcast_broadcast_host", "tcast_sdk_config_host"}) {
            System.clearProperty(p);
        }
    }

    @Test
    public void screenshotOfTheTvIsShown() throws Exception {
        // the TV's protocol version, as MainService records it on connect
        SearchDeviceService.setVerSion("6");
        ShotPicPresenter presenter = new ShotPicPresenter(screen(ShotPicContract.IShotPicView.class));
        presenter.startSnap();
        await(() -> called("showScreenShots") != null);
        assertTrue(called("showScreenShots")[0] instanceof Bitmap);
        assertEquals("225", tv.awaitCommand(225, 1000));
        assertTrue(tv.fetched().get(0).startsWith("screenshot 200"));
        presenter.onRelease();
    }

    @Test
    public void cleanScreenShowsTheTvStorageAndSendsTheCleanAction() throws Exception {
        CleanTVPresenter presenter = new CleanTVPresenter(screen(CleanTVContract.View.class));
        presenter.onInit();
        await(() -> called("updateStoragePercent") != null);
        // 3 GiB of 8 GiB free
        assertEquals(37, called("updateStoragePercent")[0]);
        assertEquals("StandInTV", called("updateTVName")[0]);
        presenter.onDeepCleanButtonClick();
        assertEquals("247>>1", tv.awaitCommand(247, 5000));
        assertNotNull(called("showRequestSuccessDialog"));
        presenter.onRelease();
    }

    private <T> T screen(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) -> {
            if (m.getName().equals("getContext")) {
                return RuntimeEnvironment.getApplication();
            }
            calls.add(new Object[]{m.getName(), args == null ? null : args[0]});
            return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
        }));
    }

    private Object[] called(String name) {
        for (Object[] c : calls) {
            if (c[0].equals(name)) {
                return new Object[]{c[1]};
            }
        }
        return null;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
