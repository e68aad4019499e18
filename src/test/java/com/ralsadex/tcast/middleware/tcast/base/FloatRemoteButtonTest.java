package com.ralsadex.tcast.middleware.tcast.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ralsadex.tcast.middleware.tcast.floatbutton.FloatView;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubs.tv.TvStandIn;

/**
 * The base of the legacy screens (TCastFloatActivity -> BaseFloatActivity -> TraceableActivity ->
 * ShakeableActivity, MainActivityV3's base): the floating remote button shows once a TV is
 * connected, and a tap reaches the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FloatRemoteButtonTest {

    public static class Screen extends TCastFloatActivity {
        int floatClicks;

        @Override
        protected void onFloatButtonClick() {
            floatClicks++;
        }
    }

    private TvStandIn tv;

    @Before
    public void setUp() throws Exception {
        com.ralsadex.ff.component.utils.common.Utils.init(RuntimeEnvironment.getApplication());
        tv = new TvStandIn("StandInTV", 0, 0).setKey("0123456789abcdef").start();
        System.setProperty("tcast.key", "0123456789abcdef");
        System.setProperty("tcast_command_port", String.valueOf(tv.tcpPort(0)));
        System.setProperty("tcast_local_host", "127.0.0.1");
        System.setProperty("tcast_broadcast_host", "127.0.0.1");
        System.setProperty("tcast_sdk_config_host", "127.0.0.1:1");
    }

    @After
    public void tearDown() {
        TCLDeviceManager.getInstance().release();
        tv.stop();
        for (String p : new String[]{"tcast.key", "tcast_command_port", "tcast_local_host", "tcast_broadcast_host", "tcast_sdk_config_host"}) {
            System.clearProperty(p);
        }
    }

    @Test
    public void floatButtonShowsWhenATvIsConnectedAndTapsReachTheScreen() throws Exception {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        Screen screen = controller.setup().get();
        assertNull("no TV: no button", findFloat(screen.getWindow().getDecorView()));

        TCLDeviceManager manager = TCLDeviceManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication(), "APP_ID", ok -> { });
        TCLDeviceInfo info = new TCLDeviceInfo();
        info.setIp("127.0.0.1");
        info.setName("StandInTV");
        info.setProtocolVersion("1");
        info.setFunctionCode("1");
        manager.onlineDevice(info);
        manager.connectDevice(info);
        long end = System.currentTimeMillis() + 10000;
        while (!manager.isConnected() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(manager.isConnected());

        controller.pause().resume();
        View button = findFloat(screen.getWindow().getDecorView());
        assertNotNull("connected: the remote button shows", button);
        button.performClick();
        assertEquals(1, screen.floatClicks);
    }

    private static View findFloat(View view) {
        if (view instanceof FloatView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findFloat(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
