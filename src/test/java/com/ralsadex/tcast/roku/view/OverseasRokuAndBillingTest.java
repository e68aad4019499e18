package com.ralsadex.tcast.roku.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.SignInConfirmActivity;
import com.ralsadex.ixralor.main.LocalHosts;
import com.ralsadex.tcast.CastApplication;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.home.essence.view.EssenceFragment;
import com.ralsadex.tcast.main.view.MainActivity;
import com.ralsadex.tcast.me.MeFragment;
import com.ralsadex.tcast.tools.view.fragment.ToolsFragment;
import com.ralsadex.tcast.googlepay.BillingActivity;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.ralsadex.tcast.roku.sdk.ROKUDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.function.BooleanSupplier;

import stubs.roku.RokuStandIn;

/**
 * Overseas: the ROKU screen finds the ROKU stand-in by its SSDP search; once
 * connected, its home key and a tap on a channel reach the player (a key press and a channel
 * launch); the billing screen answers unpaid, and buying first asks for the Google sign-in, which
 * grants nothing by itself.
 */
@RunWith(RobolectricTestRunner.class)
public class OverseasRokuAndBillingTest {
    private RokuStandIn roku;

    @After
    public void tearDown() {
        System.clearProperty("roku_ssdp_host");
        System.clearProperty("roku_ssdp_port");
        ROKUDeviceManager.getInstance().stopROKUDeviceSearch();
        LocalHosts.INSTANCE.reset();
        if (roku != null) {
            roku.stop();
        }
    }

    @Test
    public void rokuTakesAKeyAndAChannelLaunchAndBillingStaysUnpaid() throws Exception {
        roku = new RokuStandIn("StandInRoku", 8060).addApp("12", "Stand-in Channel").start();
        System.setProperty("roku_ssdp_host", "127.0.0.1");
        System.setProperty("roku_ssdp_port", String.valueOf(roku.ssdpPort()));
        LocalHosts.INSTANCE.pointAt("http://127.0.0.1:9");
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        ROKUMainActivity screen = Robolectric.buildActivity(ROKUMainActivity.class,
                new Intent(app, ROKUMainActivity.class)).setup().get();
        await(() -> !ROKUDeviceManager.getInstance().getDeviceInfoList().isEmpty());
        assertTrue(roku.calls().contains("M-SEARCH"));
        TCLDeviceInfo found = ROKUDeviceManager.getInstance().getDeviceInfoList().get(0);
        assertEquals("127.0.0.1", found.getIp());
        // What the connect screen's tap on the found player does (ConnectionViewModel).
        ROKUDeviceManager.getInstance().setCurrentConnectDevice(found);

        screen.findViewById(R.id.remote_homekey).performClick();
        await(() -> roku.calls().contains("POST /keypress/Home"));

        screen.findViewById(R.id.roku_channel_layout).performClick();
        await(() -> channelItem(screen.getWindow().getDecorView()) != null);
        channelItem(screen.getWindow().getDecorView()).performClick();
        await(() -> roku.calls().contains("POST /launch/12"));

        BillingActivity billing = Robolectric.buildActivity(BillingActivity.class,
                new Intent(app, BillingActivity.class)).setup().get();
        assertEquals(View.VISIBLE, billing.findViewById(R.id.googlePay_lifeTime).getVisibility());
        assertEquals(View.VISIBLE, billing.findViewById(R.id.googlePay_monthly).getVisibility());
        assertEquals(View.GONE, billing.findViewById(R.id.google_pay_result).getVisibility());
        billing.findViewById(R.id.googlePay_lifeTime).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(billing).getNextStartedActivity();
        assertEquals(SignInConfirmActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(ShareData.getShareBooleanData("hasPurchaseAppIn"));

        // The main screen, as the app's start leaves it (TCastApplication.onCreate starts CastApplication).
        CastApplication.getInstance().onInit(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.tab_content) instanceof EssenceFragment);
        main.findViewById(R.id.tab_media_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(visibleTab(main) instanceof ToolsFragment);
        main.findViewById(R.id.tab_more_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(visibleTab(main) instanceof MeFragment);
    }

    private static Fragment visibleTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    /** The first channel's logo in the channel tab's list, once the list holds one. */
    private static View channelItem(View root) {
        if (root instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) root;
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
            return holder == null ? null : holder.itemView.findViewById(R.id.roku_channel_logo_item);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View item = channelItem(group.getChildAt(i));
                if (item != null) {
                    return item;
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
