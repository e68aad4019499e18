package cn.synoto.client.peer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.synoto.client.R;
import cn.synoto.client.enterprise.activity.CustomServiceActivity;
import cn.synoto.sdk.SynotoManager;
import cn.synoto.sdk.common.client.config.AppConfig;
import cn.synoto.sdk.common.client.model.ChatLogProvider;
import cn.synoto.sdk.common.client.model.ContactProvider;
import cn.synoto.sdk.enterprise.client.service.CSQueueService;
import cn.synoto.sdk.peer.client.model.MessageProvider;

import com.ralsadex.ixralor.main.LocalHosts;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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
 * Customer service from the contact list's button: the user joins the queue (the relay stand-in
 * keeps it), an agent (a peer of the test) takes the user and joins the session's room, the page
 * shows connecting and supported, the agent's chat line goes into the chat log, and the user ends
 * the service (the agent hears the hang-up, the back end the leave).
 */
@RunWith(RobolectricTestRunner.class)
public class CustomServiceJobTest {

    private BackendStandIn server;
    private RelayStandIn relay;
    private WebSocket agent;
    private final LinkedBlockingQueue<JSONObject> toAgent = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        // A fresh process: the SDK keeps the application it started on (an earlier test's).
        SynotoManager.getInstance().release();
        Path data = Files.createTempDirectory("synoto-cs");
        Files.createDirectories(data.resolve("peer"));
        Files.createDirectories(data.resolve("enterprise/cs"));
        Files.writeString(data.resolve("peer/friends.json"), "{\"code\":0,\"data\":[]}");
        Files.writeString(data.resolve("enterprise/cs/leave.json"),
                "{\"code\":0,\"data\":{\"notice\":\"客服时间 9:00-18:00\"}}");
        server = new BackendStandIn(data, 0).start();
        relay = new RelayStandIn(0).start();
        System.setProperty("synoto_host", server.baseUrl());
        System.setProperty("synoto_relay_host", relay.url());
        LocalHosts.INSTANCE.pointAt(server.baseUrl());
        Robolectric.setupContentProvider(ContactProvider.class, ContactProvider.ContactTable.FRIENDS.contentUri.getAuthority());
        Robolectric.setupContentProvider(MessageProvider.class, MessageProvider.MessageTable.MESSAGE.contentUri.getAuthority());
        Robolectric.setupContentProvider(ChatLogProvider.class, ChatLogProvider.ChatLogTable.CHAT_LOG.contentUri.getAuthority());
        Application app = RuntimeEnvironment.getApplication();
        AppConfig.getInstance(app).saveAccount("100001", "tok-1", "Alice", null);
        // The server's switches (MessagesService's "configure") offer customer service (bit 8).
        AppConfig.getInstance(app).setSwitchs(1 << 8);
        agent = new OkHttpClient().newWebSocket(new Request.Builder().url(relay.url() + "/agent").build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                try {
                    toAgent.add(text.startsWith("[") ? new org.json.JSONArray(text).getJSONObject(0) : new JSONObject(text));
                } catch (org.json.JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        // The process ends: the SDK (which keeps its application) goes with it.
        SynotoManager.getInstance().release();
        agent.close(1000, null);
        relay.stop();
        server.stop();
        System.clearProperty("synoto_host");
        System.clearProperty("synoto_relay_host");
        LocalHosts.INSTANCE.reset();
    }

    private JSONObject agentGets(String key, String value) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            JSONObject m = toAgent.poll(50, TimeUnit.MILLISECONDS);
            if (m != null && (value.equals(m.optString(key)) || m.has("data") && value.equals(m.getJSONObject("data").optString(key)))) {
                return m;
            }
        }
        throw new AssertionError("the agent got no " + key + "=" + value);
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private ActivityController<CustomServiceActivity> screen;
    private View page;

    /** From the contact list's customer-service button (confirmed on mobile data) into the queue. */
    private void openAndQueue() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContactListActivity list = ContactListJobsTest.openAndPassStart(Robolectric.buildActivity(ContactListActivity.class));
        ContactListJobsTest.waitFor("the contact list", () -> list.findViewById(R.id.btn_custom_service) != null);
        View button = list.findViewById(R.id.btn_custom_service);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(list).getNextStartedActivity();
        while (open != null && !open.getComponent().getClassName().equals(CustomServiceActivity.class.getName())) {
            open = shadowOf(list).getNextStartedActivity();
        }
        screen = Robolectric.buildActivity(CustomServiceActivity.class, open).setup();
        page = screen.get().getSupportFragmentManager().findFragmentByTag("CustomServiceQueueFragment").getView();

        // The system creates the queue service for the page's bind, and hands it each start.
        queue = Robolectric.buildService(CSQueueService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CSQueueService.class), queue.get().onBind(null));
        page.findViewById(R.id.btn_hot_line).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("queue", nextQueueCommand());
        ContactListJobsTest.waitFor("the place in the queue", () -> relay.messages().stream().anyMatch(m -> m.contains("\"join\"") && m.contains("tok-1")));
        ContactListJobsTest.waitFor("the place shown", () -> text(page, R.id.tv_queue_length).equals("前面还有 1 人在排队"));
    }

    private ServiceController<CSQueueService> queue;

    private String nextQueueCommand() {
        Intent start = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService();
        while (start != null && !start.hasExtra("cmd")) {
            start = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        queue.withIntent(start).startCommand(0, 1);
        return start.getStringExtra("cmd");
    }

    @Test
    public void theQueueFindsAnAgentWhoSupportsUntilTheUserEndsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        openAndQueue();
        CustomServiceActivity cs = screen.get();

        // An agent takes the first in the queue and joins the customer's room.
        agent.send("{\"cmd\":\"queue\",\"type\":\"take\",\"agentNickname\":\"Carol\",\"agentPortrait\":\"\"}");
        assertEquals("tok-1", agentGets("type", "taken").getString("token"));
        ContactListJobsTest.waitFor("the agent's name", () -> text(page, R.id.tv_cs_name).equals("Carol"));
        agent.send("{\"cmd\":\"join\",\"data\":{\"room\":\"100001\"}}");
        agentGets("state", "offer");
        assertEquals("正在为你接通客服…", text(page.findViewById(R.id.option_connected), android.R.id.message));
        agent.send("{\"cmd\":\"msg_session\",\"room\":\"100001\",\"data\":{\"state\":\"answer\",\"nickname\":\"Carol\",\"from\":\"900001\"}}");
        ContactListJobsTest.waitFor("supported", () -> "客服正在为你服务".equals(text(page.findViewById(R.id.option_connected), android.R.id.message)));

        agent.send("{\"cmd\":\"msg_chat\",\"room\":\"100001\",\"data\":{\"text\":\"请打开设置\",\"nickname\":\"Carol\",\"from\":\"900001\"}}");
        ContactListJobsTest.waitFor("the agent's line in the chat log", () -> {
            try (Cursor c = app.getContentResolver().query(ChatLogProvider.ChatLogTable.CHAT_LOG.contentUri, null, null, null, null)) {
                return c.moveToFirst() && "请打开设置".equals(c.getString(c.getColumnIndexOrThrow("log")))
                        && "Carol".equals(c.getString(c.getColumnIndexOrThrow("nickname")));
            }
        });

        // The user ends the service.
        page.findViewById(R.id.btn_over).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        agentGets("state", "hangup");
        ContactListJobsTest.waitFor("the times of the service", () -> page.findViewById(R.id.over_ctrl).getVisibility() == View.VISIBLE);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("你结束了本次服务"));
        assertTrue(server.requests().stream().anyMatch(r -> r.path.equals("/enterprise/cs/leave")
                && r.bodyText().contains("\"uid\":\"100001\"") && r.bodyText().contains("\"token\":\"tok-1\"")));
        page.findViewById(R.id.btn_finish).performClick();
        assertTrue("the screen closes", cs.isFinishing());
        screen.pause().stop().destroy();
        screen = null;
        assertEquals("the account stays", "100001", AppConfig.getInstance(app).getUid());
    }

    @Test
    public void theAgentHangingUpEndsTheService() throws Exception {
        openAndQueue();
        agent.send("{\"cmd\":\"queue\",\"type\":\"take\",\"agentNickname\":\"Carol\"}");
        agentGets("type", "taken");
        agent.send("{\"cmd\":\"join\",\"data\":{\"room\":\"100001\"}}");
        agentGets("state", "offer");
        agent.send("{\"cmd\":\"msg_session\",\"room\":\"100001\",\"data\":{\"state\":\"hangup\",\"nickname\":\"Carol\"}}");
        ContactListJobsTest.waitFor("the times of the service", () -> page.findViewById(R.id.over_ctrl).getVisibility() == View.VISIBLE);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("客服结束了本次服务"));
        Intent stopped;
        do {
            stopped = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStoppedService();
        } while (stopped != null && !stopped.getComponent().getClassName().equals(CSQueueService.class.getName()));
        assertTrue("the queue service stopped", stopped != null);
    }

    @Test
    public void leavingTheQueueTellsTheServerAndCloses() throws Exception {
        openAndQueue();
        page.findViewById(R.id.btn_exit_queue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        assertEquals("exit", nextQueueCommand());
        ContactListJobsTest.waitFor("the screen to close", screen.get()::isFinishing);
        assertEquals("客服时间 9:00-18:00", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().stream().anyMatch(r -> r.path.equals("/enterprise/cs/leave")));
        ContactListJobsTest.waitFor("the exit at the queue", () -> relay.messages().stream().anyMatch(m -> m.contains("\"exit\"")));
        agent.send("{\"cmd\":\"queue\",\"type\":\"take\",\"agentNickname\":\"Carol\"}");
        assertEquals("no one waits any more", "", agentGets("type", "taken").getString("token"));
    }
}
