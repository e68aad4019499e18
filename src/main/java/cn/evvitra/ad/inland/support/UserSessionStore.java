/*
 * Keeps the signed-in user's fifteen session values in static fields, persists each under a
 * "user." key in the default KeyValueStore, and publishes them as UserSession snapshots on a
 * StateFlow. The static block loads every value from storage and then seeds the flow. Public
 * getters and setters take the shared SynchronizedLock and delegate to static peek and store
 * helpers; each store helper assigns the field, writes storage and republishes. update,
 * applyLoginJson, reload and clear change many values at once, and clear also empties related
 * caches and runs the registered reset callbacks.
 */
package cn.evvitra.ad.inland.support;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.json.JsonObject;

import com.prisazo.hyp.channel.ChannelRegistry;

public final class UserSessionStore {
    public static final UserSessionStore INSTANCE = new UserSessionStore();
    /**
     * Guards every static field and resetCallbacks. Setters are called from inside other locked
     * calls (applySnapshot under update, loadFromPreferences under reload, and publish's getters
     * under a setter), so this lock has to let the same thread enter again or those paths would
     * deadlock.
     */
    public static final SynchronizedLock lock = new SynchronizedLock();
    /**
     * Holds reset callbacks in registration order; duplicates are kept and each entry runs once
     * per clear. addOnResetCallback appends under the lock, but registerResetCallback takes no
     * lock itself, so direct callers must already hold it.
     */
    public static final List resetCallbacks = new ArrayList<>();

    /**
     * Lists every storage key the store writes. performClear removes each one, so a key added to a
     * store helper must also be listed here or it will survive a clear.
     */
    public static final List USER_KEYS = CollectionsKt.listOf((Object[]) new String[]{"user.token", "user.member_id", "user.user_id", "user.is_vip", "user.uid", "user.order", "user.wx_union_id", "user.third_id", "user.is_bind_wx", "user.is_bind_phone", "user.is_bind_apple", "user.is_bind_email", "user.is_device_login", "user.phone", "user.login_type"});

    /**
     * Static session values, loaded from storage in the static block and changed through the store
     * helpers. Strings default to empty, flags to false and numbers to zero.
     */
    public static String token;

    public static String memberId;

    public static String userId;

    public static boolean isVip;

    public static long uid;

    public static int order;

    public static String wxUnionId;

    public static String thirdId;

    public static boolean isBindWx;

    public static boolean isBindPhone;

    public static boolean isBindApple;

    public static boolean isBindEmail;

    public static boolean isDeviceLogin;

    public static String phone;

    public static String loginType;

    /**
     * Mutable source of snapshots. It is assigned at the end of the static block, so nothing may
     * publish before then.
     */
    public static final MutableStateFlow stateFlow;

    /**
     * Read-only view of stateFlow handed out by getSnapshotFlow, so collectors cannot set values.
     */
    public static final StateFlow snapshotFlow;

    public final void addOnResetCallback(Function0 callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        lock.withLock(() -> registerResetCallback(callback));
    }

    public static final Unit registerResetCallback(Function0 callback) {
        resetCallbacks.add(callback);
        return Unit.INSTANCE;
    }

    public final void clear() {
        // The whole reset, callbacks included, runs inside one lock acquisition, so other threads
        // calling getters or setters wait until it has finished.
        lock.withLock(UserSessionStore::performClear);
    }

    public final void clearSession() {
        // Alias for clear with identical behaviour.
        clear();
    }

    public final void reload() {
        lock.withLock(UserSessionStore::loadFromPreferences);
    }

    public final String getLoginType() {
        // Like every getter here, this reads through a peek helper inside the lock; the peek
        // helpers themselves read the field without locking.
        return lock.withLock(UserSessionStore::peekLoginType);
    }

    public final void setLoginType(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // As with the other String setters, null is rejected before the lock is taken;
        // storeLoginType then assigns, persists and publishes.
        lock.withLock(() -> storeLoginType(value));
    }

    public static final String peekLoginType() {
        return loginType;
    }

    public final String getMemberId() {
        return lock.withLock(UserSessionStore::peekMemberId);
    }

    public final void setMemberId(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        lock.withLock(() -> storeMemberId(value));
    }

    public static final String peekMemberId() {
        return memberId;
    }

    public final int getOrder() {
        // withLock hands back a boxed value, so it is unboxed through Number; getUid does the same
        // with longValue.
        return ((Number)lock.withLock(UserSessionStore::peekOrder)).intValue();
    }

    public final void setOrder(int value) {
        lock.withLock(() -> storeOrder(value));
    }

    /**
     * The field is assigned before publish because publish rebuilds the snapshot from the fields;
     * swapping the steps would emit the old order.
     */
    public static final Unit storeOrder(int value) {
        order = value;
        INSTANCE.getPreferences().putInt("user.order", value);
        INSTANCE.publish();
        return Unit.INSTANCE;
    }

    public static final int peekOrder() {
        return order;
    }

    public final String getPhone() {
        return lock.withLock(UserSessionStore::peekPhone);
    }

    public final void setPhone(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        lock.withLock(() -> storePhone(value));
    }

    public static final String peekPhone() {
        return phone;
    }

    public final String getThirdId() {
        return lock.withLock(UserSessionStore::peekThirdId);
    }

    public final void setThirdId(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        lock.withLock(() -> storeThirdId(value));
    }

    public static final String peekThirdId() {
        return thirdId;
    }

    public final long getUid() {
        return ((Number)lock.withLock(UserSessionStore::peekUid)).longValue();
    }

    public final void setUid(long value) {
        lock.withLock(() -> storeUid(value));
    }

    public static final long peekUid() {
        return uid;
    }

    public final String getUserId() {
        return lock.withLock(UserSessionStore::peekUserId);
    }

    public final void setUserId(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        lock.withLock(() -> storeUserId(value));
    }

    public static final String peekUserId() {
        return userId;
    }

    public final String getToken() {
        return lock.withLock(UserSessionStore::peekToken);
    }

    public final void setToken(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        lock.withLock(() -> storeToken(value));
    }

    public static final String peekToken() {
        return token;
    }

    public final boolean isVip() {
        return lock.withLock(UserSessionStore::peekVip);
    }

    public final void setVip(boolean value) {
        lock.withLock(() -> storeVip(value));
    }

    public static final boolean peekVip() {
        return isVip;
    }

    public final String getWxUnionId() {
        return lock.withLock(UserSessionStore::peekWxUnionId);
    }

    public final void setWxUnionId(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        lock.withLock(() -> storeWxUnionId(value));
    }

    public static final String peekWxUnionId() {
        return wxUnionId;
    }

    public final boolean isBindWx() {
        return lock.withLock(UserSessionStore::peekBindWx);
    }

    public final void setBindWx(boolean value) {
        lock.withLock(() -> storeBindWx(value));
    }

    public static final boolean peekBindWx() {
        return isBindWx;
    }

    public final boolean isBindPhone() {
        return lock.withLock(UserSessionStore::peekBindPhone);
    }

    public final void setBindPhone(boolean value) {
        lock.withLock(() -> storeBindPhone(value));
    }

    public static final boolean peekBindPhone() {
        return isBindPhone;
    }

    public final boolean isBindApple() {
        return lock.withLock(UserSessionStore::peekBindApple);
    }

    public final void setBindApple(boolean value) {
        lock.withLock(() -> storeBindApple(value));
    }

    public static final boolean peekBindApple() {
        return isBindApple;
    }

    public final boolean isBindEmail() {
        return lock.withLock(UserSessionStore::peekBindEmail);
    }

    public final void setBindEmail(boolean value) {
        lock.withLock(() -> storeBindEmail(value));
    }

    public static final boolean peekBindEmail() {
        return isBindEmail;
    }

    public final boolean isDeviceLogin() {
        return lock.withLock(UserSessionStore::peekDeviceLogin);
    }

    public final void setDeviceLogin(boolean value) {
        lock.withLock(() -> storeDeviceLogin(value));
    }

    public static final boolean peekDeviceLogin() {
        return isDeviceLogin;
    }

    public final UserSession getSnapshot() {
        // Builds a new UserSession from the current fields under the lock rather than reading
        // stateFlow's value.
        return lock.withLock(UserSessionStore::peekSnapshot);
    }

    public final void update(UserSession snapshot) {
        Intrinsics.checkNotNullParameter(snapshot, "snapshot");
        lock.withLock(() -> applySnapshot(snapshot));
    }

    public static final UserSession peekSnapshot() {
        return INSTANCE.buildSnapshot();
    }

    /**
     * Runs under update's lock. Each setter assigns, persists and publishes on its own, so
     * stateFlow's value changes once per field, up to fifteen times, and the put call after each
     * setter writes the same key again. A null string in the snapshot makes its setter throw,
     * which leaves the fields before it already changed.
     */
    public static final Unit applySnapshot(UserSession snapshot) {
        INSTANCE.setToken(snapshot.getUserToken());
        INSTANCE.getPreferences().putString("user.token", snapshot.getUserToken());
        INSTANCE.setMemberId(snapshot.getMemberId());
        INSTANCE.getPreferences().putString("user.member_id", snapshot.getMemberId());
        INSTANCE.setUserId(snapshot.getUserId());
        INSTANCE.getPreferences().putString("user.user_id", snapshot.getUserId());
        INSTANCE.setVip(snapshot.isVip());
        INSTANCE.getPreferences().putBoolean("user.is_vip", snapshot.isVip());
        INSTANCE.setUid(snapshot.getUid());
        INSTANCE.getPreferences().putLong("user.uid", snapshot.getUid());
        INSTANCE.setOrder(snapshot.getOrder());
        INSTANCE.getPreferences().putInt("user.order", snapshot.getOrder());
        INSTANCE.setWxUnionId(snapshot.getWxUnionId());
        INSTANCE.getPreferences().putString("user.wx_union_id", snapshot.getWxUnionId());
        INSTANCE.setThirdId(snapshot.getThirdId());
        INSTANCE.getPreferences().putString("user.third_id", snapshot.getThirdId());
        INSTANCE.setBindWx(snapshot.isBindWx());
        INSTANCE.getPreferences().putBoolean("user.is_bind_wx", snapshot.isBindWx());
        INSTANCE.setBindPhone(snapshot.isBindPhone());
        INSTANCE.getPreferences().putBoolean("user.is_bind_phone", snapshot.isBindPhone());
        INSTANCE.setBindApple(snapshot.isBindApple());
        INSTANCE.getPreferences().putBoolean("user.is_bind_apple", snapshot.isBindApple());
        INSTANCE.setBindEmail(snapshot.isBindEmail());
        INSTANCE.getPreferences().putBoolean("user.is_bind_email", snapshot.isBindEmail());
        INSTANCE.setDeviceLogin(snapshot.isDeviceLogin());
        INSTANCE.getPreferences().putBoolean("user.is_device_login", snapshot.isDeviceLogin());
        INSTANCE.setPhone(snapshot.getPhone());
        INSTANCE.getPreferences().putString("user.phone", snapshot.getPhone());
        INSTANCE.setLoginType(snapshot.getLoginType());
        INSTANCE.getPreferences().putString("user.login_type", snapshot.getLoginType());
        // Sets the exact snapshot passed in; StateFlow notifies collectors only when the value is
        // not equal to the current one.
        stateFlow.setValue(snapshot);
        return Unit.INSTANCE;
    }

    public final void applyLoginJson(JsonObject user, String loginType, String userToken, String memberId) {
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(loginType, "loginType");
        Intrinsics.checkNotNullParameter(userToken, "userToken");
        Intrinsics.checkNotNullParameter(memberId, "memberId");
        // The base snapshot and each fallback are read under separate lock acquisitions, and only
        // update at the end locks for the write. A setter on another thread that runs between
        // these reads can therefore be overwritten.
        UserSession userSession = this.getSnapshot();
        // Token lookup order is the userToken key, then the token key, then the userToken
        // argument; the inner call is evaluated first and passed as the fallback for the outer
        // key.
        String newToken = JsonFields.getString(user, "userToken", JsonFields.getString(user, "token", userToken));
        String newUserId = JsonFields.getString(user, "userId", this.getUserId());
        // Flags accept two spellings. isVIP wins, then isVip, then the stored flag; the bind flags
        // likewise try the is- key before the has- key. For example, with isBindWX absent and
        // hasBindWx false, a stored true becomes false.
        boolean newVip = JsonFields.getBoolean(user, "isVIP", JsonFields.getBoolean(user, "isVip", this.isVip()));
        long newUid = JsonFields.getLong(user, "uid", this.getUid());
        int newOrder = JsonFields.getInt(user, "order", this.getOrder());
        String newWxUnionId = JsonFields.getString(user, "wxUnionId", this.getWxUnionId());
        String newThirdId = JsonFields.getString(user, "thirdId", this.getThirdId());
        boolean newBindWx = JsonFields.getBoolean(user, "isBindWX", JsonFields.getBoolean(user, "hasBindWx", this.isBindWx()));
        boolean newBindPhone = JsonFields.getBoolean(user, "isBindPhone", JsonFields.getBoolean(user, "hasBindPhone", this.isBindPhone()));
        boolean newBindApple = JsonFields.getBoolean(user, "isBindApple", JsonFields.getBoolean(user, "hasBindApple", this.isBindApple()));
        boolean newBindEmail = JsonFields.getBoolean(user, "isBindEmail", JsonFields.getBoolean(user, "hasBindEmail", this.isBindEmail()));
        boolean newDeviceLogin = JsonFields.getBoolean(user, "isDeviceLogin", this.isDeviceLogin());
        String newPhone = JsonFields.getString(user, "phone", this.getPhone());
        // memberId and loginType come straight from the arguments, not from the JSON. The argument
        // order of copy matches buildSnapshot's constructor call.
        this.update(userSession.copy(newToken, memberId, newUserId, newVip, newUid, newOrder, newWxUnionId, newThirdId, newBindWx, newBindPhone, newBindApple, newBindEmail, newDeviceLogin, newPhone, loginType));
    }

    // Bits 2, 4 and 8 of mask replace loginType, userToken and memberId with the stored values.
    public static void applyLoginJsonWithDefaults(UserSessionStore store, JsonObject user, String loginType, String userToken, String memberId, int mask, Object marker) {
        // Example: mask 6 keeps the stored login type and token and uses memberId as passed. Mask
        // 8 takes memberId from the JSON memberId key, falling back to the stored one, instead of
        // the argument. Other bits are ignored.
        store.applyLoginJson(user, (mask & 2) != 0 ? store.getLoginType() : loginType, (mask & 4) != 0 ? store.getToken() : userToken,
                (mask & 8) != 0 ? JsonFields.getString(user, "memberId", store.getMemberId()) : memberId);
    }

    /**
     * Follows the same three steps as the other store helpers: field, storage, publish. These
     * static helpers take no lock, so callers must hold it.
     */
    public static final Unit storeMemberId(String value) {
        memberId = value;
        INSTANCE.getPreferences().putString("user.member_id", value);
        INSTANCE.publish();
        return Unit.INSTANCE;
    }

    public static final Unit storePhone(String value) {
        phone = value;
        INSTANCE.getPreferences().putString("user.phone", value);
        INSTANCE.publish();
        return Unit.INSTANCE;
    }

    public static final Unit storeThirdId(String value) {
        thirdId = value;
        INSTANCE.getPreferences().putString("user.third_id", value);
        INSTANCE.publish();
        return Unit.INSTANCE;
    }

    /**
     * Kept as a long end to end, both in the field and through putLong, so ids beyond the int
     * range survive.
     */
    public static final Unit storeUid(long value) {
        uid = value;
        INSTANCE.getPreferences().putLong("user.uid", value);
        INSTANCE.publish();
        return Unit.INSTANCE;
    }

    public static final Unit storeUserId(String value) {
        userId = value;
        INSTANCE.getPreferences().putString("user.user_id", value);
        INSTANCE.publish();
        return Unit.INSTANCE;
    }

    public static final Unit storeToken(String value) {
        token = value;
        INSTANCE.getPreferences().putString("user.token", value);
        INSTANCE.publish();
        return Unit.INSTANCE;
    }

    public static final Unit storeVip(boolean value) {
        isVip = value;
        INSTANCE.getPreferences().putBoolean("user.is_vip", value);
        INSTANCE.publish();
        return Unit.INSTANCE;
    }

    public static final Unit storeWxUnionId(String value) {
        wxUnionId = value;
        INSTANCE.getPreferences().putString("user.wx_union_id", value);
        INSTANCE.publish();
        return Unit.INSTANCE;
    }

    public static final Unit storeBindWx(boolean value) {
        isBindWx = value;
        INSTANCE.getPreferences().putBoolean("user.is_bind_wx", value);
        INSTANCE.publish();
        return Unit.INSTANCE;
    }

    public static final Unit storeBindPhone(boolean value) {
        isBindPhone = value;
        INSTANCE.getPreferences().putBoolean("user.is_bind_phone", value);
        INSTANCE.publish();
        return Unit.INSTANCE;
    }

    public static final Unit storeBindApple(boolean value) {
        isBindApple = value;
        INSTANCE.getPreferences().putBoolean("user.is_bind_apple", value);
        INSTANCE.publish();
        return Unit.INSTANCE;
    }

    public static final Unit storeBindEmail(boolean value) {
        isBindEmail = value;
        INSTANCE.getPreferences().putBoolean("user.is_bind_email", value);
        INSTANCE.publish();
        return Unit.INSTANCE;
    }

    public static final Unit storeDeviceLogin(boolean value) {
        isDeviceLogin = value;
        INSTANCE.getPreferences().putBoolean("user.is_device_login", value);
        INSTANCE.publish();
        return Unit.INSTANCE;
    }

    public static final Unit storeLoginType(String value) {
        loginType = value;
        INSTANCE.getPreferences().putString("user.login_type", value);
        INSTANCE.publish();
        return Unit.INSTANCE;
    }

    /**
     * Looks up the default store on every call; nothing is cached here, so whatever getDefault
     * returns at that moment receives the write.
     */
    public final KeyValueStore getPreferences() {
        return PreferenceStores.INSTANCE.getDefault();
    }

    /**
     * Rebuilds the snapshot through the locking getters, so it needs a thread that holds the lock
     * or can take it. It also needs stateFlow assigned, which the static block does last.
     */
    public final void publish() {
        stateFlow.setValue(this.buildSnapshot());
    }

    /**
     * Arguments are positional and must match UserSession's constructor: token, memberId, userId,
     * vip, uid, order, wxUnionId, thirdId, the four bind flags, deviceLogin, phone, loginType.
     */
    public final UserSession buildSnapshot() {
        return new UserSession(this.getToken(), this.getMemberId(), this.getUserId(), this.isVip(), this.getUid(), this.getOrder(), this.getWxUnionId(), this.getThirdId(), this.isBindWx(), this.isBindPhone(), this.isBindApple(), this.isBindEmail(), this.isDeviceLogin(), this.getPhone(), this.getLoginType());
    }

    public static final Unit performClear() {
        // Mask 32767 leaves all fifteen session fields at their defaults.
        INSTANCE.update(new UserSession("", "", "", false, 0L, 0, "", "", false, false, false, false, false, "", ""));
        // The empty update above has already written default values to storage. Removing the keys
        // afterwards leaves them absent, so later reads fall back to the same defaults.
        for (String key : (List<String>) USER_KEYS) {
            INSTANCE.getPreferences().remove(key);
        }
        // Related caches are reset while the lock is still held and before any reset callback
        // runs.
        ChannelRegistry.INSTANCE.reset();
        SessionCache.INSTANCE.clear();
        AccountCache.INSTANCE.clear();
        // Callbacks run in registration order under the lock. A callback that registers another
        // callback would change the list during this loop and trigger
        // ConcurrentModificationException, and a callback that throws stops the rest.
        for (Function0 callback : (List<Function0>) resetCallbacks) {
            callback.invoke();
        }
        return Unit.INSTANCE;
    }

    public static final Unit loadFromPreferences() {
        UserSessionStore userSessionStore = INSTANCE;
        KeyValueStore preferences = userSessionStore.getPreferences();
        String fallback = "";
        // A stored null string becomes empty. Each setter writes its value straight back to
        // storage, so absent keys end up present with their defaults. Each setter also publishes,
        // and there is one more publish at the end.
        String storedToken = preferences.getString("user.token", "");
        userSessionStore.setToken(storedToken == null ? "" : storedToken);
        String storedMemberId = userSessionStore.getPreferences().getString("user.member_id", "");
        userSessionStore.setMemberId(storedMemberId == null ? "" : storedMemberId);
        String storedUserId = userSessionStore.getPreferences().getString("user.user_id", "");
        userSessionStore.setUserId(storedUserId == null ? "" : storedUserId);
        userSessionStore.setVip(userSessionStore.getPreferences().getBoolean("user.is_vip", false));
        userSessionStore.setUid(userSessionStore.getPreferences().getLong("user.uid", 0L));
        userSessionStore.setOrder(userSessionStore.getPreferences().getInt("user.order", 0));
        String storedWxUnionId = userSessionStore.getPreferences().getString("user.wx_union_id", "");
        userSessionStore.setWxUnionId(storedWxUnionId == null ? "" : storedWxUnionId);
        String storedThirdId = userSessionStore.getPreferences().getString("user.third_id", "");
        userSessionStore.setThirdId(storedThirdId == null ? "" : storedThirdId);
        userSessionStore.setBindWx(userSessionStore.getPreferences().getBoolean("user.is_bind_wx", false));
        userSessionStore.setBindPhone(userSessionStore.getPreferences().getBoolean("user.is_bind_phone", false));
        userSessionStore.setBindApple(userSessionStore.getPreferences().getBoolean("user.is_bind_apple", false));
        userSessionStore.setBindEmail(userSessionStore.getPreferences().getBoolean("user.is_bind_email", false));
        userSessionStore.setDeviceLogin(userSessionStore.getPreferences().getBoolean("user.is_device_login", false));
        String storedPhone = userSessionStore.getPreferences().getString("user.phone", "");
        userSessionStore.setPhone(storedPhone == null ? "" : storedPhone);
        String storedLoginType = userSessionStore.getPreferences().getString("user.login_type", "");
        userSessionStore.setLoginType(storedLoginType != null ? storedLoginType : fallback);
        userSessionStore.publish();
        return Unit.INSTANCE;
    }

    public final StateFlow getSnapshotFlow() {
        return snapshotFlow;
    }

    static {
        // Fields are assigned directly here, not through setters, because the setters publish to
        // stateFlow, which stays null until the end of this block. Loading the class therefore
        // reads storage, so the default KeyValueStore must be usable before the first access to
        // this class.
        KeyValueStore preferences = INSTANCE.getPreferences();
        String fallback = "";
        String storedToken = preferences.getString("user.token", "");
        token = storedToken == null ? "" : storedToken;
        String storedMemberId = INSTANCE.getPreferences().getString("user.member_id", "");
        memberId = storedMemberId == null ? "" : storedMemberId;
        String storedUserId = INSTANCE.getPreferences().getString("user.user_id", "");
        userId = storedUserId == null ? "" : storedUserId;
        isVip = INSTANCE.getPreferences().getBoolean("user.is_vip", false);
        uid = INSTANCE.getPreferences().getLong("user.uid", 0L);
        order = INSTANCE.getPreferences().getInt("user.order", 0);
        String storedWxUnionId = INSTANCE.getPreferences().getString("user.wx_union_id", "");
        wxUnionId = storedWxUnionId == null ? "" : storedWxUnionId;
        String storedThirdId = INSTANCE.getPreferences().getString("user.third_id", "");
        thirdId = storedThirdId == null ? "" : storedThirdId;
        isBindWx = INSTANCE.getPreferences().getBoolean("user.is_bind_wx", false);
        isBindPhone = INSTANCE.getPreferences().getBoolean("user.is_bind_phone", false);
        isBindApple = INSTANCE.getPreferences().getBoolean("user.is_bind_apple", false);
        isBindEmail = INSTANCE.getPreferences().getBoolean("user.is_bind_email", false);
        isDeviceLogin = INSTANCE.getPreferences().getBoolean("user.is_device_login", false);
        String storedPhone = INSTANCE.getPreferences().getString("user.phone", "");
        phone = storedPhone == null ? "" : storedPhone;
        String storedLoginType = INSTANCE.getPreferences().getString("user.login_type", "");
        loginType = storedLoginType != null ? storedLoginType : fallback;
        // Seeded with a snapshot built through the locking getters; lock is a static field
        // initialised above this block, so it already exists.
        stateFlow = StateFlowKt.MutableStateFlow(INSTANCE.getSnapshot());
        snapshotFlow = FlowKt.asStateFlow(stateFlow);
    }
}
