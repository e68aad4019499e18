package cn.synoto.client.peer.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import cn.synoto.client.FlavorsManager;
import cn.synoto.client.R;
import cn.synoto.client.peer.activity.ConnectActivity;
import cn.synoto.client.peer.activity.RemoteControlledActivity;
import cn.synoto.sdk.BuildConfigProvider;
import cn.synoto.sdk.common.client.config.AppConfig;
import cn.synoto.sdk.common.client.model.ChatLogProvider;
import cn.synoto.sdk.common.client.model.ContactProvider;
import cn.synoto.sdk.peer.client.model.MessageProvider;
import cn.synoto.sdk.peer.client.service.MessagesService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import stubs.relay.RelayStandIn;

/**
 * The remote-controlled side (a TV build of the client, signed in as Tom): a contact's control
 * request comes through the signalling stand-in, ControlRequestReceiver shows it in the connect
 * screen, and the user's acceptance goes back to the contact.
 */
@RunWith(RobolectricTestRunner.class)
public class ControlRequestReceiverTest {

    private RelayStandIn relay;
    private ServiceController<MessagesService> messages;

    @After
    public void tearDown() throws Exception {
        messages.destroy();
        relay.stop();
        System.clearProperty("synoto_relay_host");
        BuildConfigProvider.setVendorType((short) -1);
        BuildConfigProvider.setDeviceType(-1);
    }

    @Test
    public void aRequestThroughTheRelayIsShownAndItsAcceptanceGoesBack() throws Exception {
        relay = new RelayStandIn(0).start();
        System.setProperty("synoto_relay_host", relay.url());
        Robolectric.setupContentProvider(ContactProvider.class, ContactProvider.ContactTable.FRIENDS.contentUri.getAuthority());
        Robolectric.setupContentProvider(MessageProvider.class, MessageProvider.MessageTable.MESSAGE.contentUri.getAuthority());
        Robolectric.setupContentProvider(ChatLogProvider.class, ChatLogProvider.ChatLogTable.CHAT_LOG.contentUri.getAuthority());
        Application app = RuntimeEnvironment.getApplication();
        AppConfig.getInstance(app).saveAccount("300001", "tok-t", "Tom", null);
        // The TV build's host sets the SDK up: its build settings are a TV's (vendor 12, device type 1).
        FlavorsManager.initBuildConfig(app.getPackageName(), false);
        FlavorsManager.init(app, app.getPackageName());
        BuildConfigProvider.setVendorType((short) 12);
        BuildConfigProvider.setDeviceType(1);
        messages = Robolectric.buildService(MessagesService.class).create();

        LinkedBlockingQueue<JSONObject> toAlice = new LinkedBlockingQueue<>();
        WebSocket alice = new OkHttpClient().newWebSocket(new Request.Builder().url(relay.url() + "/signal").build(),
                new WebSocketListener() {
                    @Override
                    public void onMessage(WebSocket webSocket, String text) {
                        try {
                            toAlice.add(new JSONArray(text).getJSONObject(0));
                        } catch (org.json.JSONException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                });
        alice.send("{\"cmd\":\"register\",\"data\":{\"uid\":\"100001\"}}");
        assertEquals("register", toAlice.poll(5, TimeUnit.SECONDS).getString("cmd"));
        long end = System.currentTimeMillis() + 5000;
        while (!relay.messages().toString().contains("\"uid\":\"300001\"") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        JSONObject info = new JSONObject().put("support", 0).put("deviceType", 0).put("targetUid", "100001")
                .put("nickname", "Alice").put("portrait", "").put("remarks", "");
        alice.send(new JSONObject().put("cmd", "msg_connect").put("to", "300001").put("data",
                new JSONObject().put("sessionId", "s-7").put("state", "ringing").put("info", info).put("from", "100001")).toString());
        Intent shown = null;
        end = System.currentTimeMillis() + 10000;
        while (shown == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            shown = shadowOf(app).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertEquals(ConnectActivity.class.getName(), shown.getComponent().getClassName());
        ConnectActivity connect = Robolectric.buildActivity(ConnectActivity.class, shown).setup().get();
        assertEquals("Alice 请求控制本机，是否接受？", ((TextView) connect.findViewById(R.id.text_status)).getText().toString());

        connect.findViewById(R.id.button_accept).performClick();
        JSONObject answer = null;
        end = System.currentTimeMillis() + 10000;
        while (answer == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            answer = toAlice.poll(50, TimeUnit.MILLISECONDS);
        }
        assertEquals("msg_session", answer.getString("cmd"));
        assertEquals("accept", answer.getJSONObject("data").getString("state"));
        assertEquals(RemoteControlledActivity.class.getName(),
                shadowOf(connect).getNextStartedActivity().getComponent().getClassName());
        alice.close(1000, null);
    }
}
