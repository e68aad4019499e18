package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.widget.EditText;

import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import stubs.tv.TvStandIn;

/**
 * The first generation's proxies over the running TV link (the TV stand-in): the remote's keyboard
 * dialog types on the TV, and the screenshot proxy asks the TV for its screen and gets the picture.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FirstGenerationChannelTest {

    private TvStandIn tv;

    @Before
    public void setUp() throws Exception {
        com.ralsadex.ff.component.utils.common.Utils.init(RuntimeEnvironment.getApplication());
        tv = new TvStandIn("StandInTV", 0, 0).setKey("").start();
        System.setProperty("tcast_command_port", String.valueOf(tv.tcpPort(0)));
        System.setProperty("tcast_local_host", "127.0.0.1");
        System.setProperty("tcast_broadcast_host", "127.0.0.1");
        System.setProperty("tcast_sdk_config_host", "127.0.0.1:1");
        TCLDeviceManager manager = TCLDeviceManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication(), "APP_ID", ok -> { });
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
    public void keyboardTypesOnTheTvAndTheScreenshotComesBack() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RemoteKeyboardDialog keyboard = new RemoteKeyboardDialog(activity, 0);
        keyboard.show();
        ((EditText) keyboard.findViewById(com.ixralor.main.R.id.et_input)).setText("news");
        assertEquals("155>>news", tv.awaitCommand(155, 5000));

        AtomicReference<String> saved = new AtomicReference<>();
        ScreenShotProxy shots = ScreenShotProxy.getInstance();
        shots.setListener(new ScreenShotProxy.ShotPicListener() {
            public void onShot() { }
            public void onPicSaved(String localPath) { saved.set(localPath); }
            public void onShotFailed() { saved.set("failed"); }
            public void onShotCancelled() { saved.set("cancelled"); }
        });
        shots.startListening();
        await(() -> saved.get() != null);
        assertNotNull(tv.awaitCommand(225, 1000));
        try (InputStream in = new URL(saved.get()).openStream()) {
            Bitmap screen = BitmapFactory.decodeStream(in);
            assertEquals(16, screen.getWidth());
            assertEquals(9, screen.getHeight());
        }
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
