package cn.synoto.client.peer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import cn.synoto.client.R;
import cn.synoto.sdk.common.client.config.AppConfig;
import cn.synoto.sdk.common.client.model.ChatLogProvider;
import cn.synoto.sdk.common.client.model.ContactProvider;
import cn.synoto.sdk.peer.client.model.MessageProvider;
import cn.synoto.sdk.peer.client.service.MessagesService;

import com.ralsadex.ixralor.main.LocalHosts;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import stubs.backend.BackendStandIn;
import stubs.relay.RelayStandIn;

/**
 * A control request from the contact list to a contact, carried by the signalling stand-in; the
 * contact is a peer of the test on the same relay. Accepted, the session's screens show its states
 * and its chat; refused, the asking side shows the refusal.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteSessionTest {

    private BackendStandIn server;
    private RelayStandIn relay;
    private WebSocket bob;
    private final LinkedBlockingQueue<JSONObject> toBob = new LinkedBlockingQueue<>();
    private ServiceController<MessagesService> messages;

    @Before
    public void setUp() throws Exception {
        Path data = Files.createTempDirectory("synoto");
        Files.createDirectories(data.resolve("peer"));
        Files.writeString(data.resolve("peer/friends.json"),
                "{\"code\":0,\"data\":[{\"uid\":\"200001\",\"nickname\":\"Bob\",\"capabilities\":6}]}");
        server = new BackendStandIn(data, 0).start();
        relay = new RelayStandIn(0).start();
        System.setProperty("synoto_host", server.baseUrl());
        System.setProperty("synoto_relay_host", relay.url());
        LocalHosts.INSTANCE.pointAt(server.baseUrl());
        Robolectric.setupContentProvider(ContactProvider.class, ContactProvider.ContactTable.FRIENDS.contentUri.getAuthority());
        Robolectric.setupContentProvider(MessageProvider.class, MessageProvider.MessageTable.MESSAGE.contentUri.getAuthority());
        Robolectric.setupContentProvider(ChatLogProvider.class, ChatLogProvider.ChatLogTable.CHAT_LOG.contentUri.getAuthority());
        // Alice signed in on this phone before; Bob is a contact on another device.
        Application app = RuntimeEnvironment.getApplication();
        AppConfig.getInstance(app).saveAccount("100001", "tok-1", "Alice", null);
        bob = new OkHttpClient().newWebSocket(new Request.Builder().url(relay.url() + "/signal").build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                try {
                    toBob.add(new org.json.JSONArray(text).getJSONObject(0));
                } catch (org.json.JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        bob.send("{\"cmd\":\"register\",\"data\":{\"uid\":\"200001\",\"token\":\"tok-b\"}}");
        assertEquals("register", toBob.poll(5, TimeUnit.SECONDS).getString("cmd"));
        // The signalling connection the SDK starts for a signed-in account (the host creates the service).
        messages = Robolectric.buildService(MessagesService.class).create();
    }

    @After
    public void tearDown() throws Exception {
        messages.destroy();
        bob.close(1000, null);
        relay.stop();
        server.stop();
        System.clearProperty("synoto_host");
        System.clearProperty("synoto_relay_host");
        LocalHosts.INSTANCE.reset();
    }

    private JSONObject bobGets(String cmd) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            JSONObject m = toBob.poll(50, TimeUnit.MILLISECONDS);
            if (m != null && cmd.equals(m.getString("cmd"))) {
                return m;
            }
        }
        throw new AssertionError("Bob got no " + cmd);
    }

    private void bobSends(String cmd, String sessionId, String key, String value) throws Exception {
        JSONObject d = new JSONObject().put("sessionId", sessionId).put(key, value).put("from", "200001").put("nickname", "Bob");
        bob.send(new JSONObject().put("cmd", cmd).put("to", "100001").put("data", d).toString());
    }

    /** From the contact list: Bob's row, "help" (control Bob), confirmed on mobile data; the connect screen opens. */
    private ConnectActivity askBobForControl() throws Exception {
        ContactListActivity list = ContactListJobsTest.openAndPassStart(Robolectric.buildActivity(ContactListActivity.class));
        ContactListJobsTest.waitFor("Bob in the list", () -> {
            ListView l = list.findViewById(android.R.id.list);
            return l != null && l.getAdapter() != null && l.getAdapter().getCount() == 2;
        });
        ListView l = list.findViewById(android.R.id.list);
        ContactListJobsTest.layout(list.getWindow().getDecorView());
        View row = l.getChildAt(1);
        l.performItemClick(row, 1, 1);
        row.findViewById(R.id.text_provide_help).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.button1) != null) {
            ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent connect = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(ConnectActivity.class.getName(), connect.getComponent().getClassName());
        return Robolectric.buildActivity(ConnectActivity.class, connect).setup().get();
    }

    private String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void anAcceptedRequestConnectsChatsAndHangsUp() throws Exception {
        ConnectActivity connect = askBobForControl();
        assertEquals("正在等待对方接受…", text(connect, R.id.text_status));
        JSONObject request = bobGets("msg_connect").getJSONObject("data");
        assertEquals("ringing", request.getString("state"));
        assertEquals(0, request.getJSONObject("info").getInt("support"));
        String sessionId = request.getString("sessionId");

        bobSends("msg_session", sessionId, "state", "accept");
        ContactListJobsTest.waitFor("the session screen", connect::isFinishing);
        Intent next = shadowOf(connect).getNextStartedActivity();
        while (next != null && !next.getComponent().getClassName().equals(RemoteControlActivity.class.getName())) {
            next = shadowOf(connect).getNextStartedActivity();
        }
        assertEquals(RemoteControlActivity.class.getName(), next.getComponent().getClassName());
        RemoteControlActivity remote = Robolectric.buildActivity(RemoteControlActivity.class, next).setup().get();
        assertEquals("正在连接…", text(remote, R.id.text_status));
        assertEquals(sessionId, bobGets("msg_session").getJSONObject("data").getString("sessionId"));
        bobSends("msg_session", sessionId, "state", "answer");
        ContactListJobsTest.waitFor("connected", () -> "已连接".equals(text(remote, R.id.text_status)));

        remote.findViewById(R.id.button_chat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment chat = (DialogFragment) remote.getSupportFragmentManager().findFragmentByTag("chat");
        EditText input = chat.getDialog().findViewById(R.id.edit_text);
        input.setText("can you see my screen?");
        chat.getDialog().findViewById(R.id.button_send).performClick();
        JSONObject said = bobGets("msg_chat").getJSONObject("data");
        assertEquals("can you see my screen?", said.getString("text"));
        try (Cursor c = remote.getContentResolver().query(ChatLogProvider.ChatLogTable.CHAT_LOG.contentUri, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("can you see my screen?", c.getString(c.getColumnIndexOrThrow("log")));
            assertEquals(1, c.getInt(c.getColumnIndexOrThrow("is_own")));
        }

        remote.findViewById(R.id.button_hangup).performClick();
        assertEquals("hangup", bobGets("msg_session").getJSONObject("data").getString("state"));
        assertTrue("the session screen closes", remote.isFinishing());
    }

    @Test
    public void aRefusedRequestShowsTheRefusal() throws Exception {
        ConnectActivity connect = askBobForControl();
        String sessionId = bobGets("msg_connect").getJSONObject("data").getString("sessionId");
        bobSends("msg_session", sessionId, "state", "reject");
        ContactListJobsTest.waitFor("the refusal", () -> "Bob 拒绝了你的请求".equals(text(connect, R.id.text_status)));
        assertNotNull(connect.findViewById(R.id.button_hangup));
    }
}
