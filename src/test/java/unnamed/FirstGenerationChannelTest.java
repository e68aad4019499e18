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
import android.widget.FrameLayout;
import android.widget.ListView;

import com.ralsadex.tcast.databean.TempPlayerTypeItemBean;
import com.ralsadex.tcast.model.TCastLocalMedia;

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
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import stubs.tv.TvStandIn;

/**
 * The first generation's proxies over the running TV link (the TV stand-in): the remote's keyboard
 * dialog types on the TV, the screenshot proxy asks the TV for its screen and gets the picture, and the
 * document list casts a document of the phone to the TV.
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

    @Test
    public void keyboardShownAgainAfterBackTypesEachTextOnce() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RemoteKeyboardDialog keyboard = new RemoteKeyboardDialog(activity, 0);
        keyboard.show();
        keyboard.cancel();
        keyboard.show();
        ((EditText) keyboard.findViewById(com.ixralor.main.R.id.et_input)).setText("news");
        assertEquals("155>>news", tv.awaitCommand(155, 5000));
        Thread.sleep(500);
        assertEquals(1, tv.commands().stream().filter("155>>news"::equals).count());
    }

    @Test
    public void theDocumentListCastsADocumentToTheTv() throws Exception {
        ArrayList<TCastLocalMedia> docs = new ArrayList<>();
        for (String name : new String[]{"Notes.txt", "Report.pdf"}) {
            TCastLocalMedia doc = new TCastLocalMedia();
            doc.setTitle(name);
            doc.setFilePath("/sdcard/Documents/" + name);
            doc.setSize(2048);
            docs.add(doc);
        }
        TempPlayerTypeItemBean player = new TempPlayerTypeItemBean();
        player.setPlayertype("7");
        player.setAction("com.tv.docviewer.open");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        root.setId(android.R.id.content + 1);
        activity.setContentView(root);
        LocalDocListFragment fragment = LocalDocListFragment.newInstance(docs, player);
        activity.getFragmentManager().beginTransaction().add(root.getId(), fragment).commitNow();

        ListView list = fragment.getView().findViewById(com.ixralor.main.R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);
        String cast = tv.awaitCommand(230, 5000);
        assertNotNull(cast);
        assertTrue(cast, cast.contains(">>com.tv.docviewer.open>>7>>{"));
        assertTrue(cast, cast.contains("\"fileName\":\"Report.pdf\""));
        assertTrue(cast, cast.contains("Documents") && cast.contains("Report.pdf"));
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
