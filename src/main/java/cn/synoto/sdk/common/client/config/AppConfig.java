package cn.synoto.sdk.common.client.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Locale;
import java.util.Random;

/**
 * The remote-assistance client's settings and signed-in account, kept in one preferences file
 * (written for this project from its callers). The server's addresses are settings: synoto_host
 * (the HTTP API) and synoto_relay_host (the signalling websocket).
 */
public class AppConfig {

    private static AppConfig instance;
    private String sessionUid;
    private String peerUid = "";
    private String peerNickname = "";
    private int peerType = -1;
    private String targetToken = "";
    private String roomName = "";
    private boolean autoConnect;
    private boolean chatEnabled = true;
    private final SharedPreferences prefs;
    private final Context context;

    private AppConfig(Context context) {
        this.context = context.getApplicationContext();
        prefs = this.context.getSharedPreferences("synoto_config", Context.MODE_PRIVATE);
    }

    /** One per application (a new application, as a test's, gets its own). */
    public static synchronized AppConfig getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new AppConfig(context);
        }
        return instance;
    }

    // ---- server addresses (settings)

    /** The HTTP API's base, without a trailing slash. */
    public static String getApiHost() {
        String host = System.getProperty("synoto_host", "https://rc.synoto.example");
        return host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
    }

    /** The signalling websocket's address. */
    /** The customer-service queue's websocket (on the signalling server). */
    public String getWebSocketUrl() {
        String relay = System.getProperty("synoto_relay_host", "ws://relay.synoto.example:8701");
        return relay.endsWith("/") ? relay + "queue" : relay + "/queue";
    }

    public String getServerUrl() {
        String relay = System.getProperty("synoto_relay_host", "ws://relay.synoto.example:8701");
        return relay.endsWith("/") ? relay + "signal" : relay + "/signal";
    }

    // ---- account

    private String str(String key) {
        return prefs.getString(key, "");
    }

    private void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /** The own uid in the current session: the account's, unless a session set its own (setUid). */
    public String getUid() {
        return sessionUid != null ? sessionUid : str("uid");
    }

    /**
     * The customer-service page clears the session's own uid while it runs; null gives the
     * account's back (the session does so when it is released). The account itself stays.
     */
    public void setUid(String uid) {
        sessionUid = uid;
    }

    public void setAccountId(String accountId) {
        put("uid", accountId);
    }

    public String getToken() {
        return str("token");
    }

    public String getNickname() {
        return str("nickname");
    }

    public String getPortrait() {
        return str("portrait");
    }

    public String getAccountId() {
        return str("uid");
    }

    public boolean isSignedIn() {
        return !TextUtils.isEmpty(getToken());
    }

    public void saveAccount(String uid, String token, String nickname, String portrait) {
        prefs.edit().putString("uid", uid).putString("token", token).putString("nickname", nickname)
                .putString("portrait", portrait).putBoolean("ever_login", true).apply();
    }

    public void clearAccount() {
        prefs.edit().remove("uid").remove("token").apply();
    }

    public boolean hasLoginRecord() {
        return prefs.getBoolean("ever_login", false);
    }

    /** The six-digit receipt number shown for an account id, e.g. "42" gives "000042". */
    public static String formatReceiptNumber(String accountId) {
        if (TextUtils.isEmpty(accountId)) {
            return "0";
        }
        String pad = "000000" + accountId;
        return pad.substring(pad.length() - Math.max(6, accountId.length()));
    }

    /** An account id as others type it to add this user: its receipt number. */
    public static String formatAccount(String accountId) {
        return formatReceiptNumber(accountId);
    }

    // ---- the last add-friend answer (FriendLoader writes it, the add-contact screen reads it)

    public void saveFriendResult(String result, String account, String id, String nickname, String remark,
            int deviceType, String avatar, int status, int permission) {
        prefs.edit().putString("f_result", result).putString("f_account", account).putString("f_id", id)
                .putString("f_nickname", nickname).putString("f_remark", remark).putInt("f_device", deviceType)
                .putString("f_avatar", avatar).putInt("f_status", status).putInt("f_permission", permission).commit();
    }

    public String getVerificationResult() {
        return str("f_result");
    }

    public String getFriendAccount() {
        return str("f_account");
    }

    public String getFriendId() {
        return str("f_id");
    }

    public String getFriendNickName() {
        return str("f_nickname");
    }

    public String getFriendRemark() {
        return str("f_remark");
    }

    public String getFriendDisplayName() {
        return TextUtils.isEmpty(getFriendRemark()) ? getFriendNickName() : getFriendRemark();
    }

    public int getFriendDeviceType() {
        return prefs.getInt("f_device", 0);
    }

    public String getFriendAvatar() {
        return str("f_avatar");
    }

    public int getFriendStatus() {
        return prefs.getInt("f_status", 0);
    }

    public int getFriendPermission() {
        return prefs.getInt("f_permission", 0);
    }

    // ---- portraits: "res:N" is bundled picture N, http(s) a picture on the net, any other text
    // an id on the server (PeerClient.toPortraitUrl), empty none.

    public static int getPortraitSource(String url) {
        if (TextUtils.isEmpty(url)) {
            return 0;
        }
        if (url.startsWith("res:")) {
            return 1;
        }
        return url.startsWith("http://") || url.startsWith("https://") ? 2 : 3;
    }

    public static int getPortraitType(String url) {
        return getPortraitSource(url);
    }

    public static int getImageType(String url) {
        return getPortraitSource(url);
    }

    public static int getAvatarType(String url) {
        return getPortraitSource(url);
    }

    public static int getPortraitResource(Context context, String url) {
        int id = 0;
        if (url != null && url.startsWith("res:")) {
            id = context.getResources().getIdentifier("rc_portrait_" + url.substring(4).toLowerCase(Locale.ENGLISH),
                    "drawable", context.getPackageName());
        }
        return id != 0 ? id : context.getResources().getIdentifier("rc_portrait_default", "drawable", context.getPackageName());
    }

    public static int getImageResId(Context context, String url) {
        return getPortraitResource(context, url);
    }

    public static int getAvatarResource(Context context, String url) {
        return getPortraitResource(context, url);
    }

    // ---- local session state: the peer of the current session (the agent in customer service)

    public String getPeerUid() {
        return peerUid;
    }

    public void setPeerUid(String uid) {
        peerUid = uid == null ? "" : uid;
    }

    public String getPeerNickname() {
        return peerNickname;
    }

    public void setPeerNickname(String nickname) {
        peerNickname = nickname == null ? "" : nickname;
    }

    public void setPeerType(int type) {
        peerType = type;
    }

    /** The same peer under the room page's names. */
    public void setTargetId(String uid) {
        setPeerUid(uid);
    }

    public void setTargetName(String nickname) {
        setPeerNickname(nickname);
    }

    public void setTargetToken(String token) {
        targetToken = token;
    }

    public void setTargetType(int type) {
        setPeerType(type);
    }

    public void setAutoConnect(boolean autoConnect) {
        this.autoConnect = autoConnect;
    }

    public void setChatEnabled(boolean enabled) {
        chatEnabled = enabled;
    }

    /** The customer-service room this side is in. */
    public void setRoomName(String name) {
        roomName = name;
    }

    /** A user's customer-service room: the account id, or a random six-digit one without an account. */
    public static String getRoomName(String uid) {
        return TextUtils.isEmpty(uid) ? String.valueOf(100000 + new Random().nextInt(900000)) : uid;
    }

    /** The customer service's notice (its hours), as the server last gave it. */
    public String getServiceNotice() {
        return str("cs_notice");
    }

    public void setServiceNotice(String notice) {
        put("cs_notice", notice);
    }


    public boolean isHandled() {
        return prefs.getBoolean("handled", false);
    }

    public void setHandled(boolean handled) {
        prefs.edit().putBoolean("handled", handled).commit();
    }

    public void load() {
    }

    public void setSwitchs(int switches) {
        prefs.edit().putInt("switchs", switches).apply();
    }

    /** Server-side feature switches (MessagesService's "configure"): bit n enables feature n. */
    public boolean isFeatureEnabled(int feature) {
        return (prefs.getInt("switchs", 0) & (1 << feature)) != 0;
    }

    public String getLocalIp() {
        return str("local_ip");
    }

    public int getLinkPort() {
        return prefs.getInt("port_link", 0);
    }

    public int getRtcPort() {
        return prefs.getInt("port_rtc", 0);
    }

    // ---- reminders

    public boolean isRemindEnabled() {
        return isMessageRemindEnabled();
    }

    public boolean isMessageRemindEnabled() {
        return prefs.getBoolean("remind_message", true);
    }

    public void setMessageRemindEnabled(boolean enabled) {
        prefs.edit().putBoolean("remind_message", enabled).apply();
    }

    public boolean isSoundRemindEnabled() {
        return prefs.getBoolean("remind_sound", true);
    }

    public void setSoundRemindEnabled(boolean enabled) {
        prefs.edit().putBoolean("remind_sound", enabled).apply();
    }

    public boolean isVibrateRemindEnabled() {
        return prefs.getBoolean("remind_vibrate", true);
    }

    public void setVibrateRemindEnabled(boolean enabled) {
        prefs.edit().putBoolean("remind_vibrate", enabled).apply();
    }

    // ---- update, push and support state

    public boolean isUpdateEnabled() {
        return prefs.getBoolean("update_enabled", true);
    }

    public boolean isUpdatePromptDisabled() {
        return prefs.getBoolean("update_prompt_disabled", false);
    }

    public String getUpdateVersion() {
        return str("update_version");
    }

    public void setUpdateVersion(String version) {
        put("update_version", version);
    }

    /** Version codes the user chose to skip, and the last one installed. */
    public boolean isVersionIgnored(int versionCode) {
        return prefs.getInt("ignored_version", -1) == versionCode;
    }

    public void ignoreVersion(int versionCode) {
        prefs.edit().putInt("ignored_version", versionCode).apply();
    }

    public void clearIgnoredVersion(int versionCode) {
        if (isVersionIgnored(versionCode)) {
            prefs.edit().remove("ignored_version").apply();
        }
    }

    public void recordVersion(int versionCode) {
        prefs.edit().putInt("installed_version", versionCode).apply();
    }

    public String getSavedVersion() {
        return str("saved_version");
    }

    public void setSavedVersion(String version) {
        put("saved_version", version);
    }

    public String getRegistrationIds() {
        return str("registration_ids");
    }

    public void setRegistrationId(String id) {
        put("registration_ids", id);
    }

    public void clearPushState() {
        prefs.edit().remove("registration_ids").apply();
    }

    public void commitChanges() {
        prefs.edit().commit();
    }

    public String getClientId() {
        return str("registration_ids");
    }

    public void setUploadSupport(int support) {
        prefs.edit().putInt("upload_support", support).apply();
    }
}
