package com.ralsadex.tcast.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralsadex.ixralor.main.LocalHosts;
import com.ralsadex.tcast.DeviceInfo;
import com.ralsadex.tcast.MainService;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.WelcomeActivity;
import com.ralsadex.tcast.connection.view.ConnectActivity;
import com.ralsadex.tcast.main.view.Connect2Activity;
import com.ralsadex.tcast.main.view.MainActivityV3;
import com.ralsadex.tcast.remotecontrol.MainRemoteActivity;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

import stubs.tv.TvStandIn;

/**
 * The older app's connect path from its start, on Wi-Fi 127.0.0.1 with the TV stand-in running: the
 * remote tab's connection icon opens the connect screen (its LAN scan waits on the TV SDK's licence,
 * which is refused); the G1 connect screen, handed the TV as the scan-code screens hand it on,
 * connects the TV stand-in, and the remote then reaches it.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderConnectTest {
    private static final String ROUTES = "com.alibaba.android.arouter.routes.ARouter$$";
    private static final String[] SETTINGS = {"tcast_command_port", "tcast_local_host", "tcast_broadcast_host",
            "tcast_broadcast_port"};
    private TvStandIn tv;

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
        // a user who agreed at the app's first start: the application's managers start with it
        app.getSharedPreferences("agreement", Context.MODE_PRIVATE).edit().putBoolean("agreed", true).commit();
        app.onCreate();
        // the start's Wi-Fi: 127.0.0.1
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf(wifiInfo).setSSID("StartWifi");
        shadowOf(wifi).setConnectionInfo(wifiInfo);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        tv = new TvStandIn("StandInTV", 0, 0).start();
        System.setProperty("tcast_command_port", String.valueOf(tv.tcpPort(0)));
        System.setProperty("tcast_local_host", "127.0.0.1");
        System.setProperty("tcast_broadcast_host", "127.0.0.1");
        System.setProperty("tcast_broadcast_port", String.valueOf(tv.udpPort()));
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

    @Test
    public void theConnectScreensOpenAndTheG1ScreenConnectsTheTv() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ((CheckBox) welcome.findViewById(R.id.privacy_checkbox)).setChecked(true);
        welcome.findViewById(R.id.btn_agree).performClick();
        MainActivityV3 main = Robolectric.buildActivity(MainActivityV3.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
        Robolectric.buildService(MainService.class).create();
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) main.findViewById(R.id.tabIndicator)).getChildAt(2).performClick();
        ActivityController<MainRemoteActivity> remote = Robolectric.buildActivity(MainRemoteActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();

        // no TV yet: the connection icon opens the connect screen, which shows the Wi-Fi it searches on
        remote.get().findViewById(R.id.key_remote_connect_state).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent toConnect = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Connect2Activity.class.getName(), toConnect.getComponent().getClassName());
        Activity connect = Robolectric.buildActivity(Connect2Activity.class, toConnect).setup().get();
        TextView wifiName = connect.findViewById(R.id.connect_wifi_name);
        assertTrue(wifiName.getText().toString(), wifiName.getText().toString().contains("StartWifi"));
        assertEquals(View.VISIBLE, connect.findViewById(R.id.device_none_layout).getVisibility());

        // the G1 connect screen, handed the TV (as its scan-code screens hand a scanned TV on), connects it
        DeviceInfo scanned = new DeviceInfo();
        scanned.setIp("127.0.0.1");
        scanned.setSenderName("StandInTV");
        scanned.setProtocolVersion("6");
        scanned.setFunctionCode("1");
        ConnectActivity.startConnectActivity(connect, scanned);
        Intent toG1 = shadowOf(connect).getNextStartedActivity();
        Robolectric.buildActivity(ConnectActivity.class, toG1).setup();
        assertNotNull("the TV stand-in hears the connection", tv.awaitCommand(160, 5000));
        await(TCLDeviceManager.getInstance()::isConnected);

        // back on the remote, its request for the playing video reaches the TV over that link
        remote.pause().resume();
        await(() -> tv.commands().contains("268>>{\"commandType\":200}"));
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
