package com.ralsadex.tcast.tools.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.ixralor.main.LocalHosts;
import com.ralsadex.tcast.MainService;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.appinstall.TVAppInfoActivity;
import com.ralsadex.tcast.middleware.tcast.utils.PrivacyUtil;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;
import com.ralsadex.tcastsdk.mediacontroller.bean.TVAppsInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import stubs.tv.TvStandIn;
import unnamed.InstallManager;

/**
 * The TV's apps screen (TVLocalAppActivity with the TV app list) lists the apps installed on the
 * connected TV stand-in; a row's open key opens that app on the TV. An app's info screen closes
 * when that app, and no other, leaves the TV.
 */
@RunWith(RobolectricTestRunner.class)
public class TVLocalAppTest {

    private static final String[] SETTINGS = {"tcast_command_port", "tcast_local_host", "tcast_broadcast_host",
            "tcast_sdk_config_host"};

    private TvStandIn tv;

    @Before
    public void setUp() throws Exception {
        LocalHosts.INSTANCE.pointAt("http://127.0.0.1:9");
        tv = new TvStandIn("StandInTV", 0, 0).addApp("com.example.weather", "Weather")
                .addApp("com.example.chess", "Chess").start();
        System.setProperty("tcast_command_port", String.valueOf(tv.tcpPort(0)));
        System.setProperty("tcast_local_host", "127.0.0.1");
        System.setProperty("tcast_broadcast_host", "127.0.0.1");
        System.setProperty("tcast_sdk_config_host", "127.0.0.1:1");
        // a user who agreed to both generations' terms on an earlier start
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("agreement", 0).edit().putBoolean("agreed", true).commit();
        com.ralsadex.ff.component.utils.common.Utils.init(app);
        PrivacyUtil.setAgreePrivacy(true);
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
    public void theTvsAppsAreListedAndOneOpensOnTheTv() throws Exception {
        connectToTv();
        await(TCLDeviceManager.getInstance()::isConnected);

        TVLocalAppActivity screen = Robolectric.buildActivity(TVLocalAppActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.list);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder chess = null;
        for (int i = 0; i < 2; i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if ("Chess".contentEquals(((TextView) row.itemView.findViewById(R.id.tv_app_item_title)).getText())) {
                chess = row;
            }
        }
        assertNotNull("the TV's apps are listed", chess);

        chess.itemView.findViewById(R.id.open_app_on_tv).performClick();
        long end = System.currentTimeMillis() + 5000;
        while (!tv.commands().contains("223>>OPEN>>com.example.chess") && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(tv.commands().toString(), tv.commands().contains("223>>OPEN>>com.example.chess"));
    }

    @Test
    public void anAppsInfoScreenClosesOnlyWhenItsOwnAppLeavesTheTv() throws Exception {
        connectToTv();
        await(() -> TCLDeviceManager.getInstance().isConnected() && InstallManager.getInstance().getInstalledApps().size() == 2);
        TVAppsInfo chess = InstallManager.getInstance().getInstalledApps().stream()
                .filter(app -> "com.example.chess".equals(app.getPkgName())).findFirst().get();

        // both info screens of the TV's Chess app
        Intent open = new Intent().putExtra("APP_INFO_KEY", chess);
        TVAppInfoActivity screen = Robolectric.buildActivity(TVAppInfoActivity.class,
                new Intent(open).setClass(RuntimeEnvironment.getApplication(), TVAppInfoActivity.class)).setup().get();
        Activity detail = Robolectric.buildActivity(com.ralsadex.tcast.appinstall.appdetail.TVAppInfoActivity.class,
                new Intent(open).setClass(RuntimeEnvironment.getApplication(),
                        com.ralsadex.tcast.appinstall.appdetail.TVAppInfoActivity.class)).setup().get();

        // another app leaves the TV: both stay open
        tv.removeApp("com.example.weather");
        await(() -> InstallManager.getInstance().getInstalledApps().size() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing() || detail.isFinishing());

        // Chess is uninstalled from its screen: both close
        screen.findViewById(R.id.app_uninstall).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> screen.isFinishing() && detail.isFinishing());
    }

    @Test
    public void aTurnedScreenShowsOneAppList() {
        ActivityController<TVLocalAppActivity> screen = Robolectric.buildActivity(TVLocalAppActivity.class).setup();
        // the phone turned: the activity is made again from its saved state
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        int lists = 0;
        for (Fragment fragment : screen.get().getSupportFragmentManager().getFragments()) {
            lists += fragment.getId() == R.id.fragment_container ? 1 : 0;
        }
        assertEquals(1, lists);
    }

    /** The app's service runs and the phone asks to connect to the TV stand-in. */
    private static void connectToTv() {
        Robolectric.buildService(MainService.class).create();
        shadowOf(Looper.getMainLooper()).idle();
        TCLDeviceInfo info = new TCLDeviceInfo();
        info.setIp("127.0.0.1");
        info.setName("StandInTV");
        info.setProtocolVersion("6");
        info.setFunctionCode("1");
        TCLDeviceManager.getInstance().onlineDevice(info);
        TCLDeviceManager.getInstance().connectDevice(info);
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
