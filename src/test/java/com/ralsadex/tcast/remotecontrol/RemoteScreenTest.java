package com.ralsadex.tcast.remotecontrol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsadex.ixralor.main.LocalHosts;
import com.ralsadex.tcast.MainService;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.WelcomeActivity;
import com.ralsadex.tcast.main.view.MainActivityV3;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

import stubs.tv.TvStandIn;

/**
 * The older start's remote tab (tab 2 of MainActivityV3 opens MainRemoteActivity): the screen opens, its keys
 * show, the OK key found by its word goes through the TV SDK (the licensed keys wait on the licence, which is
 * refused; the video panel's requests reach the TV), and the connection icon changes with the TV link.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteScreenTest {

    private static final String ROUTES = "com.alibaba.android.arouter.routes.ARouter$$";
    private static final String[] SETTINGS = {"tcast_command_port", "tcast_local_host", "tcast_broadcast_host",
            "tcast_sdk_config_host"};

    private TvStandIn tv;
    private ActivityController<MainRemoteActivity> remoteController;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalHosts.INSTANCE.pointAt("http://127.0.0.1:9");
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        app.getSharedPreferences("SP_AROUTER_CACHE", 0).edit()
                .putString("LAST_VERSION_NAME", info.versionName)
                .putInt("LAST_VERSION_CODE", info.versionCode)
                .putStringSet("ROUTER_MAP", new HashSet<>(Arrays.asList(ROUTES + "Root$$arouterapi",
                        ROUTES + "Providers$$arouterapi", ROUTES + "Root$$app")))
                .commit();
        tv = new TvStandIn("StandInTV", 0, 0).start();
        System.setProperty("tcast_command_port", String.valueOf(tv.tcpPort(0)));
        System.setProperty("tcast_local_host", "127.0.0.1");
        System.setProperty("tcast_broadcast_host", "127.0.0.1");
        // the SDK's licence server: nothing listens there, so the licence is refused
        System.setProperty("tcast_sdk_config_host", "127.0.0.1:1");
    }

    @After
    public void tearDown() {
        TCLDeviceManager.getInstance().release();
        tv.stop();
        for (String p : SETTINGS) {
            System.clearProperty(p);
        }
        LocalHosts.INSTANCE.reset();
    }

    /** Agrees at the older start, starts MainService as the main screen binds it, and taps the remote tab. */
    private MainRemoteActivity openRemoteTab() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ((CheckBox) welcome.findViewById(R.id.privacy_checkbox)).setChecked(true);
        welcome.findViewById(R.id.btn_agree).performClick();
        Intent toMain = shadowOf(welcome).getNextStartedActivity();
        MainActivityV3 main = Robolectric.buildActivity(MainActivityV3.class, toMain).setup().get();
        Robolectric.buildService(MainService.class).create();
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) main.findViewById(R.id.tabIndicator)).getChildAt(2).performClick();
        Intent toRemote = shadowOf(main).getNextStartedActivity();
        assertEquals(MainRemoteActivity.class.getName(), toRemote.getComponent().getClassName());
        remoteController = Robolectric.buildActivity(MainRemoteActivity.class, toRemote).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return remoteController.get();
    }

    private void connectTheTv() throws InterruptedException {
        TCLDeviceInfo info = new TCLDeviceInfo();
        info.setIp("127.0.0.1");
        info.setName("StandInTV");
        info.setProtocolVersion("6");
        info.setFunctionCode("1");
        TCLDeviceManager.getInstance().onlineDevice(info);
        TCLDeviceManager.getInstance().connectDevice(info);
        await(TCLDeviceManager.getInstance()::isConnected);
    }

    @Test
    public void theRemoteTabShowsItsKeysAndOkGoesThroughTheTvSdk() throws Exception {
        MainRemoteActivity remote = openRemoteTab();
        View root = remote.findViewById(android.R.id.content);
        for (int id : new int[]{R.id.key_remote_up, R.id.key_remote_down, R.id.key_remote_left, R.id.key_remote_right,
                R.id.key_remote_ok, R.id.key_remote_back, R.id.key_remote_home, R.id.key_remote_menu,
                R.id.key_remote_power, R.id.key_remote_volume_up, R.id.key_remote_volume_down}) {
            ImageView key = remote.findViewById(id);
            assertTrue(key.isShown());
            assertNotNull(key.getDrawable());
            assertTrue(key.getWidth() > 0 && key.getHeight() > 0);
        }

        // no TV yet: OK asks to connect one first
        TextView ok = findShown(root, "OK");
        assertNotNull("the OK key's word is on screen", ok);
        tap(remote, ok);
        Dialog askToConnect = ShadowDialog.getLatestDialog();
        assertNotNull("with no TV, OK asks to connect one", askToConnect);
        assertTrue(askToConnect.isShowing());
        askToConnect.dismiss();

        // with the TV connected, OK goes to the SDK's key action, which the refused licence holds back
        connectTheTv();
        assertNotNull("the TV link is up", tv.awaitCommand(160, 5000));
        tap(remote, ok);
        assertSame("no request to connect", askToConnect, ShadowDialog.getLatestDialog());

        // back on the screen, it asks the TV for the playing video over the same link, which needs no licence
        remoteController.pause().resume();
        await(() -> tv.commands().contains("268>>{\"commandType\":200}"));
        assertFalse("OK needs the SDK licence", tv.commands().contains("149>>15"));
    }

    @Test
    public void theConnectionIconShowsADifferentImageOnceTheTvIsConnected() throws Exception {
        MainRemoteActivity remote = openRemoteTab();
        ImageView icon = remote.findViewById(R.id.key_remote_connect_state);
        int offline = centre(icon);
        connectTheTv();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(offline, centre(icon));
    }

    @Test
    public void aCancelledHoldOnVolumeUpStopsRepeating() throws Exception {
        MainRemoteActivity remote = openRemoteTab();
        connectTheTv();
        shadowOf(Looper.getMainLooper()).idle();
        // the finger slides off the key: the press ends with a cancel instead of a lift
        View volumeUp = remote.findViewById(R.id.key_remote_volume_up);
        long now = SystemClock.uptimeMillis();
        volumeUp.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        volumeUp.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_CANCEL, 1, 1, 0));
        Thread.sleep(700);
        shadowOf(Looper.getMainLooper()).idle();
        // each repeat of the key buzzes with the longer pattern; the press alone buzzes with the short one
        Vibrator vibrator = (Vibrator) remote.getSystemService(Context.VIBRATOR_SERVICE);
        assertArrayEquals(new long[]{10, 100}, shadowOf(vibrator).getPattern());
    }

    private static int centre(ImageView view) {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** A finger's tap at the middle of the view on screen, through the window's touch dispatch. */
    private static void tap(MainRemoteActivity activity, View target) {
        int[] at = new int[2];
        target.getLocationInWindow(at);
        float x = at[0] + target.getWidth() / 2f;
        float y = at[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = activity.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TextView findShown(View view, String word) {
        if (view instanceof TextView && view.isShown() && word.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findShown(((ViewGroup) view).getChildAt(i), word);
                if (found != null) {
                    return found;
                }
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
