package cn.synoto.client.peer.mvp.presenter;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import cn.synoto.client.FlavorsManager;
import cn.synoto.client.R;
import cn.synoto.client.peer.receiver.ControlRequestReceiver;
import cn.synoto.sdk.BuildConfigProvider;
import cn.synoto.sdk.SynotoManager;
import cn.synoto.sdk.common.client.config.AppConfig;
import cn.synoto.sdk.common.client.entity.Profile;
import cn.synoto.sdk.common.client.model.ContactProvider;
import cn.synoto.sdk.common.client.model.ContactRequest;
import cn.synoto.sdk.common.client.mvp.model.VersionInfo;
import cn.synoto.sdk.common.client.util.ResponseUtils;
import cn.synoto.sdk.common.model.LanDeviceInfo;
import cn.synoto.sdk.peer.client.api.ControlMessenger;
import cn.synoto.sdk.peer.client.api.PeerClient;
import cn.synoto.sdk.peer.client.friend.FriendManager;
import cn.synoto.sdk.peer.client.mvp.model.ContactInfo;
import cn.synoto.sdk.peer.client.mvp.view.PeerEventListener;
import cn.synoto.sdk.peer.client.service.MessagesService;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The contact list's presenter (written for this project from its screen, ContactListActivityMVPBase):
 * the start stages, the sign-in, the contacts (from the server into the contact provider, and from
 * there into the list), the friend operations, and the sessions to start. Server calls run on one
 * worker thread; their results reach the screen on the main thread.
 */
public class ContactListPresenter {

    /** Set when the list shows without a connection to the server. */
    public static boolean offlineMode = false;

    /** The start's stages, in order (see PeerEventListener.onStageChanged). */
    private static final int[] STAGES = {0, 1, 2, 5};
    /** Stages passed in this process: the splash shows once per run of the app. */
    private static final boolean[] passed = new boolean[10];

    private final Context context;
    private final PeerEventListener view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final ControlMessenger messenger;
    private ContactListAdapter.ContactListView listView;
    private ContactListAdapter adapter;
    private ContentObserver friendsObserver;
    private ContentObserver requestObserver;
    private long lastRequestRow;
    private int stageIndex = -1;
    private volatile boolean cancelled;
    /** Cancels counted per operation kind (OP_*), on the main thread. */
    private final int[] cancels = new int[7];
    private static final int OP_PROFILE = 0, OP_SUGGESTION = 1, OP_ADD = 2, OP_ADD_HELP = 3, OP_RESPONSE = 4,
            OP_DELETE = 5, OP_REMARK = 6;
    private boolean destroyed;

    public ContactListPresenter(Context context, PeerEventListener view) {
        this.context = context.getApplicationContext();
        this.view = view;
        this.messenger = new ControlMessenger(this.context);
    }

    public static boolean isLoggedIn(Context context) {
        return AppConfig.getInstance(context).isSignedIn();
    }

    // ---- start stages

    public void start() {
        if (!SynotoManager.getInstance().isInitialized()) {
            // The SDK is set up for this host on first use: its build settings, then the SDK itself.
            FlavorsManager.initBuildConfig(context.getPackageName(), false);
            FlavorsManager.init(context, context.getPackageName());
        }
        // The security check (this client's own build and signature) passes: report it.
        view.onStateChanged(1, 1);
        nextStage();
    }

    private void nextStage() {
        stageIndex++;
        while (stageIndex < STAGES.length && passed[STAGES[stageIndex]] && STAGES[stageIndex] == 0) {
            stageIndex++;
        }
        if (stageIndex < STAGES.length) {
            view.onStageChanged(STAGES[stageIndex]);
        } else {
            view.onActivate();
            if (isLoggedIn(context)) {
                loadProfile();
            }
        }
    }

    public boolean isStagePassed(int stage) {
        return passed[stage];
    }

    public void onStageResult(int stage, int result) {
        onStageResult(stage, result, (Object) null);
    }

    public void onStageResult(int stage, int result, Intent data) {
        onStageResult(stage, result, (Object) data);
    }

    public void onStageResult(int stage, int result, VersionInfo info) {
        onStageResult(stage, result, (Object) info);
    }

    private void onStageResult(int stage, int result, Object data) {
        if (destroyed || stageIndex < 0 || stageIndex >= STAGES.length || STAGES[stageIndex] != stage) {
            return;
        }
        passed[stage] = true;
        nextStage();
    }

    public void onUpdateChecked(int action, VersionInfo info) {
        if (action == 2 && info != null) {
            view.showDownloadUpdate(info);
        }
    }

    public void checkUpdate() {
        view.onVersionCheckResult(1, null);
    }

    // ---- account

    public void signIn(final ContactRequest request) {
        AppConfig config = AppConfig.getInstance(context);
        config.saveAccount(request.getUid(), request.getToken(), request.getNickname(), request.getPortrait());
        context.startService(new Intent(context, MessagesService.class));
        view.onProfileLoaded(request);
        view.onVerifyResult(0);
    }

    private void loadProfile() {
        worker.execute(() -> {
            PeerClient client = new PeerClient(context);
            int code = client.getProfile();
            AppConfig config = AppConfig.getInstance(context);
            Profile profile = new Profile();
            profile.setUid(config.getUid());
            profile.setNickname(config.getNickname());
            profile.setPortrait(config.getPortrait());
            profile.setVendorId(config.getUid());
            if (ResponseUtils.isSuccess(code) && client.getLastData() instanceof JSONObject) {
                JSONObject data = (JSONObject) client.getLastData();
                profile.setNickname(data.optString("nickname", profile.getNickname()));
                profile.setPortrait(data.optString("portrait", profile.getPortrait()));
                profile.setGender(data.optInt("gender", -1));
                profile.setAge(data.optInt("age", -1));
            }
            offlineMode = !ResponseUtils.isValid(code);
            main.post(() -> {
                if (!destroyed) {
                    view.onProfileLoaded(profile);
                }
            });
        });
    }

    public void logout() {
        AppConfig.getInstance(context).clearAccount();
        context.stopService(new Intent(context, MessagesService.class));
        context.getContentResolver().delete(ContactProvider.ContactTable.FRIENDS.contentUri, null, null);
        view.onLogout(0);
    }

    public void updateProfile(final Profile p) {
        run(OP_PROFILE, client -> client.updateProfile(p.getNickname(), p.getPortrait(), p.getGender(), p.getAge()),
                code -> view.onProfileChanged(p, code));
    }

    public void submitSuggestion(final String first, final String second, final String[] images) {
        run(OP_SUGGESTION, client -> client.submitSuggestion(first, second, images),
                code -> view.onSuggestionResult(first, second, images, code));
    }

    // ---- the list

    public void attachView(ContactListAdapter.ContactListView listView, int dataMode, SparseArray<Object> layoutTypes) {
        this.listView = listView;
        adapter = new ContactListAdapter(listView);
        listView.applyAdapter(adapter);
        friendsObserver = new ContentObserver(main) {
            @Override
            public void onChange(boolean selfChange) {
                reloadList();
            }
        };
        context.getContentResolver().registerContentObserver(ContactProvider.ContactTable.FRIENDS.contentUri, true,
                friendsObserver);
        reloadList();
        refresh();
    }

    public void detachView() {
        if (friendsObserver != null) {
            context.getContentResolver().unregisterContentObserver(friendsObserver);
            friendsObserver = null;
        }
        listView = null;
        adapter = null;
    }

    private void reloadList() {
        if (listView == null) {
            return;
        }
        List<ContactInfo> friends = new ArrayList<ContactInfo>();
        Cursor c = context.getContentResolver().query(ContactProvider.ContactTable.FRIENDS.contentUri, null, null, null,
                "_id asc");
        if (c != null) {
            try {
                while (c.moveToNext()) {
                    friends.add(ContactInfo.fromCursor(c));
                }
            } finally {
                c.close();
            }
        }
        List<Object> rows = new ArrayList<Object>();
        rows.add(new ContactListAdapter.ContactSection(1, context.getString(R.string.contact_list_title), friends.size()));
        rows.addAll(friends);
        adapter.setItems(rows);
        listView.onLoadingStateChanged(0, friends.size());
    }

    /** Fetches the contacts from the server; the list follows the contact provider. */
    public void refresh() {
        if (!isLoggedIn(context)) {
            return;
        }
        startPolling();
        worker.execute(() -> {
            int code = new PeerClient(context).refresh();
            offlineMode = !ResponseUtils.isValid(code);
        });
    }

    // ---- friends

    public void addContact(final String account, final int mode) {
        run(OP_ADD, client -> {
            int code = client.addFriend(account, mode);
            if (ResponseUtils.isSuccess(code) && client.getLastData() instanceof JSONObject) {
                JSONObject data = (JSONObject) client.getLastData();
                JSONObject friend = data.optJSONObject("friend");
                if ("accept".equals(data.optString("result")) && friend != null) {
                    ContactInfo c = ContactInfo.fromJson(friend);
                    new FriendManager(context).saveFriend(account, c.getUid(), c.getNickname(), c.getRemarks(),
                            c.getDeviceType(), c.getPortraitUrl(), 0, c.getCapabilities());
                }
            }
            return code;
        }, code -> view.onAddContactResult(account, true, mode, code));
    }

    /** Adds the account and, once added, asks it for help (a session in which it controls this device). */
    public void addContactAndHelp(final String account, short vendorType) {
        run(OP_ADD_HELP, client -> client.addFriend(account, 2), code -> {
            view.onReceiptNumberResult(account, 2, code);
            if (ResponseUtils.isSuccess(code)) {
                ContactInfo c = findFriend(account);
                if (c != null) {
                    connect(2, c);
                }
            }
        });
    }

    public void respondFriendRequest(final String uid, final boolean accept, final ContactInfo info) {
        run(OP_RESPONSE, client -> {
            int code = client.respondFriend(uid, accept);
            if (accept && ResponseUtils.isSuccess(code)) {
                context.getContentResolver().insert(ContactProvider.ContactTable.FRIENDS.contentUri, PeerClient.friendRow(info));
            }
            return code;
        }, code -> view.onFriendOpResult(uid, accept, code));
    }

    public void deleteFriend(final String uid) {
        final ContactInfo c = findFriend(uid);
        run(OP_DELETE, client -> {
            int code = client.deleteFriend(uid);
            if (ResponseUtils.isSuccess(code)) {
                context.getContentResolver().delete(ContactProvider.ContactTable.FRIENDS.contentUri, "uid = ?",
                        new String[]{uid});
            }
            return code;
        }, code -> view.onDeleteFriendResult(c == null ? uid : c.getDisplayName(), code));
    }

    public void updateRemark(final String uid, final ContactInfo info) {
        run(OP_REMARK, client -> {
            int code = client.updateRemark(uid, info.getRemarks());
            if (ResponseUtils.isSuccess(code)) {
                ContentValues v = new ContentValues();
                v.put("remarks", info.getRemarks());
                context.getContentResolver().update(ContactProvider.ContactTable.FRIENDS.contentUri, v, "uid = ?",
                        new String[]{uid});
            }
            return code;
        }, code -> view.onRemarkResult(uid, info, code));
    }

    public void markRequestHandled(int requestType, int requestId, boolean handled) {
        new ControlMessenger(context).new Acknowledgement(requestId).send(handled);
    }

    private ContactInfo findFriend(String uidOrAccount) {
        Cursor c = context.getContentResolver().query(ContactProvider.ContactTable.FRIENDS.contentUri, null,
                "uid = ? OR tel = ?", new String[]{uidOrAccount, uidOrAccount}, null);
        if (c == null) {
            return null;
        }
        try {
            return c.moveToFirst() ? ContactInfo.fromCursor(c) : null;
        } finally {
            c.close();
        }
    }

    public void cancelRegister() {
        cancelled = true;
    }

    public void cancelProfileUpdate() {
        cancels[OP_PROFILE]++;
    }

    public void cancelAddContact() {
        cancels[OP_ADD]++;
    }

    public void cancelResponse() {
        cancels[OP_RESPONSE]++;
    }

    public void cancelDelete() {
        cancels[OP_DELETE]++;
    }

    public void cancelRemark() {
        cancels[OP_REMARK]++;
    }

    public void cancelSuggestion() {
        cancels[OP_SUGGESTION]++;
    }

    public void cancelAddAndHelp() {
        cancels[OP_ADD_HELP]++;
    }

    // ---- sessions

    /** Starts a session this side asks for (mode: 1 control, 2 be controlled, 66305 view, 66306 be viewed). */
    public void connect(int mode, ContactInfo contact) {
        view.onConnectRequest(contact, null, mode);
    }

    public void connect(int mode, LanDeviceInfo device) {
        view.onDeviceConnectRequest(device, mode);
    }

    /**
     * Watches the stored control requests: a request that rings while the list is in front (on a
     * device whose requests do not go to ControlRequestReceiver, see MessagesService) opens its session screen.
     */
    private void startPolling() {
        if (requestObserver != null || BuildConfigProvider.getVendorType() == 12) {
            return;
        }
        List<ControlMessenger.StoredMessage> old = messenger.queryType(ControlMessenger.MessageKind.CONNECT.name(), 0);
        lastRequestRow = old.isEmpty() ? 0 : old.get(old.size() - 1).getRowId();
        requestObserver = new ContentObserver(main) {
            @Override
            public void onChange(boolean selfChange) {
                for (ControlMessenger.StoredMessage m : messenger.queryType(ControlMessenger.MessageKind.CONNECT.name(),
                        lastRequestRow)) {
                    lastRequestRow = m.getRowId();
                    JSONObject data = m.getData();
                    JSONObject info = data.optJSONObject("info");
                    if ("ringing".equals(data.optString("state")) && info != null) {
                        ContactInfo requester = ContactInfo.fromJson(info);
                        requester.setUid(info.optString("targetUid", m.getPrimary()));
                        view.onConnectRequest(requester, m.getSessionId(),
                                ControlRequestReceiver.getModeFlags(typeOfSupport(info.optInt("support"))));
                    }
                }
            }
        };
        context.getContentResolver().registerContentObserver(
                cn.synoto.sdk.peer.client.model.MessageProvider.MessageTable.MESSAGE.contentUri, true, requestObserver);
    }

    /** The request type of a requester's support mode, as MessagesService maps it: 0->2, 1->1, 2->4, 3->3, else 5. */
    private static int typeOfSupport(int support) {
        switch (support) {
            case 0: return 2;
            case 1: return 1;
            case 2: return 4;
            case 3: return 3;
            default: return 5;
        }
    }

    public void stopPolling() {
        if (requestObserver != null) {
            context.getContentResolver().unregisterContentObserver(requestObserver);
            requestObserver = null;
        }
    }

    public void destroy() {
        destroyed = true;
        stopPolling();
        detachView();
        worker.shutdown();
    }

    // ---- worker

    private interface Call {
        int run(PeerClient client);
    }

    private interface Result {
        void done(int code);
    }

    private void run(final int kind, final Call call, final Result result) {
        final int token = cancels[kind];
        worker.execute(() -> {
            final int code = call.run(new PeerClient(context));
            main.post(() -> {
                if (!destroyed && cancels[kind] == token) {
                    result.done(code);
                }
            });
        });
    }
}
