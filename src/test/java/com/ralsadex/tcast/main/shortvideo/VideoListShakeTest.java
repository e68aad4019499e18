package com.ralsadex.tcast.main.shortvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.ixralor.main.LocalHosts;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.WelcomeActivity;
import com.ralsadex.tcast.middleware.tcast.framework.gesture.TCastGestureService;
import com.ralsadex.tcast.middleware.tcast.utils.SystemHelp;
import com.ralsadex.tcast.middleware.tcast.utils.TCastSettings;
import com.ralsadex.tcast.startup.TCastStartupManager;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.TCLOnlineVideoPlayerProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLVideoPlayerProxy;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendStandIn;
import stubs.tv.TvStandIn;

/**
 * The third-party short video list (VideoListActivity, style 16): a shake pushes the video on screen
 * to the TV; with no TV the user is asked to connect one, and once a TV is connected the next shake pushes.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoListShakeTest {

    private BackendStandIn server;
    private TvStandIn tv;

    @After
    public void tearDown() {
        TCastStartupManager.getInstance().destroy();
        TCLDeviceManager.getInstance().release();
        if (tv != null) {
            tv.stop();
        }
        if (server != null) {
            server.stop();
        }
        for (String p : new String[]{"ff_host", "tcast.key", "tcast_command_port", "tcast_local_host", "tcast_broadcast_host", "tcast_sdk_config_host"}) {
            System.clearProperty(p);
        }
        LocalHosts.INSTANCE.reset();
    }

    @Test
    public void aShakeAfterAFailedPushPushesOnceATvIsConnected() throws Exception {
        Path data = Files.createTempDirectory("shortvideo");
        Files.createDirectories(data.resolve("tcast/shortVideo/v1"));
        String clip = "{\"title\":\"%s\",\"vid\":\"%s\",\"sourceId\":\"34\",\"param\":\"http://127.0.0.1:9/%s\"}";
        Files.writeString(data.resolve("tcast/shortVideo/v1/videos.json"), "{\"errorcode\":\"0\",\"data\":["
                + String.format(clip, "Clip One", "c1", "c1") + "," + String.format(clip, "Clip Two", "c2", "c2") + ","
                + String.format(clip, "Clip Three", "c3", "c3") + "]}");
        server = new BackendStandIn(data, 0).start();
        System.setProperty("ff_host", server.baseUrl());
        LocalHosts.INSTANCE.pointAt("http://127.0.0.1:9");
        tv = new TvStandIn("StandInTV", 0, 0).setKey("0123456789abcdef").start();
        System.setProperty("tcast.key", "0123456789abcdef");
        System.setProperty("tcast_command_port", String.valueOf(tv.tcpPort(0)));
        System.setProperty("tcast_local_host", "127.0.0.1");
        System.setProperty("tcast_broadcast_host", "127.0.0.1");
        System.setProperty("tcast_sdk_config_host", "127.0.0.1:1");

        // The phone has an accelerometer; the system runs the app's gesture service when the app binds it.
        Application app = RuntimeEnvironment.getApplication();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TCastGestureService.class),
                Robolectric.buildService(TCastGestureService.class).create().get().onBind(null));

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ((CheckBox) welcome.findViewById(R.id.privacy_checkbox)).setChecked(true);
        welcome.findViewById(R.id.btn_agree).performClick();
        // The user turned shake-to-push on, and the TV used before supports it.
        TCastSettings.getInstance().saveIsSupportShakeToPush(true);
        SystemHelp.saveLastSupportLingxiFunction(true);

        // A style-16 row of the short video selection opens the third-party list.
        Intent open = new Intent(app, VideoListActivity.class).putExtra("functionId", "funtv")
                .putExtra("title", "Clips").putExtra("style", 16);
        ActivityController<VideoListActivity> controller = Robolectric.buildActivity(VideoListActivity.class, open).setup();
        RecyclerView list = controller.get().findViewById(R.id.recyclerView);
        await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() > 1;
        });

        // No TV: the shake asks the user to connect one.
        shake(sensors);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask != null && ask.isShowing());
        ask.dismiss();

        // The user connects a TV on the connect page and comes back to the list, then shakes again
        // (a shake counts once in five seconds).
        controller.pause();
        connectTv();
        controller.resume();
        Thread.sleep(5000);
        shake(sensors);
        assertNotNull("the second shake pushes the video", ShadowToast.getLatestToast());
        assertEquals(app.getString(R.string.tcast_video_detail_push_success), text(ShadowToast.getLatestToast().getView()));
    }

    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String found = text(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A swing to the right and back to the left, as ShakeDetector reads the accelerometer. */
    private static void shake(SensorManager sensors) throws InterruptedException {
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        for (float x : new float[]{0f, 40f, 0f}) {
            Thread.sleep(200);
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setValues(new float[]{x, 0f, 9.8f}).setTimestamp(System.nanoTime()).build());
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** As MainService does: the file server runs and the media proxies follow the connected TV. */
    private static void connectTv() throws InterruptedException {
        TCastStartupManager.getInstance().init();
        await(() -> TCastStartupManager.getInstance().isFileServerStarted());
        TCLDeviceManager manager = TCLDeviceManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication(), "APP_ID", ok -> { });
        manager.addProxy(TCLVideoPlayerProxy.getInstance());
        manager.addProxy(TCLOnlineVideoPlayerProxy.getInstance());
        TCLDeviceInfo info = new TCLDeviceInfo();
        info.setIp("127.0.0.1");
        info.setName("StandInTV");
        info.setProtocolVersion("6");
        info.setFunctionCode("1");
        manager.onlineDevice(info);
        manager.connectDevice(info);
        await(manager::isConnected);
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
