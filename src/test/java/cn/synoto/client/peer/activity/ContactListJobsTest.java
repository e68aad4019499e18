package cn.synoto.client.peer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.synoto.client.R;
import cn.synoto.client.peer.fragment.AddContactPhoneFragment;
import cn.synoto.sdk.common.client.model.ChatLogProvider;
import cn.synoto.sdk.common.client.model.ContactProvider;
import cn.synoto.sdk.peer.client.model.MessageProvider;

import com.ralsadex.ixralor.main.LocalHosts;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendStandIn;

/**
 * Remote assistance's contact list (cn.synoto), opened as MoreFragment's entry opens it: the start
 * (splash, the data-use notice), the quick sign-in against the back-end stand-in, and the contacts.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactListJobsTest {

    private BackendStandIn server;
    private Path data;
    private ActivityController<ContactListActivity> controller;

    @Before
    public void setUp() throws Exception {
        data = Files.createTempDirectory("synoto");
        Files.createDirectories(data.resolve("peer/friend"));
        Files.writeString(data.resolve("peer/friends.json"),
                "{\"code\":0,\"data\":[{\"uid\":\"200001\",\"nickname\":\"Bob\",\"tel\":\"13900000001\",\"capabilities\":6}]}");
        Files.writeString(data.resolve("peer/friend/add.json"), "{\"code\":0,\"data\":{\"result\":\"waiting\"}}");
        server = new BackendStandIn(data, 0).start();
        System.setProperty("synoto_host", server.baseUrl());
        LocalHosts.INSTANCE.pointAt(server.baseUrl());
        // The host starts the SDK's providers with the app (Robolectric starts none).
        Robolectric.setupContentProvider(ContactProvider.class, ContactProvider.ContactTable.FRIENDS.contentUri.getAuthority());
        Robolectric.setupContentProvider(MessageProvider.class, MessageProvider.MessageTable.MESSAGE.contentUri.getAuthority());
        Robolectric.setupContentProvider(ChatLogProvider.class, ChatLogProvider.ChatLogTable.CHAT_LOG.contentUri.getAuthority());
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        System.clearProperty("synoto_host");
        LocalHosts.INSTANCE.reset();
        server.stop();
    }

    static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The list opens on its start stages; the user confirms the data-use notice. */
    static ContactListActivity openAndPassStart(ActivityController<ContactListActivity> c) throws InterruptedException {
        ContactListActivity activity = c.setup().get();
        waitFor("the data-use notice", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private Fragment fragment(String tag) {
        return controller.get().getSupportFragmentManager().findFragmentByTag(tag);
    }

    private void signIn(String nickname) throws InterruptedException {
        waitFor("the quick sign-in page", () -> fragment("RegistFragment") != null && fragment("RegistFragment").getView() != null);
        View page = fragment("RegistFragment").getView();
        ((EditText) page.findViewById(R.id.edit_nickname)).setText(nickname);
        page.findViewById(android.R.id.button1).performClick();
    }

    @Test
    public void signInShowsTheContactsFromTheBackEnd() throws Exception {
        Files.writeString(data.resolve("peer/login.json"),
                "{\"code\":0,\"data\":{\"uid\":\"100001\",\"token\":\"tok-1\",\"nickname\":\"Alice\"}}");
        controller = Robolectric.buildActivity(ContactListActivity.class);
        openAndPassStart(controller);
        View page = fragment("RegistFragment").getView();
        ((EditText) page.findViewById(R.id.edit_nickname)).setText("");
        assertFalse("an empty nickname cannot be sent", page.findViewById(android.R.id.button1).isEnabled());

        signIn("Alice");
        waitFor("the contact list", () -> fragment("ContactListFragment") != null
                && fragment("ContactListFragment").getView() != null);
        ListView list = (ListView) fragment("ContactListFragment").getView().findViewById(android.R.id.list);
        waitFor("Bob from the back end", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        layout(controller.get().getWindow().getDecorView());
        assertEquals("Bob", ((TextView) list.getChildAt(1).findViewById(R.id.text_display_nickname)).getText().toString());
        String login = server.requests().stream().filter(r -> r.path.equals("/peer/login")).findFirst().get().bodyText();
        assertTrue(login, login.contains("\"nickname\":\"Alice\""));
    }

    /** A contacts database kept from version 30 (contact_id unique) is upgraded at start, so the list can fill. */
    @Test
    public void anOlderContactsDatabaseIsUpgradedAndTheListFills() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.deleteDatabase("contact.db");
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("contact.db"), null);
        old.execSQL("CREATE TABLE contact (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER NOT NULL UNIQUE, nickname TEXT NOT NULL)");
        old.setVersion(30);
        old.close();
        Robolectric.setupContentProvider(ContactProvider.class, ContactProvider.ContactTable.FRIENDS.contentUri.getAuthority());
        Files.writeString(data.resolve("peer/login.json"),
                "{\"code\":0,\"data\":{\"uid\":\"100001\",\"token\":\"tok-1\",\"nickname\":\"Alice\"}}");
        controller = Robolectric.buildActivity(ContactListActivity.class);
        openAndPassStart(controller);
        signIn("Alice");
        waitFor("the contact list", () -> fragment("ContactListFragment") != null
                && fragment("ContactListFragment").getView() != null);
        ListView list = (ListView) fragment("ContactListFragment").getView().findViewById(android.R.id.list);
        waitFor("Bob saved and listed", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
    }

    /** Logging out from the settings page and leaving it before the answer comes: the login page follows. */
    @Test
    public void leavingTheSettingsPageDuringLogoutStillLogsOut() throws Exception {
        Files.writeString(data.resolve("peer/login.json"),
                "{\"code\":0,\"data\":{\"uid\":\"100001\",\"token\":\"tok-1\",\"nickname\":\"Alice\"}}");
        controller = Robolectric.buildActivity(ContactListActivity.class);
        openAndPassStart(controller);
        signIn("Alice");
        waitFor("the contact list", () -> fragment("ContactListFragment") != null
                && fragment("ContactListFragment").getView() != null);
        fragment("ContactListFragment").getView().findViewById(R.id.toolbar_btn_settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The server answers the logout only once the page is gone.
        CountDownLatch left = new CountDownLatch(1);
        HttpServer slow = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        slow.createContext("/peer/logout", ex -> {
            try {
                left.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            byte[] ok = "{\"code\":0}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, ok.length);
            ex.getResponseBody().write(ok);
            ex.close();
        });
        slow.start();
        System.setProperty("synoto_host", "http://127.0.0.1:" + slow.getAddress().getPort());
        Fragment settings = fragment("SettingsFragment");
        assertEquals(null, fragment("LoginFragment"));
        settings.getView().findViewById(R.id.button_logout).performClick();
        settings.getView().findViewById(R.id.actionbar_btn_back).performClick();
        waitFor("the settings page to be gone", () -> settings.getFragmentManager() == null);
        left.countDown();
        waitFor("the login page", () -> fragment("LoginFragment") != null);
        slow.stop(0);
    }

    @Test
    public void aRefusedSignInShowsTheBackEndsMessage() throws Exception {
        Files.writeString(data.resolve("peer/login.json"), "{\"code\":401,\"msg\":\"wrong password\"}");
        controller = Robolectric.buildActivity(ContactListActivity.class);
        openAndPassStart(controller);
        signIn("Mallory");
        waitFor("the refusal", () -> "wrong password".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull("the sign-in page stays", fragment("RegistFragment"));
        assertEquals(null, fragment("ContactListFragment"));
    }

    @Test
    public void contactsAreAddedByIdAndPhoneAndARemarkIsEdited() throws Exception {
        Files.writeString(data.resolve("peer/login.json"),
                "{\"code\":0,\"data\":{\"uid\":\"100001\",\"token\":\"tok-1\",\"nickname\":\"Alice\"}}");
        controller = Robolectric.buildActivity(ContactListActivity.class);
        ContactListActivity activity = openAndPassStart(controller);
        signIn("Alice");
        waitFor("the contact list", () -> fragment("ContactListFragment") != null
                && fragment("ContactListFragment").getView() != null);
        View listPage = fragment("ContactListFragment").getView();
        ListView list = (ListView) listPage.findViewById(android.R.id.list);
        waitFor("Bob", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        // By id: the add button opens the id page; an empty id is refused, then Carol's is asked for.
        listPage.findViewById(R.id.toolbar_btn_add_contact).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View idPage = fragment("AddContactFragment").getView();
        idPage.findViewById(R.id.button_add_contact).performClick();
        assertEquals("帐号不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) idPage.findViewById(R.id.edit_text)).setText("200002");
        idPage.findViewById(R.id.button_add_contact).performClick();
        waitFor("the request's answer", () -> "好友请求已发送，等待对方确认".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.requests().stream().anyMatch(r -> r.path.equals("/peer/friend/add")
                && r.bodyText().contains("\"account\":\"200002\"") && r.bodyText().contains("\"mode\":2")));

        // By phone: the address-book page (a number not in the book is offered as itself).
        AddContactPhoneFragment phonePage = new AddContactPhoneFragment();
        activity.getSupportFragmentManager().beginTransaction().add(R.id.content, phonePage, "phone").commitNow();
        ((EditText) phonePage.getView().findViewById(R.id.et_search)).setText("13800001111");
        ListView book = (ListView) phonePage.getView().findViewById(android.R.id.list);
        waitFor("the typed number as a row", () -> book.getAdapter() != null && book.getAdapter().getCount() == 1);
        layout(activity.getWindow().getDecorView());
        book.performItemClick(book.getChildAt(0), 0, 0);
        waitFor("the phone request", () -> server.requests().stream().anyMatch(r -> r.path.equals("/peer/friend/add")
                && r.bodyText().contains("\"account\":\"13800001111\"") && r.bodyText().contains("\"mode\":1")));
        activity.getSupportFragmentManager().beginTransaction().remove(phonePage).commitNow();

        // Bob's remark: his row opens, the remark dialog saves "Bobby", and the list shows it.
        layout(activity.getWindow().getDecorView());
        View row = list.getChildAt(1);
        list.performItemClick(row, 1, 1);
        row.findViewById(R.id.text_remark_friend).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog remark = ShadowDialog.getLatestDialog();
        ((EditText) remark.findViewById(R.id.edit_nickname)).setText("Bobby");
        remark.findViewById(android.R.id.button1).performClick();
        waitFor("the remark in the list", () -> {
            layout(activity.getWindow().getDecorView());
            View r = list.getChildAt(1);
            return r != null && "Bobby".equals(((TextView) r.findViewById(R.id.text_display_nickname)).getText().toString());
        });
        assertTrue(server.requests().stream().anyMatch(r -> r.path.equals("/peer/friend/remark")
                && r.bodyText().contains("\"remarks\":\"Bobby\"")));
    }

    /** A refused insert (Bob is already a friend) leaves the shared database open for other readers' cursors. */
    @Test
    public void aRefusedInsertLeavesOpenCursorsReadable() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri friends = ContactProvider.ContactTable.FRIENDS.contentUri;
        ContentValues bob = new ContentValues();
        bob.put("uid", 200001);
        bob.put("nickname", "Bob");
        assertNotNull(resolver.insert(friends, bob));
        try (Cursor c = resolver.query(friends, null, null, null, null)) {
            assertEquals(null, resolver.insert(friends, bob));
            assertEquals(1, c.getCount());
        }
    }
}
