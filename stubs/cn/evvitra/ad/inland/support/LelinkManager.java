// Stand-in for the Lelink (hpplay) casting SDK's source manager (closed SDK, not served). It
// keeps the app's listeners and settings. Binding needs the vendor's authorisation service, so
// the bind answers false; this machine has no Lelink receiver, so a browse ends with no device
// (result code -1) and nothing is ever mirrored.
package cn.evvitra.ad.inland.support;

import android.content.Context;

import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;

public class LelinkManager {
    private static final LelinkManager INSTANCE = new LelinkManager();

    private LelinkBindCallback bindCallback;
    private BrowseListener browseListener;
    private LelinkConnectionListener connectionListener;
    private CastStateListener castStateListener;
    private MirrorNotificationReceiver notificationReceiver;
    private Context context;
    private boolean debug;
    private boolean browsing;
    private int option;
    private String userId;

    public static LelinkManager o() {
        return INSTANCE;
    }

    /** Bind callback; the chain goes on with z(...) and g(). */
    public LelinkManager q(LelinkBindCallback callback) {
        bindCallback = callback;
        return this;
    }

    /** App key and secret. */
    public LelinkManager z(Context context, String appKey, String appSecret) {
        this.context = context;
        return this;
    }

    /** Bind: no authorisation service can be reached. */
    public void g() {
        if (bindCallback != null) {
            bindCallback.onBindCallback(false);
        }
    }

    public void u(boolean debug) {
        this.debug = debug;
    }

    public void y(int type, String userId) {
        this.userId = userId;
    }

    public void w(int option) {
        this.option = option;
    }

    public void r(BrowseListener listener) {
        browseListener = listener;
    }

    /** Start browsing: no receiver answers here. */
    public void F(boolean lelink, boolean dlna) {
        browsing = true;
        if (browseListener != null) {
            browseListener.onBrowse(-1, new ArrayList<LelinkServiceInfo>());
        }
        browsing = false;
    }

    /** Stop browsing. */
    public void H() {
        browsing = false;
    }

    public void s(LelinkConnectionListener listener) {
        connectionListener = listener;
    }

    /** Connect: the receiver is not reachable. */
    public void i(LelinkServiceInfo info) {
        if (connectionListener != null) {
            connectionListener.onDisconnect(info, -1, -1);
        }
    }

    /** Disconnect. */
    public void j(LelinkServiceInfo info) {
    }

    public void v(CastStateListener listener) {
        castStateListener = listener;
    }

    public void t(MirrorNotificationReceiver receiver) {
        notificationReceiver = receiver;
    }

    /** Start mirroring: fails, as no receiver is connected. */
    public void G(LelinkPlayerInfo info) {
        if (castStateListener != null) {
            castStateListener.onError(null, -1, -1);
        }
    }

    /** Stop mirroring. */
    public void I() {
        MirrorNotificationReceiver receiver = notificationReceiver;
        notificationReceiver = null;
        if (receiver != null) {
            receiver.onMirrorStop();
        }
    }
}
