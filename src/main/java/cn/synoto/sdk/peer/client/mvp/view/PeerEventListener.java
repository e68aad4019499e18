package cn.synoto.sdk.peer.client.mvp.view;

import cn.synoto.sdk.common.client.entity.Profile;
import cn.synoto.sdk.common.client.mvp.model.VersionInfo;
import cn.synoto.sdk.common.model.LanDeviceInfo;
import cn.synoto.sdk.peer.client.mvp.model.ContactInfo;

/**
 * What the contact list's presenter tells its screen (written for this project from the screen,
 * ContactListActivityMVPBase, which implements it). Result codes are ResponseUtils codes.
 */
public interface PeerEventListener {

    /** The start stage now running (0 splash, 1 security, 2 data use, 3 unsupported, 4 capture, 5 support, 7 register, 8 update, 9 config). */
    void onStageChanged(int stage);

    /** A stage's outcome that the SDK reports (category 1 security, 7 register, 9 config). */
    void onStateChanged(int category, int prepared);

    /** The start is through: show the list when signed in, else the login. */
    void onActivate();

    void onProfileLoaded(Profile profile);

    void onProfileChanged(Profile profile, int resultCode);

    void onLogout(int reason);

    void onVerifyResult(int result);

    void onOfflineAuthError(int result);

    void onEmptyEvent(int event);

    void onVersionCheckResult(int result, VersionInfo versionInfo);

    void showDownloadUpdate(VersionInfo info);

    void showFriendRequestDialog(ContactInfo requester);

    void onFriendRequestResult(int requestType, int requestId, int opcode, int resultCode, Object param);

    void onAddContactResult(String uid, boolean add, int requestType, int resultCode);

    void onFriendOpResult(String uid, boolean add, int resultCode);

    void onDeleteFriendResult(String nickname, int resultCode);

    void onRemarkResult(String uid, ContactInfo info, int result);

    void onReceiptNumberResult(String lsn, int type, int resultCode);

    void onSuggestionResult(String content, String contactKey, String[] images, int resultCode);

    /** A session to start with a contact: one this side asks for (no session id), or one it was asked for. */
    void onConnectRequest(ContactInfo requester, String sessionId, int reqMode);

    /** A session to start with a device of the local network. */
    void onDeviceConnectRequest(LanDeviceInfo device, int reqMode);
}
