package com.ralsadex.tcast.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.ralsadex.ixralor.main.LocalHosts;
import com.ralsadex.tcast.MainService;
import com.ralsadex.tcast.R;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubs.tv.TvStandIn;

/**
 * QuickShot on a connected TV: its shot key asks the TV stand-in for a screenshot (command 225); a
 * picture that can't be fetched ends the wait with the load error.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickShotTest {
    private static final String[] SETTINGS = {"tcast_command_port", "tcast_local_host", "tcast_broadcast_host"};
    private TvStandIn tv;

    @Before
    public void setUp() throws Exception {
        LocalHosts.INSTANCE.pointAt("http://127.0.0.1:9");
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        tv = new TvStandIn("StandInTV", 0, 0).start();
        System.setProperty("tcast_command_port", String.valueOf(tv.tcpPort(0)));
        System.setProperty("tcast_local_host", "127.0.0.1");
        System.setProperty("tcast_broadcast_host", "127.0.0.1");
        // a user who agreed on an earlier start (the Application's start sets up the older app's image loader)
        app.getSharedPreferences("agreement", 0).edit().putBoolean("agreed", true).commit();
        app.onCreate();
    }

    @After
    public void tearDown() {
        GlobalContext.INSTANCE.stopKoin();
        TCLDeviceManager.getInstance().release();
        tv.stop();
        for (String p : SETTINGS) {
            System.clearProperty(p);
        }
        LocalHosts.INSTANCE.reset();
    }

    @Test
    public void theShotKeyAsksTheTvForAScreenshot() throws Exception {
        connectToTv();

        QuickShotActivity shot = Robolectric.buildActivity(QuickShotActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuickShotActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shot.findViewById(R.id.pic_button).performClick();
        assertNotNull("the TV is asked for its screen", tv.awaitCommand(225, 5000));
    }

    @Test
    public void aScreenshotThatCannotBeFetchedShowsTheLoadError() throws Exception {
        connectToTv();

        // the screen asks for a shot as it opens; the TV names a picture that its url does not serve
        tv.showScreen(false);
        QuickShotActivity shot = Robolectric.buildActivity(QuickShotActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuickShotActivity.class)).setup().get();
        assertNotNull("the TV is asked for its screen", tv.awaitCommand(225, 5000));
        View progress = shot.findViewById(R.id.progressBar1);
        await(() -> progress.getVisibility() == View.GONE);
        assertEquals(shot.getString(R.string.loaderror), ShadowToast.getTextOfLatestToast());
    }

    /** The app's service runs and the phone connects to the TV stand-in. */
    private static void connectToTv() throws InterruptedException {
        Robolectric.buildService(MainService.class).create();
        TCLDeviceInfo info = new TCLDeviceInfo();
        info.setIp("127.0.0.1");
        info.setName("StandInTV");
        info.setProtocolVersion("6");
        info.setFunctionCode("1");
        TCLDeviceManager.getInstance().onlineDevice(info);
        TCLDeviceManager.getInstance().connectDevice(info);
        await(TCLDeviceManager.getInstance()::isConnected);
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
